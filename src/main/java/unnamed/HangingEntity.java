/*
 * Base for entities attached to a block: it holds a block position and a horizontal facing, and
 * derives its exact position and a thin bounding box from them. Subclasses give width and height
 * in sixteenths of a block, which set both the box and the block cells canPlace checks. On the
 * server any movement, push or accepted hit kills the entity and calls onBroken, and every 101
 * updates it is also broken when canPlace fails. NBT holds the facing index and the block's x, y
 * and z.
 */
package unnamed;

import java.util.Iterator;
import org.apache.commons.lang3.Validate;

public abstract class HangingEntity extends Entity {
   public Direction facing;
   private int tickCounter;
   protected GridVector blockPos;

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      // Requires facing to be set; only the horizontal index is written, followed by the three
      // block coordinates.
      tag.putByte(StringTable2.strings[0x22f7 & 0x1a52],
            (byte) this.facing.getHorizontalIndex());
      tag.putInt(StringTable2.strings[0x4253 & 0x2ad3], this.getBlockPos().getX());
      tag.putInt(StringTable2.strings[0x2ad4 & 0x4655], this.getBlockPos().getY());
      tag.putInt(StringTable2.strings[0x5257 & ~0x7ca2], this.getBlockPos().getZ());
   }

   private void updateBounds() {
      // Constructors do not set facing, so bounds stay untouched until setFacing has run.
      if (this.facing != null) {
         double x = (double) this.blockPos.getX() + 0.5D;
         double y = (double) this.blockPos.getY() + 0.5D;
         double z = (double) this.blockPos.getZ() + 0.5D;
         // Sizes that are multiples of 32 (two, four, ... blocks) get a half-block shift so the
         // object is centred across an even number of cells.
         double widthOffset = this.offsetForFacing(this.getWidth());
         double heightOffset = this.offsetForFacing(this.getHeight());
         // 0.46875 is 1/32 short of the block edge at 0.5, so the object sits against the block
         // behind it.
         x -= (double) this.facing.getOffsetX() * 0.46875D;
         z -= (double) this.facing.getOffsetZ() * 0.46875D;
         y += heightOffset;
         Direction side = this.facing.rotateY();
         x += widthOffset * (double) side.getOffsetX();
         z += widthOffset * (double) side.getOffsetZ();
         this.posX = x;
         this.posY = y;
         this.posZ = z;
         double sizeX = (double) this.getWidth();
         double sizeY = (double) this.getHeight();
         double sizeZ = (double) this.getWidth();
         // The axis through the wall gets size 1, which after dividing by 32 is a half-thickness
         // of 1/32 block; the other sizes become half-extents. Example: width 32 facing along Z
         // gives a box 2 blocks wide and 1/16 thick.
         if (this.facing.getAxis() == Axis.Z) {
            sizeZ = 1.0D;
         } else {
            sizeX = 1.0D;
         }

         sizeX /= 32.0D;
         sizeY /= 32.0D;
         sizeZ /= 32.0D;
         this.setBoundingBox(
               new BoundingBox(x - sizeX, y - sizeY, z - sizeZ, x + sizeX, y + sizeY, z + sizeZ));
      }
   }

   public HangingEntity(World world, GridVector pos) {
      this(world);
      this.blockPos = pos;
   }

   @Override
   public void setPosition(double x, double y, double z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      // updateBounds overwrites posX/posY/posZ with the derived values, but it only runs when the
      // coordinates fall in a different block than before.
      GridVector oldPos = this.blockPos;
      this.blockPos = new GridVector(x, y, z);
      if (!this.blockPos.equals(oldPos)) {
         this.updateBounds();
         this.velocityChanged = true;
      }
   }

   public GridVector getBlockPos() {
      return this.blockPos;
   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   @Override
   public boolean hitByEntity(Entity attacker) {
      // Only players can hit it; the zero damage still breaks it because attackEntityFrom ignores
      // the amount.
      return attacker instanceof EntityPlayer
            ? this.attackEntityFrom(DamageSource.causePlayerDamage((EntityPlayer) attacker), 0.0F)
            : false;
   }

   @Override
   protected void entityInit() {
   }

   @Override
   public void moveEntity(double dx, double dy, double dz) {
      // Any nonzero displacement on the server breaks the entity, with no breaker passed to
      // onBroken.
      if (!world.isRemote && !this.isDead && dx * dx + dy * dy + dz * dz > 0.0D) {
         this.setDead();
         this.onBroken((Entity) null);
      }

   }

   private double offsetForFacing(int size) {
      return size % 32 == 0 ? 0.5D : 0.0D;
   }

   @Override
   public void onEntityUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // The counter is compared before it is incremented and then reset to 0, so the placement
      // check runs once every 101 server updates.
      if (this.tickCounter++ == 100 && !world.isRemote) {
         this.tickCounter = 0;
         if (!this.isDead && !this.canPlace()) {
            this.setDead();
            this.onBroken((Entity) null);
         }
      }

   }

   @Override
   public void addVelocity(double dx, double dy, double dz) {
      if (!world.isRemote && !this.isDead && dx * dx + dy * dy + dz * dz > 0.0D) {
         this.setDead();
         this.onBroken((Entity) null);
      }

   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      // Returns true for every source it is not invulnerable to, even on the client or when
      // already dead; only a live server entity is actually broken.
      if (this.isInvulnerableTo(source)) {
         return false;
      } else {
         if (!this.isDead && !world.isRemote) {
            this.setDead();
            this.setBeenAttacked();
            this.onBroken(source.getSourceEntity());
         }

         return true;
      }
   }

   protected void setFacing(Direction facing) {
      Validate.notNull(facing);
      Validate.isTrue(facing.getAxis().isHorizontal());
      this.facing = facing;
      // Both current and previous yaw become index * 90, e.g. index 2 gives 180 degrees.
      this.prevRotationYaw = this.rotationYaw = (float) (this.facing.getHorizontalIndex()
            * 90);
      this.updateBounds();
   }

   public abstract void onBroken(Entity breaker);

   public HangingEntity(World world) {
      super(world);
      this.setSize(0.5F, 0.5F);
   }

   @Override
   public boolean canBeCollidedWith() {
      return true;
   }

   public abstract int getHeight();

   public abstract int getWidth();

   @Override
   public Direction getHorizontalFacing() {
      return this.facing;
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      // Of the three facing keys, the first one found is used; only that first key also moves the
      // stored block position one step in the facing direction. setFacing runs last so the bounds
      // use the loaded position.
      this.blockPos = new GridVector(tag.getInt(StringTable2.strings[0x2357 & ~0x3d2c]),
            tag.getInt(StringTable2.strings[0xa54 & ~0x5c8a]),
            tag.getInt(StringTable2.strings[~0x55aa & 0x275]));
      Direction direction;
      if (tag.hasType(StringTable2.strings[0x63d6 & 0x276], 99)) {
         direction = Direction.byHorizontalIndex(tag.getByte(StringTable2.strings[0x1257 & 0x65e]));
         this.blockPos = this.blockPos.step(direction);
      } else if (tag.hasType(StringTable2.strings[0x35b & 0x62d6], 99)) {
         direction = Direction.byHorizontalIndex(tag.getByte(StringTable2.strings[0x252 & ~0x7829]));
      } else {
         direction = Direction.byHorizontalIndex(tag.getByte(StringTable2.strings[~0x7ca8 & 0x27f]));
      }

      this.setFacing(direction);
   }

   /**
    * Needs a box free of block collisions, solid blocks or diodes behind every 16-unit cell, and
    * no other hanging entity overlapping.
    */
   public boolean canPlace() {
      if (!this.world.getCollidingBoundingBoxes(this, this.getBoundingBox()).isEmpty()) {
         return false;
      } else {
         // Sizes in sixteenths become block counts, at least 1; e.g. width 32 and height 16 give 2
         // by 1 cells, width 9 gives 1.
         int widthBlocks = Math.max(1, this.getWidth() / 16);
         int heightBlocks = Math.max(1, this.getHeight() / 16);
         // Cells start at the block behind blockPos and extend sideways along rotateY and upward.
         GridVector base = this.blockPos
               .step(this.facing.getOpposite());
         Direction side = this.facing.rotateY();

         for (int i = 0; i < widthBlocks; ++i) {
            for (int j = 0; j < heightBlocks; ++j) {
               GridVector pos = base
                     .step(side, i).offsetUp(j);
               Block block = this.world.getBlockState(pos).getBlock();
               if (!block.getMaterial().isSolid() && !RedstoneDiode.isDiode(block)) {
                  return false;
               }
            }
         }

         Iterator iterator = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox())
               .iterator();

         // Returns false at the first overlapping HangingEntity, true when the iterator runs out
         // without one.
         Entity entity;
         do {
            if (!iterator.hasNext()) {
               return true;
            }

            entity = (Entity) iterator.next();
         } while (!(entity instanceof HangingEntity));

         return false;
      }
   }
}
