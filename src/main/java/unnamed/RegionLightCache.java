/*
 * Caches block states and combined light values for a 20-block cube, on top of ChunkCache's chunk
 * lookups. Both cache arrays come from static pools shared by all instances. The constructor
 * acquires them and releaseCaches returns them, after which they may go to another instance, so
 * this one must not be used afterwards. Each pool is a LIFO stack guarded by synchronizing on the
 * deque and keeps at most poolLimit arrays.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

public class RegionLightCache extends ChunkCache {
   private final GridVector origin;
   private final int[] lightCache;

   private static final ArrayDeque<int[]> intPool;
   private static final int poolLimit;

   private static final BlockState2 airState = Blocks.AIR.getItemBlock();
   private static final ArrayDeque<BlockState2[]> blockPool;
   private final BlockState2[] blockCache;

   static {
      intPool = new ArrayDeque<>();
      blockPool = new ArrayDeque<>();
      // The pool cap comes from the processor count, passed through clampInt with bounds 1 and 32.
      poolLimit = DisplayManager.clampInt(Runtime.getRuntime().availableProcessors(), 1, 32);
   }

   /**
    * Arrays offered once the pool is full are dropped and left for the garbage collector.
    */
   public static void releaseBlockArray(BlockState2[] arr) {
      synchronized (blockPool) {
         if (blockPool.size() < poolLimit)
            blockPool.add(arr);
      }
   }

   private static BlockState2[] acquireBlockArray(int minSize) {
      synchronized (blockPool) {
         BlockState2[] arr = blockPool.pollLast();
         // A pooled array that is too short is replaced. A reused one is nulled so that no stale
         // states come back.
         if (arr == null || arr.length < minSize) {
            arr = new BlockState2[minSize];
         } else {
            java.util.Arrays.fill(arr, null);
         }
         return arr;
      }
   }

   @Override
   public TileEntity getTileEntity(GridVector pos) {
      int i = (pos.getX() >> 4) - this.chunkX;
      int j = (pos.getZ() >> 4) - this.chunkZ;
      return this.chunks[i][j].getTileEntity(pos, TileEntityType.CHECK);
   }

   public RegionLightCache(World world, GridVector have_share, GridVector ensure, int radius) {
      super(world, have_share, ensure, radius);
      // The cube starts radius blocks below have_share on every axis.
      this.origin = have_share.subtract(new NormalVector(radius, radius, radius));
      this.lightCache = acquireIntArray(8000);
      // -1 marks a light value not yet computed. Pooled int arrays are not cleared on acquire, so
      // this fill is required.
      java.util.Arrays.fill(this.lightCache, -1);
      this.blockCache = acquireBlockArray(8000);
   }

   // index into a 20x20x20 cube starting at origin
   private int cacheIndex(GridVector pos) {
      int i = pos.getX() - this.origin.getX();
      int j = pos.getY() - this.origin.getY();
      int k = pos.getZ() - this.origin.getZ();
      // Y varies fastest: offset (1, 2, 3) from the origin gives 400 + 60 + 2 = 462.
      return i * 400 + k * 20 + j;
   }

   private BlockState2 loadBlock(GridVector pos) {
      // Heights outside 0..255 are air and need no chunk lookup.
      if (pos.getY() < 0 || pos.getY() >= 256) {
         return airState;
      } else {
         int i = (pos.getX() >> 4) - this.chunkX;
         int j = (pos.getZ() >> 4) - this.chunkZ;
         return this.chunks[i][j].getBlockState(pos);
      }
   }

   @Override
   public int getCombinedLight(GridVector pos, int lightValue) {
      int i = this.cacheIndex(pos);
      int j = this.lightCache[i];
      if (j == -1) {
         j = super.getCombinedLight(pos, lightValue);
         // Each position is computed once. For blocks that are not full cubes, outside shadow
         // mode, the value also passes through DynamicLightManager.
         if (DisplayManager.isNotShadowMode() && !this.getBlockState(pos).getBlock().isFullCube())
            j = DynamicLightManager.getLightLevelAt(pos, j);
         this.lightCache[i] = j;
      }
      return j;
   }

   @Override
   public BlockState2 getBlockState(GridVector pos) {
      int i = this.cacheIndex(pos);
      // Positions outside the cube are reported as air and are not cached.
      if (i >= 0 && i < this.blockCache.length) {
         BlockState2 state = this.blockCache[i];
         if (state == null) {
            state = this.loadBlock(pos);
            this.blockCache[i] = state;
         }
         return state;
      } else {
         return airState;
      }
   }

   public static void releaseIntArray(int[] arr) {
      synchronized (intPool) {
         if (intPool.size() < poolLimit) intPool.add(arr);
      }
   }

   public void releaseCaches() {
      releaseIntArray(this.lightCache);
      releaseBlockArray(this.blockCache);
   }

   private static int[] acquireIntArray(int minSize) {
      synchronized (intPool) {
         int[] arr = intPool.pollLast();
         if (arr == null || arr.length < minSize) {
            arr = new int[minSize];
         }
         return arr;
      }
   }

}
