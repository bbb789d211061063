package app;

import f.c.a.u.s.g_2;
import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;

public class AnimatedActor extends b_2 {
	public g_2 animation;
	public boolean looping = false;
	public boolean playing = false;
	public float x;
	public float y;
	
	public AnimatedActor(String animationName, float xRel, float yRel, float timeScale, boolean looping, boolean playing, e_2 parent) {
		super();
		// Any failure while loading or setting up is only logged, leaving the actor unplayable
		// with a null or partly set animation.
		try {
			x = xRel;
			y = yRel;
			this.looping = looping;
			this.playing = playing;
			animation = Assets.getParticleEffect(animationName);
			setTimeScale(timeScale);
			setAnimationPosition(xRel, yRel);
			if (playing) startAnimation();
			if (parent != null) parent.E0(this);
		} catch (Exception e) {
			Platform.log(e.getMessage() + " --- " + animationName);
		}
	}
	
	public AnimatedActor(String animationName, b_2 parent, float timeScale, boolean looping, boolean playing, e_2 layer) {
		this(animationName, parent.L(1), parent.N(1), timeScale, looping, playing, layer);
	}
	
	public void stopAnimation() {
		playing = false;
		a0();
	}

	
	public void setTimeScale(float timeScale) {
		animation.S(timeScale);
	}
	
	public void setAnimationPosition(float x, float y) {
		animation.U(x, y);
		o0(x, y, 1);
	}
	
	public void startAnimation() {
		playing = true;
		animation.V();
	}
	
	@Override
	public void j(float delta) {
		if (!playing) return;
		super.j(delta);
		animation.W(delta);
		// The effect follows the actor's current position each frame, so moving the actor moves
		// the effect.
		setAnimationPosition(K(), M());
		// A finished effect restarts when looping, otherwise the actor stops updating and drawing.
		if (animation.k())
			if (looping) animation.Q(); else stopAnimation();
	}
	
	@Override
	public void s(f.c.a.u.s.b_2 batch, float parentAlpha) {
		// Nothing is drawn while stopped, so a stopped actor is invisible.
		if (!playing) return;
		animation.j(batch);
	}
}
