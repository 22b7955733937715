/*
 * Describes a package-private material that differs from Material only in not blocking, which also
 * makes isBlocksMotion false.
 */
package unnamed;

final class PlainMaterial extends Material {
   public boolean isBlocking() {
      return false;
   }

   PlainMaterial(MapColor color) {
      super(color);
   }
}
