package app.spine.runtime.core;

import com.esotericsoftware.spine.AnimationState;

/**
 * Stands in for the Spine runtime's AnimationState under the project's name and hands on to
 * spine-libgdx 4.0's.
 */
public class SpineAnimationState extends AnimationState {
	public SpineAnimationState(SpineAttachmentLoader data) { super(data); }

	public boolean apply(SpineSkeleton skeleton) { return apply(skeleton.skeleton); }
}
