/*
 * Minecart with a five-slot hopper that moves items as it rides. On the server, each update
 * compares the cart's block position with the last one. Moving resets the transfer cooldown, so a
 * transfer is tried every update; standing still counts the cooldown down from 4 after each
 * successful transfer. A powered activator rail switches the hopper off. The cart also exposes its
 * position and world, so hopper transfer code can treat it like a block hopper.
 */
package unnamed;

import java.util.List;

public class HopperMinecart extends InventoryEntity implements Positioned {
    /**
     * Transfers run only while this is true. A powered activator rail clears it.
     */
    private boolean active = true;
    /**
     * Updates left before the next transfer attempt. Any value at or below 0 allows an attempt.
     */
    private int transferCooldown = -1;
    private GridVector lastPosition = GridVector.ORIGIN;

    public HopperMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(StringTable4.strings[0x1757 & 0x2267], this.transferCooldown);
    }

    @Override
    public double getSpawnY() {
        return this.posY + 0.5D;
    }

    /**
     * Returns true only when the hopper routine moved items. Otherwise the first valid container
     * entity within 0.25 horizontally is offered for insertion, but false is still returned, so no
     * cooldown is set.
     */
    public boolean captureItems() {
        if (HopperTileEntity.tryPushItems(this)) {
            return true;
        } else {
            List<?> nearby = this.world.getEntitiesWithinAABB(Container.class, this.getBoundingBox().grow(0.25D, 0.0D, 0.25D), Predicates2.VALID_ENTITY);
            if (nearby.size() > 0) {
                HopperTileEntity.tryInsertEntity(this, (Container)nearby.get(0));
            }

            return false;
        }
    }

    @Override
    public int getSizeInventory() {
        return 5;
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.transferCooldown = tag.getInt(StringTable4.strings[0xa67 & 0x675f]);
    }

    @Override
    public boolean interact(EntityPlayer player) {
        if (!this.world.isRemote) {
            player.onSpawnedCallback((ItemInventory)this);
        }

        return true;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String getGuiId() {
        return StringTable4.strings[0x4a5a & 0x26c];
    }

    public boolean isOnCooldown() {
        return this.transferCooldown > 0;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!this.world.isRemote && this.isAlive() && this.isActive2()) {
            // A cart standing still spends its cooldown. After a success sets 4, the following
            // updates bring it to 3, 2, 1 and 0, and the fourth one tries again.
            GridVector position = new GridVector(this);
            if (position.equals(this.lastPosition)) {
                --this.transferCooldown;
            } else {
                this.setTransferCooldown(0);
            }
            this.lastPosition = position;

            if (!this.isOnCooldown()) {
                // Brings negative values back to 0 before trying.
                this.setTransferCooldown(0);
                if (this.captureItems()) {
                    this.setTransferCooldown(4);
                    this.markDirty();
                }
            }
        }

    }

    @Override
    public void destroyWithDrop(DamageSource source) {
        super.destroyWithDrop(source);
        if (this.world.getGameRules().getBoolean(StringTable2.strings[~0x7f1c & 0xe3])) {
            this.dropItemWithOffset(Item.fromKey(Blocks.hopper), 1, 0.0F);
        }

    }

    @Override
    public int getDefaultDisplayOffset() {
        return 1;
    }

    @Override
    public void onActivatorRailPass(int x, int y, int z, boolean powered) {
        boolean enabled = !powered;
        if (enabled != this.isActive2()) {
            this.setActive(enabled);
        }

    }

    @Override
    public BlockState2 getDefaultDisplayTile() {
        return Blocks.hopper.getItemBlock();
    }

    @Override
    public EntityType getMinecartType() {
        return EntityType.HOPPER;
    }

    public void setTransferCooldown(int transferCooldown) {
        this.transferCooldown = transferCooldown;
    }

    public HopperMinecart(World world) {
        super(world);
    }

    @Override
    public double getSpawnX() {
        return this.posX;
    }

    public boolean isActive2() {
        return this.active;
    }

    @Override
    public AbstractContainer createContainer(Inventory inventory, EntityPlayer player) {
        return new HopperContainer(inventory, this, player);
    }

    @Override
    public World getWorldRef() {
        return this.world;
    }

    @Override
    public double getSpawnZ() {
        return this.posZ;
    }
}
