package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The client's resource manager: one pack manager per resource domain, filled from the packs in
 * order so that later packs override earlier ones, and reload listeners that are run after every
 * reload.
 */
public class ResourceManagerImpl implements ReloadManager {
    private final Map<String, MultiResourceManager> domainManagers = Maps.newHashMap();
    private final List<Renderer2> listeners = Lists.newArrayList();
    private final Set<String> domains = Sets.newLinkedHashSet();
    private final MetadataSectionManager metadataSerializer;

    public ResourceManagerImpl(MetadataSectionManager metadataSerializer) {
        this.metadataSerializer = metadataSerializer;
    }

    private void addPack(ResourcePack pack) {
        for (String domain : pack.getDomains()) {
            this.domains.add(domain);
            MultiResourceManager manager = this.domainManagers.get(domain);
            if (manager == null) {
                manager = new MultiResourceManager(this.metadataSerializer);
                this.domainManagers.put(domain, manager);
            }

            manager.addPack(pack);
        }
    }

    @Override
    public Set<String> getDomains() {
        return this.domains;
    }

    /** Throws FileNotFoundException (undeclared, like the domain managers) for an unknown domain. */
    @Override
    public Resource getResource(ResourceLocation location) {
        MultiResourceManager manager = this.domainManagers.get(location.getNamespace());
        if (manager != null) {
            return manager.getResource(location);
        }

        throw ResourceManagerImpl.<RuntimeException>rethrow(new java.io.FileNotFoundException(location.toString()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public List<Resource> getResources(ResourceLocation location) throws java.io.FileNotFoundException {
        MultiResourceManager manager = this.domainManagers.get(location.getNamespace());
        if (manager != null) {
            return manager.getResources(location);
        }

        throw new java.io.FileNotFoundException(location.toString());
    }

    @Override
    public void reload(List<ResourcePack> packs) {
        this.domainManagers.clear();
        this.domains.clear();
        for (ResourcePack pack : packs) {
            this.addPack(pack);
        }

        for (Renderer2 listener : this.listeners) {
            listener.onResourceManagerReload(this);
        }
    }

    @Override
    public void register(Renderer2 listener) {
        this.listeners.add(listener);
        listener.onResourceManagerReload(this);
    }
}
