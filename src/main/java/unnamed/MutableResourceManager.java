/*
 * Resource container that also accepts reload listeners and further packs.
 */
package unnamed;

import java.util.List;

public abstract interface MutableResourceManager extends ResourceContainer {

    public abstract void addReloadListener(Renderer2 parListener);

    public abstract void addPacks(List<ResourcePack> parPacks);
}
