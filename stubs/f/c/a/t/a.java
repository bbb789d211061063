package f.c.a.t;

import com.badlogic.gdx.files.FileHandle;

/**
 * Stands in for the obfuscated libGDX FileHandle and hands on to libGDX's FileHandle, for the file
 * that a backend's handle names.
 */
public class a extends FileHandle {
	public a(FileHandle file) { super(file.file(), file.type()); }

	public static a of(FileHandle file) { return file instanceof a ? (a) file : new a(file); }

	public byte[] r() { return readBytes(); }
	public boolean g() { return isDirectory(); }
	public String e() { return extension(); }
	public void z(byte[] bytes, boolean append) { writeBytes(bytes, append); }
	public void A(String string, boolean append) { writeString(string, append); }

	public a[] i() {
		FileHandle[] children = list();
		a[] handles = new a[children.length];
		for (int index = 0; index < children.length; index++) handles[index] = new a(children[index]);
		return handles;
	}
}
