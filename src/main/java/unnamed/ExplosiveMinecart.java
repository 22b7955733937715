/*
 * TNT-carrying minecart; its fuse, triggers and explosion strength are handled here. The fuse is
 * -1 while unlit. ignite sets it to 80 and tells clients through entity status 10, and each update
 * counts it down with smoke until the update that sees 0 explodes. Hard horizontal collisions,
 * long falls, burning arrows and some kinds of destruction explode the cart at once, with strength
 * scaled by speed. While the cart is lit, its explosions spare redstone wire and blocks with wire
 * on top.
 */
package unnamed;

public class ExplosiveMinecart extends AbstractMinecart {
    /**
     * -1 means unlit. Any value from 0 up means lit, and 0 sets off the blast on the next update.
     */
    private int fuse = -1;

    /**
     * Only a powered rail lights the cart, and only while it is unlit, so passing again does not
     * restart a running fuse.
     */
    @Override
    public void onActivatorRailPass(int x, int y, int z, boolean powered) {
        if (powered && this.fuse < 0) {
            this.ignite();
        }

    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.fuse > 0) {
            --this.fuse;
            this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
        } else if (this.fuse == 0) {
            this.explode(this.motionX * this.motionX + this.motionZ * this.motionZ);
        }

        // Separately, a cart that collides horizontally with horizontal speed squared of at least
        // 0.01 (speed 0.1) explodes.
        if (this.isCollidedHorizontally) {
            double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
            if (speedSq >= 0.009999999776482582D) {
                this.explode(speedSq);
            }
        }

    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // The fuse is restored only when the tag reports the key with type code 99. Otherwise it
        // keeps -1.
        if (tag.hasType(StringTable2.strings[0xe7 & ~0x3b1a], 99)) {
            this.fuse = tag.getInt(StringTable2.strings[0x1ce5 & 0x1e5]);
        }

    }

    /**
     * Only the server explodes and removes the cart. Speed is capped at 5, so power runs from 4 up
     * to just under 11.5. For example, speedSq 0.16 gives speed 0.4 and power in [4, 4.6).
     */
    protected void explode(double speedSq) {
        if (!this.world.isRemote) {
            double speed = Math.sqrt(speedSq);
            if (speed > 5.0D) {
                speed = 5.0D;
            }

            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)(4.0D + this.random.nextDouble() * 1.5D * speed), true);
            this.kill();
        }
    }

    @Override
    public EntityType getMinecartType() {
        return EntityType.TNT;
    }

    /**
     * While lit, blocks that are redstone wire or have wire directly above them are not destroyed.
     * Otherwise the parent decides.
     */
    @Override
    public boolean canBeExploded(Explosion explosion, World world, GridVector pos, BlockState2 state, float power) {
        return (!this.isIgnited() || !AbstractRedstoneWire.isWire(state) && !AbstractRedstoneWire.isWireAt(world, pos.up())) && super.canBeExploded(explosion, world, pos, state, power);
    }

    /**
     * Matching rule for resistance: while lit, those blocks get 0, and all other blocks use the
     * parent's value.
     */
    @Override
    public float getExplosionResistance(Explosion explosion, World world, GridVector pos, BlockState2 state) {
        return this.isIgnited() && (AbstractRedstoneWire.isWire(state) || AbstractRedstoneWire.isWireAt(world, pos.up())) ? 0.0F : super.getExplosionResistance(explosion, world, pos, state);
    }

    public boolean isIgnited() {
        return this.fuse > -1;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        Entity attacker = source.getSourceEntity();
        if (attacker instanceof Arrow) {
            Arrow arrow = (Arrow)attacker;
            if (arrow.isBurning()) {
                // Uses the arrow's full 3D speed, unlike the horizontal-only speed used by the
                // other triggers.
                this.explode(arrow.motionX * arrow.motionX + arrow.motionY * arrow.motionY + arrow.motionZ * arrow.motionZ);
            }
        }

        return super.attackEntityFrom(source, amount);
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(StringTable2.strings[0x20e7 & 0x44ed], this.fuse);
    }

    /**
     * The TNT item drops unless the damage is fire. The cart then explodes for unblockable or fire
     * damage, or when it moves at about 0.1 or faster horizontally.
     */
    @Override
    public void destroyWithDrop(DamageSource source) {
        super.destroyWithDrop(source);
        double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
        if (!source.isFireDamage() && this.world.getGameRules().getBoolean(StringTable2.strings[0x24e7 & 0x41e3])) {
            this.entityDropItem(new ItemStack(Blocks.tnt, 1), 0.0F);
        }

        if (source.isUnblockable() || source.isFireDamage() || speedSq >= 0.009999999776482582D) {
            this.explode(speedSq);
        }

    }

    @Override
    public void handleStatusUpdate(byte event) {
        // Status 10 is the one ignite sends from the server, so clients mirror the fuse.
        if (event == 10) {
            this.ignite();
        } else {
            super.handleStatusUpdate(event);
        }

    }

    @Override
    public BlockState2 getDefaultDisplayTile() {
        return Blocks.tnt.getItemBlock();
    }

    public int getFuse() {
        return this.fuse;
    }

    public ExplosiveMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public void fall(float distance, float multiplier) {
        if (distance >= 3.0F) {
            float scaled = distance / 10.0F;
            this.explode(scaled * scaled);
        }

        super.fall(distance, multiplier);
    }

    public void ignite() {
        // Start of the countdown. At one decrement per update, 80 updates pass before the update
        // that explodes.
        this.fuse = 80;
        if (!this.world.isRemote) {
            this.world.setEntityState(this, (byte)10);
            if (!this.isSilent()) {
                this.world.playSound(this, StringTable2.strings[0x2ec & ~0x661a], 1.0F, 1.0F);
            }
        }

    }

    public ExplosiveMinecart(World world) {
        super(world);
    }
}
