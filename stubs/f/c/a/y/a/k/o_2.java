package f.c.a.y.a.k;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.SnapshotArray;

import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;

/**
 * Stands in for the obfuscated scene2d Table and hands on to a libGDX Table, its one child, laid
 * over its own bounds: the actors and cells the project adds go into that Table. As a Layout it
 * sizes in a ScrollPane the way the Table does.
 */
public class o_2 extends e_2 implements Layout {
	private final Table table = new Table();

	public o_2() {
		setTouchable(Touchable.childrenOnly);
		addActor(table);
	}

	@Override protected void sizeChanged() { table.setSize(getWidth(), getHeight()); }

	public Cell b1(b_2 actor) { return new Cell(table.add(actor)); }
	public void o1() { table.row(); }
	@Override public void E0(b_2 actor) { table.addActor(actor); }
	@Override public void I0() { table.clearChildren(); }
	@SuppressWarnings("unchecked")
	@Override public SnapshotArray<b_2> P0() { return (SnapshotArray<b_2>) (SnapshotArray<?>) table.getChildren(); }

	@Override public void layout() { table.layout(); }
	@Override public void invalidate() { table.invalidate(); }
	@Override public void invalidateHierarchy() {
		table.invalidate();
		if (getParent() instanceof Layout) ((Layout) getParent()).invalidateHierarchy();
	}
	@Override public void validate() { table.validate(); }
	@Override public void pack() { setSize(table.getPrefWidth(), table.getPrefHeight()); }
	@Override public void setFillParent(boolean fillParent) { table.setFillParent(fillParent); }
	@Override public void setLayoutEnabled(boolean enabled) { table.setLayoutEnabled(enabled); }
	@Override public float getMinWidth() { return table.getMinWidth(); }
	@Override public float getMinHeight() { return table.getMinHeight(); }
	@Override public float getPrefWidth() { return table.getPrefWidth(); }
	@Override public float getPrefHeight() { return table.getPrefHeight(); }
	@Override public float getMaxWidth() { return table.getMaxWidth(); }
	@Override public float getMaxHeight() { return table.getMaxHeight(); }

	/**
	 * The cell that b1 returns (the project never names its type); it hands on to libGDX's Cell.
	 */
	public static class Cell {
		private final com.badlogic.gdx.scenes.scene2d.ui.Cell<?> cell;

		Cell(com.badlogic.gdx.scenes.scene2d.ui.Cell<?> cell) { this.cell = cell; }

		public Cell a() { cell.center(); return this; }
		public Cell d() { cell.expand(); return this; }
		public Cell e() { cell.expandX(); return this; }
		public Cell f() { cell.fill(); return this; }
		public Cell g() { cell.fillX(); return this; }
		public Cell i() { cell.row(); return this; }
		public Cell l(float pad) { cell.pad(pad); return this; }
		// The spacing between cells: the daily gift grid's day boxes have no size and are drawn around
		// their own origin, 210 apart in a row and 225 between rows, so they sit in the popup.
		public Cell n(float space) { cell.spaceBottom(space); return this; }
		public Cell o(float space) { cell.spaceRight(space); return this; }
	}
}
