/*
 * Wraps a Spine skeleton and its animation state as a scene2d Actor, with one renderer shared by
 * all instances. Skeleton data comes from an atlas registered in Assets, which must already be
 * loaded, plus a json file under spine/. act() advances and applies the animation, then updates
 * the world transform; draw() renders with the shared renderer and resets the batch's blend
 * function.
 */
package app.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import app.Assets;
import app.Platform;

public class SpineActor extends Actor {
    public static SkeletonRenderer renderer = new SkeletonRenderer();
    public static String spineDir = "spine/";

    public Skeleton skeleton;
    public AnimationState animationState;
    public boolean usesRegions;

    /**
     * Plays track 0 under the name "animation", so the skeleton data must define an animation with
     * that name.
     */
    public SpineActor(String atlasName, float x, float y, boolean looping, Group target) {

        this(loadSkeletonData(atlasName));
        setSkeletonPosition(x, y);
        setAnimation(0, "animation", looping);
        target.addActor(this);
    }

    public SpineActor(SkeletonData skeletonData) {

        skeleton = new Skeleton(skeletonData);
        AnimationStateData attachmentLoader = new AnimationStateData(skeletonData);
        animationState = new AnimationState(attachmentLoader);
        usesRegions = containsRegionAttachments();
    }

    public static SkeletonData loadSkeletonData(String atlasName) {
        return loadSkeletonDataFrom(atlasName, atlasName);
    }

    /**
     * atlasName is the Assets key for the atlas, while fileName is the json base name; ("hero",
     * "hero") reads "spine/hero.json". Platform.setTextureLinear is called on every atlas region
     * before the json is parsed.
     */
    public static SkeletonData loadSkeletonDataFrom(String atlasName, String fileName) {

        TextureAtlas textureAtlas = Assets.getAtlas(atlasName);
        for (TextureAtlas.AtlasRegion region : textureAtlas.getRegions()) Platform.setTextureLinear(new TextureRegion(region));
        SkeletonJson spineJsonLoader = new SkeletonJson(textureAtlas);

        return spineJsonLoader.readSkeletonData(
                Gdx.files.internal(spineDir + fileName + ".json"));
    }

    /**
     * Changes the shared static renderer, so it affects every SpineActor drawn afterwards.
     */
    public static void enablePremultipliedAlpha() {
        renderer.setPremultipliedAlpha(true);
    }

    /**
     * Checks the attachments present at construction; the stored usesRegions flag is not refreshed
     * when attachments change later.
     */
    public final boolean containsRegionAttachments() {

        Array<Slot> drawOrder = skeleton.getSlots();
        for (int i = 0, n = drawOrder.size; i < n; i++) {
            Slot slot = drawOrder.get(i);
            if (slot.getAttachment() instanceof RegionAttachment)
                return true;
        }
        return false;
    }
    /**
     * Tints each slot's own color, which the renderer uses; the Actor's own color is left
     * unchanged.
     */
    @Override
    public void setColor(Color color) {
        for (Slot slot : skeleton.getDrawOrder()) {
            slot.getColor().set(color);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        renderSkeleton(batch);
    }

    /**
     * Draws at the skeleton's own position and scale, which setSkeletonPosition and setScale
     * write, not at the actor's x and y.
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
     * Scale goes to the skeleton only; the actor's own scale fields stay as they were.
     */
    @Override
    public void setScale(float scaleX, float scaleY) {
        skeleton.setScale(scaleX, scaleY);
    }
}
