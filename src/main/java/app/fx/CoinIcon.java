package app.fx;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.UiFactory;
import app.UiUtils;

/**
 * A coin image at a given point, scaled about its centre.
 */
public class CoinIcon {
	/**
	 * Scaling comes after placement at x, y with align, and the scaled image is returned.
	 */
	public static Image create(float x, float y, int align, Group parent, float scale) {
		Image coin = UiFactory.createNamedImageSized("iconMoney", x, y, align, parent);
		UiUtils.setScale(coin, scale);
		return coin;
	}
}
