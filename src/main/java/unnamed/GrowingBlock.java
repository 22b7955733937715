/*
 * Defines a translucent, non-full-cube block whose only state property, AGE, holds a DyeColor
 * stored as metadata. getStateFromMeta starts from the item-block state set in the constructor and
 * swaps in the colour for the metadata. The light value, checked value and map colour are then
 * read back from that colour. When it is added or placed on the non-remote side, the block calls
 * ContainerBlock.scanDown at its position. It drops no items, although getDrops lists one stack
 * per colour.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class GrowingBlock extends ConnectingBlock {
   public static final EnumTypedProperty<DyeColor> AGE = EnumTypedProperty.create(StringTable2.strings[0x1a7 & 0x35ad], DyeColor.class);

   public GrowingBlock(Material material) {
      super(material, false);
      this.setItemBlock(this.stateContainer.getDefaultState().withProperty(AGE, DyeColor.WHITE));
      this.setCreativeTab(CreativeTab.NONE);
   }

   public int getLightValue(BlockState2 state) {
      // The light value equals the colour's metadata, so its range is whatever metadata values
      // DyeColor defines.
      return state.getValue(AGE).getMetadata();
   }

   public BlockState2 getStateFromMeta(int meta) {
      // Every property other than AGE comes from the item-block state, so two metadata values give
      // states that differ only in colour.
      return this.getItemBlock().withProperty(AGE, DyeColor.byMetadata(meta));
   }

   public int getQuantityDropped(Random random) {
      return 0;
   }

   public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
      // Colour-change notifications are only sent on the server side. ModuleSettings worlds skip them.
      if(!world.isRemote) {
         ContainerBlock.scanDown(world, pos);
      }

   }

   public MapColor getPlantType(BlockState2 state) {
      return state.getValue(AGE).getMapColor();
   }

   protected boolean canSilkHarvest() {
      return true;
   }

   public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
      if(!world.isRemote) {
         ContainerBlock.scanDown(world, pos);
      }

   }

   public int getCheckedValue(BlockState2 state) {
      return state.getValue(AGE).getMetadata();
   }

   public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
      // One stack per DyeColor value, using each value's own metadata.
      DyeColor[] values = DyeColor.values();
      int count = values.length;

      for(int i = 0; i < count; ++i) {
         DyeColor value = values[i];
         list.add(new ItemStack(item, 1, value.getMetadata()));
      }

   }

   public boolean isFullCube() {
      return false;
   }

   public EnumBlockRenderType getRenderType() {
      return EnumBlockRenderType.TRANSLUCENT;
   }

   protected StateDefinition createBlockState() {
      // AGE is the only declared property, which is why the constructor and getStateFromMeta set
      // nothing else.
      return new StateDefinition(this, new Property2[]{AGE});
   }
}
