/*
 * Metal block backed by a BrewingStandBlockEntity, with three boolean properties packed one bit
 * each into metadata 0–7. On the server, activation opens the entity's inventory and records a
 * stat, and a stack with glint names the entity. The weak power output comes from the container's
 * signal strength. Collision is built from two boxes, a thin central rod and a low base plate, and
 * randomDisplayTick emits smoke above the centre.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VineBlock extends BlockBase {
   /**
    * Three flags ordered so that index i is bit 1 << i of the metadata.
    */
   public static final BooleanProperty[] connections = new BooleanProperty[]{
      BooleanProperty.create(ContainerKeys.strings[0x4193 & 0x7af]), BooleanProperty.create(ContainerKeys.strings[~0x7648 & 0x184]), BooleanProperty.create(ContainerKeys.strings[0x25c7 & ~0x7e5a])
   };

   @Override
   public boolean isEntityBlock() {
      return false;
   }

   @Override
   public void randomDisplayTick(World world, GridVector pos, BlockState2 state, Random random) {
      // Smoke spawns within 0.4–0.6 of the block on x and z and 0.7–1.0 up, with no velocity.
      double x = (double)((float)pos.getX() + 0.4F + random.nextFloat() * 0.2F);
      double y = (double)((float)pos.getY() + 0.7F + random.nextFloat() * 0.3F);
      double z = (double)((float)pos.getZ() + 0.4F + random.nextFloat() * 0.2F);
      world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0, 0.0, 0.0);
   }

   @Override
   public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
      if (world.isRemote) {
         return true;
      } else {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof BrewingStandBlockEntity) {
            player.onSpawnedCallback((ItemInventory)((BrewingStandBlockEntity)tileEntity));
            player.addStat(StatRegistry.varStatA);
         }

         return true;
      }
   }

   @Override
   public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
      // When the block is added, any BrewingStandBlockEntity already at pos has its items dropped
      // through ConnectionHelper before the parent runs.
      TileEntity tileEntity = world.getTileEntity(pos);
      if (tileEntity instanceof BrewingStandBlockEntity) {
         ConnectionHelper.dropInventoryItems(world, pos, (BrewingStandBlockEntity)tileEntity);
      }

      super.onBlockAdded(world, pos, state);
   }

   @Override
   public int getWeakPower(World world, GridVector pos) {
      // Signal strength is taken from whatever block entity sits at pos.
      return AbstractContainer.getSignalStrength(world.getTileEntity(pos));
   }

   @Override
   public int getFireSpreadChance() {
      return 3;
   }

   @Override
   public void onBlockDestroyed() {
      // Sets the base plate bounds, a full-width slab 0.125 high, which addCollisionBoxesToList
      // also uses.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
   }

   @Override
   public PushReaction getMobilityFlag() {
      return PushReaction.BLOCK;
   }

   @Override
   protected StateDefinition createBlockState() {
      return new StateDefinition(this, connections[0], connections[1], connections[2]);
   }

   @Override
   public String getLocalizedName() {
      return I18n2.translate(ContainerKeys.strings[0x6992 & 0x587]);
   }

   @Override
   public TileEntity createContainer(World world, int meta) {
      return new BrewingStandBlockEntity();
   }

   @Override
   public Item createTileEntity(World world, GridVector pos) {
      return Items.BREWING_STAND;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public boolean hasTileEntity() {
      return true;
   }

   @Override
   public void addCollisionBoxesToList(World world, GridVector pos, BlockState2 state, BoundingBox mask, List<BoundingBox> boxes, Entity entity) {
      // Adds the rod box (0.4375–0.5625 across, 0.875 high) and then the base plate, so the base
      // plate bounds remain set afterwards.
      this.setBlockBounds(0.4375F, 0.0F, 0.4375F, 0.5625F, 0.875F, 0.5625F);
      super.addCollisionBoxesToList(world, pos, state, mask, boxes, entity);
      this.onBlockDestroyed();
      super.addCollisionBoxesToList(world, pos, state, mask, boxes, entity);
   }

   @Override
   public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
      return Items.BREWING_STAND;
   }

   @Override
   public int getCheckedValue(BlockState2 state) {
      int meta = 0;

      // Flags true, false, true give 1 | 4 = 5.
      for(int index = 0; index < 3; ++index) {
         if (state.getValue(connections[index])) {
            meta |= 1 << index;
         }
      }

      return meta;
   }

   @Override
   public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity entity, ItemStack stack) {
      // Only a stack with glint passes its hover name to the block entity.
      if (stack.hasGlint()) {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof BrewingStandBlockEntity) {
            ((BrewingStandBlockEntity)tileEntity).setCustomName(stack.getHoverName());
         }
      }
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      BlockState2 state = this.getItemBlock();

      // Inverse of getCheckedValue: meta 5 sets flags 0 and 2 and clears flag 1, and bits above 2
      // are ignored.
      for(int index = 0; index < 3; ++index) {
         state = state.withProperty(connections[index], (meta & 1 << index) > 0);
      }

      return state;
   }

   public VineBlock() {
      super(Material.METAL);
      this.setItemBlock(
         this.stateContainer
            .getDefaultState()
            .withProperty(connections[0], false)
            .withProperty(connections[1], false)
            .withProperty(connections[2], false)
      );
   }
}
