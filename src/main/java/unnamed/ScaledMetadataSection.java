/*
 * Holds a text component and an integer value, each returned unchanged by its getter.
 */
package unnamed;

public class ScaledMetadataSection implements SectionMetadata
{
	private final int value;
	private final TextComponent metadata;

	public TextComponent getMetadata()
	{
		return this.metadata;
	}

	public ScaledMetadataSection(final TextComponent metadata, final int value)
	{
		this.metadata = metadata;
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}
}
