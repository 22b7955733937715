/*
 * A walk along a fixed array of path points. index marks the current point, and advance moves it
 * forward until it reaches length, which setLength can set below the array size.
 */
package unnamed;

public class Path {
   private final PathPoint[] points;
   private int length;
   private int index;

   public Path(PathPoint[] points) {
      this.points = points;
      this.length = points.length;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setLength(int length) {
      this.length = length;
   }

   /**
    * Compares block coordinates across the whole arrays and ignores length and index.
    */
   public boolean isSamePath(Path other) {
      if(other == null) {
         return false;
      } else if(other.points.length != this.points.length) {
         return false;
      } else {
         for(int i = 0; i < this.points.length; ++i) {
            if(this.points[i].blockX != other.points[i].blockX || this.points[i].blockY != other.points[i].blockY
               || this.points[i].blockZ != other.points[i].blockZ) {
               return false;
            }
         }

         return true;
      }
   }

   public boolean isAt(Vec3 pos) {
      PathPoint last = this.getLastPoint();
      // Only x and z are compared, after the position is truncated to int.
      return last == null?false:last.blockX == (int)pos.xCoord && last.blockZ == (int)pos.zCoord;
   }

   public boolean isFinished() {
      return this.index >= this.length;
   }

   public Vec3 getCurrentPos(Entity entity) {
      return this.getPosAt(entity, this.index);
   }

   public Vec3 getPosAt(Entity entity, int i) {
      // Centers the position on the entity: (int)(width + 1) * 0.5 gives 0.5 for width 0.6 and 1.0
      // for width 1.4.
      double x = (double)this.points[i].blockX + (double)((int)(entity.width + 1.0F)) * 0.5D;
      double y = (double)this.points[i].blockY;
      double z = (double)this.points[i].blockZ + (double)((int)(entity.width + 1.0F)) * 0.5D;
      return new Vec3(x, y, z);
   }

   public PathPoint getPoint(int i) {
      return this.points[i];
   }

   public int getIndex() {
      return this.index;
   }

   public int getLength() {
      return this.length;
   }

   public void advance() {
      ++this.index;
   }

   public PathPoint getLastPoint() {
      // Null when length is 0.
      return this.length > 0?this.points[this.length - 1]:null;
   }
}
