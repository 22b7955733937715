/*
 * Digging tool with a fixed 3.0 base value and a set of blocks it is effective on. Wood,
 * passable-plant and vine materials always mine at the tool's destroy speed.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class SoftBlockToolItem extends DiggerItem {
   /**
    * snow appears twice; the HashSet keeps a single entry for it.
    */
   private static final Set<Block> EFFECTIVE_BLOCKS = Sets.newHashSet(new Block[]{Blocks.MYCELIUM, Blocks.GRAVEL, Blocks.SAND, Blocks.clay, Blocks.SOUL_SAND, Blocks.snow, Blocks.snow, Blocks.DIRT, Blocks.ICE});

   @Override
   public float getSpeed(ItemStack itemstack, Block block) {
      // For these three materials the superclass lookup is bypassed.
      return block.getMaterial() != Material.WOOD && block.getMaterial() != Material.PLANTS_PASSABLE && block.getMaterial() != Material.VINE?super.getSpeed(itemstack, block):this.destroySpeed;
   }

   protected SoftBlockToolItem(ToolMaterial toolMaterial) {
      super(3.0F, toolMaterial, EFFECTIVE_BLOCKS);
   }
}
