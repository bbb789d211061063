/*
 * Boots the libGDX application: create pauses the shared MediaPlayer, builds preferences,
 * translations, assets and the stage, and once Assets.load reports completion a timer waits four
 * seconds before hiding the splash and starting GameLauncher. render advances and draws GameStage
 * each frame and polls AdPrompt.checkBack only once GameLauncher.instance exists. pause and resume
 * share active and pausedAt to measure time spent in the background, and resume also consults the
 * static ads player and the one-shot skipResumeAd flag.
 */
package app.ads;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;

import app.Assets;
import app.AppUtils;
import app.FontManager;
import app.GameStage;
import app.Prefs;
import app.Translator;
import app.UiUtils;
import app.asset.AssetCrypto;

import app.game2.SplashScreen;

import app.media.MediaPlayer;

import game.ads.AdPrompt;
import app2.GameLauncher;

public class AppGame extends ApplicationAdapter {
	public boolean active = true;
    public long pausedAt;
    /**
     * One-shot flag: resume clears it after every resume, so setting it true affects only the next
     * resume.
     */
    public Boolean skipResumeAd =  false;
    public static MediaPlayer ads;

    public AppGame(MediaPlayer ads) {
        this.ads = ads;

    }

    /**
     * A config value in the asset encoding (AssetCrypto); the key does not change it.
     */
    public static String encode(String key, String value) {
        return new String(AssetCrypto.encodeBytes(value.getBytes()));
    }

    public void create () {
        ads.pause();
		new Prefs();
        Translator.loadTranslations();
		new Assets();
		new GameStage();
		final SplashScreen splash = new SplashScreen();
		// Start-up is deferred to the completion callback of Assets.load, so nothing in
		// scheduleStart runs until loading reports done.
		Assets.load(() -> scheduleStart(splash));
		active = true;
	}
    private void scheduleStart(final SplashScreen splash) {
        // The delay is in seconds, so the splash stays up for four seconds after loading
        // completes.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                ads.setOnReadyListener(new MediaPlayer.ReadyListener() {
                    @Override
                    public void onReady(boolean result) {

                    }
                });

                    splash.hide();

                new FontManager();

                // On desktop GameLauncher is built directly; on other platforms its construction
                // goes through UiUtils.runSafely.
                if (UiUtils.isDesktop()) {
                    new GameLauncher();
                } else {
                    UiUtils.runSafely(new Runnable() {
                        @Override
                        public void run() {
                            new GameLauncher();
                        }
                    });
                }
            }
        }, 4);
    }
	public void resize (int width, int height) {
		GameStage.resize(width, height);
	}
	public void render () {
		GameStage.act();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// clear the color buffer
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Assets.checkLoaded();
        if (GameLauncher.instance != null)
            AdPrompt.checkBack();
		GameStage.draw();
	}
	public void dispose () {
		AppUtils.exitGame();
		super.dispose();
	}
	public void pause () {
		super.pause();
		active = false;
		// Wall-clock time, which resume compares against to decide whether the absence was long
		// enough.
		pausedAt = System.currentTimeMillis();
	}
	public void resume () {
		super.resume();
		long resumedAt = System.currentTimeMillis();
		long elapsed = resumedAt - pausedAt;
		// Example: paused at 1,000 ms and resumed at 12,500 ms gives an elapsed time of 11,500,
		// which passes the 10,000 ms threshold. The branch also needs active to be false, the
		// track check on showAppOpenResume to return 1, and skipResumeAd to be false.
		if (!active && ads.indexOfTrack("showAppOpenResume",1 )==1)
			if (elapsed >= 10000 ) { // 10 Seconds
				if (!skipResumeAd) {
                    ads.setOnReadyListener(new MediaPlayer.ReadyListener() {
                        @Override
                        public void onReady(boolean result) {

                        }
                    });
                }
            }
        if (skipResumeAd)
            skipResumeAd = false;

	}
}
