/*
 * Checks GameConfig on the desktop. The start writes the defaults to data/config1/config1.txt as a
 * JSON object whose values are all strings. reload parses GameConfig.json into the number fields
 * and the comma-separated lists. The second test swaps in its own JSON to show that the fields
 * follow what was read, not the defaults; it then restores the JSON that was read and reloads.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import app.AppUtils;
import harness.TestGame;

/** The config: its defaults written to data/config1/config1.txt on desktop and read back into the fields. */
class GameConfigTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@Test
	void theDefaultsAreWrittenToTheConfigFileAndReadBackIntoTheFields() {
		// The file is read through AppUtils.readJson; the start stores it with AssetCrypto's
		// marker, as AssetCryptoTest checks.
		JsonValue written = TestGame.call(() -> AppUtils.readJson(Gdx.files.local("data/config1/config1.txt")));
		// Every value is a string, lists included, and the key order follows the write.
		assertEquals("{\"MONEY_MIN\":\"10000\",\"MONEY_DEFAULT\":\"100000\",\"SPIN\":\"1\",\"BONUS_GIFTHOUR\":\"1000000\",\"BONUS_SHOP\":\"5000000\","
				+ "\"BONUS_DAILYLOGIN\":\"400000,500000,600000,700000,800000,900000,1000000\","
				+ "\"BONUS_LUCKYSPIN\":\"100000,1000000,200000,2000000,600000,5000000,400000,3000000,800000,4000000\",\"HOUR_GIFT\":\"11,19\"}",
				written.toJson(JsonWriter.OutputType.json));
		TestGame.run(() -> {
			assertEquals("10000 100000 1 1000000 5000000", fields());
			assertArrayEquals(new int[] {400000, 500000, 600000, 700000, 800000, 900000, 1000000}, GameConfig.dailyLoginBonuses);
			assertArrayEquals(new int[] {100000, 1000000, 200000, 2000000, 600000, 5000000, 400000, 3000000, 800000, 4000000}, GameConfig.luckySpinBonuses);
			assertArrayEquals(new int[] {11, 19}, GameConfig.hourGiftHours);
		});
	}

	@Test
	void theFieldsAndCommaListsComeFromTheReadFileNotTheDefaults() {
		TestGame.run(() -> {
			JsonValue read = GameConfig.json;
			// A single value such as BONUS_DAILYLOGIN 9 becomes a one-element list; the hour list
			// may hold any count, here four.
			GameConfig.json = new JsonReader().parse("{MONEY_MIN:\"5\",MONEY_DEFAULT:\"6\",SPIN:\"2\",BONUS_GIFTHOUR:\"7\",BONUS_SHOP:\"8\","
					+ "BONUS_DAILYLOGIN:\"9\",BONUS_LUCKYSPIN:\"1,2,3\",HOUR_GIFT:\"8,13,20,22\"}");
			try {
				GameConfig.reload(false);
				assertEquals("5 6 2 7 8", fields());
				assertArrayEquals(new int[] {9}, GameConfig.dailyLoginBonuses);
				assertArrayEquals(new int[] {1, 2, 3}, GameConfig.luckySpinBonuses);
				assertArrayEquals(new int[] {8, 13, 20, 22}, GameConfig.hourGiftHours);
			} finally {
				GameConfig.json = read;
				GameConfig.reload(false);
			}
		});
	}

	private static String fields() {
		return GameConfig.moneyMin + " " + GameConfig.moneyDefault + " " + GameConfig.spinCost + " " + GameConfig.giftHourBonus + " " + GameConfig.shopBonus;
	}
}
