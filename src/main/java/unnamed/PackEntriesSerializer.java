/*
 * Builds a set of PackInfo entries from a JSON object. Each property's name is the entry key, and
 * its value must be an object holding two required non-empty strings and an optional flag that
 * defaults to false. Empty strings and entries the set already holds are rejected with
 * JsonParseException messages naming the key.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class PackEntriesSerializer extends SectionSerializerBase<PackEntriesSection>
{
	@Override
	public String getSectionName()
	{
		return PackEntryStrings.strings[~0x3C61 & 0x7DD];
	}

	@Override
	public PackEntriesSection deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext)
	{
		return this.deserializeEntries(jsonElement, type, jsonDeserializationContext);
	}

	public PackEntriesSection deserializeEntries(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext)
	{
		// Gson's getAsJsonObject throws IllegalStateException when the section is not an object.
		final JsonObject jsonObject = jsonElement.getAsJsonObject();
		final Set hashSet = Sets.newHashSet();

		for (final Map.Entry<String, JsonElement> entry : jsonObject.entrySet())
		{
			final String key = entry.getKey();
			final JsonObject entryObject = JsonHelper.asObject(entry.getValue(), PackEntryStrings.strings[0x139F & 0x439C]);
			final String primaryText = JsonHelper.getRequiredString(entryObject, EntryKeyStrings.strings[~0x7522 & 0x656]);
			final String secondaryText = JsonHelper.getRequiredString(entryObject, SharedStrings.strings[0x3B73 & 0x44F3]);
			final boolean flag = JsonHelper.getBoolean(entryObject, EntryMessageStrings.strings[0x4313 & ~0x5AE5], false);
			// The emptiness checks run after both required reads, so a present but empty value
			// fails here with a message that includes the key.
			if (primaryText.isEmpty())
			{
				throw new JsonParseException(EntryMessageStrings.strings[0x2B13 & 0x153] + key + EntryMessageStrings.strings[0x4554 & 0x1914]);
			}

			if (secondaryText.isEmpty())
			{
				throw new JsonParseException(EntryMessageStrings.strings[~0x7E4C & 0x4157] + key + EntryMessageStrings.strings[0x397 & 0x2955]);
			}

			// Each key may appear only once
			if (!hashSet.add(new PackInfo(key, primaryText, secondaryText, flag)))
			{
				throw new JsonParseException(EntryMessageStrings.strings[0x13F & 0x6916] + key + EntryMessageStrings.strings[0x1D7 & ~0x74E0]);
			}
		}

		// The result is a HashSet, so iteration through getEntries does not follow the order in
		// the JSON.
		return new PackEntriesSection(hashSet);
	}
}
