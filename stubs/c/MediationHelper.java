package c;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Plain stand-in for the ad-mediation SDK's icon under the more-games button; ad services are not
 * rebuilt here, so it adds nothing.
 */
public class MediationHelper {
	public static void addIcon(float x, float y, int align, Group parent, float scale) {}
}
