package unnamed;

/**
 * The blaze: a fire monster that floats, burns nothing it touches, is hurt by water and shoots
 * bursts of three small fireballs at its target. Watched slot 16 bit 0: charging (on fire).
 */
public class Blaze extends AbstractHostileMob {
    /**
     * Sounds this class uses. Their text is hidden like the rest of the program's strings, so each
     * slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[4];
    /** Height it tries to hover at above its target, changed now and then. */
    private float heightOffset = 0.5F;
    private int heightOffsetUpdateTime;

    public Blaze(World world) {
        super(world);
        this.isImmuneToFire = true;
        this.experienceValue = 10;
        this.tickerPrimary.addGoal(4, new FireballAttack(this));
        this.tickerPrimary.addGoal(5, new AIRandomStroll(this, 1.0D));
        this.tickerPrimary.addGoal(7, new RandomStrollGoal(this, 1.0D));
        this.tickerPrimary.addGoal(8, new NearestTargetGoal4(this, EntityPlayer.class, 8.0F));
        this.tickerPrimary.addGoal(8, new AIEmitSmokeRandomly(this));
        this.tickerSecondary.addGoal(1, new AIAlertAllies(this, true));
        this.tickerSecondary.addGoal(2, new NearestTargetGoal3(this, EntityPlayer.class, true));
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(6.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
        this.getAttribute(WorldSaveHelper.FOLLOW_RANGE).setBaseValue(48.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(16, Byte.valueOf((byte) 0));
    }

    @Override
    protected String getSpawnKey() {
        return KEYS[0];
    }

    @Override
    protected String getHurtSound() {
        return KEYS[1];
    }

    @Override
    protected String getDeathSound() {
        return KEYS[2];
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    /**
     * Falls slowly and smokes; near a target it drifts up toward its chosen height.
     */
    @Override
    public void onLivingUpdate() {
        if (!this.onGround && this.motionY < 0.0D) {
            this.motionY *= 0.6D;
        }

        if (this.world.isRemote) {
            if (this.random.nextInt(24) == 0 && !this.isSilent()) {
                this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, KEYS[3], 1.0F + this.random.nextFloat(), this.random.nextFloat() * 0.7F + 0.3F, false);
            }

            for (int i = 0; i < 2; ++i) {
                this.world.spawnParticle(ParticleType.SMOKE_LARGE, this.posX + (this.random.nextDouble() - 0.5D) * (double) this.width, this.posY + this.random.nextDouble() * (double) this.height, this.posZ + (this.random.nextDouble() - 0.5D) * (double) this.width, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }

        super.onLivingUpdate();
    }

    @Override
    protected void onTickHook() {
        if (this.isWet()) {
            this.attackEntityFrom(DamageSource.drown, 1.0F);
        }

        --this.heightOffsetUpdateTime;

        if (this.heightOffsetUpdateTime <= 0) {
            this.heightOffsetUpdateTime = 100;
            this.heightOffset = 0.5F + (float) this.random.nextGaussian() * 3.0F;
        }

        LivingEntity target = this.getSummoner();

        if (target != null && target.posY + (double) target.getEyeHeight() > this.posY + (double) this.getEyeHeight() + (double) this.heightOffset) {
            this.motionY += (0.30000001192092896D - this.motionY) * 0.30000001192092896D;
            this.isAirBorne = true;
        }

        super.onTickHook();
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    protected Item getDropItem() {
        return Items.blazeRod;
    }

    @Override
    public boolean isBurning() {
        return this.isCharged();
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        if (recentlyHit) {
            int count = this.random.nextInt(2 + looting);

            for (int i = 0; i < count; ++i) {
                this.dropItem(Items.blazeRod, 1);
            }
        }
    }

    /**
     * True while it burns for an attack.
     */
    public boolean isCharged() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    public void setOnFire(boolean onFire) {
        byte flags = this.dataWatcher.getByte(16);

        if (onFire) {
            flags = (byte) (flags | 1);
        } else {
            flags = (byte) (flags & -2);
        }

        this.dataWatcher.setValue(16, Byte.valueOf(flags));
    }

    @Override
    protected boolean canDropLoot() {
        return true;
    }

    /**
     * Hits a target within reach; at range it burns for a while, then fires three small fireballs
     * a few ticks apart and cools down.
     */
    static class FireballAttack extends Goal {
        private final Blaze blaze;
        private int attackStep;
        private int attackTime;

        FireballAttack(Blaze blaze) {
            this.blaze = blaze;
            this.setFlags(3);
        }

        @Override
        public boolean canUse() {
            LivingEntity target = this.blaze.getSummoner();
            return target != null && target.isAlive();
        }

        @Override
        public void start() {
            this.attackStep = 0;
        }

        @Override
        public void stop() {
            this.blaze.setOnFire(false);
        }

        @Override
        public void tick() {
            --this.attackTime;
            LivingEntity target = this.blaze.getSummoner();
            double distanceSq = this.blaze.getDistanceSqToEntity(target);

            if (distanceSq < 4.0D) {
                if (this.attackTime <= 0) {
                    this.attackTime = 20;
                    this.blaze.attackEntityAsMob(target);
                }

                this.blaze.getActionHelper().setWantedPosition(target.posX, target.posY, target.posZ, 1.0D);
            } else if (distanceSq < 256.0D) {
                double dx = target.posX - this.blaze.posX;
                double dy = target.getBoundingBox().minY + (double) (target.height / 2.0F) - (this.blaze.posY + (double) (this.blaze.height / 2.0F));
                double dz = target.posZ - this.blaze.posZ;

                if (this.attackTime <= 0) {
                    ++this.attackStep;

                    if (this.attackStep == 1) {
                        this.attackTime = 60;
                        this.blaze.setOnFire(true);
                    } else if (this.attackStep <= 4) {
                        this.attackTime = 6;
                    } else {
                        this.attackTime = 100;
                        this.attackStep = 0;
                        this.blaze.setOnFire(false);
                    }

                    if (this.attackStep > 1) {
                        float spread = MathHelper.sqrt(MathHelper.sqrt(distanceSq)) * 0.5F;
                        this.blaze.world.playEvent((EntityPlayer) null, 1009, new GridVector((int) this.blaze.posX, (int) this.blaze.posY, (int) this.blaze.posZ), 0);

                        ThrownSnowball fireball = new ThrownSnowball(this.blaze.world, this.blaze, dx + this.blaze.getRandom().nextGaussian() * (double) spread, dy, dz + this.blaze.getRandom().nextGaussian() * (double) spread);
                        fireball.posY = this.blaze.posY + (double) (this.blaze.height / 2.0F) + 0.5D;
                        this.blaze.world.spawnEntity(fireball);
                    }
                }

                this.blaze.getJumpHelper().setLookAt(target, 10.0F, 10.0F);
            } else {
                this.blaze.getController().stop();
                this.blaze.getActionHelper().setWantedPosition(target.posX, target.posY, target.posZ, 1.0D);
            }

            super.tick();
        }
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'Blaze." + i + "'";
        }
    }
}
