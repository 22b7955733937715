package unnamed;

public interface Texture {

    /**
     * Remembers the current filter settings and applies the given ones.
     */
    void setFilter(boolean blurIn, boolean mipmapIn);

    /**
     * Loads the texture data through the given resource manager.
     */
    void load(ResourceContainer manager);

    /**
     * Applies the filter settings saved by setFilter again.
     */
    void reapplyFilter();

    IntVector3 getMetadata();

    int getGlTextureId();
}
