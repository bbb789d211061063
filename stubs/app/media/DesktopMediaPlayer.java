package app.media;

import com.badlogic.gdx.Gdx;

/**
 * Plain stand-in for the services the phone build's bridge gets from ad, analytics, remote-config
 * and store SDKs, as the desktop's implementation of the bridge (MediaPlayer; its own names pair
 * with the game's as MediaPlayer's default methods show). Remote-config reads answer their
 * default, but a string read answers first the Java system property named after its key, where
 * one is set on this machine; analytics events and logs go to the libGDX log; a rewarded video is
 * always ready and reports watched, on the game thread; an interstitial, app-open ad or banner
 * shows nothing, and an app-open listener is told so; rating and store pages are handed to the
 * desktop's browser; the network always answers online.
 */
public class DesktopMediaPlayer implements MediaPlayer {
	public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
	public static final String APP_ID = "catte";

	@Override public void start() { Gdx.app.log("ads", "interstitial: none on desktop"); }
	@Override public void pause() {}
	@Override public void stop() { Gdx.net.openURI(STORE_PAGE + APP_ID); }
	@Override public void seekTo(int position) { Gdx.app.log("event", "game started: " + position); }
	@Override public void setOnReadyListener(ReadyListener listener) { listener.onReady(false); }
	@Override public void prepare(CompletionListener listener) { Gdx.app.postRunnable(() -> listener.onCompletion(true)); }
	@Override public boolean isPlaying() { return true; }
	@Override public boolean isBuffering() { return true; }
	@Override public void setMuted(Boolean muted) {}
	@Override public void setOnMuteListener(MuteListener listener) { Gdx.app.postRunnable(() -> listener.onMuteChanged(true)); }
	@Override public void applyFade(Boolean state, float startVol, float endVol) {}
	@Override public void setVolume(int vol) { Gdx.app.log("event", "game finished: " + vol); }
	@Override public void setDataSource(String dataSource) { Gdx.net.openURI(STORE_PAGE + dataSource); }
	@Override public void loadSource(String track) { Gdx.app.log("event", track); }
	@Override public void storeTimestamp(String trackId, long timestampMs) { Gdx.app.log("event", "money: " + timestampMs); }
	@Override public void reportError(Throwable error) { Gdx.app.error("error", error.getMessage(), error); }
	@Override public void selectTrack(String trackId) { Gdx.app.log("log", trackId); }
	@Override public void removeTrack(String trackId) { Gdx.app.log("log", trackId); }
	@Override public int indexOfTrack(String removeId, int position) { return position; }
	@Override public String resolveAlias(String baseUrl, String alias) { return System.getProperty(baseUrl, alias); }
}
