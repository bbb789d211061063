/*
 * Checks how Translator.loadTranslations picks a language when none is stored. A system language
 * of vi gives Vietnamese, fr falls back to English, and translate follows the choice.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.Translator.Language;
import harness.TestGame;

/** What a start reads for the language when none is stored: the system's, else English. */
class TranslatorTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@Test
	void withNoStoredChoiceAStartTakesTheSystemsLanguageElseEnglishAndTextsFollowIt() {
		TestGame.run(() -> {
			Language running = Translator.currentLanguage;
			String system = Translator.systemLanguage;
			// The finally puts back the system language, the current language and its index, so
			// that later tests run in the language the start chose.
			try {
				assertEquals(Language.vi, startWith("vi"));
				assertEquals("CÀI ĐẶT", Translator.translate("CÀI ĐẶT"));
				assertEquals(Language.en, startWith("fr"));
				assertEquals(0, Translator.languageIndex, "the next switch goes on from English");
				assertEquals("SETTINGS", Translator.translate("CÀI ĐẶT"));
			} finally {
				Translator.systemLanguage = system;
				Translator.currentLanguage = running;
				Translator.languageIndex = running.ordinal();
			}
		});
	}

	private static Language startWith(String system) {
		Translator.systemLanguage = system;
		Translator.loadTranslations();
		return Translator.currentLanguage;
	}
}
