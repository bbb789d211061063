/*
 * Checks SoundManager.toggle for the vibrate and music settings inside the running test game. A
 * first toggle stores the setting's flag as true, meaning off, and shows btUnActive; a second
 * stores false and shows btActive. The calls made on the ms_Music object are recorded and compared
 * afterwards, so that only the music toggle stops the background music.
 */
package app;

import static app.game.panel.MainMenuScreenTest.callsOn;
import static app.game.panel.MainMenuScreenTest.shows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.SoundManager.Setting;
import harness.TestGame;

/** The rule under the settings toggles: a stored flag that means off, obeyed by the players. */
class SoundManagerTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@Test
	void aToggleFlipsItsStoredFlagAndButtonAndTheMusicToggleStopsAndStartsTheMusic() throws Exception {
		Image button = new Image();
		for (Setting setting : List.of(Setting.vibrate, Setting.music)) {
			// callsOn records every call on the ms_Music Music object while the block runs; in
			// either case the music ends up started exactly once.
			List<String> music = callsOn("ms_Music", Music.class, () -> TestGame.run(() -> {
				SoundManager.toggle(button, setting);
				// The default false makes a true read prove that the flag was written.
				assertTrue(Prefs.getBoolean(setting.name(), false), "stored as off");
				assertTrue(SoundManager.isMuted(setting) && shows(button, "btUnActive"));
				SoundManager.playBackgroundMusic();
				SoundManager.toggle(button, setting);
				// Here the default true makes a false read prove that false was written, not that
				// the key is missing.
				assertFalse(SoundManager.isMuted(setting) || Prefs.getBoolean(setting.name(), true));
				assertTrue(shows(button, "btActive"));
			}));
			assertEquals(setting == Setting.music ? List.of("stop", "setLooping [true]", "play", "setVolume [1.0]")
					: List.of("setLooping [true]", "play", "setVolume [1.0]"), music, setting + ": the music plays only while on");
		}
	}
}
