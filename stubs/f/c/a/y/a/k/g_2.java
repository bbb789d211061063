package f.c.a.y.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

import f.c.a.y.a.b_2;

/**
 * Stands in for the obfuscated scene2d Label and hands on to a libGDX Label that it holds, lays
 * out over its own bounds and draws with its own colour. As a Layout it sizes in a Table the way
 * the Label does.
 */
public class g_2 extends b_2 implements Layout {
	private final Label label;

	public g_2(String text, a style) {
		// A wrapped Label asks its parent to lay out again when its height at the new width differs;
		// the held Label has no parent, so the request goes on to this label's parent.
		label = new Label(text, style) {
			@Override public void invalidateHierarchy() {
				super.invalidateHierarchy();
				if (g_2.this.getParent() instanceof Layout) ((Layout) g_2.this.getParent()).invalidateHierarchy();
			}
		};
		setSize(label.getWidth(), label.getHeight());
	}

	@Override protected void sizeChanged() { label.setSize(getWidth(), getHeight()); }

	@Override
	public void s(f.c.a.u.s.b_2 batch, float parentAlpha) {
		label.setPosition(getX(), getY());
		label.setColor(getColor());
		label.draw(batch, parentAlpha);
	}

	public float c() { return label.getPrefHeight(); }
	public float f() { return label.getPrefWidth(); }
	public float H0() { return label.getFontScaleX(); }
	public CharSequence I0() { return label.getText(); }
	public void K0(int alignment) { label.setAlignment(alignment); }
	public void M0(float fontScale) { label.setFontScale(fontScale); }
	public void P0(String text) { label.setText(text); }
	// A label with no width does not wrap, as the older libGDX the game was made with lays it out
	// (libGDX 1.12 would break it into one line per character).
	public void Q0(boolean wrap) { label.setWrap(wrap && getWidth() > 0); }

	@Override public void layout() { label.layout(); }
	@Override public void invalidate() { label.invalidate(); }
	@Override public void invalidateHierarchy() {
		label.invalidate();
		if (getParent() instanceof Layout) ((Layout) getParent()).invalidateHierarchy();
	}
	@Override public void validate() { label.validate(); }
	@Override public void pack() { setSize(label.getPrefWidth(), label.getPrefHeight()); }
	@Override public void setFillParent(boolean fillParent) { label.setFillParent(fillParent); }
	@Override public void setLayoutEnabled(boolean enabled) { label.setLayoutEnabled(enabled); }
	@Override public float getMinWidth() { return label.getMinWidth(); }
	@Override public float getMinHeight() { return label.getMinHeight(); }
	@Override public float getPrefWidth() { return label.getPrefWidth(); }
	@Override public float getPrefHeight() { return label.getPrefHeight(); }
	@Override public float getMaxWidth() { return label.getMaxWidth(); }
	@Override public float getMaxHeight() { return label.getMaxHeight(); }

	/**
	 * Stands in for the obfuscated Label.LabelStyle and hands on to libGDX's LabelStyle.
	 */
	public static class a extends Label.LabelStyle {
		public a(BitmapFont font, Color fontColor) { super(font, fontColor); }
	}
}
