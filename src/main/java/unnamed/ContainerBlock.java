/*
 * Glass block with diamond map colour, backed by a BeaconBlockEntity. On the server, activation
 * opens that entity's inventory and records a stat. A stack with glint passes its hover name to
 * the entity, and neighbour changes refresh the beam and send block event 1. scanDown queues a
 * DownwardScanTask that walks down the column and hands the same refresh back for each matching
 * block it finds.
 */
package unnamed;

public class ContainerBlock extends BlockBase {
   @Override
   public PushReaction getMobilityFlag() {
      return PushReaction.BLOCK;
   }

   public static void scanDown(World world, GridVector pos) {
      // Queues the column scan on PackDownloader.EXECUTOR instead of running it here; the scan
      // passes each refresh it finds to WorldServer.submit.
      PackDownloader.EXECUTOR.submit(new DownwardScanTask(world, pos));
   }

   @Override
   public boolean isEntityBlock() {
      return false;
   }

   @Override
   public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
      if (world.isRemote) {
         return true;
      } else {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof BeaconBlockEntity) {
            player.onSpawnedCallback((ItemInventory)((BeaconBlockEntity)tileEntity));
            player.addStat(StatRegistry.useStatB);
         }

         return true;
      }
   }

   @Override
   public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity entity, ItemStack stack) {
      super.onBlockDestroyedBy(world, pos, state, entity, stack);
      // The parent runs first; then only a stack with glint passes its hover name to the block
      // entity.
      if (stack.hasGlint()) {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof BeaconBlockEntity) {
            ((BeaconBlockEntity)tileEntity).setCustomName(stack.getHoverName());
         }
      }
   }

   @Override
   public TileEntity createContainer(World world, int meta) {
      return new BeaconBlockEntity();
   }

   @Override
   public int getFireSpreadChance() {
      return 3;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
      TileEntity tileEntity = world.getTileEntity(pos);
      if (tileEntity instanceof BeaconBlockEntity) {
         ((BeaconBlockEntity)tileEntity).updateBeam();
         // After refreshing the beam, queues block event 1 with data 0 at this position.
         world.addBlockEvent(pos, this, 1, 0);
      }
   }

   public ContainerBlock() {
      super(Material.GLASS, MapColor.DIAMOND);
      this.setHardness(3.0F);
      this.setCreativeTab(CreativeTab.SHIELD);
   }
}
