/*
 * Hanging entity tied to a fence block. Its facing is never set because setFacing is empty, so
 * updateBounds does nothing and the constructor sets the box itself. Players interact with it to
 * move the mobs following them onto the knot, or to remove it. It writes and reads no NBT and
 * writeToNBTOptional reports false, and canPlace only checks for a fence, which the inherited
 * periodic check uses to break it.
 */
package unnamed;

import java.util.List;

public class LeashKnotEntity extends HangingEntity {
    @Override
    public boolean isInRangeToRender(double distanceSq) {
        // 1024 is 32 squared, so the knot renders within 32 blocks.
        return distanceSq < 1024.0D;
    }

    @Override
    public boolean interact(EntityPlayer player) {
        ItemStack stack = player.getHeldItem();
        boolean attached = false;
        // On the server with a lead in hand, every OwnableMob in a 7-block cube that follows this
        // player is rebound to the knot.
        if (stack != null && stack.getItem() == Items.lead && !world.isRemote) {
            double range = 7.0D;
            List<OwnableMob> mobs = world.getEntitiesWithinAABB(OwnableMob.class,
                    new BoundingBox(this.posX - range, this.posY - range, this.posZ - range,
                            this.posX + range, this.posY + range, this.posZ + range));

            for (OwnableMob mob : mobs) {
                if (mob.isFollowingOwner() && mob.getOwner() == player) {
                    mob.setOwner(this, true);
                    attached = true;
                }
            }
        }

        // When nothing was attached, including when no lead was held, the server removes the knot;
        // in creative mode, mobs within range bound to this knot are also released.
        if (!world.isRemote && !attached) {
            this.setDead();
            if (player.abilities.creativeMode) {
                double range = 7.0D;
                List<OwnableMob> leashedMobs = world.getEntitiesWithinAABB(OwnableMob.class,
                        new BoundingBox(this.posX - range, this.posY - range, this.posZ - range,
                                this.posX + range, this.posY + range, this.posZ + range));

                for (OwnableMob mob : leashedMobs) {
                    if (mob.isFollowingOwner() && mob.getOwner() == this) {
                        mob.clearOwner(true, false);
                    }
                }
            }
        }

        // Returns true on both client and server, whatever happened.
        return true;
    }

    @Override
    public int getWidth() {
        return 9;
    }

    public static LeashKnotEntity create(World world, GridVector pos) {
        LeashKnotEntity knot = new LeashKnotEntity(world, pos);
        knot.forceSpawn = true;
        world.spawnEntity(knot);
        return knot;
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
    }

    @Override
    public int getHeight() {
        return 9;
    }

    @Override
    public void onBroken(Entity breaker) {
    }

    @Override
    protected void entityInit() {
        super.entityInit();
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
    }

    public LeashKnotEntity(World world) {
        super(world);
    }

    public LeashKnotEntity(World world, GridVector pos) {
        super(world, pos);
        // setPosition cannot build bounds without a facing, so the box is set here: 0.375 wide and
        // deep, from 0.125 below to 0.375 above the block centre.
        this.setPosition(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
        this.setBoundingBox(new BoundingBox(this.posX - 0.1875D, this.posY - 0.25D + 0.125D,
                this.posZ - 0.1875D, this.posX + 0.1875D, this.posY + 0.25D + 0.125D,
                this.posZ + 0.1875D));
    }

    @Override
    public float getEyeHeight() {
        return -0.0625F;
    }

    @Override
    public void setFacing(Direction facing) {
    }

    @Override
    public boolean writeToNBTOptional(CompoundTag tag) {
        return false;
    }

    @Override
    public boolean canPlace() {
        // Replaces the parent check entirely: collisions and overlapping hanging entities are not
        // considered.
        return world.getBlockState(this.blockPos).getBlock() instanceof FenceBlock;
    }

    /**
     * Searches a cube reaching one block around pos and returns the first knot whose block
     * position equals pos, or null.
     */
    public static LeashKnotEntity findAt(World world, GridVector pos) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        List<LeashKnotEntity> knots = world.getEntitiesWithinAABB(LeashKnotEntity.class,
                new BoundingBox((double) x - 1.0D, (double) y - 1.0D, (double) z - 1.0D,
                        (double) x + 1.0D, (double) y + 1.0D, (double) z + 1.0D));

        for (LeashKnotEntity knot : knots) {
            if (knot.getBlockPos().equals(pos)) {
                return knot;
            }
        }

        return null;
    }
}
