package harness;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallbackI;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.Assets;
import app.GameStage;
import app.UiUtils;
import app.ads.AppGame;
import app.media.DesktopMediaPlayer;
import app2.GameLauncher;
import desktop.DesktopLauncher;

/**
 * Starts the program once for the test run as its desktop start joins it (AppGame with the desktop
 * bridge in the launcher's window, the libGDX loop on its own thread, in the working directory that
 * holds the copied assets), runs code on the game thread, waits on the game's clock, and taps and
 * presses keys the way the window's input does.
 */
public final class TestGame {
	/**
	 * A StringBuffer because any printing thread appends while the test thread reads.
	 */
	private static final StringBuffer log = new StringBuffer();
	/**
	 * Set by the game thread and read by test threads, so the waits fail at once on a crash.
	 */
	private static volatile Throwable crash;
	private static boolean started;

	private TestGame() {}

	/** Starts the program from a fresh preference store (once) and waits for the menu and table. */
	public static synchronized void start() {
		if (!started) {
			started = true;
			// The store is removed before launch, so the run starts with no saved preferences in
			// .prefs.
			deleteTree(new File(".prefs"));
			PrintStream out = System.out;
			// Both streams are teed with autoflush, so the log sees each line as it is printed.
			System.setOut(new PrintStream(new Tee(out), true));
			System.setErr(new PrintStream(new Tee(System.err), true));
			Lwjgl3ApplicationConfiguration configuration = DesktopLauncher.configuration();
			configuration.setPreferencesConfig(".prefs/", Files.FileType.Local);
			// The game runs on its own daemon thread; anything it throws is kept in crash.
			Thread loop = new Thread(() -> {
				try {
					new DesktopLauncher.DesktopApplication(new AppGame(new DesktopMediaPlayer()), configuration);
				} catch (Throwable t) {
					crash = t;
				}
			}, "game");
			loop.setDaemon(true);
			loop.start();
			// Wall-clock limit of 60 s for Gdx.app and Gdx.graphics to appear.
			long deadline = System.currentTimeMillis() + 60_000;
			while (Gdx.app == null || Gdx.graphics == null) {
				if (crash != null || System.currentTimeMillis() > deadline) fail("the game did not start", crash);
				sleep(50);
			}
		}
		// Runs on every call, also after the first start.
		waitFor("the main screen", 30, () -> GameLauncher.instance != null);
	}

	/** Empties the preference store, so a test class starts from no saved state. */
	public static void freshPreferences() {
		run(() -> {
			Gdx.app.getPreferences("pref").clear();
			// The flush writes the emptied store.
			Gdx.app.getPreferences("pref").flush();
		});
	}

	/** Everything the program logged since the start. */
	public static String log() { return log.toString(); }

	public static void run(Runnable runnable) {
		call(() -> {
			runnable.run();
			return null;
		});
	}

	/** Runs the code on the game thread between two frames and returns its result. */
	public static <T> T call(Callable<T> callable) {
		CompletableFuture<T> result = new CompletableFuture<>();
		// The callable runs on the game thread between frames; its exceptions reach the caller
		// through the future.
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(callable.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return await(result, "game thread call");
	}

	/**
	 * Checks the condition on the game thread once a frame until it holds; fails after the given
	 * seconds of game time (the clamped frame time the stage acts with).
	 */
	public static void waitFor(String what, float gameSeconds, BooleanSupplier condition) {
		CompletableFuture<Void> done = new CompletableFuture<>();
		Gdx.app.postRunnable(new Runnable() {
			// A field of the runnable, so the sum survives each repost.
			float elapsed;

			@Override
			public void run() {
				try {
					if (condition.getAsBoolean()) {
						done.complete(null);
					} else if ((elapsed += UiUtils.getClampedDelta()) > gameSeconds) {
						done.completeExceptionally(new AssertionError("timed out waiting for " + what));
					} else {
						// Checked again on a later frame.
						Gdx.app.postRunnable(this);
					}
				} catch (Throwable t) {
					done.completeExceptionally(t);
				}
			}
		});
		await(done, what);
	}

	/** Lets the given seconds of game time pass. */
	public static void advance(float gameSeconds) {
		float[] elapsed = {0};
		// The limit is a second past the wait, so reaching the time ends it before the timeout.
		waitFor(gameSeconds + " s of game time", gameSeconds + 1, () -> (elapsed[0] += UiUtils.getClampedDelta()) >= gameSeconds);
	}

	/** Taps the middle of the actor, as a touch on the window at that point. */
	public static void tap(Actor actor) {
		run(() -> {
			Stage stage = GameStage.getStage();
			// The actor's middle, converted local to stage to screen coordinates, as a window
			// touch would give.
			Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			stage.touchDown((int) point.x, (int) point.y, 0, 0);
			stage.touchUp((int) point.x, (int) point.y, 0, 0);
		});
		// 0.1 s of game time so the tap is acted on before the test goes on.
		advance(0.1f);
	}

	/** Presses and releases a key in the game window (a GLFW key code). */
	public static void pressKey(int glfwKey) {
		run(() -> {
			long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
			// GLFW returns the callback it replaces; putting it straight back reads the window's
			// handler without changing it.
			GLFWKeyCallbackI keys = GLFW.glfwSetKeyCallback(window, null);
			GLFW.glfwSetKeyCallback(window, keys);
			keys.invoke(window, glfwKey, 0, GLFW.GLFW_PRESS, 0);
			keys.invoke(window, glfwKey, 0, GLFW.GLFW_RELEASE, 0);
		});
		advance(0.1f);
	}

	/** The visible images on the stage that show the named picture, in drawing order. */
	public static List<Image> images(String name) {
		return call(() -> {
			TextureRegion picture = Assets.getSprite(name);
			List<Image> found = new ArrayList<>();
			collect(GameStage.getStage().getRoot(), picture, found);
			return found;
		});
	}

	/** The one visible image that shows the named picture. */
	public static Image image(String name) {
		List<Image> found = images(name);
		// Fails unless exactly one image is found.
		if (found.size() != 1) fail(found.size() + " visible images show " + name);
		return found.get(0);
	}

	private static void collect(Group group, TextureRegion picture, List<Image> found) {
		for (Actor child : group.getChildren()) {
			// An invisible group hides its whole subtree.
			if (!child.isVisible()) continue;
			if (child instanceof Image && shows((Image) child, picture)) found.add((Image) child);
			if (child instanceof Group) collect((Group) child, picture, found);
		}
	}

	private static boolean shows(Image image, TextureRegion picture) {
		try {
			// Image keeps its drawable private, so it is read by reflection.
			Field field = Image.class.getDeclaredField("drawable");
			field.setAccessible(true);
			Object drawable = field.get(image);
			if (!(drawable instanceof TextureRegionDrawable)) return false;
			TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
			// The same texture and region x, y and width count as the same picture; height is not
			// compared.
			return region.getTexture() == picture.getTexture() && region.getRegionX() == picture.getRegionX()
					&& region.getRegionY() == picture.getRegionY() && region.getRegionWidth() == picture.getRegionWidth();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static <T> T await(CompletableFuture<T> future, String what) {
		// Wall-clock limit of 120 s. The 100 ms polls let a crash be noticed meanwhile.
		long deadline = System.currentTimeMillis() + 120_000;
		while (true) {
			if (crash != null) fail("the game stopped", crash);
			try {
				return future.get(100, TimeUnit.MILLISECONDS);
			} catch (java.util.concurrent.TimeoutException e) {
				if (System.currentTimeMillis() > deadline) fail("no answer from the game thread: " + what);
			} catch (java.util.concurrent.ExecutionException e) {
				// Assertion errors are rethrown as they are, so test failures keep their own
				// message.
				if (e.getCause() instanceof AssertionError) throw (AssertionError) e.getCause();
				throw new AssertionError(what, e.getCause());
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null) for (File child : children) deleteTree(child);
		// Children go first, as a directory must be empty to delete; a failed delete is ignored.
		file.delete();
	}

	/** Copies what the program prints into the log the tests read. */
	private static final class Tee extends java.io.OutputStream {
		private final PrintStream target;
		private final ByteArrayOutputStream line = new ByteArrayOutputStream();

		Tee(PrintStream target) { this.target = target; }

		@Override
		public synchronized void write(int b) {
			target.write(b);
			line.write(b);
			// Whole lines reach the log, decoded as UTF-8 once complete, so multibyte characters
			// are not split. A last line with no newline never reaches it.
			if (b == '\n') {
				log.append(line.toString(java.nio.charset.StandardCharsets.UTF_8));
				line.reset();
			}
		}
	}
}
