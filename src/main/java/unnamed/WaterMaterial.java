/*
 * Describes a liquid material that is not solid or blocking and is made replaceable with push
 * reaction 1 when built; it keeps Material's true answer for isOpaque.
 */
package unnamed;

public class WaterMaterial extends Material {
   public boolean isSolid() {
      return false;
   }

   public WaterMaterial(MapColor color) {
      super(color);
      this.setReplaceable();
      this.setNoPushMobility();
   }

   public boolean isLiquid() {
      return true;
   }

   public boolean isBlocking() {
      return false;
   }
}
