/*
 * One resource found in a pack: its data stream, location, pack name and metadata sections fetched
 * by name, typed by the caller.
 */
package unnamed;

import java.io.IOException;

import java.io.InputStream;

public abstract interface Resource {

    public abstract  <T extends SectionMetadata> T getMetadata(String parSectionName);

    public abstract boolean hasMetadata();

    public abstract InputStream getInputStream() throws IOException;

    public abstract ResourceLocation getLocation();

    public abstract String getPackName();
}
