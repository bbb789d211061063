package f.c.a.q.f;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import f.c.a.t.a;

/**
 * Stands in for the obfuscated libGDX AsynchronousAssetLoader and hands on to libGDX's: the asset
 * manager's loadAsync, loadSync and getDependencies call the obfuscated c, d and a, with the
 * manager's file as an obfuscated FileHandle and its texture parameters (which atlas, font and
 * particle pages carry) as obfuscated ones.
 */
public abstract class b_2<T, P> extends AsynchronousAssetLoader<T, AssetLoaderParameters<T>> {
	public b_2(e_2 resolver) { super(resolver); }

	public abstract void c(f.c.a.q.e_2 manager, String fileName, a file, P parameter);
	public abstract T d(f.c.a.q.e_2 manager, String fileName, a file, P parameter);
	public abstract Array<f.c.a.q.a> a(String fileName, a file, P parameter);

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
		c((f.c.a.q.e_2) manager, fileName, a.of(file), parameter(parameter));
	}

	@Override
	public T loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
		return d((f.c.a.q.e_2) manager, fileName, a.of(file), parameter(parameter));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
		return (Array) a(fileName, a.of(file), parameter(parameter));
	}

	@SuppressWarnings("unchecked")
	private P parameter(AssetLoaderParameters<T> parameter) {
		return (P) (parameter instanceof TextureLoader.TextureParameter ? new p_2.b_2((TextureLoader.TextureParameter) parameter) : parameter);
	}
}
