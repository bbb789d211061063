package app.spine.runtime.core;

import com.esotericsoftware.spine.AnimationStateData;

/**
 * Stands in for the Spine runtime's AnimationStateData (built from the skeleton data and handed to
 * the animation state) under the project's name, and hands on to spine-libgdx 4.0's.
 */
public class SpineAttachmentLoader extends AnimationStateData {
	public SpineAttachmentLoader(SpineSkeletonData data) { super(data.data); }
}
