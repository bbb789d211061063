package f.c.a.y.a.l;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import f.c.a.u.s.o_2;

/**
 * Stands in for the obfuscated scene2d TextureRegionDrawable and hands on to libGDX's.
 */
public class k_2 extends TextureRegionDrawable implements e_2 {
	public k_2(o_2 region) { super(region); }

	public o_2 q() { return (o_2) getRegion(); }
}
