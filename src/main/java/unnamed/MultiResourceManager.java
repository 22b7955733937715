/*
 * Looks up resources across an ordered list of packs, wrapping each hit as a PackResource with the
 * pack name, a data stream, an optional metadata stream and the shared serializer. Metadata sits
 * at the same location with a fixed suffix appended to the path. getResources collects hits from
 * every pack in insertion order, while getResource takes the one from the latest-added pack that
 * has it; both throw FileNotFoundException when nothing matches. Streams go through wrapStream,
 * which adds leak tracking when debug logging is on.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MultiResourceManager implements ResourceContainer{

    /**
     * Package-visible because LeakDetectingStream logs through it.
     */
    static final Logger LOGGER = LogManager.getLogger();
    /**
     * Insertion order matters: getResource prefers later packs.
     */
    protected final List<ResourcePack> packs = Lists.<ResourcePack>newArrayList();
    private final MetadataSectionManager metadataSerializer;


    public Set<String> getDomains(){
        return null;
    }

    public void addPack(ResourcePack pack) {
        this.packs.add(pack);
    }

    static ResourceLocation getMetaLocation(ResourceLocation parLocation){
        // Same namespace, path with the suffix appended.
        return new ResourceLocation(parLocation.getNamespace(), parLocation.getPath() + StringTable2.strings[0x9F3 & ~0x5C09]);
    }


    public List<Resource> getResources (ResourceLocation location){
        try {
            List<Resource> result = Lists.newArrayList();
            ResourceLocation metaLocation = getMetaLocation(location);
            Iterator iterator = this.packs.iterator();

            while (iterator.hasNext()){
                ResourcePack resourcePack = (ResourcePack)iterator.next();
                if (resourcePack.resourceExists(location)){
                    // Metadata is taken only from the same pack here, unlike in getResource.
                    InputStream metaStream = resourcePack.resourceExists(metaLocation) ? this.wrapStream(metaLocation, resourcePack) : null;
                    result.add(new PackResource(resourcePack.getName5(), location, wrapStream(location, resourcePack), metaStream, metadataSerializer));
                }
            }

            // Callers never get an empty list; no match is reported as FileNotFoundException.
            if (result.isEmpty())
                throw new FileNotFoundException(location.toString());
            else
                return result;
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    protected InputStream wrapStream(ResourceLocation location, ResourcePack resourcePack){
        InputStream result = resourcePack.getInputStream(location);
        // Tested per stream, so changing the log level affects only streams opened after.
        return LOGGER.isDebugEnabled() ? new LeakDetectingStream(result, location, resourcePack.getName5()) : result;
    }


    public Resource getResource(ResourceLocation location){
        try {
            ResourcePack resultPack = null;
            ResourceLocation metaLocation = getMetaLocation(location);

            // Example: packs [A, B, C] are visited C, B, A.
            for (int i = this.packs.size() - 1; i >= 0; i--){
                ResourcePack resourcePack = this.packs.get(i);
                // Remembers the first pack in this order that has metadata, even when its data is
                // absent. Example: C has only metadata and B has data, so B's data is returned
                // with C's metadata.
                if (resultPack == null && resourcePack.resourceExists(metaLocation))
                    resultPack = resourcePack;
                // Search stops at the first pack with data; lower packs are not checked for
                // metadata.
                if (resourcePack.resourceExists(location)){
                    InputStream metaStream = null;
                    if (resultPack != null)
                        metaStream = this.wrapStream(metaLocation, resultPack);
                    return new PackResource(resourcePack.getName5(), location, wrapStream(location, resourcePack), metaStream, metadataSerializer);
                }
            }

            throw new FileNotFoundException(location.toString());
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public MultiResourceManager(MetadataSectionManager parSerializer) {
        this.metadataSerializer = parSerializer;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
