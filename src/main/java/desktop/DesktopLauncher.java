package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.ads.AppGame;
import app.media.DesktopMediaPlayer;

/**
 * The desktop start: the game in a 1280x720 landscape window, which GameStage makes a 1280x720
 * world, with the desktop platform bridge. The working directory holds the assets.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		new Lwjgl3Application(new AppGame(new DesktopMediaPlayer()), configuration());
	}

	public static Lwjgl3ApplicationConfiguration configuration() {
		Lwjgl3ApplicationConfiguration configuration = new Lwjgl3ApplicationConfiguration();
		configuration.setTitle("Catte");
		configuration.setWindowedMode(1280, 720);
		configuration.setResizable(false);
		configuration.setForegroundFPS(60);
		return configuration;
	}
}
