/*
 * Holds game tuning values as static fields read from a JSON config file. reload fills every field
 * through getInt and getIntArray. While enabled is true, these take the built-in defaults and
 * record each key and default in overrides; when it is false, they read the string stored under
 * the key in json. So load runs reload(true) first on desktop to write those defaults as the
 * config file, then reads the file into json and runs reload(false), which needs json to be
 * loaded.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import app.AppUtils;
import app.UiUtils;
import app.ads.AppGame;

public class GameConfig {

    public static String configDir = "data/config1/";

    public static JsonValue json;
    public static int moneyMin;
    public static int moneyDefault;

    public static int spinCost;

    //Bonus
    public static int giftHourBonus;
    public static int shopBonus;
    public static int[] dailyLoginBonuses;
    public static int[] luckySpinBonuses;

    //Others
    public static int[] hourGiftHours;

    public static ArrayMap<String,String> overrides = new ArrayMap<>();

    // while set, the default values are used and collected into overrides
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static ArrayMap getOverrides() {
        return overrides;
    }

    public static void load() {
        String configName = configDir + "config1.txt";
        // Desktop reads and writes a local file; other platforms read the bundled internal file,
        // which cannot be written.
        FileHandle tmpFile = UiUtils.isDesktop() ? Gdx.files.local(configName) : Gdx.files.internal(configName);

        // desktop: write the default values to the config file
        if (UiUtils.isDesktop()) {
            reload(true);

            JsonValue configJson = new JsonValue(JsonValue.ValueType.object);
            for (int i = 0; i < overrides.size; ++i) {
                configJson.addChild(overrides.getKeyAt(i), new JsonValue(overrides.getValueAt(i)));
            }

            // Overwrites the file, since append is false, with a flat object such as
            // {"SPIN":"1",...}; every value is written as a string.
            tmpFile.writeString(configJson.toJson(JsonWriter.OutputType.json), false);
        }
        json = AppUtils.readJson(tmpFile);
        // From here every key must be present in the file, because values are read from json with
        // no fallback.
        reload(false);
    }

    public static int getInt(String key, String defaultOverride) {
        // In either case the chosen string goes through a ConfigEntry, so defaults and file values
        // are parsed the same way.
        return ConfigEntry.getInt(new ConfigEntry(key, !enabled ? json.getString(key) : defaultOverride));
    }

    public static int[] getIntArray(String key, String defaultOverride) {
        return ConfigEntry.getIntArray(new ConfigEntry(key, !enabled ? json.getString(key) : defaultOverride));
    }

    public static void reload(boolean enable) {
        // This is set first because every getInt and getIntArray call below checks it.
        enabled = enable;

        moneyMin = getInt ("MONEY_MIN", "10000");
        moneyDefault  = getInt ("MONEY_DEFAULT", "100000");

        spinCost = getInt ("SPIN", "1");

        //GetBonuses
        giftHourBonus  = getInt ("BONUS_GIFTHOUR", "1000000");
        shopBonus  = getInt ("BONUS_SHOP", "5000000");
        // Array values are comma-separated with no spaces: "11,19" gives {11, 19}.
        dailyLoginBonuses  = getIntArray ("BONUS_DAILYLOGIN", "400000,500000,600000,700000,800000,900000,1000000");
        luckySpinBonuses  = getIntArray ("BONUS_LUCKYSPIN", "100000,1000000,200000,2000000,600000,5000000,400000,3000000,800000,4000000");

        //Others
        hourGiftHours  = getIntArray ("HOUR_GIFT", "11,19");
    }

    /**
     * Wraps one key and its string value in a single-child JSON object, so the value can be read
     * back with libGDX's typed getters.
     */
    public static class ConfigEntry
    {
        public JsonValue json = new JsonValue(JsonValue.ValueType.object);
        public String key;

        public ConfigEntry(String key, String defaultOverride) {
            this(key, defaultOverride, false);
        }

        public ConfigEntry(String key, String defaultOverride, boolean encrypted) {
            // Putting the same key again replaces its value in overrides, so repeated reloads do
            // not make it grow.
            if(isEnabled()) GameConfig.getOverrides().put(key, defaultOverride);
            this.key = key;
            // The two-argument constructor passes false, so encode is used only when a caller asks
            // for it.
            json.addChild(key, new JsonValue(encrypted ? AppGame.encode(key, defaultOverride) : defaultOverride));
        }

        public static int getInt(ConfigEntry entry) {
            return entry.readInt();
        }

        public static int[] getIntArray(ConfigEntry entry) {
            return entry.readIntArray();
        }

        public final int readInt() {
            // The value is stored as a string that the JSON getter parses, so "10000" reads as
            // 10000.
            return json.getInt(key);
        }

        public final int[] readIntArray()
        {
            String str = json.get(key).asString();
            String[] tmpArr = str.split(",");
            int[] converted = new int[tmpArr.length];
            for(int i = 0; i < tmpArr.length; i++) {
                // A part that is non-numeric or padded with spaces throws NumberFormatException.
                converted[i] = Integer.parseInt(tmpArr[i]);
            }
            return converted;
        }
    }

}
