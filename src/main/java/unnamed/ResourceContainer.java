/*
 * Lookup of resources by location: the best single match, all matches, and the known namespaces.
 */
package unnamed;

import java.io.IOException;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Set;

public abstract interface ResourceContainer {

    public abstract Resource getResource(ResourceLocation parLocation) throws IOException;

    /**
     * MultiResourceManager reports no match with this exception rather than an empty list.
     */
    public abstract List<Resource> getResources(ResourceLocation parResourceLocation) throws FileNotFoundException;

    public abstract Set<String> getDomains();

}
