package f.c.a.u.u;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import f.c.a.u.k_2;
import f.c.a.u.p_2;

/**
 * Stands in for the obfuscated libGDX FileTextureData and hands on to libGDX's.
 */
public class b_2 extends FileTextureData implements p_2 {
	public b_2(FileHandle file, k_2 preloadedPixmap, k_2.c_2 format, boolean useMipMaps) {
		super(file, preloadedPixmap, format == null ? null : format.real(), useMipMaps);
	}
}
