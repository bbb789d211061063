package f.c.a.y.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Stands in for the obfuscated scene2d InputEvent and hands on to libGDX's InputEvent: the stage
 * pools its own events, so the click listener (l.c_2) hands the project a copy of the touch.
 */
public class f_2 extends InputEvent {
	public f_2(InputEvent event) {
		setType(event.getType());
		setStage(event.getStage());
		setTarget(event.getTarget());
		setListenerActor(event.getListenerActor());
		setStageX(event.getStageX());
		setStageY(event.getStageY());
		setPointer(event.getPointer());
		setButton(event.getButton());
	}

	public static f_2 of(InputEvent event) { return event instanceof f_2 ? (f_2) event : new f_2(event); }

	public int q() { return getPointer(); }
}
