/*
 * Holds translated strings from data/translate.txt, keyed as key + "_" + language, and turns keys
 * into text for the current language. bindText records a refresh runnable per key and separator
 * and runs it once. nextLanguage moves to the next language, saves its name to Prefs and reruns
 * every recorded runnable, so bound labels and images update. loadTranslations must run first to
 * fill the table and pick the starting language.
 */
package app;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Locale;

public class Translator {
	public static Language currentLanguage;
	public static int languageIndex = 0;
	public static String keySeparator = "_";
	public static String systemLanguage = Locale.getDefault().getLanguage();
	public static String translationFile = "data/translate.txt";
	public static HashMap<String, String> translations = new HashMap<>();
	public static HashMap<String, Runnable> listeners = new HashMap<>();
	
	public static void bindText(final Object obj, final String key, String separator) {
		Platform.runSafely(() -> {
			Runnable r;
			if (obj instanceof Actor) ((Actor) obj).setUserObject(key);
			// The label's text is changed only while its user object is still this key, so a label
			// bound again to another key ignores this older runnable.
			if (obj instanceof Label) r = () -> {
				if (((Actor) obj).getUserObject().toString().equals(key)) ((Label) obj).setText(translate(key));
			};
			else r = () -> Platform.placeString((Image) obj, Assets.resolvePath(key));
			if (listeners.containsKey(key + separator)) listeners.remove(key + separator);
			// A later binding with the same key and separator replaces the earlier runnable, so
			// only the last bound object is refreshed.
			listeners.put(key + separator, r);
			r.run();
		});
	}
	
	public static void nextLanguage() {
		// With two languages this toggles the index between 0 (en) and 1 (vi).
		languageIndex = (languageIndex + 1) % Language.values().length;
		Prefs.putString("keyLanguage", (currentLanguage = selectLanguageByIndex()).name());
		for (Runnable r : listeners.values()) r.run();
	}
	
	public static String translate(String key) {
		// for vi the key itself is the text
		if (currentLanguage == Language.vi) return key;
		String value = translations.get(currentKey(key));
		if (value == null) return key;
		// A missing entry returns the key itself, and an empty entry falls back to the English
		// text. For example, "Play" looks up "Play_en" while the language is en.
		return value.equals("") ? translations.get(keyForLanguage(key, Language.en)) : value;
	}
	
	public static String currentKey(String key) {
		return keyForLanguage(key, currentLanguage);
	}
	
	public static String keyForLanguage(String key, Language lang) {
		return key + keySeparator + lang;
	}
	
	public static String englishKey(String key) {
		return keyForLanguage(key, Language.en);
	}
	
	public static String getCurrentSeparator() {
		return keySeparator + currentLanguage;
	}
	
	public static Language selectLanguageByIndex() {
		return currentLanguage = Language.values()[languageIndex];
	}
	
	public static void loadTranslations() {
		JsonValue json = JsonParser.readJsonFile(translationFile);
		// All rows load inside one guarded block, so a failing row stops the rows after it without
		// any log. A missing or unparsable file fails earlier, outside the guard.
		Platform.runSafely(() -> {
			for (int i = 0; i < json.size; i++) loadTranslationRow(json.get(i));
		});
		// The saved language name, or the system language code, must name an enum constant; any
		// other code, such as "fr", falls back to en.
		Platform.runSafelyWithFallback(() -> Translator.currentLanguage = Language.valueOf(Prefs.getString("keyLanguage", systemLanguage)), () -> Translator.currentLanguage = Language.en);
		languageIndex = Prefs.getInt("index_language", Language.valueOf(currentLanguage.name()).ordinal());
	}
	
	public static void loadTranslationRow(JsonValue row) {
		// every entry after the first is one language, stored as key_language
		for (int i = 1; i < row.size; i++) translations.put(row.getString("key") + keySeparator + row.get(i).name, row.getString(i));
	}
	
	public enum Language {en, vi}
}
