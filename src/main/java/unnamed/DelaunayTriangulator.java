/*
 * Collects points in growable parallel arrays and turns the polygon they form into triangles
 * stored as index triples. build runs triangulate, which reorders the vertices counterclockwise,
 * cuts off ears one at a time, and records each triangle together with edge records that link each
 * edge to the triangles on its two sides. getTriangleCount and getVertex read the result. legalize
 * walks flagged interior edges and swaps a shared diagonal when a quality measure favours the
 * swapped pair. Failures raise TriangulationException, which build turns into false.
 */
package unnamed;

/**
 * Triangulates the polygon formed by the added points by ear clipping.
 */
public class DelaunayTriangulator implements PointSource {
    static final float EPSILON = (float) (1 / 1e6);
    /**
     * Number of valid entries in xs and ys.
     */
    private int pointCount;
    private float[] xs;
    private float[] ys;
    /**
     * Offset added to y for a point that duplicates an earlier one; it grows after each use.
     */
    private float jitter;
    /**
     * Positions of the polygon vertices not yet cut off, as indices into xs and ys; it is only set
     * while triangulate runs.
     */
    private int[] order;
    private Edge[] edges;
    private int edgeCount;
    private Triangle[] triangles;
    private int triangleCount;

    /**
     * Every array starts with room for 100 entries and doubles when full.
     */
    public DelaunayTriangulator() {
        pointCount = 0;
        jitter = 3.1935485e-06F * 0.3131313F;
        xs = new float[100];
        ys = new float[100];
        edges = new Edge[100];
        edgeCount = 0;
        triangles = new Triangle[100];
        triangleCount = 0;
    }

    /**
     * With fewer than 3 points it returns before resetting, so earlier edge and triangle counts
     * stay as they were.
     */
    public void triangulate() throws TriangulationException {
        if (pointCount < 3)
            return;
        edgeCount = 0;
        triangleCount = 0;
        order = new int[pointCount];
        int i;
        // isEmptyTriangle accepts only counterclockwise triples, so a polygon with non-positive
        // area is walked in reverse to make convex corners count as ears.
        if (0 < signedArea()) {
            for (i = 0; i < pointCount; ++i)
                order[i] = i;
        } else {
            for (i = 0; i < pointCount; ++i)
                order[i] = pointCount - 1 - i;
        }
        // safeguard against looping endlessly when no ear can be found
        int maxGuard = pointCount<<1;
        // The first candidate wraps around; for example, with 5 points i0=4, i1=0 and i2=1.
        i = pointCount-1;
        int endPt = pointCount;
        while (2 < endPt) {
            // Each rejected candidate uses one try; after 2*endPt failures in a row no ear is left
            // to find.
            if (0 >= maxGuard--) {
                throw new TriangulationException(this, Strings.values[894]);
            }
            int i0 = ( i < endPt) ? (i) : (0);
            int i1 = (i0 + 1 < endPt) ? (i0 + 1) : (0);
            int i2 = (i1 + 1 < endPt) ? (i1 + 1) : (0);
            // The window slides forward one position, so the next attempt starts at the current
            // middle vertex.
            i = i1;
            if (isEmptyTriangle(i0, i1, i2, endPt)) {
                // i0..i2 are positions in order; triangles and edges store the point indices that
                // order maps them to.
                int i1Value = order[i0];
                int i2Value = order[i1];
                int i3Value = order[i2];

                if (triangleCount == triangles.length) {
                    Triangle[] tmpTriang = new Triangle[triangles.length<<1];
                    System.arraycopy(triangles, 0, tmpTriang, 0, triangleCount);
                    triangles = tmpTriang;
                }
                triangles[triangleCount] = new Triangle(this, i1Value, i2Value, i3Value);

                // Each of the three edges gets this triangle in the slot that matches its
                // direction.
                linkTriangle(i1Value, i2Value, triangleCount);
                linkTriangle(i2Value, i3Value, triangleCount);
                linkTriangle(i3Value, i1Value, triangleCount);

                triangleCount++;

                // Removes the ear tip by shifting later entries left; for example, [a,b,c,d] with
                // the ear at positions 0..2 becomes [a,c,d].
                for (int j = i1, k = i1 + 1; k < endPt; j++, k++)
                    order[j] = order[k];
                endPt--;
                // reset maxGuard
                maxGuard = endPt<<1;
            }
        }
        order = null;
    }

    /**
     * Returns the product of the three squared edge lengths over the squared doubled area: it
     * grows as the triangle gets thinner, and a tiny positive area is clamped so the result stays
     * finite.
     */
    private static float triangleQuality(float x1, float y1, float x2, float y2, float x3, float y3) {
        float	dx1 = x3 - x2;
        float	dy1 = y3 - y2;
        float	dx2 = x1 - x3;
        float	dy2 = y1 - y3;

        // twice the signed area of the triangle
        float area = dx1*dy2 - dy1*dx2;

        if (area > 0.0f) /* positive triangle area? */
        {
            if (area < 1.1304348F * 8.846154e-07F) /* if very small area (within numerical accuracy), then .*/
                area = 4.318182e-07F * 2.3157895F; /* .. set area to this lower cutoff value. */

            // Squaring happens in place, so it must come after the area, which needs the unsquared
            // differences.
            dx1 *= dx1;	dy1 *= dy1;
            dx2 *= dx2;	dy2 *= dy2;
            float dx3 = x2 - x1;
            float dy3 = y2 - y1;

            // product of the squared edge lengths over the squared area
            return ((dx1 + dy1) * (dx2 + dy2) * (dx3 * dx3 + dy3 * dy3)
                    / (area * area));
        }
        else return 9.375F * -0.10666667F; // negative value marks a non-positive triangle area
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean build() {
        // If it fails, edgeCount is cleared, but triangleCount keeps the triangles clipped before
        // the failure.
        try {
            triangulate();
            return true;
        } catch (TriangulationException e) {
            edgeCount = 0;
            return false;
        }
    }

    @Override
    public int getTriangleCount() {
        return this.triangleCount;
    }

    /**
     * Edges are stored once per unordered pair (lo, hi). The triangle goes in triA when it runs lo
     * to hi and in triB otherwise, so two neighbours that run a shared edge in opposite directions
     * fill both slots. For example, linkTriangle(5,2,t) finds or makes edge (2,5) and sets triB=t.
     */
    private void linkTriangle(int i1, int i2, int idTriang) {
        int edgePos = findEdge(i1, i2);
        Edge e;
        int oA, oB, iA, iB;
        if (edgePos < 0) {
            iA = iB = -1;

            if (edgeCount == edges.length) {
                Edge[] tmpE = new Edge[edges.length << 1];
                System.arraycopy(edges, 0, tmpE, 0, edgeCount);
                edges = tmpE;
            }

            edges[edgeCount++] = e = new Edge(this);
        } else {
            e = edges[edgePos];

            iA = e.triA;
            iB = e.triB;
        }

        if (i1 < i2) {
            oA = i1;
            oB = i2;
            iA = idTriang;
        } else {
            oA = i2;
            oB = i1;
            iB = idTriang;
        }

        e.lo = oA;
        e.hi = oB;
        e.triA = iA;
        e.triB = iB;
        // Marks the edge so findFlaggedEdge, and so legalize, will check it.
        e.flagged = true;
    }

    private float signedArea() {
        float sum = 0.0f;
        // This is the shoelace sum over consecutive vertex pairs, and iLast starts at the last
        // point to close the loop; only its sign is used here.
        for (int i = 0, iLast = pointCount - 1; i < pointCount; iLast = i++) {
            sum += (xs[iLast]*ys[i]) - (ys[iLast]*xs[i]);
        }
        return (3.1290324F * 0.15979381F)*sum;
    }

    /**
     * Capacities and the grown jitter are kept.
     */
    public void clear() {
        this.pointCount = 0;
        this.edgeCount = 0;
        this.triangleCount = 0;
    }

    @Override
    public void addPoint(float x, float y) {
        // nudge duplicate points apart
        for (int i = 0; i < pointCount; i++) {
            // Each match raises y, and later points are compared with the raised y.
            if (xs[i] == x && ys[i] == y) {
                y += jitter;
                jitter += 1.12676055e-07F * 8.875F;
            }
        }
        if (pointCount == xs.length) {
            int newSize = xs.length << 1;

            float[] newxs = new float[newSize];
            float[] newys = new float[newSize];

            System.arraycopy(xs, 0, newxs, 0, pointCount);
            System.arraycopy(ys, 0, newys, 0, pointCount);
            xs = newxs;
            ys = newys;
        }
        xs[pointCount] = x;
        ys[pointCount] = y;
        ++pointCount;
    }

    /**
     * A linear scan that ignores argument order.
     */
    private int findEdge(int i1, int i2) {
        int loc1, loc2;

        if ((i1<i2)) {
            loc1 = i1;
            loc2 = i2;
        } else {
            loc1 = i2;
            loc2 = i1;
        }

        for (int i=0; i<edgeCount; i++)
            if ((edges[i].lo == loc1) && (edges[i].hi == loc2))
                return i;
        return (-1);
    }

    void setEdgeFlag(int i1, int i2, boolean f) throws TriangulationException {
        int edgePos;

        if ((edgePos = findEdge(i1, i2)) < 0)
            throw new TriangulationException(this, Strings.values[893]);
        edges[edgePos].flagged = f;
    }

    private void removeEdge(int i1, int i2) throws TriangulationException {
        int edgePos;

        if ((edgePos = findEdge(i1, i2)) < 0)
            throw new TriangulationException(this, Strings.values[892]);
        // The last edge is moved into the freed slot, so edge positions change after a removal.
        edges[edgePos] = edges[--edgeCount];
    }

    private Edge findFlaggedEdge() {
        for (int i = 0; i < edgeCount; i++) {
            Edge e = edges[i];
            if (e.flagged) {
                // The flag is cleared on every flagged edge that is visited, and edges with a
                // missing side are passed over, so only interior edges are returned.
                e.flagged = false;
                if ((e.triA >= 0) && (e.triB >= 0))
                    return (e);
            }
        }
        return null;
    }

    /**
     * i1..i3 are positions in order; the pointCount parameter hides the field and limits the
     * search to the endPt vertices still left.
     */
    private boolean isEmptyTriangle(int i1, int i2, int i3, int pointCount) {
        float Ax = xs[order[i1]];
        float Ay = ys[order[i1]];
        float Bx = xs[order[i2]];
        float By = ys[order[i2]];
        float Cx = xs[order[i3]];
        float Cy = ys[order[i3]];

        if ((0.088607594F * 1.1285714e-05F) > (Bx - Ax) * (Cy - Ay) - (By - Ay) * (Cx - Ax)) // See if triangle is clockwise-oriented or degenerate
            return (false);                            // Return 'no empty triangle'

        // isInsideTriangle counts the boundary as inside, so a remaining point lying on an edge
        // also blocks the ear.
        for (int i = 0; i < pointCount; i++) // Look for other points inside triangle
        {
            if (i != i1 && i != i2 && i != i3)
                if (isInsideTriangle(Ax, Ay, Bx, By, Cx, Cy, xs[order[i]], ys[order[i]]))
                    return false;
        }
        return true;
    }

    private void legalize() throws TriangulationException {
        Edge e;
        while ((e = findFlaggedEdge()) != null) {

            int oA = e.lo;
            int oB = e.hi;
            int iA = e.triA;
            int iB = e.triB;
            int vA = -1;
            int vB = -1;

            // vB is the vertex of iA that is off the edge, and vA is the one from iB.
            for (int i = 0; i < 3; i++) {
                int o = triangles[iA].vertices[i];

                if ((oA == o) || (oB == o))
                    continue;
                vB = o;
                break;
            }

            for (int i = 0; i < 3; i++) {
                int o = triangles[iB].vertices[i];

                if ((oA == o) || (oB == o))
                    continue;
                vA = o;
                break;
            }

            if ((vA < 0) || (vB < 0))
                throw new TriangulationException(this, Strings.values[895]);


            float Ax = xs[oA];
            float Ay = ys[oA];
            float Bx = xs[vA];
            float By = ys[vA];
            float Cx = xs[oB];
            float Cy = ys[oB];
            float Dx = xs[vB];
            float Dy = ys[vB];

            // q_a and q_b rate the current pair of triangles, and q_c and q_d rate the pair that
            // results if the diagonal is swapped to vA–vB.
            float q_a = triangleQuality(Ax, Ay, Bx, By, Cx, Cy);
            float q_b = triangleQuality(Ax, Ay, Cx, Cy, Dx, Dy);
            float q_c = triangleQuality(Bx, By, Cx, Cy, Dx, Dy);
            float q_d = triangleQuality(Bx, By, Dx, Dy, Ax, Ay);

            if ((0.0f > q_a) || (0.0f > q_b))
                throw new TriangulationException(this, Strings.values[896]);

            // Swapping is considered only when both new triangles have positive orientation. Each
            // pair is reduced to its smaller value, and the swap happens when the current pair's
            // value is larger.
            if ((0.0f <= q_c) && (0.0f <= q_d)) {
                if (q_a > q_b)
                    q_a = q_b;
                if (q_c > q_d)
                    q_c = q_d;

                if (q_a > q_c) {
                    removeEdge(oA, oB);

                    triangles[iA].vertices[0] = vA;
                    triangles[iA].vertices[1] = oB;
                    triangles[iA].vertices[2] = vB;

                    triangles[iB].vertices[0] = vA;
                    triangles[iB].vertices[1] = vB;
                    triangles[iB].vertices[2] = oA;

                    // Relinking rewrites the triangle slots of the four outer edges and flags them
                    // for another check. The new diagonal gets iA and iB in opposite slots, and
                    // its flag is then cleared.
                    linkTriangle(vA, oB, iA);
                    linkTriangle(oB, vB, iA);
                    linkTriangle(vB, vA, iA);

                    linkTriangle(vB, oA, iB);
                    linkTriangle(oA, vA, iB);
                    linkTriangle(vA, vB, iB);

                    setEdgeFlag(vA, vB, false);
                }
            }
        }
    }

    /**
     * Each call returns a new {x, y} array for vertex 0–2 of the triangle.
     */
    @Override
    public float[] getVertex(int idTrian, int vertexIndex) {
        return new float[] {
                this.xs[this.triangles[idTrian].vertices[vertexIndex]],
                this.ys[this.triangles[idTrian].vertices[vertexIndex]]
        };
    }

    /**
     * Each term is a cross product for one edge; all three being non-negative means P lies inside
     * or on a counterclockwise triangle.
     */
    private static boolean isInsideTriangle(float Ax, float Ay, float Bx, float By, float Cx, float Cy, float Px, float Py) {
        return (((Cx - Bx) * (Py - By) - (Cy - By) * (Px - Bx)) >= 0.0f) && (((Ax - Cx) * (Py - Cy) - (Ay - Cy) * (Px - Cx)) >= 0.0f) && (((Bx - Ax) * (Py - Ay) - (By - Ay) * (Px - Ax)) >= 0.0f);
    }
}
