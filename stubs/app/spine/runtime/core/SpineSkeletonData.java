package app.spine.runtime.core;

import com.esotericsoftware.spine.SkeletonData;

/**
 * Stands in for the Spine runtime's SkeletonData under the project's name; it holds the
 * spine-libgdx 4.0 SkeletonData that SpineJsonLoader read.
 */
public class SpineSkeletonData {
	final SkeletonData data;

	SpineSkeletonData(SkeletonData data) { this.data = data; }
}
