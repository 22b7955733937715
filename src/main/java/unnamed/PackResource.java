/*
 * A pack resource built from a name, a location, a content stream and an optional metadata stream.
 * The metadata JSON is parsed lazily on the first getMetadata call and kept in json. Each request
 * then resolves a section by name through the cache map or the MetadataSectionManager. equals and
 * hashCode use only the pack name and location.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class PackResource implements Resource
{
	private final String name;
	private JsonObject json;
	private final MetadataSectionManager manager;
	private final InputStream metadataStream;
	private final Map<String, SectionMetadata> cache = Maps.newHashMap();
	private final InputStream inputStream;
	private final ResourceLocation location;
	private boolean loaded;

	@Override
	public InputStream getInputStream()
	{
		// The same stream object is returned on every call, so readers share its position.
		return this.inputStream;
	}

	@Override
	public boolean equals(Object ob)
	{
		if (this == ob)
		{
			return true;
		}
		else if (!(ob instanceof PackResource))
		{
			return false;
		}
		else
		{
			final PackResource packResource = (PackResource) ob;
			// Two resources are equal when their locations and pack names are both equal or both
			// null; the streams and manager are ignored.
			if (this.location != null)
			{
				if (!this.location.equals(packResource.location))
				{
					return false;
				}
			}
			else if (packResource.location != null)
			{
				return false;
			}

			if (this.name != null)
			{
				if (!this.name.equals(packResource.name))
				{
					return false;
				}
			}
			else if (packResource.name != null)
			{
				return false;
			}

			return true;
		}
	}

	@Override
	public boolean hasMetadata()
	{
		return this.metadataStream != null;
	}

	@Override
	public ResourceLocation getLocation()
	{
		return this.location;
	}

	@Override
	public String getPackName()
	{
		return this.name;
	}

	@Override
	public int hashCode()
	{
		// Null fields count as 0. For example, name hash 5 and location hash 2 give 31 * 5 + 2 =
		// 157.
		return 31 * (this.name != null ? this.name.hashCode() : 0) + (this.location != null ? this.location.hashCode() : 0);
	}

	@Override
	public <T extends SectionMetadata> T getMetadata(final String name)
	{
		// Without a metadata stream, every section lookup returns null.
		if (!this.hasMetadata())
		{
			return (T) null;
		}
		else if (this.json == null && !this.loaded)
		{
			// The metadata JSON is parsed only once, on the first request
			this.loaded = true;
			// The flag is set before parsing, so a failed parse is not retried on later calls.
			BufferedReader bufferedReader = null;

			try
			{
				bufferedReader = new BufferedReader(new InputStreamReader(this.metadataStream));
				this.json = new JsonParser().parse(bufferedReader).getAsJsonObject();
			}
			finally
			{
				// Closing the reader also closes the wrapped metadata stream, which is why the
				// JSON is parsed only once and then kept.
				IOUtils.closeQuietly(bufferedReader);
			}
		}

		// The section is looked up in this resource's cache first. Otherwise the manager
		// deserializes it from the parsed JSON and returns null if the section is absent.
		SectionMetadata sectionMetadata = this.cache.get(name);

		if (sectionMetadata == null)
		{
			sectionMetadata = this.manager.loadSection(name, this.json);
		}

		return (T) sectionMetadata;
	}

	public PackResource(final String name, final ResourceLocation location, final InputStream inputStream, final InputStream metadataStream, final MetadataSectionManager manager)
	{
		this.name = name;
		this.location = location;
		this.inputStream = inputStream;
		this.metadataStream = metadataStream;
		this.manager = manager;
	}
}
