package app.spine.runtime.core;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;

/**
 * Stands in for the Spine runtime's Slot under the project's name and hands on to the
 * spine-libgdx 4.0 Slot it holds.
 */
public class SpineSlot {
	private final Slot slot;

	SpineSlot(Slot slot) { this.slot = slot; }

	public Attachment getAttachment() { return slot.getAttachment(); }
	public Color getColor() { return slot.getColor(); }
}
