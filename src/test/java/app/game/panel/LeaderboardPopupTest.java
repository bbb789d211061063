/*
 * Checks that the leaderboard's rows, the player's money and the player's rank are written to
 * preferences, and that a fresh class load reads them back as the same board. It also checks that
 * raising the player's money moves the player up the board. The launch helper reloads
 * LeaderboardPopup in a throwaway class loader, copies that copy's public static values onto the
 * running class, then builds a board. The statics and restore helpers first snapshot those values
 * and at the end put them back, so the running class ends as it began. Rows are compared as
 * "name:money" strings.
 */
package app.game.panel;

import static app.game.panel.MainMenuScreenTest.find;
import static harness.TestGame.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.Prefs;
import app.Translator;
import card.profile.PlayerProfile;
import harness.TestGame;

/** What the leaderboard stores and what a launch reads back from the store. */
class LeaderboardPopupTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@Test
	void theBoardIsKeptAcrossLaunchesAndRebuiltAroundThePlayerWhenTheirMoneyRose() {
		// Snapshot of the running class's public statics, put back in the finally block after
		// every simulated launch has overwritten them.
		Map<String, Object> running = call(() -> statics(LeaderboardPopup.class));
		long money = call(PlayerProfile::getMoney);
		String name = call(() -> PlayerProfile.playerName);
		try {
			call(() -> { PlayerProfile.saveMoney(500_000_000L); return null; });
			List<String> first = launch();
			assertEquals(String.join(",", first), call(() -> Prefs.getString("listTop100", "")));
			assertEquals(500_000_000L, call(() -> Prefs.getLong("moneyMainTop100", -1)));
			int rank = call(() -> LeaderboardPopup.myRank);
			assertEquals(name + ":500000000", first.get(rank), first.toString());
			// The rank equals the number of rows strictly richer than the player. For example,
			// three richer rows give rank 3, and row 3 is the player's.
			assertEquals(rank, first.stream().filter(row -> money(row) > 500_000_000L).count());
			assertEquals(rank, call(() -> Prefs.getInt("rankMainTop100", -1)));

			assertEquals(first, launch(), "the same board at the next launch");

			call(() -> { PlayerProfile.saveMoney(500_000_001L); return null; });
			launch();
			// A rise of one unit, with the player still inside the board, leaves the stored
			// refresh counter at 1.
			assertEquals(1, call(() -> Prefs.getInt("countRefresh", 0)), "a rise within the board counts toward the tenth refresh");

			call(() -> { PlayerProfile.saveMoney(2_000_000_000L); return null; });
			List<String> rose = launch();
			assertEquals(name + ":2000000000", rose.get(0), "first once richer than all");
			assertEquals(0, call(() -> LeaderboardPopup.myRank));
			assertEquals(2_000_000_000L, call(() -> Prefs.getLong("moneyMainTop100", -1)));
			// Every row after the player's must lie between the first board's top and its
			// hundredth money value.
			for (String row : rose.subList(1, 100)) assertTrue(money(row) <= money(first.get(0)) && money(row) >= money(first.get(99)), row);
		} finally {
			call(() -> {
				PlayerProfile.saveMoney(money);
				restore(running);
				// The title label restored from the snapshot is bound to its translation key
				// again.
				Translator.bindText(LeaderboardPopup.titleLabel, "txt_leaderboard", "menu");
				return null;
			});
		}
	}

	/** Starts the class afresh as a launch does and builds a board: its rows as "name:money". */
	private static List<String> launch() {
		return call(() -> {
			String name = LeaderboardPopup.class.getName();
			// Defines LeaderboardPopup itself from the parent's class bytes and delegates every
			// other name, so the class's static initialisation runs anew, as at a launch.
			ClassLoader launch = new ClassLoader(LeaderboardPopup.class.getClassLoader()) {
				@Override
				protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
					if (!className.equals(name)) return super.loadClass(className, resolve);
					try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						byte[] code = in.readAllBytes();
						return defineClass(name, code, 0, code.length);
					} catch (java.io.IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
			};
			// With true, forName initialises the fresh copy. Its public statics are then copied by
			// name onto the running class, whose constructor builds the board below.
			restore(statics(Class.forName(name, true, launch)));
			return rows(new LeaderboardPopup(0, 0, new Group()));
		});
	}

	private static Map<String, Object> statics(Class<?> type) throws IllegalAccessException {
		Map<String, Object> values = new HashMap<>();
		// getFields yields only public fields, inherited ones included. restore looks each one up
		// by name on LeaderboardPopup.
		for (Field field : type.getFields()) if (Modifier.isStatic(field.getModifiers())) values.put(field.getName(), field.get(null));
		return values;
	}

	private static void restore(Map<String, Object> values) throws ReflectiveOperationException {
		for (Map.Entry<String, Object> value : values.entrySet()) LeaderboardPopup.class.getField(value.getKey()).set(null, value.getValue());
	}

	/** The board's rows above the player's own, each as "name:money" (on the game thread). */
	static List<String> rows(LeaderboardPopup board) {
		List<String> rows = new ArrayList<>();
		for (LeaderboardPopup.LeaderboardRow row : find(board, LeaderboardPopup.LeaderboardRow.class)) {
			List<Label> labels = find(row, Label.class);
			// The player's own row is skipped. The last label holds the money, with its commas
			// removed: "1,234,000" becomes "1234000".
			if (row != LeaderboardPopup.myRow) rows.add(row.nameLabel.getText() + ":" + labels.get(labels.size() - 1).getText().toString().replace(",", ""));
		}
		return rows;
	}

	static long money(String row) {
		// lastIndexOf means a name that contains a colon still parses.
		return Long.parseLong(row.substring(row.lastIndexOf(':') + 1));
	}
}
