package game.board.effects;

import com.badlogic.gdx.utils.Array;

import f.c.a.u.s.c_2;
import f.c.a.w.f_2;
import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.j.a;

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
	public static Array<e_2> icons = new Array<>();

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
		PlayerPanel panel = table.ownPanel;
		e_2 icon = new e_2();
		panel.E0(icon);
		b_2 image = UiFactory.createNamedTextImage(gold ? "rank_gold" : "rank_bronze", icon);
		UiUtils.fitGroupToActor(icon, image);
		icon.o0(panel.avatar.L(1), panel.avatar.N(1), 1);
		c_2 font = gold ? FontManager.fontRankGold : FontManager.fontRankBronze;
		UiFactory.createLabel(font, Translator.translate(content), 1, f.c.a.u.b_2.a, 0.85f, image.L(1), image.N(1), 1,
				image.J(), image.y(), icon);
		new AnimatedActor("eff_star", image, 0.5f, true, true, icon);
		UiUtils.setSize(icon, 3);
		icon.k(a.C(1, 1, 0.5f, f_2.R));
		icons.add(icon);
	}

	public static void stopAll() {
		for (e_2 icon : icons) {
			icon.a0();
		}
		icons.clear();
	}
}
