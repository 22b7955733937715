/*
 * Wraps the pack entries built by PackEntriesSerializer and returns that same collection,
 * uncopied, from getEntries.
 */
package unnamed;

import java.util.Collection;

public class PackEntriesSection implements SectionMetadata
{
	private final Collection<PackInfo> entries;

	public PackEntriesSection(final Collection<PackInfo> entries)
	{
		this.entries = entries;
	}

	public Collection<PackInfo> getEntries()
	{
		return this.entries;
	}
}
