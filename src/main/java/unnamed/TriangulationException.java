/*
 * Checked triangulation failure carrying its triangulator; build turns it into false.
 */
package unnamed;

class TriangulationException extends Exception {
    final DelaunayTriangulator owner;

    public TriangulationException(DelaunayTriangulator owner, String errorMsg) {
        super(errorMsg);
        this.owner = owner;
    }
}
