/*
 * Splits a simple polygon into triangles by ear clipping, and merges a triangle list back into
 * larger polygons. triangulate reads x,y pairs, keeps a vertex index ring and a reflex flag per
 * remaining vertex, repeatedly clips a convex vertex whose triangle holds no reflex vertex, and
 * writes three indices per triangle. stripTriangles walks such a list, grows fans that share a
 * first vertex while turns stay on one side, then joins leftover triangles onto matching polygons.
 * Results live in fields that each call clears and refills, so an earlier result does not survive
 * the next call.
 */
package polygon.triangulation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ShortArray;

public class EarClipTriangulator {
	/**
	 * polygons and indexGroups are parallel: entry k of each describes one output polygon of
	 * stripTriangles.
	 */
	public final Array<FloatArray> polygons = new Array<FloatArray>();
	public final Array<ShortArray> indexGroups = new Array<ShortArray>();
	/**
	 * indices and reflex are triangulate's working state, one entry per vertex not yet clipped.
	 */
	public final ShortArray indices = new ShortArray();
	public final BooleanArray reflex = new BooleanArray();
	public final ShortArray triangles = new ShortArray();
	/**
	 * The pools recycle stripTriangles arrays between calls; new arrays start with capacity 16.
	 */
	public final Pool<FloatArray> floatPool = new Pool<FloatArray>() {
		@Override
		public FloatArray newObject () {
			return new FloatArray(16);
		}
	};
	public final Pool<ShortArray> shortPool = new Pool<ShortArray>() {
		@Override
		public ShortArray newObject () {
			return new ShortArray(16);
		}
	};

	/**
	 * Neighbour slots wrap around the ring, e.g. slot 0 of 5 takes slot 4 as previous; indices
	 * hold vertex numbers, doubled to reach x in the flat array. A collinear vertex counts as a
	 * left turn and so is not reflex.
	 */
	public static boolean isReflex (int i, int vertexCount, float[] vertices, short[] indices) {
		int previousI = indices[(vertexCount + i - 1) % vertexCount] << 1;
		int currentI = indices[i] << 1;
		int nextI = indices[(i + 1) % vertexCount] << 1;
		return !isLeftTurn(vertices[previousI], vertices[previousI + 1], vertices[currentI], vertices[currentI + 1],
			vertices[nextI], vertices[nextI + 1]);
	}

	public Array<FloatArray> stripTriangles (FloatArray vertices, ShortArray triangles) {
		float[] verts = vertices.items;
		final Array<FloatArray> polygons = this.polygons;
		// Arrays handed out by the previous call go back to the pools here before the lists are
		// refilled.
		floatPool.freeAll(polygons);
		polygons.clear();
		final Array<ShortArray> indexGroups = this.indexGroups;
		shortPool.freeAll(indexGroups);
		indexGroups.clear();
		ShortArray polyIndexes = shortPool.obtain();
		polyIndexes.clear();
		FloatArray polyVerts = floatPool.obtain();
		polyVerts.clear();
		short[] triItems = triangles.items;
		int nTri = triangles.size;
		// currRoot holds the doubled first index of the open polygon; -1 matches no triangle, so
		// the first triangle always opens a polygon.
		int currRoot = -1;
		int lastSS = 0;
		for (int iTri = 0; iTri < nTri; iTri += 3) {
			// Indices are doubled here, so indexGroups stores float offsets rather than vertex
			// numbers.
			int i1 = triItems[iTri] << 1;
			int i2 = triItems[iTri + 1] << 1;
			int i3 = triItems[iTri + 2] << 1;
			float x1 = verts[i1], y1 = verts[i1 + 1];
			float x2 = verts[i2], y2 = verts[i2 + 1];
			float x3 = verts[i3], y3 = verts[i3 + 1];
			boolean appended = false;
			// A triangle extends the open fan when it starts at the same root and its new vertex
			// lies on the fan's winding side of both the last edge and the closing edge. Example:
			// on the unit square, (0,1,2) then (0,2,3) both give side -1 and merge into one group.
			if (currRoot == i1) {
				int size = polyVerts.size;
				float[] items = polyVerts.items;
				int s = sideOf(items[size - 4], items[size - 3], items[size - 2], items[size - 1], x3, y3);
				int ss = sideOf(x3, y3, items[0], items[1], items[2], items[3]);
				if (s == lastSS && ss == lastSS) {
					polyVerts.add(x3);
					polyVerts.add(y3);
					polyIndexes.add(i3);
					appended = true;
				}
			}
			if (!appended) {
				// Only the very first pass finds an empty polygon; its arrays go back to the pools
				// instead of into the output.
				if (polyVerts.size > 0) {
					polygons.add(polyVerts);
					indexGroups.add(polyIndexes);
				} else {
					floatPool.free(polyVerts);
					shortPool.free(polyIndexes);
				}
				polyVerts = floatPool.obtain();
				polyVerts.clear();
				polyVerts.add(x1);
				polyVerts.add(y1);
				polyVerts.add(x2);
				polyVerts.add(y2);
				polyVerts.add(x3);
				polyVerts.add(y3);
				polyIndexes = shortPool.obtain();
				polyIndexes.clear();
				polyIndexes.add(i1);
				polyIndexes.add(i2);
				polyIndexes.add(i3);
				currRoot = i1;
				// The new fan's winding side, which later additions must match.
				lastSS = sideOf(x1, y1, x2, y2, x3, y3);
			}
		}
		if (polyVerts.size > 0) {
			polygons.add(polyVerts);
			indexGroups.add(polyIndexes);
		}
		// Second pass: a three-index group whose first two indices equal a polygon's first and
		// last index is absorbed when its third vertex keeps the polygon's side; that triangle is
		// then emptied.
		int nPoly = polygons.size;
		for (int i = 0; i < nPoly; i++) {
			ShortArray ii = indexGroups.get(i);
			if (ii.size == 0) {
				continue;
			}
			short i1 = ii.get(0);
			short i2 = ii.get(ii.size - 1);
			FloatArray poly = polygons.get(i);
			int size = poly.size;
			float[] items = poly.items;
			float x1 = items[size - 4], y1 = items[size - 3];
			float x2 = items[size - 2], y2 = items[size - 1];
			float x3 = items[0], y3 = items[1];
			float x4 = items[2], y4 = items[3];
			int ss = sideOf(x1, y1, x2, y2, x3, y3);
			for (int j = 0; j < nPoly; j++) {
				if (j == i) {
					continue;
				}
				ShortArray ij = indexGroups.get(j);
				if (ij.size != 3) {
					continue;
				}
				short j1 = ij.get(0);
				short j2 = ij.get(1);
				short j3 = ij.get(2);
				FloatArray poly2 = polygons.get(j);
				float x = poly2.get(poly2.size - 2);
				float y = poly2.get(poly2.size - 1);
				if (j1 != i1 || j2 != i2) {
					continue;
				}
				int s1 = sideOf(x1, y1, x2, y2, x, y);
				int s2 = sideOf(x, y, x3, y3, x4, y4);
				if (s1 == ss && s2 == ss) {
					poly2.clear();
					ij.clear();
					poly.add(x);
					poly.add(y);
					ii.add(j3);
					i2 = j3;
					x1 = x2;
					y1 = y2;
					x2 = x;
					y2 = y;
					// The inner index is reset so the scan repeats with the new end vertex.
					j = 0;
				}
			}
		}
		// Walks backward so removing emptied entries leaves the unvisited indices valid.
		for (int i = polygons.size - 1; i >= 0; i--) {
			FloatArray verts2 = polygons.get(i);
			if (verts2.size == 0) {
				polygons.removeIndex(i);
				floatPool.free(verts2);
				ShortArray indexes = indexGroups.removeIndex(i);
				shortPool.free(indexes);
			}
		}
		return polygons;
	}

	/** Triangulates the given (convex or concave) simple polygon to a list of triangle indices. */
	public ShortArray triangulate (FloatArray Vertices) {
		float[] verts = Vertices.items;
		// Half the float count; a trailing odd float is ignored.
		int vertexCount = Vertices.size >> 1;
		final ShortArray indices = this.indices;
		indices.clear();
		short[] indicesArray = indices.setSize(vertexCount);
		for (short i = 0; i < vertexCount; i++)
			indicesArray[i] = i;
		final BooleanArray reflex = this.reflex;
		boolean[] reflexArray = reflex.setSize(vertexCount);
		for (int i = 0; i < vertexCount; i++)
			reflexArray[i] = isReflex(i, vertexCount, verts, indicesArray);

		final ShortArray triangles = this.triangles;
		triangles.clear();
		// Reserves four slots per expected triangle, e.g. 6 vertices reserve 16; Math.max keeps
		// fewer than two vertices at zero.
		triangles.ensureCapacity(Math.max(0, vertexCount - 2) << 2);

		while (vertexCount > 3) {
			// Scans slots from 0 for an ear: a non-reflex tip whose triangle contains none of the
			// ring's other reflex vertices.
			int earTipIndex = 0;
			int previousIndex = vertexCount - 1, nextIndex = 1;

			while (true) {
				earTest:
				if (!reflexArray[earTipIndex]) {
					int previousI = indicesArray[previousIndex] << 1;
					int currentI = indicesArray[earTipIndex] << 1;
					int nextI = indicesArray[nextIndex] << 1;

					float p1x = verts[previousI];
					float p1y = verts[previousI + 1];
					float p2x = verts[currentI];
					float p2y = verts[currentI + 1];
					float p3x = verts[nextI];
					float p3y = verts[nextI + 1];
					int i = (nextIndex + 1) % vertexCount;
					while (i != previousIndex) {
						if (reflexArray[i]) {
							int vi = indicesArray[i] << 1;
							float vx = verts[vi];
							float vy = verts[vi + 1];
							// A reflex vertex inside the candidate triangle: not an ear.
							if (isLeftTurn(p3x, p3y, p1x, p1y, vx, vy) && isLeftTurn(p1x, p1y, p2x, p2y, vx, vy)
								&& isLeftTurn(p2x, p2y, p3x, p3y, vx, vy)) {
								break earTest;
							}
						}
						i = (i + 1) % vertexCount;
					}
					// No reflex vertex fell inside, so this tip is the ear.
					break;
				}

				if (nextIndex == 0) {
					// No ear found: walk back to a non-reflex vertex, stopping at 0.
					while (reflexArray[earTipIndex] && --earTipIndex > 0) {
					}
					break;
				}

				previousIndex = earTipIndex;
				earTipIndex = nextIndex;
				nextIndex = (nextIndex + 1) % vertexCount;
			}

			// Emits previous, tip and next, then drops the tip from both parallel arrays.
			triangles.add(indicesArray[(vertexCount + earTipIndex - 1) % vertexCount]);
			triangles.add(indicesArray[earTipIndex]);
			triangles.add(indicesArray[(earTipIndex + 1) % vertexCount]);

			indices.removeIndex(earTipIndex);
			reflex.removeIndex(earTipIndex);
			vertexCount--;

			// Only the two neighbours of the removed tip can change convexity; the old next now
			// sits at the tip's slot, or at 0 when the tip was last.
			int previousIndex2 = (vertexCount + earTipIndex - 1) % vertexCount;
			int nextIndex2 = earTipIndex == vertexCount ? 0 : earTipIndex;
			reflexArray[previousIndex2] = isReflex(previousIndex2, vertexCount, verts, indicesArray);
			reflexArray[nextIndex2] = isReflex(nextIndex2, vertexCount, verts, indicesArray);
		}

		// The last three vertices form the final triangle; with fewer than three vertices,
		// triangles stays empty.
		if (vertexCount == 3) {
			triangles.add(indicesArray[2]);
			triangles.add(indicesArray[0]);
			triangles.add(indicesArray[1]);
		}

		return triangles;
	}

	/**
	 * Sign test of twice the triangle's area, zero counting as true; e.g. (0,0),(1,0),(1,1) gives
	 * 0 - 1 + 0 = -1, so false.
	 */
	static public boolean isLeftTurn (float x1, float y1, float x2, float y2, float x3, float y3) {
		return x1 * (y3 - y2) + x2 * (y1 - y3) + x3 * (y2 - y1) >= 0;
	}

	/**
	 * Returns 1 when the cross value is 0 or more, so points on the line count as 1; e.g. p1
	 * (0,0), p2 (1,0), p (0,1) gives -1.
	 */
	static public int sideOf (float p1x, float p1y, float p2x, float p2y, float px, float py) {
		float lx = p2x - p1x;
		float ly = p2y - p1y;
		return px * ly - py * lx + lx * p1y - p1x * ly >= 0 ? 1 : -1;
	}
}
