package app.game.board;

import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.k.d_2;
import f.c.a.y.a.k.g_2;

import app.Assets;
import app.NumberFormatter;
import app.UiFactory;
import app.UiUtils;

import card.game.PlayerProfile;

/**
 * Player avatar with name, coins and turn circle; layouts other than 0 add a card box to one side.
 */
public class PlayerPanel extends e_2 {

	public d_2 turnCircle;
	public d_2 avatar;
	public g_2 nameLabel;
	public g_2 coinsLabel;

	public PlayerPanel(Table parent) {
		parent.E0(this);

		turnCircle = UiFactory.createNamedImageSized("circleTurn", 0f, 0F, 1, this);
		turnCircle.w0(false);

		b_2 ava_box = UiFactory.createNamedImageSized("boxAva", 0f, 0f, 1, this);
		boolean showLandscape = parent.layoutType != 0;
		if (showLandscape) {
			b_2 card_top = new d_2(Assets.getSprite("boxCard"));
			// Layout 1 puts the card box on the right; other non-zero layouts mirror it to the
			// left.
			if (parent.layoutType == 1) {
				card_top.o0(ava_box.L(8) + 35f, ava_box.N(1), 1);
			} else {
				UiUtils.setWidthKeepHeight(card_top, -1);
				card_top.o0(ava_box.L(16) - 35f, ava_box.N(1), 1);
			}
			E0(card_top);
			card_top.C0();
		}

		avatar = UiFactory.createNamedImageAt("ava_1", ava_box.L(1), ava_box.N(1), 1, 110, 110, this);

		// Placeholder name and coin text shown until setProfile runs; the coin label uses the name
		// label's width.
		nameLabel = UiFactory.createFontLabelWith("B\u1ea1n", f.c.a.u.b_2.m("#a6a6a6"), 0.9F, ava_box.L(1),
				ava_box.N(2) + 15, 1, avatar.J() + 50F, 0, this);

		coinsLabel = UiFactory.createFontLabelWith("100K", f.c.a.u.b_2.m("#ffff4d"), 0.9F, ava_box.L(1),
				ava_box.N(4) - 15, 1, nameLabel.J(), 0, this);
	}

	public void setProfile(PlayerProfile profile) {
		setCoins(profile.chips);
		UiUtils.setLabelText(nameLabel, profile.name);
		UiUtils.placeStringSized(avatar, profile.avatar, 110, 110);
	}

	/**
	 * Coins are shown abbreviated, as in the placeholder "100K".
	 */
	public void setCoins(long amount) {
		UiUtils.setLabelText(coinsLabel, NumberFormatter.formatAbbreviated(amount));
	}

	public void setHighlighted(boolean active) {
		turnCircle.w0(active);
	}

}
