/*
 * Small hostile mob that shows portal particles on the client. On the server it removes itself
 * after 2400 ticks spent not fed. The idle count and the angry flag are written to and read from
 * NBT, so the countdown carries across saves. Its AI reports disabled while any player is within 5
 * blocks.
 */
package unnamed;

/**
 * An expiring mob with custom death sound and step sound.
 */
public class ExpiringMob extends AbstractHostileMob {

    /**
     * Ticks counted while the mob is not fed; reaching 2400 removes the mob on the server.
     */
    private int idleTicks = 0;

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (world.isRemote) {
            // Spawns two particles per client tick. Each is placed randomly within the body's
            // width and height and given a random sideways and downward velocity.
            for (int i = 0; i < 2; ++i) {
                world.spawnParticle(ParticleType.PORTAL,
                        posX + (random.nextDouble() - 0.5D) * width,
                        posY + random.nextDouble() * height,
                        posZ + (random.nextDouble() - 0.5D) * width,
                        (random.nextDouble() - 0.5D) * 2.0D,
                        -random.nextDouble(),
                        (random.nextDouble() - 0.5D) * 2.0D,
                        new int[0]);
            }
        } else {
            // The count grows only while isFed() is false, so fed ticks pause it rather than reset
            // it.
            if (!isFed()) {
                idleTicks++;
            }

            if (idleTicks >= 2400) {
                setDead();
            }
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(ContainerKeys.strings[0x1bc4 & ~0x7e32], idleTicks);
        tag.putBoolean(ContainerKeys.strings[0x41e5 & 0x5cd], angry);
    }

    @Override
    protected void playStepSound(GridVector pos, Block block) {
        playSound(ContainerKeys.strings[0x61cb & 0x1d7], 0.15F, 1.0F);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        idleTicks = tag.getInt(ContainerKeys.strings[0x3cc & 0x65f4]);
        angry = tag.getBoolean(ContainerKeys.strings[0x29d7 & 0x45c5]);
    }

    @Override
    protected String getSpawnKey() {
        return ContainerKeys.strings[0x1e5 & 0x3c8];
    }

    @Override
    public void onLivingUpdate() {
        // Locks head yaw to body yaw before the parent update runs.
        rotationYawHead = rotationYaw;
        super.onLivingUpdate();
    }

    @Override
    protected Item getDropItem() {
        // Supplies no drop item.
        return null;
    }

    @Override
    protected String getDeathSound() {
        return ContainerKeys.strings[0x3c1 & ~0x721e];
    }

    @Override
    public MobType getMobType() {
        return MobType.ARTHROPOD;
    }

    public ExpiringMob(World world) {
        super(world);
        angry = false;
        experienceValue = 3;
        setSize(0.4F, 0.3F);

        tickerPrimary.addGoal(1, new IgniteGoal(this));
        tickerPrimary.addGoal(2, new NearestAttackableGoal(this, EntityPlayer.class, 1.0D, false));
        tickerPrimary.addGoal(3, new RandomStrollGoal(this, 1.0D));
        tickerPrimary.addGoal(7, new NearestTargetGoal4(this, EntityPlayer.class, 8.0F));
        tickerPrimary.addGoal(8, new AIEmitSmokeRandomly(this));

        tickerSecondary.addGoal(1, new AIAlertAllies(this, true));
        tickerSecondary.addGoal(2, new NearestTargetGoal3(this, EntityPlayer.class, true));
    }

    @Override
    public float getEyeHeight() {
        return 0.1F;
    }

    @Override
    protected boolean checkSpawnConditions() {
        return true;
    }

    @Override
    protected String getHurtSound() {
        return ContainerKeys.strings[0x1c2 & 0x59e2];
    }

    @Override
    public boolean isAiEnabled() {
        // Returns false whenever the closest player is within 5.0, so the AI runs only when no
        // player is that near.
        return super.isAiEnabled() && world.getClosestPlayer(this, 5.0D) == null;
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(8.0D);
        getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.25D);
        getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(2.0D);
    }

    /**
     * Anger flag; it is cleared in the constructor and persisted through NBT.
     */
    private boolean angry;

    public boolean isAngry() {
        return angry;
    }

    public void setAngry(boolean angry) {
        this.angry = angry;
    }
}
