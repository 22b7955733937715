package unnamed;

/**
 * Saves and loads one tag entry per player.
 */
public interface CacheStorage {
    void saveEntry(EntityPlayer metaData);

    CompoundTag loadEntry(EntityPlayer player);

    String[] getRequiredFiles();
}
