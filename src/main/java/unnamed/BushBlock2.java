/*
 * Thin, non-colliding, replaceable block shaped as a centred column 0.5 wide and a full block
 * high, backed by an ItemFilterBlockEntity. When it breaks, harvestBlock and dropWithChance each
 * turn the block entity's mode and data into a single stack that carries them in a tag child.
 * Without such a block entity, both fall back to the parent's drops. The facing and age properties
 * declared here are used by subclasses.
 */
package unnamed;

import java.util.Random;

public class BushBlock2 extends BlockBase {
   /**
    * Horizontal facing, used by WallMountedBlock.
    */
   public static final EnumProperty facing = EnumProperty.create(StringTable2.strings[0x1bba & 0xfa], HorizontalDirections.HORIZONTAL);
   /**
    * Value in 0..15 inclusive, which CropBlock3 uses as its whole metadata.
    */
   public static final IntegerProperty age = IntegerProperty.create(NbtKeysW.strings[0x1266 & ~0x3dcb], 0, 15);

   @Override
   public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
      return Items.ITEM_BANNER;
   }

   @Override
   public boolean canPlaceBlockAt(World world, GridVector pos) {
      // Placement is refused when isConnectedHorizontally reports a connection, before the
      // parent's own check runs.
      return !this.isConnectedHorizontally(world, pos) && super.canPlaceBlockAt(world, pos);
   }

   @Override
   public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
      return null;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void harvestBlock(World world, EntityPlayer player, GridVector pos, BlockState2 state, TileEntity tileEntity) {
      if (tileEntity instanceof ItemFilterBlockEntity) {
         ItemFilterBlockEntity filter = (ItemFilterBlockEntity)tileEntity;
         // The mode becomes the stack's damage value, and writeState puts the mode and the
         // inventory into the tag.
         ItemStack stack = new ItemStack(Items.ITEM_BANNER, 1, ((ItemFilterBlockEntity)tileEntity).getMode());
         CompoundTag tag = new CompoundTag();
         ItemFilterBlockEntity.writeState(tag, filter.getMode(), filter.getInventory());
         stack.putTagChild(NbtKeysW.strings[0x711 & 0x13d5], tag);
         spawnDefaultParticles(world, pos, stack);
      } else {
         super.harvestBlock(world, player, pos, state, null);
      }
   }

   @Override
   public BoundingBox getSelectedBoundingBox(World world, GridVector pos) {
      // Bounds are recomputed for this position before the parent builds the selection box, so a
      // subclass that shapes bounds per state in onNeighborChange gets a matching outline.
      this.onNeighborChange((IBlockAccess)world, pos);
      return super.getSelectedBoundingBox(world, pos);
   }

   @Override
   public Item createTileEntity(World world, GridVector pos) {
      return Items.ITEM_BANNER;
   }

   @Override
   public TileEntity createContainer(World world, int meta) {
      return new ItemFilterBlockEntity();
   }

   @Override
   public boolean isEntityBlock() {
      return false;
   }

   @Override
   public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
      // Takes the block entity's full saved data instead of writeState, minus the four entries
      // removed below.
      TileEntity tileEntity = world.getTileEntity(pos);
      if (tileEntity instanceof ItemFilterBlockEntity) {
         ItemStack stack = new ItemStack(Items.ITEM_BANNER, 1, ((ItemFilterBlockEntity)tileEntity).getMode());
         CompoundTag tag = new CompoundTag();
         tileEntity.writeData(tag);
         // the saved data goes onto the dropped item without these four entries
         tag.remove(StringTable2.strings[0xcb & 0x329f]);
         tag.remove(StringTable2.strings[0x9cf & ~0x5d72]);
         tag.remove(StringTable2.strings[0xef & 0x318f]);
         tag.remove(StringTable2.strings[0x18dd & 0x20cd]);
         stack.putTagChild(NbtKeysW.strings[0x2339 & ~0x74e8], tag);
         spawnDefaultParticles(world, pos, stack);
      } else {
         super.dropWithChance(world, pos, state, chance, fortune);
      }
   }

   @Override
   public boolean isReplaceableWith(IBlockAccess reader, GridVector pos) {
      return true;
   }

   @Override
   public boolean isReplaceable() {
      return true;
   }

   @Override
   public String getLocalizedName() {
      return I18n2.translate(NbtKeysW.strings[0x2792 & 0x371]);
   }

   protected BushBlock2() {
      super(Material.WOOD);
      // Gives a box from 0.25 to 0.75 on x and z, at full height.
      float halfWidth = 0.25F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
   }
}
