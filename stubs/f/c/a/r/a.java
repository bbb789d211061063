package f.c.a.r;

import com.badlogic.gdx.audio.Music;

/**
 * Stands in for the obfuscated libGDX Music interface and hands on to the libGDX Music it holds.
 */
public class a {
	private final Music music;

	public a(Music music) { this.music = music; }

	public void stop() { music.stop(); }
	public void i(boolean looping) { music.setLooping(looping); }
	public void play() { music.play(); }
	public void setVolume(float volume) { music.setVolume(volume); }
}
