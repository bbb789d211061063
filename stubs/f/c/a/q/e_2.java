package f.c.a.q;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;

/**
 * Stands in for the obfuscated libGDX AssetManager and hands on to libGDX's AssetManager. A loader
 * set for an obfuscated class is set for the libGDX class that it stands for and extends.
 */
public class e_2 extends AssetManager {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T, P extends AssetLoaderParameters<T>> void b0(Class<T> type, AssetLoader<T, P> loader) {
		setLoader(type.getName().startsWith("f.c.a.") ? (Class) type.getSuperclass() : type, (AssetLoader) loader);
	}
}
