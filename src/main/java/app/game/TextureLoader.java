package app.game;

import app.UiFactory;

import f.c.a.i_2;
import f.c.a.u.m_2;
import f.c.a.u.s.o_2;
import f.c.a.w.g_2;
import f.c.a.y.a.l.k_2;

public class TextureLoader {

    public m_2 texture;

    public k_2 stage;

    /**
     * Shows a blank texture of the given size at once, then swaps in the downloaded image when it
     * arrives.
     */
    public TextureLoader(final String url, int w, int h) {
        texture = UiFactory.createBlankTexture(w, h).f();
        o_2 t = new o_2(texture, 0, 0, w, h);
        stage = new k_2(t);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] buff = Downloader.download(url);
                    if (buff != null) {
                        final f.c.a.u.k_2 pixmap = new f.c.a.u.k_2(buff, 0, buff.length);

                        int width = pixmap.T();
                        int height = pixmap.R();

                        // Rounds each side up to a power of two, e.g. 300 by 200 becomes 512 by
                        // 256.
                        int newWidth = g_2.h(pixmap.T());
                        int newHeight = g_2.h(pixmap.R());

                        final f.c.a.u.k_2 newPixmap = new f.c.a.u.k_2(newWidth, newHeight, pixmap.E());

                        // The image is copied into the top-left corner; the rest stays unused.
                        newPixmap.r(pixmap, 0, 0, 0, 0, pixmap.T(), pixmap.R());

                        pixmap.dispose();
                        // Texture creation is posted to the render thread since it needs the
                        // graphics context.
                        i_2.a.n(new Runnable() {
                            @Override
                            public void run() {
                                m_2 tx = new m_2(newPixmap);
                                getTexture().c0(tx.Y());
                                // The shown texture has its own copy now.
                                tx.dispose();
                                newPixmap.dispose();
                                // The region is limited to the source size so the padding is not
                                // shown.
                                stage.q().l(0, 0, width, height);
                            }
                        });
                    }
                }catch (Exception e){}
            }
        }).start();
    }

    private m_2 getTexture() {
        return texture;
    }


}
