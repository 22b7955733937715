/*
 * Keeps a registry of section serializers keyed by section name, and a GsonBuilder that has each
 * serializer as the type adapter for its section class, plus text, metadata and factory adapters
 * added in the constructor. loadSection finds the named child object, looks up its entry and has
 * Gson deserialize the child into the entry's class. The Gson instance is built lazily and
 * discarded on each registration, so adapters registered after a load still take effect.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class MetadataSectionManager
{
	private Gson gson;
	private final KeyedStore<String, SerializerEntry<? extends SectionMetadata>> serializers;
	private final GsonBuilder gsonBuilder;

	public <T extends SectionMetadata> void registerSerializer(final MetadataSerializer<T> metadataSerializer, final Class<T> sectionClass)
	{
		this.serializers.put(metadataSerializer.getSectionName(), new SerializerEntry(this, metadataSerializer, sectionClass));
		this.gsonBuilder.registerTypeAdapter(sectionClass, metadataSerializer);
		// Clearing the cached Gson makes getGson rebuild it, so the adapter just registered is
		// used from now on.
		this.gson = null;
	}

	/**
	 * Returns null only when the key is absent. It throws IllegalArgumentException for a null
	 * name, a child that is not an object, or a name with no registered serializer.
	 */
	public <T extends SectionMetadata> T loadSection(final String name, final JsonObject jsonObject)
	{
		if (name == null)
		{
			throw new IllegalArgumentException(SectionStrings.strings[0x530E & ~0x7CF3]);
		}

		if (!jsonObject.has(name))
		{
			return (T) null;
		}

		if (!jsonObject.get(name).isJsonObject())
		{
			throw new IllegalArgumentException(SectionStrings.strings[~0x14B2 & 0x130D] + name + SectionStrings.strings[~0x7CB1 & 0x33E] + jsonObject.get(name));
		}

		final SerializerEntry serializerEntry = (SerializerEntry) this.serializers.getObject(name);
		if (serializerEntry == null)
		{
			throw new IllegalArgumentException(SectionStrings.strings[0x2B2F & 0x431F] + name + SharedStrings.strings[0x4DF & 0x857]);
		}
		// Gson picks the adapter registered for the entry's class in registerSerializer, so that
		// serializer's deserialize does the work.
		return (T) this.getGson().fromJson(jsonObject.getAsJsonObject(name), serializerEntry.sectionClass);
	}

	private Gson getGson()
	{
		if (this.gson == null)
		{
			this.gson = this.gsonBuilder.create();
		}

		return this.gson;
	}

	public MetadataSectionManager()
	{
		this.serializers = new SimpleRegistry();
		this.gsonBuilder = new GsonBuilder();
		this.gsonBuilder.registerTypeHierarchyAdapter(TextComponent.class, new ComponentJsonAdapter());
		this.gsonBuilder.registerTypeHierarchyAdapter(Metadata.class, new MetadataAdapter());
		this.gsonBuilder.registerTypeAdapterFactory(new ComponentTypeFactory());
	}
}
