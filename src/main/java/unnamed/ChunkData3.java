/*
 * Plain holder for one chunk in the older flat layout. ChunkSerializer.readChunk fills it and
 * writeChunk turns it into sections. Only the two chunk coordinates are final.
 */
package unnamed;

public class ChunkData3 {
   public NibbleArray blockLightExtra;
   public ListTag tileTicks;
   public ListTag tileEntities;
   public boolean lightPopulated;
   public long inhabitedTime;
   public NibbleArray blockLight;
   public byte[] blocks;
   public ListTag entities;
   public final int chunkX;
   public NibbleArray skyLight;
   public final int chunkZ;
   public byte[] heightmap;

   public ChunkData3(int x, int z) {
      this.chunkX = x;
      this.chunkZ = z;
   }
}
