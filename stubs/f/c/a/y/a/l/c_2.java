package f.c.a.y.a.l;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import f.c.a.y.a.f_2;

/**
 * Stands in for the obfuscated scene2d ClickListener and hands on to libGDX's ClickListener: its
 * clicked, touchDown and touchUp call the obfuscated hooks l, i and k, which the project overrides.
 */
public class c_2 extends ClickListener {
	@Override public void clicked(InputEvent event, float x, float y) { l(f_2.of(event), x, y); }
	@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return i(f_2.of(event), x, y, pointer, button); }
	@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) { k(f_2.of(event), x, y, pointer, button); }

	public void l(f_2 event, float x, float y) { super.clicked(event, x, y); }
	public boolean i(f_2 event, float x, float y, int pointer, int button) { return super.touchDown(event, x, y, pointer, button); }
	public void k(f_2 event, float x, float y, int pointer, int button) { super.touchUp(event, x, y, pointer, button); }
}
