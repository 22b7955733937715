/*
 * Uses every LoadRequest default and supplies only its save folder and dimension names, both taken
 * from string tables.
 */
package unnamed;

public class OverworldProvider extends LoadRequest
{
    @Override
    public String getSaveFolderName()
    {
        return StringTable.strings[0x6451&~0x7eeb];
    }

    @Override
    public String getDimensionName()
    {
        return StringTable3.strings[0x22cf&~0x7c72];
    }
}
