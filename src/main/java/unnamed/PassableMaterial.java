/*
 * Describes a material that is never solid, opaque or blocking, so isBlocksMotion is false as
 * well; its flags start at Material's defaults.
 */
package unnamed;

public class PassableMaterial extends Material {
   public boolean isOpaque() {
      return false;
   }

   public boolean isSolid() {
      return false;
   }

   public PassableMaterial(MapColor color) {
      super(color);
      this.asIs();
   }

   public boolean isBlocking() {
      return false;
   }
}
