/*
 * Fire-immune flying hostile mob. It moves through FlightMoveHelper and WanderGoal, faces its
 * summoner with LookAtTargetGoal and shoots at it with ChargeShotGoal. Its charged state is kept
 * in data watcher slot 16, and its variant is saved to NBT and sets the power of each fireball. It
 * removes itself on the server under peaceful difficulty, and one damage type from a player kills
 * it outright.
 */
package unnamed;

/**
 * The shooting mob.
 */
public class ShooterMob extends WalkingMob implements Enemy {

    /**
     * Starts at 1 and is replaced only when the NBT tag has the key with the checked type.
     * ChargeShotGoal copies it into fireballPower.
     */
    private int variant = 1;

    @Override
    protected Item getDropItem() {
        return Items.blazeRod;
    }

    @Override
    protected float getSoundVolume() {
        return 10.0F;
    }

    @Override
    public int getEquipSlotCount() {
        return 1;
    }

    @Override
    public float getEyeHeight() {
        return 2.6F;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 has to be defined here before setCharged or isCharged use it; 0 means not
        // charged.
        dataWatcher.define(16, (byte) 0);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(10.0D);
        getAttribute(WorldSaveHelper.FOLLOW_RANGE).setBaseValue(100.0D);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();

        if (!world.isRemote && world.getDifficulty() == Difficulty.PEACEFUL) {
            setDead();
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);

        // The variant is read only if the key exists with type 99, so tags without it keep the
        // default of 1.
        if (tag.hasType(StringTable.strings[0x124d & ~0x5830], 99)) {
            variant = tag.getInt(StringTable.strings[0x524d & ~0x79b2]);
        }
    }

    @Override
    protected String getHurtSound() {
        return StringTable5.strings[0x35b & ~0x78a9];
    }

    @Override
    protected String getDeathSound() {
        return StringTable5.strings[0x375 & 0x6bd3];
    }

    public boolean isCharged() {
        return dataWatcher.getByte(16) != 0;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        } else {
            // When the damage type equals this table string and the true source is a player, the
            // hit becomes 1000 damage. The player gets the killBlaze stat, and true is returned
            // whatever the parent reports.
            if (StringTable3.strings[0x45b & 0x187e].equals(source.getDamageType()) && source.getTrueSource() instanceof EntityPlayer) {
                super.attackEntityFrom(source, 1000.0F);
                ((EntityPlayer) source.getTrueSource()).addStat(Achievements.killBlaze);
                return true;
            } else {
                return super.attackEntityFrom(source, amount);
            }
        }
    }

    public void setCharged(boolean charged) {
        dataWatcher.setValue(16, Byte.valueOf((byte) (charged ? 1 : 0)));
    }

    @Override
    protected String getSpawnKey() {
        return StringTable5.strings[0x43d8 & ~0x64a9];
    }

    @Override
    public boolean isAiEnabled() {
        // The 1-in-20 roll runs first, so the AI is enabled on about one call in twenty, and a
        // random number is drawn on every call.
        return random.nextInt(20) == 0 && super.isAiEnabled() && world.getDifficulty() != Difficulty.PEACEFUL;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(StringTable.strings[0x25d & ~0x3c92], variant);
    }

    public ShooterMob(World world) {
        super(world);
        setSize(4.0F, 4.0F);
        isImmuneToFire = true;
        experienceValue = 5;
        // This flight move helper replaces the default one, and WanderGoal reads it back through
        // getActionHelper.
        actionHelper = new FlightMoveHelper(this);

        tickerPrimary.addGoal(5, new WanderGoal(this));
        tickerPrimary.addGoal(7, new LookAtTargetGoal(this));
        tickerPrimary.addGoal(7, new ChargeShotGoal(this));

        tickerSecondary.addGoal(1, new NearestPlayerTargetGoal(this));
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        // The glowstone count is nextInt(2) plus nextInt(1 + looting); with looting 2 that gives 0
        // to 3.
        int glowstoneCount = random.nextInt(2) + random.nextInt(1 + looting);
        for (int i = 0; i < glowstoneCount; ++i) {
            dropItem(Items.glowstoneDust, 1);
        }

        // Blaze rods number 0 to 2 plus 0 to looting, so 0 to 2 with no looting.
        int blazeRodCount = random.nextInt(3) + random.nextInt(1 + looting);
        for (int i2 = 0; i2 < blazeRodCount; ++i2) {
            dropItem(Items.blazeRod, 1);
        }
    }

    public int getVariant() {
        return variant;
    }

}
