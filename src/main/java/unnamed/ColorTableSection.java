/*
 * Stores red, green and blue float arrays, keeping the given arrays without copying them.
 */
package unnamed;

public class ColorTableSection implements SectionMetadata
{
	private final float[] blue;
	private final float[] red;
	private final float[] green;

	public ColorTableSection(final float[] red, final float[] blue, final float[] green)
	{
		this.red = red;
		this.blue = blue;
		this.green = green;
	}
}
