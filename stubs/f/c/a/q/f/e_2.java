package f.c.a.q.f;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * Stands in for the obfuscated libGDX FileHandleResolver interface, libGDX's.
 */
public interface e_2 extends FileHandleResolver {
}
