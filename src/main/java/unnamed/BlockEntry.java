/*
 * Holds a grid position, a block state and a compound tag together in final fields that the
 * constructor sets once.
 */
package unnamed;

class BlockEntry
{
	public final BlockState2 state;
	public final GridVector pos;
	public final CompoundTag tag;

	public BlockEntry(final GridVector posIn, final BlockState2 stateIn, final CompoundTag tagIn)
	{
		pos = posIn;
		state = stateIn;
		tag = tagIn;
	}
}
