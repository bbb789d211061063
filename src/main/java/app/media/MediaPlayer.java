/*
 * Declares a playback-style contract of abstract methods, plus default methods that each forward a
 * differently named call to one abstract method. An implementation supplies only the abstract set,
 * and every alias then follows it. Three nested single-method callback interfaces carry the
 * listener arguments.
 */
package app.media;

public interface MediaPlayer {
    public void start();
    public void pause();
    public void stop();
    public void seekTo(int position);
    public void setOnReadyListener(ReadyListener listener);
    public void prepare(CompletionListener listener);
    public boolean isPlaying();
    public boolean isBuffering();
    public void setMuted(Boolean muted);
    public void setOnMuteListener(MuteListener listener);
    public void applyFade(Boolean state, float startVol, float endVol);
    public void setVolume(int vol);
    public void setDataSource(String dataSource);
    public void loadSource(String track);
    public void storeTimestamp(String trackId, long timestampMs);
    public void reportError(Throwable error);
    public void selectTrack(String trackId);
    public void removeTrack(String trackId);
    public int indexOfTrack(String removeId, int position);
    public String resolveAlias(String baseUrl, String alias);

    // The names the game calls the bridge by, each handed on to the method above of the same shape.
    default boolean isRewardedVideoReady() { return isPlaying(); }
    /**
     * This query and the next two, like the one above, return isPlaying's result unchanged, so all
     * four always agree.
     */
    default boolean isVideoAvailable() { return isPlaying(); }
    default boolean hasVideo() { return isPlaying(); }
    default boolean isVideoReady() { return isPlaying(); }
    /**
     * Reports whatever isBuffering returns, not isPlaying.
     */
    default boolean isOnline() { return isBuffering(); }
    /**
     * Both show calls only register the listener through setOnMuteListener, and the default body
     * makes no other call.
     */
    default void showRewardedAd(MuteListener listener) { setOnMuteListener(listener); }
    default void showVideo(MuteListener listener) { setOnMuteListener(listener); }
    default void showRewardedVideo(CompletionListener listener) { prepare(listener); }
    default void showInterstitial() { start(); }
    /**
     * Both rate calls end in stop(), so they trigger whatever an implementation's stop does.
     */
    default void rateApp() { stop(); }
    default void openRateLink() { stop(); }
    /**
     * The count passes straight through as the seek position, e.g. onGameStarted(3) calls
     * seekTo(3). onGameFinished likewise hands its count to setVolume.
     */
    default void onGameStarted(int count) { seekTo(count); }
    default void onGameFinished(int count) { setVolume(count); }
    /**
     * key becomes removeId and defaultValue becomes position. The returned int is indexOfTrack's
     * result, so the default comes back only if the implementation returns it.
     */
    default int getConfigInt(String key, int defaultValue) { return indexOfTrack(key, defaultValue); }
    default int readInt(String key, int defaultValue) { return indexOfTrack(key, defaultValue); }
    default int getInt(String key, int defaultValue) { return indexOfTrack(key, defaultValue); }
    /**
     * key goes in as baseUrl and defaultValue as alias, and the resolved string is returned as is.
     */
    default String getConfig(String key, String defaultValue) { return resolveAlias(key, defaultValue); }
    default void logEvent(String event) { loadSource(event); }
    default void logMessage(String message) { selectTrack(message); }
    default void log(String message) { removeTrack(message); }
    default void openStore(String packageName) { setDataSource(packageName); }
    /**
     * The Exception is only widened to Throwable, with no wrapping.
     */
    default void reportException(Exception exception) { reportError(exception); }
    /**
     * The long money value goes through unchanged as timestampMs, e.g. onMoneyChanged(id, 500)
     * calls storeTimestamp(id, 500).
     */
    default void onMoneyChanged(String leaderboardId, long money) { storeTimestamp(leaderboardId, money); }

    /**
     * Handed to prepare, directly or via showRewardedVideo.
     */
    public interface CompletionListener {
        void onCompletion(boolean finalTrack);
    }

    /**
     * Registered through setOnReadyListener, which no default method calls.
     */
    interface ReadyListener {
        void onReady(boolean state);
    }

    /**
     * Received by setOnMuteListener, which both show calls above use.
     */
    interface MuteListener {
        void onMuteChanged(boolean isMuted);
    }
}
