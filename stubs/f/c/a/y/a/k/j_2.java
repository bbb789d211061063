package f.c.a.y.a.k;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;

/**
 * Stands in for the obfuscated scene2d ScrollPane and hands on to a libGDX ScrollPane, its one
 * child, laid over its own bounds.
 */
public class j_2 extends e_2 {
	private final ScrollPane pane;

	public j_2(b_2 widget) {
		pane = new ScrollPane(widget);
		addActor(pane);
	}

	@Override protected void sizeChanged() { pane.setSize(getWidth(), getHeight()); }
}
