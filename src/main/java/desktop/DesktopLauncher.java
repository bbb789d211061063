package desktop;

import java.awt.EventQueue;
import javax.swing.JOptionPane;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import app.ads.AppGame;
import app.media.DesktopMediaPlayer;

/**
 * The desktop start: the game in a 1280x720 landscape window, which GameStage makes a 1280x720
 * world, with the desktop platform bridge. The working directory holds the assets.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		// The Lwjgl3Application constructor runs the game loop and returns only when the window
		// closes.
		new DesktopApplication(new AppGame(new DesktopMediaPlayer()), configuration());
	}

	public static Lwjgl3ApplicationConfiguration configuration() {
		Lwjgl3ApplicationConfiguration configuration = new Lwjgl3ApplicationConfiguration();
		configuration.setTitle("Catte");
		configuration.setWindowedMode(1280, 720);
		// A fixed window keeps the 1280x720 size that the world is laid out for.
		configuration.setResizable(false);
		configuration.setForegroundFPS(60);
		return configuration;
	}

	/**
	 * The LWJGL3 backend answers a text prompt with canceled() at once, so on the desktop the prompt
	 * is a Swing input dialog whose answer is posted back to the game thread.
	 */
	public static class DesktopApplication extends Lwjgl3Application {
		public DesktopApplication(ApplicationListener listener, Lwjgl3ApplicationConfiguration configuration) {
			super(listener, configuration);
		}

		@Override
		public Lwjgl3Input createInput(Lwjgl3Window window) {
			return new DefaultLwjgl3Input(window) {
				@Override
				public void getTextInput(TextInputListener listener, String title, String text, String hint) {
					// The dialog blocks the AWT event thread instead of the render thread, so the
					// game keeps drawing while it is open.
					EventQueue.invokeLater(() -> {
						// The title becomes the dialog's message and text its initial value.
						String input = JOptionPane.showInputDialog(null, title, text);
						// Listener callbacks are posted so they run on the game thread, not the
						// Swing thread.
						Gdx.app.postRunnable(() -> {
							// A null answer means the dialog was closed or cancelled.
							if (input == null) listener.canceled();
							else listener.input(input);
						});
					});
				}
			};
		}
	}
}
