/*
 * Base for path node evaluators. initialize binds a block source and sizes the entity's footprint.
 * getOrCreateNode then hands out one shared PathPoint per block position until the next initialize
 * clears the cache.
 */
package unnamed;

public abstract class NodeEvaluator {
   protected int sizeX;
   protected IBlockAccess level;
   protected int sizeZ;
   protected IntHashMap<PathPoint> nodeMap = new IntHashMap<>();
   protected int sizeY;

   public abstract int findNeighbors(PathPoint[] dest, Entity entity, PathPoint current, PathPoint target, float maxDistance);

   public void reset() {
      this.level = null;
   }

   public abstract PathPoint getNodeAt(Entity entity, double x, double y, double z);

   public abstract PathPoint getStartNode(Entity entity);

   /**
    * Reusing one object per position keeps the closed flags set during a search visible to later
    * neighbour checks.
    */
   protected PathPoint getOrCreateNode(int x, int y, int z) {
      PathPoint point;
      if ((point = this.nodeMap.get(PathPoint.hash(x, y, z))) == null) {
         point = new PathPoint(x, y, z);
         this.nodeMap.put(PathPoint.hash(x, y, z), point);
      }

      return point;
   }

   public void initialize(IBlockAccess level, Entity entity) {
      this.level = level;
      this.nodeMap.clear();
      // A width of 0.6 gives floor(1.6) = 1 block; a width of 1.4 gives 2.
      this.sizeX = MathHelper.floor(entity.width + 1.0F);
      this.sizeY = MathHelper.floor(entity.height + 1.0F);
      this.sizeZ = MathHelper.floor(entity.width + 1.0F);
   }
}
