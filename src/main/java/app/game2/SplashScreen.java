package app.game2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.AppUtils;
import app.Popup;
import app.UiFactory;

public class SplashScreen extends Popup {

	public SplashScreen() {
		super(AppUtils.loadAtlas("texture/bgMenu.jpg"));
		Actor logo = UiFactory.createImageAuto(AppUtils.loadAtlas("texture/logo.png"), screenWidth / 2, screenHeight / 2 + 75, 1, content);
		Actor spinner = UiFactory.createImageAuto(AppUtils.loadAtlas("texture/loading_circle.png"), screenWidth / 2, logo.getY(4), 2, content);
		spinner.setOrigin(1);
		spinner.addAction(Actions.forever(Actions.rotateBy(-15.0f, 0.05f)));
		UiFactory.createImageAuto(AppUtils.loadAtlas("texture/loading_center.png"), spinner.getX(1), spinner.getY(1), 1, content);
	}

}
