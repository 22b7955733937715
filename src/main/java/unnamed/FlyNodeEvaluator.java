/*
 * Node evaluator that accepts a position only when the entity's whole footprint there is water, so
 * paths stay inside water. findNeighbors tries one step in every Direction, up and down included.
 * It keeps the nodes that are passable, not closed and nearer the target than the given distance.
 */
package unnamed;

public class FlyNodeEvaluator extends NodeEvaluator {
   /**
    * Writes accepted nodes into dest from index 0 and returns how many there are. dest needs one
    * slot per Direction value.
    */
   public int findNeighbors(PathPoint[] dest, Entity e, PathPoint oldNode, PathPoint target, float dist) {
      int i = 0;

      for(Direction direction : Direction.values()) {
         PathPoint newNode = this.getNodeIfEmpty(e, oldNode.blockX + direction.getOffsetX(), oldNode.blockY + direction.getOffsetY(), oldNode.blockZ + direction.getOffsetZ());
         if (newNode != null && !newNode.closed && newNode.distance(target) < dist) {
            dest[i++] = newNode;
         }
      }

      return i;
   }

   public PathPoint getStartNode(Entity entity) {
      // Adding 0.5 to minY rounds the entity's feet to the nearest block.
      return this.getOrCreateNode(MathHelper.floor(entity.getBoundingBox().minX), MathHelper.floor(entity.getBoundingBox().minY + 0.5D), MathHelper.floor(entity.getBoundingBox().minZ));
   }

   public void reset() {
      super.reset();
   }

   public PathPoint getNodeAt(Entity entity, double x, double y, double z) {
      // Subtracting half the width turns a centre point into the footprint's low corner, the same
      // corner from which checkClearance scans.
      return this.getOrCreateNode(MathHelper.floor(x - (double)(entity.width / 2.0F)), MathHelper.floor(y + 0.5D), MathHelper.floor(z - (double)(entity.width / 2.0F)));
   }

   private PathPoint getNodeIfEmpty(Entity entity, int x, int y, int z) {
      int type = this.checkClearance(entity, x, y, z);
      return type == -1 ? this.getOrCreateNode(x, y, z) : null;
   }

   // Returns -1 when every block in the entity's footprint is water, 0 otherwise.
   private int checkClearance(Entity entity, int x1, int y1, int z1) {
      BlockPosSet pos = new BlockPosSet();

      for(int x2 = x1; x2 < x1 + this.sizeX; ++x2) {
         for(int y2 = y1; y2 < y1 + this.sizeY; ++y2) {
            for(int z2 = z1; z2 < z1 + this.sizeZ; ++z2) {
               Block block = this.level.getBlockState(pos.set(x2, y2, z2)).getBlock();
               if (block.getMaterial() != Material.WATER) {
                  return 0;
               }
            }
         }
      }

      return -1;
   }

   public void initialize(IBlockAccess sourceIn, Entity entitylivingIn) {
      super.initialize(sourceIn, entitylivingIn);
   }
}
