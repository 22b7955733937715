/*
 * Links a registered serializer to its section class and owning manager;
 * MetadataSectionManager.loadSection reads sectionClass to pick the Gson target type.
 */
package unnamed;

class SerializerEntry<T extends SectionMetadata>
{
	final Class<T> sectionClass;
	final MetadataSectionManager manager;
	final MetadataSerializer<T> serializer;

	SerializerEntry(final MetadataSectionManager manager, final MetadataSerializer serializer, final Class sectionClass)
	{
		super();
		this.manager = manager;
		this.serializer = serializer;
		this.sectionClass = sectionClass;
	}
}
