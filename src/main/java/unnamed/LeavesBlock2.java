/*
 * Defines a pane-shaped glass block whose colour is kept in AGE as DyeColor metadata, alongside
 * the four side flags from PaneBlock. Its default state sets all four sides false and AGE to
 * WHITE, and getStateFromMeta changes only AGE. The light value, checked value and map colour all
 * come from the colour. When it is added or placed on the non-remote side, the block calls
 * ContainerBlock.scanDown.
 */
package unnamed;

import java.util.List;

public class LeavesBlock2 extends PaneBlock {
   public static final EnumTypedProperty<DyeColor> AGE = EnumTypedProperty.create(StringTable2.strings[~0x5c5a & 0x1e5], DyeColor.class);

   public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
      if(!world.isRemote) {
         ContainerBlock.scanDown(world, pos);
      }

   }

   public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
      if(!world.isRemote) {
         ContainerBlock.scanDown(world, pos);
      }

   }

   public int getCheckedValue(BlockState2 state) {
      return state.getValue(AGE).getMetadata();
   }

   public int getLightValue(BlockState2 state) {
      return state.getValue(AGE).getMetadata();
   }

   public MapColor getPlantType(BlockState2 state) {
      return state.getValue(AGE).getMapColor();
   }

   public EnumBlockRenderType getRenderType() {
      return EnumBlockRenderType.TRANSLUCENT;
   }

   public LeavesBlock2() {
      super(Material.GLASS, false);
      // All four side flags start false here, and because getStateFromMeta builds on this state,
      // metadata alone never sets a side.
      this.setItemBlock(this.stateContainer.getDefaultState().withProperty(this.NORTH, Boolean.valueOf(false)).withProperty(this.WEST, Boolean.valueOf(false)).withProperty(this.SOUTH, Boolean.valueOf(false)).withProperty(this.EAST, Boolean.valueOf(false)).withProperty(AGE, DyeColor.WHITE));
      this.setCreativeTab(CreativeTab.BASIC);
   }

   public BlockState2 getStateFromMeta(int meta) {
      return this.getItemBlock().withProperty(AGE, DyeColor.byMetadata(meta));
   }

   public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
      // The metadata of each stack is the loop index, from 0 up to one less than the number of
      // DyeColor constants.
      for(int i = 0; i < DyeColor.values().length; ++i) {
         list.add(new ItemStack(item, 1, i));
      }

   }

   protected StateDefinition createBlockState() {
      // NORTH, WEST, EAST and SOUTH come from PaneBlock. Only AGE is kept in metadata.
      return new StateDefinition(this, new Property2[]{this.NORTH, this.WEST, this.EAST, this.SOUTH, AGE});
   }
}
