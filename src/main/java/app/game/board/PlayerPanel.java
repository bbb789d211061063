/*
 * Builds one player's seat inside the table: a hidden turn circle, an avatar frame with the avatar
 * image centred on it, and name and coin labels above and below the frame. When the table's
 * layoutType is not 0, a card box is placed behind the frame. It sits on the frame's left side for
 * layout 1 and is mirrored onto its right side for other layouts. setProfile later replaces the
 * placeholder text and avatar, and setHighlighted shows or hides the turn circle.
 */
package app.game.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.Assets;
import app.NumberFormatter;
import app.UiFactory;
import app.UiUtils;

import card.game.PlayerProfile;

public class PlayerPanel extends Group {

	public Image turnCircle;
	public Image avatar;
	public Label nameLabel;
	public Label coinsLabel;

	public PlayerPanel(Table parent) {
		parent.addActor(this);

		turnCircle = UiFactory.createNamedImageSized("circleTurn", 0f, 0F, Align.center, this);
		turnCircle.setVisible(false);

		Actor ava_box = UiFactory.createNamedImageSized("boxAva", 0f, 0f, Align.center, this);
		boolean showLandscape = parent.layoutType != 0;
		if (showLandscape) {
			Actor card_top = new Image(Assets.getSprite("boxCard"));
			if (parent.layoutType == 1) {
				card_top.setPosition(ava_box.getX(Align.left) + 35f, ava_box.getY(Align.center), Align.center);
			} else {
				// A negative X scale mirrors the box so that it faces the other way.
				UiUtils.setScaleXKeepY(card_top, -1);
				card_top.setPosition(ava_box.getX(Align.right) - 35f, ava_box.getY(Align.center), Align.center);
			}
			addActor(card_top);
			// The box is sent to the back so the avatar frame and image draw over it.
			card_top.toBack();
		}

		avatar = UiFactory.createNamedImageAt("ava_1", ava_box.getX(Align.center), ava_box.getY(Align.center), Align.center, 110, 110, this);

		// Placeholder name and coin text shown until setProfile runs; the coin label uses the name
		// label's width.
		nameLabel = UiFactory.createFontLabelWith("B\u1ea1n", Color.valueOf("#a6a6a6"), 0.9F, ava_box.getX(Align.center),
				ava_box.getY(Align.top) + 15, Align.center, avatar.getWidth() + 50F, 0, this);

		coinsLabel = UiFactory.createFontLabelWith("100K", Color.valueOf("#ffff4d"), 0.9F, ava_box.getX(Align.center),
				ava_box.getY(Align.bottom) - 15, Align.center, nameLabel.getWidth(), 0, this);
	}

	public void setProfile(PlayerProfile profile) {
		setCoins(profile.chips);
		UiUtils.setLabelText(nameLabel, profile.name);
		UiUtils.placeStringSized(avatar, profile.avatar, 110, 110);
	}

	public void setCoins(long amount) {
		// Coins are shown in the abbreviated form from NumberFormatter rather than as the full
		// number.
		UiUtils.setLabelText(coinsLabel, NumberFormatter.formatAbbreviated(amount));
	}

	public void setHighlighted(boolean active) {
		turnCircle.setVisible(active);
	}

}
