package app;

import com.badlogic.gdx.utils.Align;

import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;

public class FloatingText {
	public static void showFloatingText(b_2 target, String text, f.c.a.u.b_2 color, float scale, float x, float y, int align, e_2 layer) {
		if (target != null) {
			// When a target is given, x and y are offsets from its centre; otherwise they are
			// stage coordinates.
			x = target.L(Align.center) + x;
			y = target.N(Align.center) + y;
		}

		// The label rises 50 units over 1.2 seconds, then fades for 0.6 seconds and removes
		// itself.
		UiFactory.createFontLabelWith(text, color, scale, x, y, align, GameStage.screenWidth, 200, layer)
			.k(f.c.a.y.a.j.a.F(f.c.a.y.a.j.a.j(0, 50, 1.2f),
			                          f.c.a.y.a.j.a.h(0.6f),
			                          f.c.a.y.a.j.a.r()));
	}

}
