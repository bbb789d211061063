/*
 * Texture loader for libGDX's AssetManager that accepts both plain and marker-tagged scrambled
 * image files. loadAsync reads the file, restores it with AssetCrypto.decodeIfMarked, builds and
 * prepares the texture data, and leaves it in the shared Payload. loadSync then turns that payload
 * into a Texture on the rendering thread and applies filter and wrap settings. The two phases
 * communicate only through the state field, so loadSync uses whatever loadAsync stored last.
 */
package app.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;

public class EncryptedTextureLoader extends AsynchronousAssetLoader<Texture, TextureLoader.TextureParameter> {
  public Payload state = new Payload();

  public EncryptedTextureLoader(FileHandleResolver file) {
    super(file);
  }

  @Override
  public void loadAsync(
          AssetManager e, String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
    this.state.path = fileName;
    // Reads through Gdx.files.internal by name rather than through the resolved handle, and
    // decodes only when the zen marker is present, so unscrambled images load too.
    byte[] bytes = AssetCrypto.decodeIfMarked(Gdx.files.internal(fileName).readBytes());
    // When the parameter already holds texture data, it is reused.
    if (parameter != null && parameter.textureData != null) {
      this.state.data = parameter.textureData;
      this.state.texture = parameter.texture;
    } else {
      this.state.texture = null;
      Pixmap.Format format = null;
      if (parameter != null) {
        format = parameter.format;
        this.state.texture = parameter.texture;
      }
      // The Pixmap decodes the restored image bytes; mipmaps are generated only when a parameter
      // asks for them.
      this.state.data = new FileTextureData(file, new Pixmap(bytes, 0, bytes.length), format, parameter != null && parameter.genMipMaps);
    }
    this.state.bytes = bytes;
    // Prepares the data here so that loadSync can upload it.
    if (!this.state.data.isPrepared())
      this.state.data.prepare();
  }

  @Override
  public Texture loadSync(AssetManager e, String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
    if (this.state == null)
      return null;
    Texture texture = this.state.texture;
    if (texture != null) {
      // An existing texture supplied by the parameter is reloaded with the new data instead of a
      // second texture being created.
      texture.load(this.state.data);
    } else {
      texture = new Texture(this.state.data);
    }
    // Without a parameter, the texture keeps whatever filter and wrap its constructor set.
    if (parameter != null) {
      texture.setFilter(parameter.minFilter, parameter.magFilter);
      texture.setWrap(parameter.wrapU, parameter.wrapV);
    }
    return texture;
  }

  @Override
  public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
    // Null means there are no other assets to load first.
    return null;
  }

  public static class Payload {
    public String path;

    public TextureData data;

    public Texture texture;

    public byte[] bytes;
  }
}
