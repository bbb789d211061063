/*
 * Static shortcuts over one libGDX Preferences store named "pref". Each put flushes at once, so
 * every call writes to storage rather than batching.
 */
package app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {
	/**
	 * It is created when the class loads, so Gdx.app must already be set up before Prefs is first
	 * used.
	 */
	public static Preferences prefs = Gdx.app.getPreferences("pref");
	public static int getInt(String name, int defaultValue) { return prefs.getInteger(name, defaultValue); }
	public static long getLong(String name, long defaultValue) { return prefs.getLong(name, defaultValue); }
	public static boolean getBoolean(String name, boolean defaultValue) { return prefs.getBoolean(name, defaultValue); }
	public static String getString(String name, String defaultValue) { return prefs.getString(name, defaultValue); }
	public static void putInt(String name, int value) { prefs.putInteger(name, value).flush(); }
	public static void putLong(String name, long value) { prefs.putLong(name, value).flush(); }
	public static void putBoolean(String name, boolean value) { prefs.putBoolean(name, value).flush(); }
	public static void putString(String name, String value) { prefs.putString(name, value).flush(); }
}
