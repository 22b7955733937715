/*
 * A Gson deserializer for one metadata section that also gives the section name, which
 * MetadataSectionManager uses as its registry key.
 */
package unnamed;

import com.google.gson.JsonDeserializer;

public interface MetadataSerializer<T extends SectionMetadata> extends JsonDeserializer<T>
{
	String getSectionName();
}
