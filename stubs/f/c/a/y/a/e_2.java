package f.c.a.y.a;

import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Stands in for the obfuscated scene2d Group and hands on to libGDX's Group (through b_2, which
 * already is one).
 */
public class e_2 extends b_2 {
	public void E0(b_2 actor) { addActor(actor); }
	public void I0() { clearChildren(); }
	public b_2 O0(int index) { return (b_2) getChild(index); }
	@SuppressWarnings("unchecked")
	public SnapshotArray<b_2> P0() { return (SnapshotArray<b_2>) (SnapshotArray<?>) getChildren(); }
	public boolean R0(b_2 actor) { return removeActor(actor); }
	public void X0(boolean transform) { setTransform(transform); }
}
