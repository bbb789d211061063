/*
 * Gives an immediately usable drawable for a remote image. A blank w by h texture is shown first,
 * and a background thread downloads and decodes the image. The render thread then loads the pixels
 * into that same Texture object. Because the texture is reloaded in place, the drawable in stage
 * shows the image without being replaced.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.UiFactory;

public class TextureLoader {

    public Texture texture;

    public TextureRegionDrawable stage;

    public TextureLoader(final String url, int w, int h) {
        texture = UiFactory.createBlankTexture(w, h).getTexture();
        TextureRegion t = new TextureRegion(texture, 0, 0, w, h);
        stage = new TextureRegionDrawable(t);
        // Download and decoding run off the render thread because Downloader blocks. Any exception
        // is swallowed, and the blank texture stays.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] buff = Downloader.download(url);
                    if (buff != null) {
                        final Pixmap pixmap = new Pixmap(buff, 0, buff.length);

                        int width = pixmap.getWidth();
                        int height = pixmap.getHeight();

                        // Pads to powers of two: a 300×200 image is drawn into the top-left corner
                        // of a 512×256 pixmap.
                        int newWidth = MathUtils.nextPowerOfTwo(pixmap.getWidth());
                        int newHeight = MathUtils.nextPowerOfTwo(pixmap.getHeight());

                        final Pixmap newPixmap = new Pixmap(newWidth, newHeight, pixmap.getFormat());

                        newPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());

                        pixmap.dispose();
                        // Creating and loading a Texture are GL calls, so they are posted to the
                        // render thread.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                Texture tx = new Texture(newPixmap);
                                getTexture().load(tx.getTextureData());
                                // The shown texture has its own copy now.
                                tx.dispose();
                                newPixmap.dispose();
                                // Shrinks the region to the image's own size so the padding is not
                                // drawn; for 300×200 in 512×256, the region covers about 0.59 by
                                // 0.78 of the texture.
                                stage.getRegion().setRegion(0, 0, width, height);
                            }
                        });
                    }
                }catch (Exception e){}
            }
        }).start();
    }

    private Texture getTexture() {
        return texture;
    }

}
