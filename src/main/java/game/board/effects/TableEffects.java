package game.board.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.AnimatedActor;
import app.FontManager;
import app.Translator;
import app.UiFactory;
import app.UiUtils;
import app.game.GameText;
import app.game.board.PlayerPanel;
import app.game.board.Table;

/**
 * Result badges over a seat's avatar at settlement: gold for a win, a double or a jackpot, bronze
 * for a loss, a burnt hand or a player out. Every badge is kept so that stopAll removes them all.
 */
public class TableEffects {
	/**
	 * One list is shared by every table, and it grows until stopAll empties it.
	 */
	public static Array<Group> icons = new Array<>();

	public static void playWin(Table table) { addIcon(table, GameText.getWin(), true); }

	public static void playDouble(Table table) { addIcon(table, GameText.getDouble(), true); }

	public static void playJackpot(Table table) { addIcon(table, GameText.getJackpot(), true); }

	public static void playLose(Table table) { addIcon(table, GameText.getLose(), false); }

	public static void playBurnt(Table table) { addIcon(table, GameText.getBurnt(), false); }

	public static void playOut(Table table) { addIcon(table, GameText.getOut(), false); }

	/**
	 * The badge takes the size of its "rank_" image, is centred on the avatar, and shrinks from
	 * triple size to normal over half a second.
	 */
	private static void addIcon(Table table, String content, boolean gold) {
		// The badge is always placed on the table's ownPanel.
		PlayerPanel panel = table.ownPanel;
		Group icon = new Group();
		panel.addActor(icon);
		Actor image = UiFactory.createNamedTextImage(gold ? "rank_gold" : "rank_bronze", icon);
		// The group is sized to the badge image, so the label and the star can cover it exactly.
		UiUtils.fitGroupToActor(icon, image);
		icon.setPosition(panel.avatar.getX(Align.center), panel.avatar.getY(Align.center), Align.center);
		BitmapFont font = gold ? FontManager.fontRankGold : FontManager.fontRankBronze;
		// The translated text fills the image bounds, centred, at 0.85 scale.
		UiFactory.createLabel(font, Translator.translate(content), Align.center, Color.WHITE, 0.85f, image.getX(Align.center), image.getY(Align.center), Align.center,
				image.getWidth(), image.getHeight(), icon);
		new AnimatedActor("eff_star", image, 0.5f, true, true, icon);
		// The scale is set to 3 before the action, so the bounce always starts from triple size.
		UiUtils.setScale(icon, 3);
		icon.addAction(Actions.scaleTo(1, 1, 0.5f, Interpolation.bounceOut));
		// A badge that is not registered here would stay on the panel after stopAll.
		icons.add(icon);
	}

	public static void stopAll() {
		for (Group icon : icons) {
			// Removing a badge only detaches it from its panel.
			icon.remove();
		}
		// The list is cleared, so a later stopAll does not touch badges that are already gone.
		icons.clear();
	}
}
