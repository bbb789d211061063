package app.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import app.Assets;
import app.Platform;
import app.spine.runtime.core.SpineAnimationState;
import app.spine.runtime.core.SpineAttachmentLoader;
import app.spine.runtime.core.SpineJsonLoader;
import app.spine.runtime.core.SpineRenderer;
import app.spine.runtime.core.SpineSkeleton;
import app.spine.runtime.core.SpineSkeletonData;
import app.spine.runtime.core.SpineSlot;
import app.spine.runtime.core.attachments.SpineRegionAttachment;

/**
 * Scene2d actor drawing a Spine skeleton; all instances share one static renderer.
 */
public class SpineActor extends f.c.a.y.a.b_2 {
    public static SpineRenderer renderer = new SpineRenderer();
    public static String spineDir = "spine/";

    public SpineSkeleton skeleton;
    public SpineAnimationState animationState;
    public boolean usesRegions;

    /**
     * Plays the animation named "animation" on track 0, so the skeleton file must define it.
     */
    public SpineActor(String atlasName, float x, float y, boolean looping, Group target) {

        this(loadSkeletonData(atlasName));
        setSkeletonPosition(x, y);
        setAnimation(0, "animation", looping);
        target.addActor(this);
    }

    public SpineActor(SpineSkeletonData skeletonData) {

        skeleton = new SpineSkeleton(skeletonData);
        SpineAttachmentLoader attachmentLoader = new SpineAttachmentLoader(skeletonData);
        animationState = new SpineAnimationState(attachmentLoader);
        usesRegions = containsRegionAttachments();
    }

    public static SpineSkeletonData loadSkeletonData(String atlasName) {
        return loadSkeletonDataFrom(atlasName, atlasName);
    }

    /**
     * The atlas is fetched by entry name and the skeleton JSON read from spine/<fileName>.json;
     * the atlas must already be loaded.
     */
    public static SpineSkeletonData loadSkeletonDataFrom(String atlasName, String fileName) {

        TextureAtlas textureAtlas = Assets.getAtlas(atlasName);
        for (TextureAtlas.AtlasRegion region : textureAtlas.getRegions()) Platform.setTextureLinear(new f.c.a.u.s.o_2(region));
        SpineJsonLoader spineJsonLoader = new SpineJsonLoader(textureAtlas);

        return spineJsonLoader.readSkeletonData(
                Gdx.files.internal(spineDir + fileName + ".json"));
    }

    public static void enableDebug() {
        renderer.setDebug(true);
    }

    public final boolean containsRegionAttachments() {

        Array<SpineSlot> drawOrder = skeleton.getSlots();
        for (int i = 0, n = drawOrder.size; i < n; i++) {
            SpineSlot slot = drawOrder.get(i);
            if (slot.getAttachment() instanceof SpineRegionAttachment)
                return true;
        }
        return false;
    }
    /**
     * Tints every slot but never calls super, so the actor's own color stays unchanged.
     */
    @Override
    public void setColor(Color color) {
        for (SpineSlot slot : skeleton.getDrawOrder()) {
            slot.getColor().set(color);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        renderSkeleton(batch);
    }

    /**
     * The renderer may switch blending, for example for additive slots; resetting it keeps later
     * batch draws correct.
     */
    public final void renderSkeleton(Batch batch) {
        renderer.draw(batch, skeleton);
        // Restore the default blending after the skeleton is drawn.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void setAnimation(int track, String name, boolean loop) {
        animationState.setAnimation(track, name, loop);
    }

    public void setSkeletonPosition(float x, float y) {
        skeleton.setPosition(x, y);
    }

    @Override
    public void act(float delta) {

        animationState.update(delta);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();
        super.act(delta);
    }

    @Override
    public void setScale(float scale) {
        setScale(scale, scale);
    }

    /**
     * Scale goes only to the skeleton; the actor's own scale is not updated.
     */
    @Override
    public void setScale(float scaleX, float scaleY) {
        skeleton.setScale(scaleX, scaleY);
    }
}
