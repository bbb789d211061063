package f.c.a.q;

import com.badlogic.gdx.assets.AssetDescriptor;

/**
 * Stands in for the obfuscated libGDX AssetDescriptor and hands on to libGDX's.
 */
public class a<T> extends AssetDescriptor<T> {
	public a(String fileName, Class<T> assetType) { super(fileName, assetType); }
}
