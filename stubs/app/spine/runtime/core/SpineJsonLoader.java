package app.spine.runtime.core;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.AtlasAttachmentLoader;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import app.spine.runtime.core.attachments.SpineRegionAttachment;

/**
 * Stands in for the Spine runtime's SkeletonJson under the project's name and hands on to
 * spine-libgdx 4.0's, whose region attachments it makes as SpineRegionAttachments.
 */
public class SpineJsonLoader {
	private final SkeletonJson json;

	public SpineJsonLoader(TextureAtlas atlas) {
		json = new SkeletonJson(new AtlasAttachmentLoader(atlas) {
			@Override
			public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
				RegionAttachment attachment = new SpineRegionAttachment(name);
				attachment.setRegion(super.newRegionAttachment(skin, name, path).getRegion());
				return attachment;
			}
		});
	}

	public SpineSkeletonData readSkeletonData(FileHandle file) { return new SpineSkeletonData(json.readSkeletonData(file)); }
}
