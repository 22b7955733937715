package unnamed;

import java.util.List;

/**
 * A resource manager whose packs can be replaced; every registered listener is told when that
 * happens, in registration order.
 */
public interface ReloadManager extends ResourceContainer {
    void reload(List<ResourcePack> packs);

    /** Adds the listener and lets it load from the current packs at once. */
    void register(Renderer2 listener);
}
