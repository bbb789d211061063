/*
 * Holds three shades (white, mid grey and dark grey) reached through a static instance.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public class ColorPalette {

    public Color[] colors;

    public static ColorPalette instance= new ColorPalette();

    public ColorPalette() {
        // Each new palette replaces the static instance.
        instance = this;
        colors = new Color[3];
        colors[0] = Color.WHITE;
        colors[1] = rgb(143, 143, 143,255);
        colors[2] = rgb(56, 56, 56,255);
    }

    /**
     * Only r, g and b are scaled down from the 0–255 range, so 143 becomes about 0.56; a is passed
     * on as given.
     */
    public static Color rgb(float r, float g, float b, float a) {
        return new Color(r / 255, g / 255, b / 255, a);
    }

}
