package unnamed;

/**
 * Visits a surface (see Surface.accept); a grid of cells hands the visit on to its root surface.
 */
public interface RenderVisitor {
    void visit(Surface surface);
}
