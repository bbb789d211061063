package f.c.a;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

/**
 * Stands in for the obfuscated libGDX Application interface and hands on to the live Gdx.app.
 */
public class c_2 {
	public p_2 m(String name) { return new p_2(Gdx.app.getPreferences(name)); }
	public ApplicationType getType() { return Gdx.app.getType(); }
	public void log(String tag, String message) { Gdx.app.log(tag, message); }
	public void n(Runnable runnable) { Gdx.app.postRunnable(runnable); }
	public void b(String tag, String message) { Gdx.app.error(tag, message); }

	/**
	 * Stands in for the obfuscated Application.ApplicationType enum: libGDX's constants.
	 */
	public static final class a {
		public static final ApplicationType Android = ApplicationType.Android, Desktop = ApplicationType.Desktop,
				WebGL = ApplicationType.WebGL, iOS = ApplicationType.iOS;
	}
}
