/*
 * Plays a particle effect as a scene2d actor. The effect's position follows the actor's position
 * each frame, so actions that move the actor carry the effect with them. A finished effect
 * restarts when looping is set; otherwise the actor stops and removes itself from its parent.
 * While not playing, the actor neither updates nor draws.
 */
package app;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class AnimatedActor extends Actor {
	public ParticleEffect animation;
	public boolean looping = false;
	public boolean playing = false;
	/**
	 * These store the starting position only and are not updated when the actor moves.
	 */
	public float x;
	public float y;
	
	public AnimatedActor(String animationName, float xRel, float yRel, float scale, boolean looping, boolean playing, Group parent) {
		super();
		// Any failure, for example from loading the effect, is logged with the effect name instead
		// of being thrown, so the caller still gets an actor.
		try {
			x = xRel;
			y = yRel;
			this.looping = looping;
			this.playing = playing;
			animation = Assets.getParticleEffect(animationName);
			setEffectScale(scale);
			setAnimationPosition(xRel, yRel);
			if (playing) startAnimation();
			if (parent != null) parent.addActor(this);
		} catch (Exception e) {
			Platform.log(e.getMessage() + " --- " + animationName);
		}
	}
	
	public AnimatedActor(String animationName, Actor parent, float scale, boolean looping, boolean playing, Group layer) {
		// Starts at the other actor's centre in that actor's parent coordinates, while being added
		// to the given layer.
		this(animationName, parent.getX(Align.center), parent.getY(Align.center), scale, looping, playing, layer);
	}
	
	public void stopAnimation() {
		playing = false;
		// Removing the actor from its parent stops both act and draw from being called by the
		// stage.
		remove();
	}

	
	public void setEffectScale(float scale) {
		animation.scaleEffect(scale);
	}
	
	public void setAnimationPosition(float x, float y) {
		animation.setPosition(x, y);
		// The actor has no size, so centring it puts its x and y on the same point as the effect.
		setPosition(x, y, Align.center);
	}
	
	public void startAnimation() {
		playing = true;
		animation.start();
	}
	
	@Override
	public void act(float delta) {
		if (!playing) return;
		// Actions run first, then the effect is updated and moved to the actor's new position, so
		// motion from actions shows in the same frame.
		super.act(delta);
		animation.update(delta);
		setAnimationPosition(getX(), getY());
		if (animation.isComplete())
			if (looping) animation.reset(); else stopAnimation();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!playing) return;
		animation.draw(batch);
	}
}
