package app.spine.runtime.core;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;

/**
 * Stands in for the Spine runtime's Skeleton under the project's name and hands on to the
 * spine-libgdx 4.0 Skeleton it holds.
 */
public class SpineSkeleton {
	final Skeleton skeleton;

	public SpineSkeleton(SpineSkeletonData data) { skeleton = new Skeleton(data.data); }

	public Array<SpineSlot> getSlots() { return slots(skeleton.getSlots()); }
	public Array<SpineSlot> getDrawOrder() { return slots(skeleton.getDrawOrder()); }
	public void setPosition(float x, float y) { skeleton.setPosition(x, y); }
	public void updateWorldTransform() { skeleton.updateWorldTransform(); }
	public void setScale(float scaleX, float scaleY) { skeleton.setScale(scaleX, scaleY); }

	private static Array<SpineSlot> slots(Array<Slot> slots) {
		Array<SpineSlot> result = new Array<>(slots.size);
		for (Slot slot : slots) result.add(new SpineSlot(slot));
		return result;
	}
}
