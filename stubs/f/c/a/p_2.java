package f.c.a;

import com.badlogic.gdx.Preferences;

/**
 * Stands in for the obfuscated libGDX Preferences interface and hands on to the libGDX Preferences
 * it holds.
 */
public class p_2 {
	private final Preferences preferences;

	public p_2(Preferences preferences) { this.preferences = preferences; }

	public int c(String key, int defValue) { return preferences.getInteger(key, defValue); }
	public long b(String key, long defValue) { return preferences.getLong(key, defValue); }
	public boolean getBoolean(String key, boolean defValue) { return preferences.getBoolean(key, defValue); }
	public String getString(String key, String defValue) { return preferences.getString(key, defValue); }
	public String getString(String key) { return preferences.getString(key); }
	public int g(String key) { return preferences.getInteger(key); }
	public p_2 e(String key, int value) { preferences.putInteger(key, value); return this; }
	public p_2 d(String key, long value) { preferences.putLong(key, value); return this; }
	public p_2 f(String key, boolean value) { preferences.putBoolean(key, value); return this; }
	public p_2 a(String key, String value) { preferences.putString(key, value); return this; }
	public void flush() { preferences.flush(); }
}
