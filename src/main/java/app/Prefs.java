package app;

import f.c.a.i_2;

/**
 * Every getter reads from the one store "pref"; every setter flushes right after writing, so each
 * put is persisted at once rather than batched.
 */
public class Prefs {
	public static f.c.a.p_2 prefs = i_2.a.m("pref");
	public static int getInt(String name, int defaultValue) { return prefs.c(name, defaultValue); }
	public static long getLong(String name, long defaultValue) { return prefs.b(name, defaultValue); }
	public static boolean getBoolean(String name, boolean defaultValue) { return prefs.getBoolean(name, defaultValue); }
	public static String getString(String name, String defaultValue) { return prefs.getString(name, defaultValue); }
	/**
	 * Writing and then flushing on each call means a run of puts costs one flush each.
	 */
	public static void putInt(String name, int value) { prefs.e(name, value).flush(); }
	public static void putLong(String name, long value) { prefs.d(name, value).flush(); }
	public static void putBoolean(String name, boolean value) { prefs.f(name, value).flush(); }
	public static void putString(String name, String value) { prefs.a(name, value).flush(); }
}
