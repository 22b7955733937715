/*
 * Keeps every saved start tag in one compound, each under a key built from its chunk coordinates.
 * onStart and onStop move that compound out of and into an enclosing tag.
 */
package unnamed;

public class StructureSavedData extends ToggleHandler2
{
    private CompoundTag nbtData;

    public StructureSavedData(String name)
    {
        super(name);
        this.nbtData = new CompoundTag();
    }

    public void writeChunkData(CompoundTag tag, int chunkX, int chunkZ)
    {
        // A second write for the same chunk replaces the first.
        this.nbtData.put(getChunkKey(chunkX, chunkZ), tag);
    }

    public static String getChunkKey(int chunkX, int chunkZ)
    {
        return NameTable.strings[3578 & 16854] + chunkX + NameTable.strings[18286 & 8559] + chunkZ + NameTable.strings[~15856 & 8291];
    }

    public CompoundTag getNbtData()
    {
        // Returns the held compound itself, not a copy.
        return this.nbtData;
    }

    @Override
    public void onStart(CompoundTag tag)
    {
        // Replaces the held compound entirely with the stored one.
        this.nbtData = tag.getCompound(DefaultStrings.strings[935 & 6071]);
    }

    @Override
    public void onStop(CompoundTag tag)
    {
        tag.put(DefaultStrings.strings[~31832 & 9127], this.nbtData);
    }
}
