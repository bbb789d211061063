package app;

import f.c.a.u.b_2;

public class Colors {
	/**
	 * Components are red, green, blue and alpha in 0..1. Several names share the same values, for
	 * example gray75 and lightGray, orangeRed and vermilion, deepTeal and steel, and magenta and
	 * fuchsia.
	 */
	public final static b_2 transparentWhite = new b_2(1, 1, 1, 0);
	public final static b_2 white = new b_2(1, 1, 1, 1);
	public final static b_2 black = new b_2(0, 0, 0, 1);
	public final static b_2 gray75 = new b_2(.75f, .75f, .75f, 1);
	public final static b_2 lightGray = new b_2(.75f, .75f, .75f, 1);
	public final static b_2 gray50 = new b_2(.5f, .5f, .5f, 1);
	public final static b_2 darkGray = new b_2(.5f, .5f, .5f, 1);
	public final static b_2 gray25 = new b_2(.25f, .25f, .25f, 1);
	public final static b_2 gray12 = new b_2(.125f, .125f, .125f, 1);
	public final static b_2 charcoal = new b_2(.25f, .25f, .25f, 1);
	public final static b_2 pink = new b_2(1, .5f, .5f, 1);
	public final static b_2 red = new b_2(1, 0, 0, 1);
	public final static b_2 darkRed75 = new b_2(.75f, 0, 0, 1);
	public final static b_2 maroon = new b_2(.5f, 0, 0, 1);
	public final static b_2 darkRed = new b_2(.375f, 0, 0, 1);
	public final static b_2 orangeRed = new b_2(1, .25f, 0, 1);
	public final static b_2 vermilion = new b_2(1, .25f, 0, 1);
	public final static b_2 brown = new b_2(.5f, .125f, 0, 1);
	public final static b_2 peach = new b_2(1, .75f, .5f, 1);
	public final static b_2 orange = new b_2(1, .5f, 0, 1);
	public final static b_2 burntOrange = new b_2(.5f, .25f, 0, 1);
	public final static b_2 rust = new b_2(.375f, .1875f, 0, 1);
	public final static b_2 cream = new b_2(1, .875f, .5f, 1);
	public final static b_2 amber = new b_2(1, .75f, 0, 1);
	public final static b_2 ochre = new b_2(.5f, .375f, 0, 1);
	public final static b_2 paleYellow = new b_2(1, 1, .5f, 1);
	/**
	 * The yellowDark shades are yellow with its RGB multiplied by 0.75, 0.5, 0.375 and 0.25.
	 */
	public final static b_2 yellow = new b_2(1, .92f, .016f, 1);
	public final static b_2 yellowDark75 = new b_2(.75f, .69f, .012f, 1);
	public final static b_2 yellowDark50 = new b_2(.5f, .46f, .008f, 1);
	public final static b_2 yellowDark37 = new b_2(.375f, .345f, .006f, 1);
	public final static b_2 yellowDark25 = new b_2(.25f, .23f, .004f, 1);
	public final static b_2 paleLime = new b_2(.875f, 1, .5f, 1);
	public final static b_2 chartreuse = new b_2(.75f, 1, 0, 1);
	public final static b_2 oliveGreen = new b_2(.375f, .5f, 0, 1);
	public final static b_2 paleGreen = new b_2(.5f, 1, .5f, 1);
	public final static b_2 green = new b_2(0, 1, 0, 1);
	public final static b_2 green75 = new b_2(0, .75f, 0, 1);
	public final static b_2 green50 = new b_2(0, .5f, 0, 1);
	public final static b_2 green37 = new b_2(0, .375f, 0, 1);
	public final static b_2 green25 = new b_2(0, .25f, 0, 1);
	public final static b_2 springGreen = new b_2(0, 1, .5f, 1);
	public final static b_2 emerald = new b_2(0, .5f, .25f, 1);
	public final static b_2 paleCyan = new b_2(.5f, 1, 1, 1);
	public final static b_2 cyan = new b_2(0, 1, 1, 1);
	public final static b_2 darkCyan = new b_2(0, .5f, .5f, 1);
	public final static b_2 paleSkyBlue = new b_2(.5f, .875f, 1, 1);
	public final static b_2 azure = new b_2(0, .75f, 1, 1);
	public final static b_2 deepTeal = new b_2(0, .375f, .5f, 1);
	public final static b_2 steel = new b_2(0, .375f, .5f, 1);
	public final static b_2 cornflower = new b_2(.5f, .6875f, 1, 1);
	public final static b_2 blue = new b_2(0, .375f, 1, 1);
	public final static b_2 navy = new b_2(0, .1875f, .5f, 1);
	public final static b_2 periwinkle = new b_2(.5f, .5f, 1, 1);
	public final static b_2 pureBlue = new b_2(0, 0, 1, 1);
	public final static b_2 navyDark = new b_2(0, 0, .5f, 1);
	public final static b_2 lavender = new b_2(.75f, .5f, 1, 1);
	public final static b_2 violet = new b_2(.5f, 0, 1, 1);
	public final static b_2 indigo = new b_2(.25f, 0, .5f, 1);
	public final static b_2 paleViolet = new b_2(.875f, .5f, 1, 1);
	public final static b_2 purple = new b_2(.75f, 0, 1, 1);
	public final static b_2 darkPurple = new b_2(.375f, 0, .5f, 1);
	public final static b_2 paleMagenta = new b_2(1, .5f, 1, 1);
	public final static b_2 magenta = new b_2(1, 0, 1, 1);
	public final static b_2 plum = new b_2(.5f, 0, .5f, 1);
	public final static b_2 lilacPale = new b_2(1, .5f, 1, 1);
	public final static b_2 fuchsia = new b_2(1, 0, 1, 1);
	public final static b_2 purpleDeep = new b_2(.5f, 0, .5f, 1);
	public final static b_2 rose = new b_2(1, .5f, .75f, 1);
	public final static b_2 crimson = new b_2(1, 0, .5f, 1);
	public final static b_2 wine = new b_2(.5f, 0, .25f, 1);


	public static final String toHex(b_2 color){
		// Each channel is truncated rather than rounded, and alpha is dropped. For example, 0.5
		// gives 127, which is 7f.
		int r = (int) (color.J *255), g = (int) (color.K *255), b = (int) (color.L *255);
		return String.format("#%02x%02x%02x",r,g,b);
	}
	public static final String wrapHex(b_2 color){ return "[" + toHex(color) + "]"; }
	/**
	 * Text is wrapped in markup tags as "[#rrggbb]text[]". A colour equal to b_2.a is returned as
	 * plain text.
	 */
	public static final String colorize(b_2 color, Object text){
		return color.equals(b_2.a) ? text.toString() :
							   				wrapHex(color) + text + "[]";
	}
	public static final String formatRed(Object text){
		return colorize(red, text);
	}
	public static final String formatYellow(Object text){
		return colorize(yellow, text);
	}
}
