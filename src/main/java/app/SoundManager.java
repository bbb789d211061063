package app;

import f.c.a.w.g_2;
import f.c.a.y.a.b_2;
import f.c.a.y.a.k.d_2;

import calmeVo.H5;

public class SoundManager {
	public static String musicName = "ms_Music";

	public static void playVangTung() {
		playSound("sfx_VangTung");
	}

	public static void playClap() {
		// Picks sfx_Clap0 or sfx_Clap1 at random.
		playSound("sfx_Clap" + g_2.m(0,1));
	}

	public enum Setting { sound, music, vibrate }

	public static void toggle(d_2 target, Setting name) {
		// The stored flag means off: true mutes the setting, so false, the default, leaves it
		// enabled.
		Prefs.putBoolean(name.name(), !isEnabled(name));
		UiUtils.placeString(target, getButtonImage(name));

		switch (name) {
			case music: {
				// This runs after the toggle, so a true flag means music was just switched off and
				// is stopped.
				if (isEnabled(name)) {
					f.c.a.r.a mus = Assets.getMusic(musicName);
					mus.stop();
				} else playBackgroundMusic();
			} break;
		}
	}

	public static void playBackgroundMusic() {
		playMusic(musicName);
	}

	public static boolean isEnabled(Setting name) { return Prefs.getBoolean(name.name(), false); }

	/**
	 * The image is "btUnActive" when the setting is muted, that is, when its flag is true.
	 */
	public static String getButtonImage(Setting name) { return isEnabled(name) ? "btUnActive" : "btActive"; }

	public static void playMusic(String fileName) { playMusicWithVolume(fileName, 1); }

	public static void playMusicWithVolume(String fileName, float volume) {
		if (!isEnabled(Setting.music)) {
			UiUtils.runSafelyWithError(() -> {
				if (!UiUtils.isWeb()) {
					f.c.a.r.a mus = Assets.getMusic(fileName);
					// Background music is set to loop.
					mus.i(true);
					mus.play();
					mus.setVolume(volume);
				} else {
					H5.playMusic(Assets.getPath(fileName));
				}
			}, "Music: " + fileName);
		}
	}

	public static void playSound(String fileName) { playSoundWithVolume(fileName, 1); }

	public static void playSoundWithVolume(String fileName, float volume) {
		if (!isEnabled(Setting.sound)) {
			UiUtils.runSafelyWithError(() -> {
				if (!UiUtils.isWeb()) {
					f.c.a.r.b_2 soundEffect = Assets.getSound(fileName);
					// Effects are played at the given volume.
					soundEffect.o(volume);
				} else {
					H5.playSound(Assets.getPath(fileName));
				}
			}, "Sound: " + fileName);
		}
	}

	public static void playSoundForDuration(b_2 target, float seconds, String fileName) {
		if (!isEnabled(Setting.sound)) {
			UiUtils.runSafelyWithError(() -> {
				if (!UiUtils.isWeb()) {
					f.c.a.r.b_2 soundEffect = Assets.getSound(fileName);
					soundEffect.o(1);
					// The sound is started a second time here as well as by o(1), and the timer
					// stops it after the given seconds. On web the sound is not stopped.
					soundEffect.M();
					// stop sound after some seconds.
					UiUtils.addDelayedRunnable(target, seconds, () -> {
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

	public static void playSpin(b_2 actor, float gameTime) {
		playSoundForDuration(actor, gameTime, "sfx_Spin");
	}

	public static void playStart() {
		playSound("sfx_Start");
	}

}
