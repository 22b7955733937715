/*
 * Source of resources within one pack: existence checks and streams by location, the namespaces it
 * serves, a name, an icon image and metadata sections parsed with a given serializer.
 */
package unnamed;

import java.io.IOException;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Set;

public abstract interface ResourcePack {
    /**
     * The caller picks T; a section of another type fails with ClassCastException where the result
     * is used.
     */
    public abstract  <T extends SectionMetadata> T getMetadata(MetadataSectionManager parMetadataSerializer, String parMetadataSectionName);

    public abstract Set<String> getDomains();

    public abstract BufferedImage getPackImage() throws IOException;

    public abstract boolean resourceExists(ResourceLocation parResourceLocation);

    public abstract InputStream getInputStream(ResourceLocation parResourceLocation);

    public abstract String getName5();
}
