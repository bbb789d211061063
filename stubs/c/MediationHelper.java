package c;

import f.c.a.y.a.e_2;

/**
 * Plain stand-in for the ad-mediation SDK's icon under the more-games button; ad services are not
 * rebuilt here, so it adds nothing.
 */
public class MediationHelper {
	public static void addIcon(float x, float y, int align, e_2 parent, float scale) {}
}
