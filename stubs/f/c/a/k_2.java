package f.c.a;

import java.awt.EventQueue;

import javax.swing.JOptionPane;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.InputProcessor;

/**
 * Stands in for the obfuscated libGDX Input interface and hands on to the live Gdx.input. The
 * LWJGL3 backend answers a text prompt with canceled() at once, so on the desktop the prompt is a
 * Swing input dialog whose answer is posted back to the game thread.
 */
public class k_2 {
	public void b(InputProcessor processor) { Gdx.input.setInputProcessor(processor); }
	public void e(int keycode, boolean catchKey) { Gdx.input.setCatchKey(keycode, catchKey); }
	public boolean g(int key) { return Gdx.input.isKeyJustPressed(key); }

	public void a(c_2 listener, String title, String text, String hint) {
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			EventQueue.invokeLater(() -> {
				String input = JOptionPane.showInputDialog(null, title, text);
				Gdx.app.postRunnable(() -> {
					if (input == null) listener.b();
					else listener.a(input);
				});
			});
			return;
		}
		Gdx.input.getTextInput(new TextInputListener() {
			@Override public void input(String input) { listener.a(input); }
			@Override public void canceled() { listener.b(); }
		}, title, text, hint);
	}

	/**
	 * Stands in for the obfuscated Input.TextInputListener: input (a) and canceled (b).
	 */
	public interface c_2 {
		void a(String text);
		void b();
	}
}
