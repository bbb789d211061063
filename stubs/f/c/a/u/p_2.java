package f.c.a.u;

import com.badlogic.gdx.graphics.TextureData;

/**
 * Stands in for the obfuscated libGDX TextureData interface and hands on to libGDX's.
 */
public interface p_2 extends TextureData {
	default boolean c() { return isPrepared(); }
	default void b() { prepare(); }
}
