/*
 * Undirected edge lo–hi with adjacent triangle ids (-1 if none) and a check flag.
 */
package unnamed;

class Edge {
    final DelaunayTriangulator owner;
    boolean flagged;
    int triA, triB, lo, hi;

    Edge(DelaunayTriangulator owner) {
        this.owner = owner;
        this.triA = this.triB = this.lo = this.hi = -1;
    }
}
