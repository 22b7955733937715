package unnamed;

/**
 * Callback that receives a Renderer2.
 */
public interface ResourceCallback {
    void accept(Renderer2 resourceManager);
}
