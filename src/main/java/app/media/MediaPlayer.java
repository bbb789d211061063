package app.media;

/**
 * Playback control contract for a media source. Listeners registered here receive readiness, mute
 * and completion callbacks.
 */
public interface MediaPlayer {
    public void start();
    public void pause();
    public void stop();
    public void seekTo(int position);
    public void setOnReadyListener(ReadyListener listener);
    /**
     * The listener is told through onCompletion whether the finished track was the final one.
     */
    public void prepare(CompletionListener listener);
    public boolean isPlaying();
    public boolean isBuffering();
    public void setMuted(Boolean muted);
    public void setOnMuteListener(MuteListener listener);
    /**
     * Fades volume from startVol to endVol; state is a boxed Boolean, so callers may pass null.
     */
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

    /**
     * Receives true when the last track in the sequence has finished.
     */
    public interface CompletionListener {
        void onCompletion(boolean finalTrack);
    }

    interface ReadyListener {
        void onReady(boolean state);
    }

    interface MuteListener {
        void onMuteChanged(boolean isMuted);
    }
}
