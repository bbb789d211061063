package f.c.a.y.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Stands in for the obfuscated scene2d Actor and hands on to libGDX's Actor. It extends the real
 * Group, so that every obfuscated actor, group and widget is also a real Group (the project hands
 * its groups to real Group parameters). act and draw call the obfuscated hooks j and s, which
 * subclasses override.
 */
public class b_2 extends Group {
	@Override public void act(float delta) { j(delta); }
	@Override public void draw(Batch batch, float parentAlpha) { s((f.c.a.u.s.b_2) batch, parentAlpha); }

	public void j(float delta) { super.act(delta); }
	public void s(f.c.a.u.s.b_2 batch, float parentAlpha) { super.draw(batch, parentAlpha); }
	public void k(a action) { addAction(a.of(action)); }
	public void m(EventListener listener) { addListener(listener); }
	public void o() { clearActions(); }
	public Color w() { return getColor(); }
	public float y() { return getHeight(); }
	public String z() { return getName(); }
	public float D() { return getRotation(); }
	public float E() { return getScaleX(); }
	public float F() { return getScaleY(); }
	public Object I() { return getUserObject(); }
	public float J() { return getWidth(); }
	public float K() { return getX(); }
	public float L(int align) { return getX(align); }
	public float M() { return getY(); }
	public float N(int align) { return getY(align); }
	public boolean Q() { return isTouchable(); }
	public boolean R() { return isVisible(); }
	public void W(float x, float y) { moveBy(x, y); }
	public boolean a0() { return remove(); }
	public void b0(a action) { removeAction((Action) action); }
	public void h0(Color color) { setColor(color); }
	public void k0(String name) { setName(name); }
	public void l0(int alignment) { setOrigin(alignment); }
	public void n0(float x, float y) { setPosition(x, y); }
	public void o0(float x, float y, int alignment) { setPosition(x, y, alignment); }
	public void p0(float degrees) { setRotation(degrees); }
	public void q0(float scaleXY) { setScale(scaleXY); }
	public void r0(float scaleX, float scaleY) { setScale(scaleX, scaleY); }
	public void s0(float width, float height) { setSize(width, height); }
	public void u0(Touchable touchable) { setTouchable(touchable); }
	public void v0(Object userObject) { setUserObject(userObject); }
	public void w0(boolean visible) { setVisible(visible); }
	public void y0(float y, int alignment) { setY(y, alignment); }
	public void z0(int index) { setZIndex(index); }
	public void C0() { toBack(); }
	public void D0() { toFront(); }
}
