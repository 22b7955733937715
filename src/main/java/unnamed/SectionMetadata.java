package unnamed;

/**
 * A section of a resource's metadata (animation, texture scale, colour table, pack entries...),
 * as a MetadataSerializer reads it; the type marks what MetadataSectionManager and the packs
 * hand out.
 */
public interface SectionMetadata {
}
