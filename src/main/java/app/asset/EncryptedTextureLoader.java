package app.asset;

import com.badlogic.gdx.utils.Array;

import f.c.a.i_2;
import f.c.a.q.f.e_2;
import f.c.a.q.f.p_2;
import f.c.a.u.k_2;
import f.c.a.u.m_2;

public class EncryptedTextureLoader extends f.c.a.q.f.b_2<m_2, p_2.b_2> {
  public Payload state = new Payload();

  public EncryptedTextureLoader(e_2 file) {
    super(file);
  }

  @Override
  public void c(
          f.c.a.q.e_2 e, String fileName, f.c.a.t.a file, p_2.b_2 parameter) {
    this.state.path = fileName;
    // Reads the raw bytes again through the internal handle and decodes them only if they end with
    // the marker.
    byte[] bytes = AssetCrypto.decodeIfMarked(i_2.e.a(fileName).r());
    // When the parameter already holds texture data, it is reused.
    if (parameter != null && parameter.e != null) {
      this.state.data = parameter.e;
      this.state.texture = parameter.d;
    } else {
      this.state.texture = null;
      k_2.c_2 format = null;
      if (parameter != null) {
        format = parameter.b;
        this.state.texture = parameter.d;
      }
      // Builds texture data from the decoded bytes rather than from the file on disk, so marked
      // assets load correctly.
      this.state.data = new f.c.a.u.u.b_2(file, new k_2(bytes, 0, bytes.length), format, parameter != null && parameter.c);
    }
    this.state.bytes = bytes;
    // Prepares the data here so that d can upload it.
    if (!this.state.data.c())
      this.state.data.b();
  }

  @Override
  public m_2 d(f.c.a.q.e_2 e, String fileName, f.c.a.t.a file, p_2.b_2 parameter) {
    if (this.state == null)
      return null;
    m_2 texture = this.state.texture;
    if (texture != null) {
      // An existing texture is reloaded in place with the new data instead of being replaced.
      texture.c0(this.state.data);
    } else {
      texture = new m_2(this.state.data);
    }
    if (parameter != null) {
      texture.E(parameter.f_4, parameter.g);
      texture.O(parameter.h, parameter.i);
    }
    return texture;
  }

  @Override
  public Array<f.c.a.q.a> a(String fileName, f.c.a.t.a file, p_2.b_2 parameter) {
    // Reports no dependent assets.
    return null;
  }

  public static class Payload {
    public String path;

    public f.c.a.u.p_2 data;

    public m_2 texture;

    public byte[] bytes;
  }
}
