/*
 * Describes a material that reports itself as not solid, not opaque and not blocking; Material
 * uses it for FIRE_AIR, which also gets the immovable push reaction.
 */
package unnamed;

public class HazardousMaterial extends Material {
   public HazardousMaterial(MapColor color) {
      super(color);
   }

   public boolean isSolid() {
      return false;
   }

   public boolean isOpaque() {
      return false;
   }

   public boolean isBlocking() {
      return false;
   }
}
