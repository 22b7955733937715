/*
 * Mutable holder for a bitmask of included chunk sections and their flattened bytes.
 */
package unnamed;

public class ChunkData
{
	public int bitmask;
	public byte[] bytes;
}
