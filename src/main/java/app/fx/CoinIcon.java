package app.fx;

import f.c.a.y.a.e_2;
import f.c.a.y.a.k.d_2;

import app.UiFactory;
import app.UiUtils;

/**
 * A coin image at a given point, scaled about its centre.
 */
public class CoinIcon {
	public static d_2 create(float x, float y, int align, e_2 parent, float scale) {
		d_2 coin = UiFactory.createNamedImageSized("iconMoney", x, y, align, parent);
		UiUtils.setSize(coin, scale);
		return coin;
	}
}
