package unnamed;

import java.io.InputStream;

/**
 * One resource from one pack, with optional metadata.
 */
public abstract interface Resource {

    public abstract  <T extends SectionMetadata> T getMetadata(String parSectionName);

    public abstract boolean hasMetadata();

    public abstract InputStream getInputStream();

    public abstract ResourceLocation getLocation();

    public abstract String getPackName();
}
