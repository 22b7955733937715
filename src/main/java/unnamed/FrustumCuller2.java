/*
 * Builds a culling volume from the current Shaders model-view and projection matrices, reshaped
 * along Shaders.clipDirection. getInstance reruns init on one shared instance, so each call
 * replaces the planes that earlier callers test against. init extracts six unit planes and keeps
 * those whose normals do not face against the direction. For each edge between a plane facing
 * along the direction and a neighbour facing against it, init adds a clipEdge plane.
 * isBoxInFrustum tests only the planeCount planes gathered in planes2.
 */
package unnamed;

public class FrustumCuller2 extends Frustum {
    private static final FrustumCuller2 instance = new FrustumCuller2();
    /**
     * Planes rebuilt by init; only the first planeCount rows are valid, and later rows keep values
     * from earlier calls.
     */
    private final float[][] planes2 = new float[10][4];
    /**
     * Scratch vector for the edge direction, reused by every clipEdge call.
     */
    private final float[] tmpPlane;
    private int planeCount;

    private float length(float x, float y, float z) {
        return (float) Math.sqrt((x * x) + (y * y) + (z * z));
    }

    private void copyPlane(float[] dst, float[] src) {
        dst[0] = src[0];
        dst[1] = src[1];
        dst[2] = src[2];
        dst[3] = src[3];
    }

    /**
     * Scales only the xyz part to unit length and leaves v[3] alone; a zero vector stays zero
     * because len becomes 1 instead of dividing by 0.
     */
    private void normalize(float[] v) {
        float len = MathHelper.sqrt((v[0] * v[0]) + (v[1] * v[1]) + (v[2] * v[2]));
        if (len == 0.0f) {
            len = 1.0f;
        }
        v[0] = v[0] / len;
        v[1] = v[1] / len;
        v[2] = v[2] / len;
    }

    /**
     * Recomputes the planes from whatever matrices Shaders holds at this moment, so it must be
     * called after those matrices are set.
     */
    public static Frustum getInstance() {
        instance.init();
        return instance;
    }

    /**
     * Signed distance of a point from a plane, which is a true distance because the stored normals
     * are unit length; positive means inside.
     */
    private double dotPlane(float[] p, double x, double y, double z) {
        return (p[0] * x) + (p[1] * y) + (p[2] * z) + p[3];
    }

    public void init() {
        float[] modelViewMatrix = this.modelViewMatrix;
        float[] projectionMatrix = this.projectionMatrix;
        float[] clipMatrix = this.clipMatrix;
        // Overwrites the inherited matrix arrays; clipMatrix then holds projection times
        // model-view.
        System.arraycopy(Shaders.modelViewMatrix, 0, modelViewMatrix, 0, 16);
        System.arraycopy(Shaders.projectionMatrix, 0, projectionMatrix, 0, 16);
        MatrixUtil.multiplyMatrices(clipMatrix, projectionMatrix, modelViewMatrix);
        // clipMatrix[3], [7], [11], [15] form the fourth row of a column-major matrix; each plane
        // adds or subtracts row 0, 1 or 2, so pairs 0/1, 2/3 and 4/5 bound x, y and z.
        setPlane(planes[0], clipMatrix[3] - clipMatrix[0], clipMatrix[7] - clipMatrix[4], clipMatrix[11] - clipMatrix[8], clipMatrix[15] - clipMatrix[12]);
        setPlane(planes[1], clipMatrix[3] + clipMatrix[0], clipMatrix[7] + clipMatrix[4], clipMatrix[11] + clipMatrix[8], clipMatrix[15] + clipMatrix[12]);
        setPlane(planes[2], clipMatrix[3] + clipMatrix[1], clipMatrix[7] + clipMatrix[5], clipMatrix[11] + clipMatrix[9], clipMatrix[15] + clipMatrix[13]);
        setPlane(planes[3], clipMatrix[3] - clipMatrix[1], clipMatrix[7] - clipMatrix[5], clipMatrix[11] - clipMatrix[9], clipMatrix[15] - clipMatrix[13]);
        setPlane(planes[4], clipMatrix[3] - clipMatrix[2], clipMatrix[7] - clipMatrix[6], clipMatrix[11] - clipMatrix[10], clipMatrix[15] - clipMatrix[14]);
        setPlane(planes[5], clipMatrix[3] + clipMatrix[2], clipMatrix[7] + clipMatrix[6], clipMatrix[11] + clipMatrix[10], clipMatrix[15] + clipMatrix[14]);
        // Each dot's sign says whether a plane normal faces along or against the direction; the
        // local dot3 variables do not stop the calls on the same lines from resolving to the
        // method.
        float[] clipPlane = Shaders.clipDirection;
        float dot1 = (float) dot3(planes[0], clipPlane);
        float dot2 = (float) dot3(planes[1], clipPlane);
        float dot3 = (float) dot3(planes[2], clipPlane);
        float dot4 = (float) dot3(planes[3], clipPlane);
        float dot5 = (float) dot3(planes[4], clipPlane);
        float dot6 = (float) dot3(planes[5], clipPlane);
        // Reset so planes2 is rebuilt from scratch on each init.
        this.planeCount = 0;
        // A plane is kept when dot >= 0. Only a strictly positive plane adds edge planes, one for
        // each neighbour with a negative dot; the opposite plane is never tested because it shares
        // no edge. Example: dot1 = 0.5, dot3 = -0.2 and the rest positive gives planes[0] plus one
        // clipEdge plane for the 0/2 edge.
        if (dot1 >= 0.0f) {
            copyPlane(this.planes2[this.planeCount++], planes[0]);
            if (dot1 > 0.0f) {
                if (dot3 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[0], planes[2], clipPlane);
                }
                if (dot4 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[0], planes[3], clipPlane);
                }
                if (dot5 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[0], planes[4], clipPlane);
                }
                if (dot6 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[0], planes[5], clipPlane);
                }
            }
        }
        if (dot2 >= 0.0f) {
            copyPlane(this.planes2[this.planeCount++], planes[1]);
            if (dot2 > 0.0f) {
                if (dot3 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[1], planes[2], clipPlane);
                }
                if (dot4 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[1], planes[3], clipPlane);
                }
                if (dot5 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[1], planes[4], clipPlane);
                }
                if (dot6 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[1], planes[5], clipPlane);
                }
            }
        }
        // For the y planes the neighbours are the x planes 0/1 and the z planes 4/5.
        if (dot3 >= 0.0f) {
            copyPlane(this.planes2[this.planeCount++], planes[2]);
            if (dot3 > 0.0f) {
                if (dot1 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[2], planes[0], clipPlane);
                }
                if (dot2 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[2], planes[1], clipPlane);
                }
                if (dot5 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[2], planes[4], clipPlane);
                }
                if (dot6 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[2], planes[5], clipPlane);
                }
            }
        }
        if (dot4 >= 0.0f) {
            copyPlane(this.planes2[this.planeCount++], planes[3]);
            if (dot4 > 0.0f) {
                if (dot1 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[3], planes[0], clipPlane);
                }
                if (dot2 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[3], planes[1], clipPlane);
                }
                if (dot5 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[3], planes[4], clipPlane);
                }
                if (dot6 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[3], planes[5], clipPlane);
                }
            }
        }
        // The z planes pair with the x and y planes only.
        if (dot5 >= 0.0f) {
            copyPlane(this.planes2[this.planeCount++], planes[4]);
            if (dot5 > 0.0f) {
                if (dot1 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[4], planes[0], clipPlane);
                }
                if (dot2 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[4], planes[1], clipPlane);
                }
                if (dot3 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[4], planes[2], clipPlane);
                }
                if (dot4 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[4], planes[3], clipPlane);
                }
            }
        }
        if (dot6 >= 0.0f) {
            copyPlane(this.planes2[this.planeCount++], planes[5]);
            if (dot6 > 0.0f) {
                if (dot1 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[5], planes[0], clipPlane);
                }
                if (dot2 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[5], planes[1], clipPlane);
                }
                if (dot3 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[5], planes[2], clipPlane);
                }
                if (dot4 < 0.0f) {
                    clipEdge(this.planes2[this.planeCount++], planes[5], planes[3], clipPlane);
                }
            }
        }
    }

    /**
     * Dot product of the xyz parts in double; the w term is ignored, so only directions are
     * compared.
     */
    private double dot3(float[] a, float[] b) {
        return ((double) a[0] * b[0]) + ((double) a[1] * b[1]) + ((double) a[2] * b[2]);
    }

    // Builds a plane through the edge shared by p1 and p2 that runs parallel to the given direction
    private void clipEdge(float[] out, float[] p1, float[] p2, float[] plane) {
        // p1 × p2 points along the line where the planes meet. Crossing it with the direction
        // gives a normal perpendicular to both, which lies in the span of p1 and p2.
        crossProduct(this.tmpPlane, p1, p2);
        crossProduct(out, this.tmpPlane, plane);
        normalize(out);
        // With out = a·p1 + b·p2 and unit p2, removing the p2 component leaves a·(p1 - p2(p1·p2)),
        // so a = dist1 / distP; b follows with the roles swapped.
        float dot12 = (float) dot3(p1, p2);
        float dotOut2 = (float) dot3(out, p2);
        float dist1 = distance(out[0], out[1], out[2], p2[0] * dotOut2, p2[1] * dotOut2, p2[2] * dotOut2);
        float distP = distance(p1[0], p1[1], p1[2], p2[0] * dot12, p2[1] * dot12, p2[2] * dot12);
        float px1 = dist1 / distP;
        float dotOut1 = (float) dot3(out, p1);
        float dist2 = distance(out[0], out[1], out[2], p1[0] * dotOut1, p1[1] * dotOut1, p1[2] * dotOut1);
        float distQ = distance(p2[0], p2[1], p2[2], p1[0] * dot12, p1[1] * dot12, p1[2] * dot12);
        float px2 = dist2 / distQ;
        // Weighting the offsets like the normals makes the new plane zero wherever both source
        // planes are zero. Example: p1 = (1,0,0,d1), p2 = (0,1,0,d2) and direction (1,-1,0) give
        // out = (0.707,0.707,0), a = b = 0.707 and out[3] = 0.707·(d1 + d2).
        out[3] = (p1[3] * px1) + (p2[3] * px2);
    }

    /**
     * Divides all four coefficients by the normal's length, so dotPlane measures real distances.
     */
    private void setPlane(float[] p, float a, float b, float c, float d) {
        float len = (float) Math.sqrt((a * a) + (b * b) + (c * c));
        p[0] = a / len;
        p[1] = b / len;
        p[2] = c / len;
        p[3] = d / len;
    }

    /**
     * Writes only out[0..2]; clipEdge sets out[3] itself afterwards.
     */
    private void crossProduct(float[] out, float[] a, float[] b) {
        out[0] = (a[1] * b[2]) - (a[2] * b[1]);
        out[1] = (a[2] * b[0]) - (a[0] * b[2]);
        out[2] = (a[0] * b[1]) - (a[1] * b[0]);
    }

    private float distance(float x1, float y1, float z1, float x2, float y2, float z2) {
        return length(x1 - x2, y1 - y2, z1 - z2);
    }

    public FrustumCuller2() {
        this.tmpPlane = new float[4];
    }

    @Override
    public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // A box is rejected only when all eight corners lie on or behind one single plane, so
        // boxes that straddle planes pass; with planeCount 0 every box passes. Example: plane
        // (1,0,0,-5) and a box spanning x 0..4 give corner values -5..-1, so the box is culled.
        for (int i = 0; i < this.planeCount; i++) {
            float[] plane = this.planes2[i];
            if (dotPlane(plane, minX, minY, minZ) <= 0.0d && dotPlane(plane, maxX, minY, minZ) <= 0.0d && dotPlane(plane, minX, maxY, minZ) <= 0.0d && dotPlane(plane, maxX, maxY, minZ) <= 0.0d && dotPlane(plane, minX, minY, maxZ) <= 0.0d && dotPlane(plane, maxX, minY, maxZ) <= 0.0d && dotPlane(plane, minX, maxY, maxZ) <= 0.0d && dotPlane(plane, maxX, maxY, maxZ) <= 0.0d) {
                return false;
            }
        }
        return true;
    }
}
