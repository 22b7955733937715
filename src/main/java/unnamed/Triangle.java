/*
 * One triangle as three indices into the triangulator's point arrays, rewritten by legalize.
 */
package unnamed;

class Triangle {
    int[] vertices;
    final DelaunayTriangulator owner;

    Triangle(DelaunayTriangulator owner, int ia, int ib, int ic) {
        this.owner = owner;
        this.vertices = new int[4-1];
        this.vertices[0] = ia;
        this.vertices[1] = ib;
        this.vertices[2] = ic;
    }
}
