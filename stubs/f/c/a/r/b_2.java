package f.c.a.r;

import com.badlogic.gdx.audio.Sound;

/**
 * Stands in for the obfuscated libGDX Sound interface and hands on to the libGDX Sound it holds.
 */
public class b_2 {
	private final Sound sound;

	public b_2(Sound sound) { this.sound = sound; }

	public long o(float volume) { return sound.play(volume); }
	public long M() { return sound.play(); }
	public void stop() { sound.stop(); }
}
