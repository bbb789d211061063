package app.spine.runtime.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Stands in for the Spine runtime's SkeletonRenderer under the project's name and hands on to
 * spine-libgdx 4.0's. setDebug is its premultiplied-alpha switch (SpineActor restores the batch's
 * blending after each draw).
 */
public class SpineRenderer extends SkeletonRenderer {
	public void setDebug(boolean premultipliedAlpha) { setPremultipliedAlpha(premultipliedAlpha); }

	public void draw(Batch batch, SpineSkeleton skeleton) { draw(batch, skeleton.skeleton); }
}
