package f.c.a.q.f.q;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

/**
 * Stands in for the obfuscated libGDX InternalFileHandleResolver and hands on to libGDX's.
 */
public class a extends InternalFileHandleResolver implements f.c.a.q.f.e_2 {
}
