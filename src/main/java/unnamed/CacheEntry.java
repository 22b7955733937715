package unnamed;

/**
 * Cache value: the composed texture and its last-use time in milliseconds.
 */
class CacheEntry {
   public long lastUsed;
   public ResourceLocation texture;
}
