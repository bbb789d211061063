package f.c.a.y.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

import f.c.a.y.a.b_2;
import f.c.a.y.a.l.e_2;
import f.c.a.y.a.l.k_2;

/**
 * Stands in for the obfuscated scene2d Image and does what libGDX's Image does with its default
 * stretch scaling: it draws its Drawable over its bounds, turned and scaled with the actor.
 */
public class d_2 extends b_2 {
	private e_2 drawable;

	public d_2() {}

	public d_2(f.c.a.u.s.o_2 region) { this(new k_2(region)); }

	public d_2(e_2 drawable) {
		G0(drawable);
		setSize(drawable.getMinWidth(), drawable.getMinHeight());
	}

	public void G0(e_2 drawable) { this.drawable = drawable; }

	@Override
	public void s(f.c.a.u.s.b_2 batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX(), y = getY(), scaleX = getScaleX(), scaleY = getScaleY(), rotation = getRotation();
		if (drawable instanceof TransformDrawable && (scaleX != 1 || scaleY != 1 || rotation != 0))
			((TransformDrawable) drawable).draw(batch, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
		else if (drawable != null)
			drawable.draw(batch, x, y, getWidth() * scaleX, getHeight() * scaleY);
	}
}
