package app.game2;

import f.c.a.y.a.b_2;
import f.c.a.y.a.j.a;

import app.AppUtils;
import app.Popup;
import app.UiFactory;

public class SplashScreen extends Popup {

	public SplashScreen() {
		super(AppUtils.loadAtlas("texture/bgMenu.jpg"));
		b_2 logo = UiFactory.createImageAuto(AppUtils.loadAtlas("texture/logo.png"), screenWidth / 2, screenHeight / 2 + 75, 1, content);
		b_2 spinner = UiFactory.createImageAuto(AppUtils.loadAtlas("texture/loading_circle.png"), screenWidth / 2, logo.N(4), 2, content);
		spinner.l0(1);
		spinner.k(a.i(a.t(-15.0f, 0.05f)));
		UiFactory.createImageAuto(AppUtils.loadAtlas("texture/loading_center.png"), spinner.L(1), spinner.N(1), 1, content);
	}

}
