/*
 * Backs CompiledChunk.EMPTY: it rejects marking layers used or rendered, and it reports no
 * visibility between any two directions.
 */
package unnamed;

final class EmptyCompiledChunk extends CompiledChunk {
    @Override
    public void setLayerRendered(EnumBlockRenderType layer) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void markLayerUsed(EnumBlockRenderType layer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isVisibleBetween(Direction from, Direction to) {
        return false;
    }
}
