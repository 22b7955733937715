package unnamed;

import java.util.List;
import java.util.Random;

public class GrowingBlock extends Block2 {
   public static final EnumTypedProperty<FluidRegistry> AGE = EnumTypedProperty.create(StringTable2.strings[0x1a7 & 0x35ad], FluidRegistry.class);

   public GrowingBlock(Material material) {
      super(material, false);
      // A state made from metadata later overrides only AGE, so the other defaults set here are
      // kept.
      this.setDefaultState(this.blockState.getBaseState().withProperty(AGE, FluidRegistry.DEFAULT));
      this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
   }

   public int damageDropped(BlockState2 state) {
      // The drop damage equals the stored metadata, so the dropped item keeps its variant.
      return state.getValue(AGE).getMetadata();
   }

   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(AGE, FluidRegistry.byMetadata(meta));
   }

   public int quantityDropped(Random random) {
      // Breaking normally drops nothing. canSilkHarvest below is the way to get the item.
      return 0;
   }

   public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
      // Colour-change notifications are only sent on the server side. Client worlds skip them.
      if(!world.isRemote) {
         ColorChangeNotifier.notifyColorChange(world, pos);
      }

   }

   public MapColor getMapColor(BlockState2 state) {
      return state.getValue(AGE).getMapColor();
   }

   protected boolean canSilkHarvest() {
      return true;
   }

   public void breakBlock(World world, GridVector pos, BlockState2 state) {
      if(!world.isRemote) {
         ColorChangeNotifier.notifyColorChange(world, pos);
      }

   }

   public int getMetaFromState(BlockState2 state) {
      return state.getValue(AGE).getMetadata();
   }

   public void getSubBlocks(Item item, CreativeTabs tab, List<ItemStack> list) {
      // One stack per FluidRegistry value, using each value's own metadata.
      FluidRegistry[] values = FluidRegistry.values();
      int count = values.length;

      for(int i = 0; i < count; ++i) {
         FluidRegistry value = values[i];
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
      // AGE is the only property. Any property in a default state must be listed here.
      return new StateDefinition(this, new Property2[]{AGE});
   }
}
