/*
 * Caches a FilterEntry built from the current ChunkRenderer and rebuilds it on the first request
 * after the model changes.
 */
package unnamed;

public class LazyRendererHolder {
    private FilterEntry cachedRenderer;
    private ChunkRenderer model;

    public void setModel(ChunkRenderer model) {
        this.model = model;
        this.cachedRenderer = null;
    }

    public FilterEntry getRenderer() {
        if (this.cachedRenderer == null) {
            this.cachedRenderer = new FilterEntry(this.model, null, 0);
        }
        return this.cachedRenderer;
    }
}
