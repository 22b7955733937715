/*
 * Scatters one block state: configure derives it from the block's item state with its variant
 * property set to settings, and place tries 64 random cells up to 7 blocks sideways and 3
 * vertically, setting each air cell that the block's isSupported accepts.
 */
package unnamed;

import java.util.Random;

public class RandomBlockPatchFeature extends Feature {
   private VariantBlock2 feature;
   private BlockState2 state;

   public RandomBlockPatchFeature(VariantBlock2 feature, FeatureSettings settings) {
      this.configure(feature, settings);
   }

   @Override
   public boolean place(World world, Random random, GridVector origin) {
      for(int attempt = 0; attempt < 64; ++attempt) {
         GridVector pos = origin.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         // The limit below y 255 applies only when the provider has a custom sky.
         if(world.isAirBlock(pos) && (!world.provider.hasCustomSky() || pos.getY() < 255) && this.feature.isSupported(world, pos, this.state)) {
            world.setBlockState(pos, this.state, 2);
         }
      }

      return true;
   }

   public void configure(VariantBlock2 feature, FeatureSettings settings) {
      this.feature = feature;
      this.state = feature.getItemBlock().withProperty(feature.getVariantProperty(), settings);
   }
}
