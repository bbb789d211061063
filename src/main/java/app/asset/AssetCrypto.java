package app.asset;

import f.c.a.c_2;
import f.c.a.i_2;
import f.c.a.q.e_2;
import f.c.a.t.a;
import f.c.a.u.m_2;

public class AssetCrypto {
  public static boolean encryptOnWrite = false;
  /**
   * The loader is registered on every platform; the file rewrite below runs only on Desktop.
   */
  public static void initAssets(boolean encryptOnWrite, e_2 am, String... msg) {
    am.b0(m_2.class, new EncryptedTextureLoader(new f.c.a.q.f.q.a()));
    if (i_2.a
            .getType() != c_2.a.Desktop)
      return;
    AssetCrypto.encryptOnWrite = encryptOnWrite;
    for (String s : msg) {
      a dir = i_2.e.f(s);
      if (!dir.g()) {
        processFile(dir);
        continue;
      }
      // A top-level directory is walked one level in, and processTree recurses from there.
      for (a file : dir.i())
        processTree(file);
    }
  }
  public static final void processTree(a file) {
    if (!file.g()) {
      processFile(file);
    } else {
      for (a child : file.i())
        processTree(child);
    }
  }
  public static final void processFile(a file) {
    // Only png, jpg and txt extensions are touched; all other files are left unchanged.
    if (!file.e().equals("png") && !file.e().equals("jpg") && !file.e().equals("txt"))
      return;
    if (encryptOnWrite) {
      encryptFile(file);
    } else {
      decryptFile(file);
    }
  }
  public static final void decryptFile(a file) {
    byte[] bytes = file.r();
    if (!hasMarker(bytes))
      return;
    file.z(decodeBytes(bytes), false);
  }
  public static final void encryptFile(a file) {
    byte[] bytes = file.r();
    // Files already ending in the marker are skipped, so repeated runs never encode twice.
    if (hasMarker(bytes))
      return;
    file.z(encodeBytes(bytes), false);
    // Appends the three marker bytes after the encoded body; hasMarker reads the final three
    // bytes.
    file.z("zen".getBytes(), true);
  }
    public static byte decodeByte(byte b) {
        // Shifts and wraps within a byte: encodeByte maps 253 (signed -3) to 2, and decodeByte
        // maps 2 back to -3.
        return (byte) (b - 5);
    }
    public static byte encodeByte(byte b) {
        return (byte) (b + 5);
    }
  public static final byte[] decodeBytes(byte[] bytes) {
    // Drops the trailing three marker bytes; a 10-byte file decodes to 7 bytes.
    byte[] decoded = new byte[bytes.length - 3];
    for (int i = 0; i < decoded.length; i++)
      decoded[i] = decodeByte(bytes[i]);
    return decoded;
  }
  public static final byte[] encodeBytes(byte[] bytes) {
    // Encodes in place and returns the same array, so the caller's buffer is overwritten.
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = encodeByte(bytes[i]);
    return bytes;
  }
  public static final byte[] decodeIfMarked(byte[] bytes) {
    return hasMarker(bytes) ? decodeBytes(bytes) : bytes;
  }
  public static final boolean hasMarker(byte[] bytes) {
    // Shorter inputs cannot hold the marker and are treated as plain.
    if (bytes.length < 3)
      return false;
    String check = "";
    for (int i = 0; i < 3; i++)
      check = check + (char) bytes[bytes.length - 3 + i];
    return check.equals("zen");
  }
}
