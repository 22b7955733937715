/*
 * Self-propelled minecart driven by coal fuel and a push direction. Each interaction aims the push
 * from the player toward the cart, and each piece of coal handed over adds 3600 fuel. Every update
 * burns one fuel, clears the push once fuel is gone and copies the fuel state into synced data
 * slot 16, so clients can show a lit furnace and smoke. Drag and rail movement use the push to
 * speed the cart up, or drop the push when it points against the motion.
 */
package unnamed;

public class FurnaceMinecart extends AbstractMinecart {
    /**
     * Push direction components. Both are zeroed whenever fuel runs out.
     */
    public double pushZ;
    /**
     * Remaining fuel, counted in updates.
     */
    private int fuel;
    public double pushX;

    public FurnaceMinecart(World world) {
        super(world);
    }

    /**
     * Reads bit 0 of synced slot 16, which is the state onUpdate set on the server.
     */
    protected boolean hasFuel() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    @Override
    protected void applyDrag() {
        double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
        if (push > 1.0E-4D) {
            push = MathHelper.sqrt(push);
            this.pushX /= push;
            this.pushZ /= push;
            double factor = 1.0D;
            this.motionX *= 0.800000011920929D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.800000011920929D;
            this.motionX += this.pushX * factor;
            this.motionZ += this.pushZ * factor;
        } else {
            this.motionX *= 0.9800000190734863D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.9800000190734863D;
        }

        super.applyDrag();
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putDouble(StringTable.strings[~0x79e4 & 0x381b], this.pushX);
        tag.putDouble(StringTable.strings[0x2afe & ~0x6be2], this.pushZ);
        tag.putShort(StringTable.strings[0x401d & ~0x7022], (short)this.fuel);
    }

    @Override
    public void destroyWithDrop(DamageSource source) {
        super.destroyWithDrop(source);
        if (!source.isFireDamage() && this.world.getGameRules().getBoolean(StringTable2.strings[~0x4f1c & 0x40e3])) {
            this.entityDropItem(new ItemStack(Blocks.FURNACE, 1), 0.0F);
        }

    }

    @Override
    public boolean interact(EntityPlayer player) {
        ItemStack stack = player.inventory.getSelectedStack();
        if (stack != null && stack.getItem() == Items.coal) {
            if (!player.abilities.creativeMode && --stack.count == 0) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, (ItemStack)null);
            }

            this.fuel += 3600;
        }

        this.pushX = this.posX - player.posX;
        this.pushZ = this.posZ - player.posZ;
        return true;
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.pushX = tag.getDouble(StringTable.strings[~0x7b84 & 0x219f]);
        this.pushZ = tag.getDouble(StringTable.strings[0x101c & ~0x7ee2]);
        this.fuel = tag.getShort(StringTable.strings[0x401d & ~0x58c2]);
    }

    public FurnaceMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 must be defined before hasFuel or setHasFuel read or write it.
        this.dataWatcher.define(16, (byte)0);
    }

    protected void setHasFuel(boolean hasFuel) {
        // Sets or clears only bit 0 and keeps the byte's other bits.
        if (hasFuel) {
            this.dataWatcher.setValue(16, (byte)(this.dataWatcher.getByte(16) | 1));
        } else {
            this.dataWatcher.setValue(16, (byte)(this.dataWatcher.getByte(16) & -2));
        }

    }

    @Override
    public EntityType getMinecartType() {
        return EntityType.FURNACE;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Fuel drops by one per update. Once it reaches 0 the push is cleared, so the cart coasts.
        if (this.fuel > 0) {
            --this.fuel;
        }

        if (this.fuel <= 0) {
            this.pushZ = 0.0D;
            this.pushX = 0.0D;
        }

        this.setHasFuel(this.fuel > 0);
        // While fueled, smoke appears on about one update in four.
        if (this.hasFuel() && this.random.nextInt(4) == 0) {
            this.world.spawnParticle(ParticleType.SMOKE_LARGE, this.posX, this.posY + 0.8D, this.posZ, 0.0D, 0.0D, 0.0D);
        }

    }

    @Override
    protected void moveAlongRail(GridVector pos, BlockState2 state) {
        super.moveAlongRail(pos, state);
        double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
        if (push > 1.0E-4D && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.001D) {
            push = MathHelper.sqrt(push);
            this.pushX /= push;
            this.pushZ /= push;
            if (this.pushX * this.motionX + this.pushZ * this.motionZ < 0.0D) {
                this.pushX = 0.0D;
                this.pushZ = 0.0D;
            } else {
                double scale = push / this.getMaxSpeed();
                this.pushX *= scale;
                this.pushZ *= scale;
            }
        }

    }

    @Override
    protected double getMaxSpeed() {
        return 0.2D;
    }

    @Override
    public BlockState2 getDefaultDisplayTile() {
        return (this.hasFuel() ? Blocks.LIT_FURNACE : Blocks.FURNACE).getItemBlock().withProperty(BlockRedstoneRepeater.facing, Direction.NORTH);
    }
}
