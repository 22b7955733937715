package unnamed;

/**
 * Callback that receives a TextureAtlas.
 */
public interface ResourceCallback {
    void accept(TextureAtlas resourceManager);
}
