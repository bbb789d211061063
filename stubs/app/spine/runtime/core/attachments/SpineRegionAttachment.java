package app.spine.runtime.core.attachments;

import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Stands in for the Spine runtime's RegionAttachment under the project's name and hands on to
 * spine-libgdx 4.0's.
 */
public class SpineRegionAttachment extends RegionAttachment {
	public SpineRegionAttachment(String name) { super(name); }
}
