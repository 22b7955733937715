/*
 * Abstract base with no members of its own; subclasses supply getSectionName and deserialize from
 * MetadataSerializer.
 */
package unnamed;

public abstract class SectionSerializerBase<T extends SectionMetadata> implements MetadataSerializer<T>
{
}
