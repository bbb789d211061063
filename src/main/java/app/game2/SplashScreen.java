/*
 * Loading screen built from standalone textures: the menu background, a logo above centre, and a
 * spinner hung below the logo that turns forever while a fixed centre image sits on top of it.
 */
package app.game2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.AppUtils;
import app.Popup;
import app.UiFactory;

public class SplashScreen extends Popup {

	public SplashScreen() {
		super(AppUtils.loadAtlas("texture/bgMenu.jpg"));
		Actor logo = UiFactory.createImageAuto(AppUtils.loadAtlas("texture/logo.png"), screenWidth / 2, screenHeight / 2 + 75, Align.center, content);
		Actor spinner = UiFactory.createImageAuto(AppUtils.loadAtlas("texture/loading_circle.png"), screenWidth / 2, logo.getY(Align.bottom), Align.top, content);
		spinner.setOrigin(Align.center);
		// Rotating -15 degrees every 0.05 s gives 300 degrees per second; the centre origin set
		// above makes it spin in place.
		spinner.addAction(Actions.forever(Actions.rotateBy(-15.0f, 0.05f)));
		UiFactory.createImageAuto(AppUtils.loadAtlas("texture/loading_center.png"), spinner.getX(Align.center), spinner.getY(Align.center), Align.center, content);
	}

}
