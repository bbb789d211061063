/*
 * Plays named music and sound effects from Assets, or through H5 on web, unless the matching
 * setting is muted. Each Setting is stored as a boolean in Prefs under the enum name. true means
 * muted, and false, the default, means on. Playback runs inside UiUtils.runSafelyWithError with a
 * label naming the file.
 */
package app;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import calmeVo.H5;

public class SoundManager {
	public static String musicName = "ms_Music";

	public static void playVangTung() {
		playSound("sfx_VangTung");
	}

	public static void playClap() {
		// MathUtils.random(0, 1) includes both ends, so this plays sfx_Clap0 or sfx_Clap1.
		playSound("sfx_Clap" + MathUtils.random(0,1));
	}

	public enum Setting { sound, music, vibrate }

	public static void toggle(Image target, Setting name) {
		// The flag is flipped first, so the button image and the music branch below both see the
		// new state.
		Prefs.putBoolean(name.name(), !isMuted(name));
		UiUtils.placeString(target, getButtonImage(name));

		// Only music takes effect at once. Sound and vibrate are just stored and read later.
		switch (name) {
			case music: {
				if (isMuted(name)) {
					Music mus = Assets.getMusic(musicName);
					// Stops the looping track started by playMusicWithVolume.
					mus.stop();
				} else playBackgroundMusic();
			} break;
		}
	}

	public static void playBackgroundMusic() {
		playMusic(musicName);
	}

	public static boolean isMuted(Setting name) { return Prefs.getBoolean(name.name(), false); }

	public static String getButtonImage(Setting name) { return isMuted(name) ? "btUnActive" : "btActive"; }

	public static void playMusic(String fileName) { playMusicWithVolume(fileName, 1); }

	public static void playMusicWithVolume(String fileName, float volume) {
		if (!isMuted(Setting.music)) {
			UiUtils.runSafelyWithError(() -> {
				if (!UiUtils.isWeb()) {
					Music mus = Assets.getMusic(fileName);
					mus.setLooping(true);
					mus.play();
					// The volume is applied after play starts.
					mus.setVolume(volume);
				} else {
					H5.playMusic(Assets.getPath(fileName));
				}
			}, "Music: " + fileName);
		}
	}

	public static void playSound(String fileName) { playSoundWithVolume(fileName, 1); }

	public static void playSoundWithVolume(String fileName, float volume) {
		if (!isMuted(Setting.sound)) {
			UiUtils.runSafelyWithError(() -> {
				if (!UiUtils.isWeb()) {
					Sound soundEffect = Assets.getSound(fileName);
					soundEffect.play(volume);
				} else {
					H5.playSound(Assets.getPath(fileName));
				}
			}, "Sound: " + fileName);
		}
	}

	public static void playSoundForDuration(Actor target, float seconds, String fileName) {
		if (!isMuted(Setting.sound)) {
			UiUtils.runSafelyWithError(() -> {
				if (!UiUtils.isWeb()) {
					Sound soundEffect = Assets.getSound(fileName);
					soundEffect.play(1);
					// The sound is started a second time here as well as by play(1), and the timer
					// stops it after the given seconds. On web the sound is not stopped.
					soundEffect.play();
					// stop sound after some seconds.
					UiUtils.addDelayedRunnable(target, seconds, () -> {
						// Sound.stop() stops every playing instance of this sound, including both
						// started above.
						soundEffect.stop();
					});
				} else {
					H5.playSound(Assets.getPath(fileName));
				}
			}, "Sound: " + fileName);
		}
	}

	public static void playAnTrang() {
		playSound("sfx_AnTrang");
	}

	public static void playClick() {
		playSound("sfx_Click");
	}

	public static void playCoin() {
		playSound("sfx_Coin");
	}

	public static void playDailyGift() {
		playSound("sfx_DailyGift");
	}

	public static void playDownCard() {
		playSound("sfx_DownCard");
	}

	public static void playAn() {
		playSound("sfx_An");
	}

	public static void playIcon() {
		// Played at half volume.
		playSoundWithVolume("sfx_Icon", 0.5f);
	}

	public static void playIconKetQua() {
		playSound("sfx_IconKetQua");
	}

	public static void playLose() {
		playSound("sfx_Lose");
	}

	public static void playOpenGift() {
		playSound("sfx_OpenGift");
	}

	public static void playPlayCard() {
		playSound("sfx_PlayCard");
	}

	public static void playSpin(Actor actor, float gameTime) {
		// gameTime is the number of seconds before the spin sound is stopped.
		playSoundForDuration(actor, gameTime, "sfx_Spin");
	}

	public static void playStart() {
		playSound("sfx_Start");
	}

}
