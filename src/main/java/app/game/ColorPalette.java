package app.game;

import f.c.a.u.b_2;

public class ColorPalette {

    public b_2[] colors;

    public static ColorPalette instance= new ColorPalette();

    /**
     * Creating a palette replaces the shared instance.
     */
    public ColorPalette() {
        instance = this;
        colors = new b_2[3];
        colors[0] = b_2.a;
        colors[1] = rgb(143, 143, 143,255);
        colors[2] = rgb(56, 56, 56,255);
    }

    public static b_2 rgb(float r, float g, float b, float a) {
        // Channels are given as 0 to 255 but alpha is passed through unscaled.
        return new b_2(r / 255, g / 255, b / 255, a);
    }

}
