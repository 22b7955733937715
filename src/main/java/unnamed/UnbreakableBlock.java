/*
 * Unbreakable, non-opaque block with resistance 6000001, no drops, a fire spread chance of -1 and
 * an ambient occlusion light value of 1.0, with requiresSupport set in the constructor.
 */
package unnamed;

public class UnbreakableBlock extends Block {
   @Override
   public float getAmbientOcclusionLightValue() {
      return 1.0F;
   }

   @Override
   public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
   }

   @Override
   public int getFireSpreadChance() {
      return -1;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   protected UnbreakableBlock() {
      super(Material.NONE_PORTAL);
      this.setUnbreakable();
      this.setResistance(6000001.0F);
      this.setNotOpaque();
      this.requiresSupport = true;
   }
}
