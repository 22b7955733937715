/*
 * Base for a thin, non-colliding pad whose power level is read through getAge, recomputed by a
 * subclass's calculatePower and written back through withPower. updatePower does the work:
 * dropBlockWithChance reruns it for a pad already above zero, and onBlockPlayed reruns it for a
 * pad at zero. Each change of power rewrites the state, notifies neighbours at the pad and below
 * it, and requests a redraw. Crossing zero in either direction plays one of two sounds, and while
 * powered a block update is scheduled every getTickRate ticks. The pad can be placed and stays
 * only while the block below has a solid top or is a fence.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractSpreadingBlock extends Block {
   /**
    * Notifies around the pad and also around the block beneath it, so blocks touching the support
    * see the change too.
    */
   protected void notifyNeighbors(World world, GridVector pos) {
      world.notifyNeighborsOfStateChange(pos, this);
      world.notifyNeighborsOfStateChange(pos.down(), this);
   }

   @Override
   public void onNeighborChange(IBlockAccess reader, GridVector pos) {
      this.updateBounds(reader.getBlockState(pos));
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public int getLightValueAt(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
      // Only the top face reports the age as its value; every other side gives 0.
      return side == Direction.UP ? this.getAge(state) : 0;
   }

   @Override
   public boolean isEntityBlock() {
      return false;
   }

   protected abstract int getAge(BlockState2 state);

   protected AbstractSpreadingBlock(Material material, MapColor color) {
      super(material, color);
      this.setCreativeTab(CreativeTab.BOW);
      this.setRandomTick(true);
   }

   @Override
   public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
      // Server side only; here only a pad that is already powered gets its power checked again.
      if (!world.isRemote) {
         int power = this.getAge(state);
         if (power > 0) {
            this.updatePower(world, pos, state, power);
         }
      }
   }

   @Override
   public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
      // Adding an unpowered pad sends no neighbour notification.
      if (this.getAge(state) > 0) {
         this.notifyNeighbors(world, pos);
      }

      super.onBlockAdded(world, pos, state);
   }

   protected abstract int calculatePower(World world, GridVector pos);

   @Override
   public boolean canPlaceBlockAt(World world, GridVector pos) {
      // The block below the target position, not the target itself, has to give support.
      return this.canSurvive(world, pos.down());
   }

   @Override
   public int getTickRate(World world) {
      return 20;
   }

   @Override
   public int getFireSpreadSpeed(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
      return this.getAge(state);
   }

   @Override
   public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
      return null;
   }

   @Override
   public void onBlockPlayed(World world, GridVector pos, BlockState2 state, Entity entity) {
      if (!world.isRemote) {
         int power = this.getAge(state);
         // Only an unpowered pad reacts to this call, and it turns on if calculatePower now
         // returns more than zero.
         if (power == 0) {
            this.updatePower(world, pos, state, power);
         }
      }
   }

   /**
    * Box inset 0.125 on each horizontal side and 0.25 high; at (2, 5, 3) it spans x 2.125–2.875, y
    * 5–5.25, z 3.125–3.875.
    */
   protected BoundingBox createBounds(GridVector pos) {
      return new BoundingBox(
         (double)((float)pos.getX() + 0.125F),
         (double)pos.getY(),
         (double)((float)pos.getZ() + 0.125F),
         (double)((float)(pos.getX() + 1) - 0.125F),
         (double)pos.getY() + 0.25,
         (double)((float)(pos.getZ() + 1) - 0.125F)
      );
   }

   /**
    * oldPower is the power held in state before recalculating; old 0 and new 3 writes the new
    * state, notifies, redraws, plays the 0.6-pitch sound and schedules an update.
    */
   protected void updatePower(World world, GridVector pos, BlockState2 state, int oldPower) {
      int newPower = this.calculatePower(world, pos);
      boolean wasPowered = oldPower > 0;
      boolean isPowered = newPower > 0;
      // An unchanged power writes and notifies nothing, but the sound and scheduling checks below
      // still run.
      if (oldPower != newPower) {
         state = this.withPower(state, newPower);
         world.setBlockState(pos, state, 2);
         this.notifyNeighbors(world, pos);
         world.markBlockRangeForRenderUpdate(pos, pos);
      }

      // A sound plays only when power crosses zero, at pitch 0.5 when falling to zero and 0.6 when
      // rising from it; a change such as 2 to 5 is silent.
      if (!isPowered && wasPowered) {
         world.playSound(
            (double)pos.getX() + 0.5, (double)pos.getY() + 0.1, (double)pos.getZ() + 0.5, ContainerKeys.strings[0x637d & 0x37d], 0.3F, 0.5F
         );
      } else if (isPowered && !wasPowered) {
         world.playSound(
            (double)pos.getX() + 0.5, (double)pos.getY() + 0.1, (double)pos.getZ() + 0.5, ContainerKeys.strings[0x437f & 0x37fd], 0.3F, 0.6F
         );
      }

      // keep checking while powered
      if (isPowered) {
         world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
      }
   }

   @Override
   public boolean isOpaque() {
      return true;
   }

   @Override
   public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
      // Uses the same support test as canPlaceBlockAt; without support the pad drops itself and
      // clears its position.
      if (!this.canSurvive(world, pos.down())) {
         this.dropBlock(world, pos, state, 0);
         world.setBlockToAir(pos);
      }
   }

   @Override
   public void randomTick(World world, GridVector pos, BlockState2 state, Random random) {
   }

   @Override
   public int getPushReaction() {
      return 1;
   }

   /**
    * A powered pad gets a box half as tall, 0.03125 high instead of 0.0625, and both are inset
    * 0.0625 at the sides.
    */
   protected void updateBounds(BlockState2 state) {
      if (this.getAge(state) > 0) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.03125F, 0.9375F);
      } else {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.0625F, 0.9375F);
      }
   }

   @Override
   public void onBlockDestroyed() {
      this.setBlockBounds(0.0F, 0.375F, 0.0F, 1.0F, 0.625F, 1.0F);
   }

   protected AbstractSpreadingBlock(Material material) {
      this(material, material.getColor());
   }

   @Override
   public boolean isReplaceable() {
      return true;
   }

   protected abstract BlockState2 withPower(BlockState2 state, int power);

   private boolean canSurvive(World world, GridVector pos) {
      // Support is a solid top surface or any FenceBlock.
      return World.isTopSolid(world, pos) || world.getBlockState(pos).getBlock() instanceof FenceBlock;
   }

   @Override
   public boolean isReplaceableWith(IBlockAccess reader, GridVector pos) {
      return true;
   }
}
