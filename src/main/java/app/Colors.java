/*
 * Palette of named colours held as shared static Color objects, plus helpers that turn a colour
 * into "#rrggbb" text and wrap text in the colour markup read by fonts with markup enabled.
 * Several names hold identical components, so either name gives the same colour. Examples are
 * gray75 and lightGray, orangeRed and vermilion, and deepTeal and steel.
 */
package app;

import com.badlogic.gdx.graphics.Color;

public class Colors {
	/**
	 * Only the references are final. Color has public, mutable components, so changing one of
	 * these objects changes it for every caller. This one has alpha 0, yet toHex ignores alpha and
	 * gives the same "#ffffff" as white.
	 */
	public final static Color transparentWhite = new Color(1, 1, 1, 0);
	public final static Color white = new Color(1, 1, 1, 1);
	public final static Color black = new Color(0, 0, 0, 1);
	public final static Color gray75 = new Color(.75f, .75f, .75f, 1);
	public final static Color lightGray = new Color(.75f, .75f, .75f, 1);
	public final static Color gray50 = new Color(.5f, .5f, .5f, 1);
	public final static Color darkGray = new Color(.5f, .5f, .5f, 1);
	public final static Color gray25 = new Color(.25f, .25f, .25f, 1);
	public final static Color gray12 = new Color(.125f, .125f, .125f, 1);
	public final static Color charcoal = new Color(.25f, .25f, .25f, 1);
	public final static Color pink = new Color(1, .5f, .5f, 1);
	public final static Color red = new Color(1, 0, 0, 1);
	public final static Color darkRed75 = new Color(.75f, 0, 0, 1);
	public final static Color maroon = new Color(.5f, 0, 0, 1);
	public final static Color darkRed = new Color(.375f, 0, 0, 1);
	public final static Color orangeRed = new Color(1, .25f, 0, 1);
	public final static Color vermilion = new Color(1, .25f, 0, 1);
	public final static Color brown = new Color(.5f, .125f, 0, 1);
	public final static Color peach = new Color(1, .75f, .5f, 1);
	public final static Color orange = new Color(1, .5f, 0, 1);
	public final static Color burntOrange = new Color(.5f, .25f, 0, 1);
	public final static Color rust = new Color(.375f, .1875f, 0, 1);
	public final static Color cream = new Color(1, .875f, .5f, 1);
	public final static Color amber = new Color(1, .75f, 0, 1);
	public final static Color ochre = new Color(.5f, .375f, 0, 1);
	public final static Color paleYellow = new Color(1, 1, .5f, 1);
	public final static Color yellow = new Color(1, .92f, .016f, 1);
	/**
	 * The yellowDark shades are yellow multiplied by a factor. Here it is 0.75: 0.92 × 0.75 = 0.69
	 * and 0.016 × 0.75 = 0.012. The shades below use 0.5, 0.375 and 0.25.
	 */
	public final static Color yellowDark75 = new Color(.75f, .69f, .012f, 1);
	public final static Color yellowDark50 = new Color(.5f, .46f, .008f, 1);
	public final static Color yellowDark37 = new Color(.375f, .345f, .006f, 1);
	public final static Color yellowDark25 = new Color(.25f, .23f, .004f, 1);
	public final static Color paleLime = new Color(.875f, 1, .5f, 1);
	public final static Color chartreuse = new Color(.75f, 1, 0, 1);
	public final static Color oliveGreen = new Color(.375f, .5f, 0, 1);
	public final static Color paleGreen = new Color(.5f, 1, .5f, 1);
	public final static Color green = new Color(0, 1, 0, 1);
	/**
	 * The number in each green name gives its green component in hundredths, with 37 standing for
	 * 0.375.
	 */
	public final static Color green75 = new Color(0, .75f, 0, 1);
	public final static Color green50 = new Color(0, .5f, 0, 1);
	public final static Color green37 = new Color(0, .375f, 0, 1);
	public final static Color green25 = new Color(0, .25f, 0, 1);
	public final static Color springGreen = new Color(0, 1, .5f, 1);
	public final static Color emerald = new Color(0, .5f, .25f, 1);
	public final static Color paleCyan = new Color(.5f, 1, 1, 1);
	public final static Color cyan = new Color(0, 1, 1, 1);
	public final static Color darkCyan = new Color(0, .5f, .5f, 1);
	public final static Color paleSkyBlue = new Color(.5f, .875f, 1, 1);
	public final static Color azure = new Color(0, .75f, 1, 1);
	public final static Color deepTeal = new Color(0, .375f, .5f, 1);
	public final static Color steel = new Color(0, .375f, .5f, 1);
	public final static Color cornflower = new Color(.5f, .6875f, 1, 1);
	public final static Color blue = new Color(0, .375f, 1, 1);
	public final static Color navy = new Color(0, .1875f, .5f, 1);
	public final static Color periwinkle = new Color(.5f, .5f, 1, 1);
	public final static Color pureBlue = new Color(0, 0, 1, 1);
	public final static Color navyDark = new Color(0, 0, .5f, 1);
	public final static Color lavender = new Color(.75f, .5f, 1, 1);
	public final static Color violet = new Color(.5f, 0, 1, 1);
	public final static Color indigo = new Color(.25f, 0, .5f, 1);
	public final static Color paleViolet = new Color(.875f, .5f, 1, 1);
	public final static Color purple = new Color(.75f, 0, 1, 1);
	public final static Color darkPurple = new Color(.375f, 0, .5f, 1);
	public final static Color paleMagenta = new Color(1, .5f, 1, 1);
	public final static Color magenta = new Color(1, 0, 1, 1);
	public final static Color plum = new Color(.5f, 0, .5f, 1);
	/**
	 * lilacPale, fuchsia and purpleDeep repeat the components of paleMagenta, magenta and plum.
	 */
	public final static Color lilacPale = new Color(1, .5f, 1, 1);
	public final static Color fuchsia = new Color(1, 0, 1, 1);
	public final static Color purpleDeep = new Color(.5f, 0, .5f, 1);
	public final static Color rose = new Color(1, .5f, .75f, 1);
	public final static Color crimson = new Color(1, 0, .5f, 1);
	public final static Color wine = new Color(.5f, 0, .25f, 1);

	/**
	 * Each component is multiplied by 255 and truncated, not rounded, then printed as two
	 * lowercase hex digits. For example 1.0 gives 255, "ff", so white yields "#ffffff". Components
	 * are expected within 0 to 1, and alpha is dropped.
	 */
	public static final String toHex(Color color){
		int r = (int) (color.r *255), g = (int) (color.g *255), b = (int) (color.b *255);
		return String.format("#%02x%02x%02x",r,g,b);
	}
	public static final String wrapHex(Color color){ return "[" + toHex(color) + "]"; }
	/**
	 * Text is wrapped in markup tags as "[#rrggbb]text[]". A colour equal to Color.WHITE is returned as
	 * plain text.
	 */
	public static final String colorize(Color color, Object text){
		// Any Color with components 1, 1, 1, 1 counts as white, including Colors.white. Null text
		// throws in the white branch through toString but prints as "null" in the wrapped branch.
		return color.equals(Color.WHITE) ? text.toString() :
							   				wrapHex(color) + text + "[]";
	}
	public static final String formatRed(Object text){
		// The tag only renders as red with a font whose markup is enabled, such as fontWhite or
		// fontUi in FontManager.
		return colorize(red, text);
	}
	public static final String formatYellow(Object text){
		return colorize(yellow, text);
	}
}
