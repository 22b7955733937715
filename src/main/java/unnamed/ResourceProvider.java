/*
 * Answers every resource request, whatever the location, with a TemplateResource built from this
 * scale; domains and resource lists are returned as null.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public class ResourceProvider extends MultiResourceManager {
    private final float scale;
    
    @Override public Set<String> getDomains() {
        return null;
    }

    @Override public Resource getResource(ResourceLocation location) {
        return new TemplateResource(scale);
    }

    @Override public List<Resource> getResources(ResourceLocation location) {
        return null;
    }
    
    public ResourceProvider(float scale) {
        super(null);
        this.scale = scale;
    }
}
