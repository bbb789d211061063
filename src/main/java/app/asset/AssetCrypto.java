/*
 * Reversibly scrambles asset bytes by shifting each byte by 5, and tags scrambled files with the
 * three-byte trailer "zen". initAssets installs EncryptedTextureLoader for textures on every
 * platform. Only on desktop does it also walk the given local folders and rewrite png, jpg and txt
 * files in place, scrambling or restoring them according to encryptOnWrite. hasMarker makes both
 * directions repeatable: a marked file is not scrambled twice, and an unmarked file is left alone
 * when restoring.
 */
package app.asset;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class AssetCrypto {
  public static boolean encryptOnWrite = false;
  public static void initAssets(boolean encryptOnWrite, AssetManager am, String... folders) {
    am.setLoader(Texture.class, new EncryptedTextureLoader(new InternalFileHandleResolver()));
    if (Gdx.app
            .getType() != Application.ApplicationType.Desktop)
      return;
    // Set only after the desktop check, so on other platforms the static keeps its previous value.
    AssetCrypto.encryptOnWrite = encryptOnWrite;
    for (String s : folders) {
      FileHandle dir = Gdx.files.local(s);
      // A path that is not a directory is handled as a single file.
      if (!dir.isDirectory()) {
        processFile(dir);
        continue;
      }
      for (FileHandle file : dir.list())
        processTree(file);
    }
  }
  public static final void processTree(FileHandle file) {
    if (!file.isDirectory()) {
      processFile(file);
    } else {
      for (FileHandle child : file.list())
        processTree(child);
    }
  }
  public static final void processFile(FileHandle file) {
    // The extension match is exact and case-sensitive, so a file ending in PNG is skipped.
    if (!file.extension().equals("png") && !file.extension().equals("jpg") && !file.extension().equals("txt"))
      return;
    if (encryptOnWrite) {
      encryptFile(file);
    } else {
      decryptFile(file);
    }
  }
  public static final void decryptFile(FileHandle file) {
    byte[] bytes = file.readBytes();
    if (!hasMarker(bytes))
      return;
    file.writeBytes(decodeBytes(bytes), false);
  }
  public static final void encryptFile(FileHandle file) {
    byte[] bytes = file.readBytes();
    if (hasMarker(bytes))
      return;
    file.writeBytes(encodeBytes(bytes), false);
    // The marker goes after the scrambled body; decodeBytes later drops these last three bytes.
    file.writeBytes("zen".getBytes(), true);
  }
    public static byte decodeByte(byte b) {
        return (byte) (b - 5);
    }
    /**
     * Byte arithmetic wraps: 127 encodes to (byte)132 = -124, and decoding gives -124 - 5 = -129,
     * which casts back to 127.
     */
    public static byte encodeByte(byte b) {
        return (byte) (b + 5);
    }
  public static final byte[] decodeBytes(byte[] bytes) {
    // The input is expected to end with the marker; the output is three bytes shorter than the
    // input.
    byte[] decoded = new byte[bytes.length - 3];
    for (int i = 0; i < decoded.length; i++)
      decoded[i] = decodeByte(bytes[i]);
    return decoded;
  }
  public static final byte[] encodeBytes(byte[] bytes) {
    // Works in place: the argument array is changed and returned, so the caller's original bytes
    // are overwritten.
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = encodeByte(bytes[i]);
    return bytes;
  }
  public static final byte[] decodeIfMarked(byte[] bytes) {
    return hasMarker(bytes) ? decodeBytes(bytes) : bytes;
  }
  public static final boolean hasMarker(byte[] bytes) {
    if (bytes.length < 3)
      return false;
    String check = "";
    for (int i = 0; i < 3; i++)
      check = check + (char) bytes[bytes.length - 3 + i];
    return check.equals("zen");
  }
}
