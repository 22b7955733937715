/*
 * A slime whose size, held in data-watcher slot 16, drives its hitbox, health, speed, experience,
 * attack damage, sound volume and loot. setSlimeSize writes that slot together with the derived
 * values, and onWatchedValueChanged reapplies the hitbox when the slot changes. Movement goes
 * through SlimeMoveControl, which the goals steer with setTargetYaw and setSpeed. onUpdate
 * animates the squish values on landing and take-off. On death, a slime larger than 1 spawns two
 * to four children of half its size, and sizes are saved as size minus one.
 */
package unnamed;

public class Slime extends OwnableMob implements Enemy
{
    /**
     * squish eases toward targetSquish by half the gap each tick, and oSquish keeps a copy of it.
     */
    public float squish;
    public float oSquish;
    public float targetSquish;
    /**
     * Ground state from the previous tick, used to detect landing and take-off; it is also saved
     * in NBT.
     */
    private boolean wasOnGround;
    
    @Override
    public void onWatchedValueChanged(final int id) {
        if (id == 16) {
            final int size = this.getSize();
            // Width and height are 0.51000005 per size unit, so size 4 gives a box about 2.04 wide
            // and tall.
            this.setSize(0.51000005f * size, 0.51000005f * size);
            this.rotationYaw = this.renderYawOffset;
            this.rotationYawHead = this.renderYawOffset;
            // In water, each change has a one in twenty chance of a splash.
            if (this.isInWater() && this.random.nextInt(20) == 0) {
                this.spawnSplash();
            }
        }
        super.onWatchedValueChanged(id);
    }
    
    @Override
    public int getIdleCooldown() {
        return 0;
    }
    
    protected int getJumpDelay() {
        return this.random.nextInt(20) + 10;
    }
    
    @Override
    public LivingData randomizeSpeed(final LocalDifficulty difficulty, final LivingData data) {
        // i starts at 0 to 2 and may rise by one, with a chance of half the clamped difficulty
        // factor, but never past 2; the size 1 << i is therefore 1, 2 or 4.
        int i = this.random.nextInt(3);
        if (i < 2 && this.random.nextFloat() < 0.5f * difficulty.getClampedFactor()) {
            ++i;
        }
        this.setSlimeSize(1 << i);
        return super.randomizeSpeed(difficulty, data);
    }
    
    @Override
    public float getEyeHeight() {
        return 0.625f * this.height;
    }
    
    @Override
    protected Item getDropItem() {
        // Only size 1 drops slimeballs; larger sizes return null.
        return (this.getSize() == 1) ? Items.slimeBall : null;
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 starts at size 1.
        this.dataWatcher.define(16, (byte)1);
    }
    
    public Slime(final World world) {
        super(world);
        this.actionHelper = new SlimeMoveControl(this);
        this.tickerPrimary.addGoal(1, new SlimeFloatGoal(this));
        this.tickerPrimary.addGoal(2, new SlimeAttackGoal(this));
        this.tickerPrimary.addGoal(3, new SlimeRandomDirectionGoal(this));
        this.tickerPrimary.addGoal(5, new SlimeIdleGoal(this));
        this.tickerSecondary.addGoal(1, new NearestPlayerTargetGoal(this));
        this.tickerSecondary.addGoal(3, new NearestLivingTargetGoal(this, IronGolem.class));
    }
    
    @Override
    public void collideWithEntity(final Entity entity) {
        super.collideWithEntity(entity);
        // Only slimes larger than 1 can hurt iron golems on contact.
        if (entity instanceof IronGolem && this.canSplit()) {
            this.attackPlayer((LivingEntity)entity);
        }
    }
    
    protected ParticleType getParticleType() {
        return ParticleType.SLIME;
    }
    
    @Override
    protected String getHurtSound() {
        return SlimeStrings.strings[0x2ae7 & ~0x2b40] + ((this.getSize() > 1) ? SlimeStrings.strings[~0x3c57 & 0x30a8] : SlimeStrings.strings[0xa9 & 0x8ab]);
    }
    
    protected void attackPlayer(final LivingEntity target) {
        final int size = this.getSize();
        // A hit lands only if the target is in sight and its squared distance is under (0.6 ×
        // size)²: size 4 allows 5.76, that is closer than 2.4 blocks.
        if (this.canSee(target) && this.getDistanceSqToEntity(target) < 0.6 * size * 0.6 * size && target.attackEntityFrom(DamageSource.causeEntityDamage(this), this.getAttackDamage())) {
            this.playSound(SlimeStrings.strings[~0x1e14 & 0x18be], 1.0f, (this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f);
            this.onEntityHit(this, target);
        }
    }
    
    protected String getJumpSound() {
        return SlimeStrings.strings[0xa7 & 0x30a7] + ((this.getSize() > 1) ? SlimeStrings.strings[0xa8 & ~0x2717] : SlimeStrings.strings[0x28a9 & 0x15ab]);
    }
    
    /**
     * This is true for every positive size, including size 1.
     */
    protected boolean isNotTiny() {
        return this.getSize() > 0;
    }
    
    protected void decaySquish() {
        // Multiplying by 0.6 each tick decays the target toward zero: 1.0, then 0.6, then 0.36.
        this.targetSquish *= 0.6f;
    }
    
    protected boolean isLarge() {
        return this.getSize() > 2;
    }
    
    protected void setSlimeSize(final int size) {
        this.dataWatcher.setValue(16, (byte)size);
        this.setSize(0.51000005f * size, 0.51000005f * size);
        this.setPosition(this.posX, this.posY, this.posZ);
        // Max health is size squared and speed is 0.2 + 0.1 × size, so size 4 gives 16 health and
        // about 0.6 speed.
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(size * size);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.2f + 0.1f * size);
        // Health is refilled after the maximum changes, so a resized slime starts at full health.
        this.setHealth(this.getMaxHealth());
        this.experienceValue = size;
    }
    
    @Override
    public void onUpdate() {
        // On peaceful difficulty, any slime of positive size is removed.
        if (!this.world.isRemote && this.world.getDifficulty() == Difficulty.PEACEFUL && this.getSize() > 0) {
            this.setDead();
        }
        // squish moves halfway toward its target each tick, for example from 0 to 0.5 when the
        // target is 1.
        this.squish += (this.targetSquish - this.squish) * 0.5f;
        this.oSquish = this.squish;
        super.onUpdate();
        if (this.onGround && !this.wasOnGround) {
            final int size = this.getSize();
            // On landing, 8 particles per size unit are spawned at the bottom of the box,
            // scattered within size × 0.5 × [0.5, 1) of the centre.
            for (int j = 0; j < size * 8; ++j) {
                final float angle = this.random.nextFloat() * 3.1415927f * 2.0f;
                final float scale = this.random.nextFloat() * 0.5f + 0.5f;
                final float offsetX = MathHelper.sin(angle) * size * 0.5f * scale;
                final float offsetZ = MathHelper.cos(angle) * size * 0.5f * scale;
                this.world.spawnParticle(this.getParticleType(), this.posX + offsetX, this.getBoundingBox().minY, this.posZ + offsetZ, 0.0, 0.0, 0.0, new int[0]);
            }
            // Only slimes larger than 2 play the jump sound on landing.
            if (this.isLarge()) {
                this.playSound(this.getJumpSound(), this.getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f) / 0.8f);
            }
            // The target is set to -0.5 on landing to flatten the slime and to 1.0 on take-off to
            // stretch it.
            this.targetSquish = -0.5f;
        }
        else if (!this.onGround && this.wasOnGround) {
            this.targetSquish = 1.0f;
        }
        this.wasOnGround = this.onGround;
        this.decaySquish();
    }
    
    @Override
    public void writeEntityToNBT(final CompoundTag tag) {
        super.writeEntityToNBT(tag);
        // Size is stored minus one, and readEntityFromNBT adds the one back.
        tag.putInt(StringTable.strings[~0x6cc5 & 0x2ffb], this.getSize() - 1);
        tag.putBoolean(SlimeStrings.strings[0x6e6 & ~0x1659], this.wasOnGround);
    }
    
    protected int getAttackDamage() {
        return this.getSize();
    }
    
    @Override
    public boolean isAiEnabled() {
        final GridVector pos = new GridVector(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ));
        final Chunk chunk = this.world.getChunk(pos);
        // For GeneratorType.FLAT, 3 calls in 4 return false before any other check.
        if (this.world.getWorldInfo().getGameType() == GeneratorType.FLAT && this.random.nextInt(4) != 1) {
            return false;
        }
        // Past that check, spawning needs a difficulty other than peaceful and one of two cases.
        if (this.world.getDifficulty() != Difficulty.PEACEFUL) {
            // Swamp case: height strictly between 50 and 70, a 50% roll, a roll under the moon
            // phase factor, and light from neighbours no higher than a random 0 to 7.
            if (this.world.getBiome(pos) == BiomeId.SWAMPLAND && this.posY > 50.0 && this.posY < 70.0 && this.random.nextFloat() < 0.5f && this.random.nextFloat() < this.world.getCurrentMoonPhaseFactor() && this.world.getLightFromNeighbors(new GridVector(this)) <= this.random.nextInt(8)) {
                return super.isAiEnabled();
            }
            // Other case: a 1-in-10 roll, a chunk random seeded with 987234911 whose first
            // nextInt(10) is 0, and a height below 40; this makes the result depend on the chunk
            // as well as on chance.
            if (this.random.nextInt(10) == 0 && chunk.createRandom(987234911L).nextInt(10) == 0 && this.posY < 40.0) {
                return super.isAiEnabled();
            }
        }
        return false;
    }
    
    public int getSize() {
        return this.dataWatcher.getByte(16);
    }
    
    protected boolean canSplit() {
        return this.getSize() > 1;
    }
    
    protected Slime createChild() {
        return new Slime(this.world);
    }
    
    @Override
    protected void jump() {
        // The upward velocity is fixed and does not depend on size.
        this.motionY = 0.41999998688697815;
        this.isAirBorne = true;
    }
    
    @Override
    public void onCollideWithPlayer(final EntityPlayer player) {
        if (this.canSplit()) {
            this.attackPlayer(player);
        }
    }
    
    @Override
    protected float getSoundVolume() {
        // Volume is 0.4 × size, so size 4 gives 1.6.
        return 0.4f * this.getSize();
    }
    
    @Override
    public void readEntityFromNBT(final CompoundTag tag) {
        super.readEntityFromNBT(tag);
        int savedSize = tag.getInt(StringTable.strings[~0x7c45 & 0x33b]);
        // Negative stored values clamp to 0, which restores size 1.
        if (savedSize < 0) {
            savedSize = 0;
        }
        this.setSlimeSize(savedSize + 1);
        this.wasOnGround = tag.getBoolean(SlimeStrings.strings[~0x3e49 & 0xaee]);
    }
    
    @Override
    public void setDead() {
        final int size = this.getSize();
        // Splitting happens only on the server, only above size 1 and only when health is at or
        // below zero, so removal at full health, such as on peaceful, spawns no children.
        if (!this.world.isRemote && size > 1 && this.getHealth() <= 0.0f) {
            // The count is 2 to 4. j % 2 picks the X side and j / 2 picks the Z side, giving
            // offsets of ±size/8; size 4 gives ±0.5.
            for (int count = 2 + this.random.nextInt(3), j = 0; j < count; ++j) {
                final float offsetX = (j % 2 - 0.5f) * size / 4.0f;
                final float offsetZ = (j / 2 - 0.5f) * size / 4.0f;
                final Slime child = this.createChild();
                // Children inherit the owner and the fed state.
                if (this.isFollowingOwner()) {
                    child.setOwner(this.getOwner(), true);
                }
                if (this.isFed()) {
                    child.markFed();
                }
                // Integer halving: size 4 gives 2, and both 3 and 2 give 1.
                child.setSlimeSize(size / 2);
                child.setLocationAndAngles(this.posX + offsetX, this.posY + 0.5, this.posZ + offsetZ, this.random.nextFloat() * 360.0f, 0.0f);
                this.world.spawnEntity(child);
            }
        }
        super.setDead();
    }
    
    @Override
    protected String getDeathSound() {
        return SlimeStrings.strings[0x4abf & 0x30e7] + ((this.getSize() > 1) ? SlimeStrings.strings[~0x6e06 & 0x40aa] : SlimeStrings.strings[0x2bb & ~0x3b56]);
    }
}
