package unnamed;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

public class EmptyChunk extends Chunk {
   public EmptyChunk(World world, int chunkX, int chunkZ) {
      super(world, chunkX, chunkZ);
   }

   @Override
   public boolean isAtLocation(int chunkX, int chunkZ) {
      // Compares plain equality with the chunk's own coordinates.
      return chunkX == this.xPosition && chunkZ == this.zPosition;
   }

   @Override
   public int getHeightValue(int x, int z) {
      return 0;
   }

   @Override
   public int getBlockLightOpacity(GridVector pos) {
      // Reports the highest opacity for every position.
      return 255;
   }

   @Override
   public int getBlockLightValue(GridVector pos) {
      return 0;
   }

   @Override
   public void propagateLight() {
   }

   @Override
   public void getEntitiesInAABB(Entity except, BoundingBox box, List<Entity> result, Predicate<? super Entity> filter) {
   }

   @Override
   public <T extends Entity> void getEntitiesOfTypeWithinAABB(Class<? extends T> type, BoundingBox box, List<T> result, Predicate<? super T> filter) {
   }

   @Override
   public boolean needsSaving(boolean force) {
      // Never asks to be saved, whatever the force flag is.
      return false;
   }

   @Override
   public Random createRandom(long seed) {
      // Addition binds tighter than ^, so the whole sum is XORed with seed; for chunk (0, 0) the
      // result is the world seed ^ seed. The x products are computed in int arithmetic before
      // widening, while the z square is widened before it is multiplied by 4392871L.
      return new Random(this.getWorld().getSeed() + (long)(this.xPosition * this.xPosition * 4987142) + (long)(this.xPosition * 5947611) + (long)(this.zPosition * this.zPosition) * 4392871L + (long)(this.zPosition * 389711) ^ seed);
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   /**
    * Reports every height range as loaded.
    */
   @Override
   public boolean isLoadedAt(int startY, int endY) {
      return true;
   }

   @Override
   public void populate() {
   }

   @Override
   public int getLightFor(LightType type, GridVector pos) {
      // Returns the light type's own value for every position.
      return type.value;
   }

   @Override
   public void setLightFor(LightType type, GridVector pos, int value) {
   }

   @Override
   public int getLightSubtracted(GridVector pos, int amount) {
      return 0;
   }

   @Override
   public void addEntity(Entity entity) {
   }

   @Override
   public void removeEntity(Entity entity) {
   }

   @Override
   public void removeEntityAt(Entity entity, int index) {
   }

   @Override
   public boolean canSeeSky(GridVector pos) {
      return false;
   }

   @Override
   public TileEntity getTileEntity(GridVector pos, TileEntityType type) {
      return null;
   }

   @Override
   public void addTileEntity(TileEntity tileEntity) {
   }

   @Override
   public void setTileEntity(GridVector pos, TileEntity tileEntity) {
   }

   @Override
   public void removeTileEntity(GridVector pos) {
   }

   @Override
   public void onLoad() {
   }

   @Override
   public void onUnload() {
   }

   @Override
   public void resetRelightChecks() {
   }

   @Override
   public Block getBlock(GridVector pos) {
      // Every position reads as air.
      return Blocks.AIR;
   }
}
