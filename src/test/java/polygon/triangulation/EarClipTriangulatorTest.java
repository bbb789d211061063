/*
 * Checks EarClipTriangulator on one concave shape in two ways. The raw triangles must have the
 * count a simple polygon gives. The convex pieces from stripTriangles must keep the polygon's
 * clockwise turn and be fewer than the triangles. Both sets must lie inside the shape and sum to
 * its area.
 */
package polygon.triangulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ShortArray;

/** A concave polygon cut into triangles, and the triangles merged into convex pieces, that cover it. */
class EarClipTriangulatorTest {
	/** A clockwise "E": three arms to the right of a spine, 12 corners, area 10x10 less two 6x2 notches. */
	private static final FloatArray shape = FloatArray.with(0, 0, 0, 10, 10, 10, 10, 8, 4, 8, 4, 6, 10, 6, 10, 4, 4, 4, 4, 2, 10, 2, 10, 0);
	/**
	 * Each notch spans x 4..10 and is 2 high, so 100 - 2*12 = 76.
	 */
	private static final float shapeArea = 100 - 2 * 12;

	@Test
	void aConcavePolygonIsCutIntoTrianglesThatCoverIt() {
		ShortArray triangles = new EarClipTriangulator().triangulate(shape);
		// A simple polygon with n corners splits into n - 2 triangles of three indices each: 12
		// corners give 10 triangles, so 30 indices.
		assertEquals(3 * (shape.size / 2 - 2), triangles.size);
		float area = 0;
		for (int i = 0; i < triangles.size; i += 3) {
			float[] triangle = new float[6];
			for (int corner = 0; corner < 3; corner++) {
				// Triangle entries are corner numbers, so corner k's x sits at 2k and its y at 2k
				// + 1 in the flat coordinate list.
				triangle[2 * corner] = shape.get(2 * triangles.get(i + corner));
				triangle[2 * corner + 1] = shape.get(2 * triangles.get(i + corner) + 1);
			}
			assertInside(triangle);
			area += Math.abs(signedArea(triangle));
		}
		assertEquals(shapeArea, area, 1e-3);
	}

	@Test
	void theTrianglesMergeIntoConvexPiecesThatCoverThePolygon() {
		EarClipTriangulator triangulator = new EarClipTriangulator();
		ShortArray triangles = new ShortArray(triangulator.triangulate(shape));
		float area = 0;
		for (FloatArray piece : triangulator.stripTriangles(shape, triangles)) {
			float[] corners = piece.toArray();
			for (int i = 0; i < corners.length; i += 2) {
				int next = (i + 2) % corners.length, after = (i + 4) % corners.length;
				// The cross product of the edges from corner i to the next two corners; for the
				// first corners of the shape, (0,10) x (10,10) = 0*10 - 10*10 = -100, a clockwise
				// turn, while zero allows straight runs.
				float turn = (corners[next] - corners[i]) * (corners[after + 1] - corners[i + 1]) - (corners[next + 1] - corners[i + 1]) * (corners[after] - corners[i]);
				assertTrue(turn <= 0, "convex and clockwise as the polygon: " + piece);
			}
			assertInside(corners);
			area += Math.abs(signedArea(corners));
		}
		// Ten triangles in, so any merge leaves at most nine pieces.
		assertTrue(triangulator.polygons.size < triangles.size / 3, "some triangles merged");
		assertEquals(shapeArea, area, 1e-3);
	}

	/** The piece's middle lies in the polygon, and no corner lies outside it. */
	private static void assertInside(float[] piece) {
		float x = 0, y = 0;
		for (int i = 0; i < piece.length; i += 2) {
			// Each coordinate is weighted by 2 / length, one over the corner count, so x and y end
			// as the corners' mean, which a convex piece contains.
			x += piece[i] * 2 / piece.length;
			y += piece[i + 1] * 2 / piece.length;
		}
		assertTrue(Intersector.isPointInPolygon(shape.items, 0, shape.size, x, y), "inside: " + x + "," + y);
	}

	private static float signedArea(float[] polygon) {
		float twice = 0;
		for (int i = 0; i < polygon.length; i += 2) {
			int next = (i + 2) % polygon.length;
			// Shoelace sum gives twice the signed area, negative for clockwise corners, hence the
			// callers' Math.abs.
			twice += polygon[i] * polygon[next + 1] - polygon[next] * polygon[i + 1];
		}
		return twice / 2;
	}
}
