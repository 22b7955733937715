/*
 * Describes a material that is not solid, opaque or blocking and is marked replaceable when built,
 * so isReplaceable and isNotPushable both return true.
 */
package unnamed;

public class StructuralMaterial extends Material {
   public boolean isSolid() {
      return false;
   }

   public boolean isOpaque() {
      return false;
   }

   public StructuralMaterial(MapColor color) {
      super(color);
      this.setReplaceable();
   }

   public boolean isBlocking() {
      return false;
   }
}
