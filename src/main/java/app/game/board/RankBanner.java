package app.game.board;

import f.c.a.w.f_2;
import f.c.a.y.a.a;
import f.c.a.y.a.e_2;
import f.c.a.y.a.j.b_2;
import f.c.a.y.a.j.g_2;

import app.AnimatedActor;
import app.FontManager;
import app.Translator;
import app.UiFactory;
import app.UiUtils;

/**
 * Banner of two rank lines that slide in from opposite sides over an animated background, scaled
 * by SCALE.
 */
public class RankBanner extends e_2 {

	public static float SLIDE_OFFSET = 80;
	public static float SCALE = 1.6F;
	public static float DURATION = 0.2f;
	public static float DELAY = 0.0f;

	public RankBanner(String rank, float boardX, float boardY, e_2 stage) {
		UiUtils.layoutActor(this, boardX, boardY, 1, 446, 337, stage);

		addRankLine(rank, -SLIDE_OFFSET, buildEnterAction());
		addRankLine(rank, SLIDE_OFFSET, buildExitAction());

		new AnimatedActor("rank1", J() / 2, y() / 2, SCALE, false, true, this);
		UiUtils.setSize(this, SCALE);
	}

	public final a buildEnterAction() {
		g_2 slideIn = f.c.a.y.a.j.a.p(f.c.a.y.a.j.a.g(DURATION),
				f.c.a.y.a.j.a.k(SLIDE_OFFSET, 0, DURATION, f_2.b));
		b_2 fadeOut = f.c.a.y.a.j.a.h(DURATION);
		// Slides in, holds 4 seconds, then fades out.
		return f.c.a.y.a.j.a.G(f.c.a.y.a.j.a.e(DELAY), slideIn, f.c.a.y.a.j.a.e(4),
				fadeOut);
	}

	public final a buildExitAction() {
		g_2 move = f.c.a.y.a.j.a.p(f.c.a.y.a.j.a.g(DURATION),
				f.c.a.y.a.j.a.j(-SLIDE_OFFSET, 0, DURATION));
		g_2 tintWhite = f.c.a.y.a.j.a.p(f.c.a.y.a.j.a.h(1),
				f.c.a.y.a.j.a.y(1F, 1F, 1F));
		return f.c.a.y.a.j.a.F(f.c.a.y.a.j.a.e(DELAY), move, tintWhite);
	}

	public final e_2 addRankLine(String translateKey, float moveRightX, a parAction) {
		e_2 line_stack = new e_2();
		UiUtils.layoutActor(line_stack, 0, 0, 12, J(), y(), this);
		f.c.a.y.a.b_2 par = UiFactory.createNamedImageSized("par", 0, 0, 12, line_stack);
		UiFactory.createLabel(FontManager.fontPar, Translator.translate(translateKey), 1, f.c.a.u.b_2.a,
				0.7F, par.L(1), par.N(1), 1, par.J() * 0.8F, par.y(), line_stack);
		line_stack.l0(1);
		// Lines start transparent so the actions' fade-in shows them.
		line_stack.w().a = 0;
		line_stack.W(moveRightX, 0);
		line_stack.k(parAction);
		return line_stack;
	}

}
