package unnamed;

import com.google.common.base.Predicate;

/**
 * The guardian: a spiked water monster that swims, fixes players and squid with its eye and fires
 * a beam that hurts once it has charged. Spikes that are out hurt what strikes it in melee. The
 * elder variant is larger and tougher, charges faster and now and then tires nearby players.
 * Watched slot 16: bit 2 moving (spikes drawn in), bit 4 elder; slot 17: the targeted entity's id,
 * 0 for none.
 */
public class ScatterMarker extends AbstractHostileMob {
    /**
     * Sounds and save keys of this class. Their text is hidden like the rest of the program's
     * strings, so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[9];
    private float spikesAnimation;
    private float prevSpikesAnimation;
    private float swimSpeed;
    private float tailAnimation;
    private float prevTailAnimation;
    private float tailSpeed;
    private boolean touchedGround;
    /** Ticks the beam has charged, counted on the client. */
    private int attackTicks;
    /** The targeted entity as the client resolved it from slot 17. */
    private LivingEntity cachedTarget;
    private final RandomStrollGoal wander;

    public ScatterMarker(World world) {
        super(world);
        this.experienceValue = 10;
        this.setSize(0.85F, 0.85F);
        this.actionHelper = new SwimMoveControl(this);
        this.tickerPrimary.addGoal(4, new BeamAttackGoal(this));
        this.tickerPrimary.addGoal(7, this.wander = new RandomStrollGoal(this, 1.0D, 80));
        this.tickerPrimary.addGoal(8, new NearestTargetGoal4(this, EntityPlayer.class, 8.0F));
        this.tickerPrimary.addGoal(8, new NearestTargetGoal4(this, ScatterMarker.class, 12.0F, 0.01F));
        this.tickerSecondary.addGoal(1, new NearestTargetGoal3<LivingEntity>(this, LivingEntity.class, 10, true, false, new TargetFilter(this)));
        this.tailAnimation = this.prevTailAnimation = this.random.nextFloat();
    }

    @Override
    protected PathNavigator createMoveController(World world) {
        return new WaterPathNavigator(this, world);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(6.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.5D);
        this.getAttribute(WorldSaveHelper.FOLLOW_RANGE).setBaseValue(16.0D);
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(30.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(16, Integer.valueOf(0));
        this.dataWatcher.define(17, Integer.valueOf(0));
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.setEnraged(tag.getBoolean(KEYS[0]));
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putBoolean(KEYS[0], this.isEnraged());
    }

    private boolean getGuardianFlag(int mask) {
        return (this.dataWatcher.getInt(16) & mask) != 0;
    }

    private void setGuardianFlag(int mask, boolean set) {
        int flags = this.dataWatcher.getInt(16);
        this.dataWatcher.setValue(16, Integer.valueOf(set ? flags | mask : flags & ~mask));
    }

    public boolean isMoving() {
        return this.getGuardianFlag(2);
    }

    private void setMoving(boolean moving) {
        this.setGuardianFlag(2, moving);
    }

    /**
     * The elder guardian.
     */
    public boolean isEnraged() {
        return this.getGuardianFlag(4);
    }

    /**
     * Makes this an elder: twice and a third its size, with more health and a harder hit but
     * slower; it never despawns.
     */
    public void setEnraged(boolean elder) {
        this.setGuardianFlag(4, elder);

        if (elder) {
            this.setSize(1.9975F, 1.9975F);
            this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
            this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(8.0D);
            this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(80.0D);
            this.markFed();
            this.wander.setChance(400);
        }
    }

    /**
     * Ticks the beam needs to charge before it hurts.
     */
    public int getAttackDuration() {
        return this.isEnraged() ? 60 : 80;
    }

    private void setTargetId(int entityId) {
        this.dataWatcher.setValue(17, Integer.valueOf(entityId));
    }

    /**
     * Whether it holds a target with its beam.
     */
    public boolean isAttacking() {
        return this.dataWatcher.getInt(17) != 0;
    }

    /**
     * The entity its beam holds; the client looks it up by the watched id.
     */
    public LivingEntity getTarget() {
        if (!this.isAttacking()) {
            return null;
        } else if (this.world.isRemote) {
            if (this.cachedTarget != null) {
                return this.cachedTarget;
            }

            Entity entity = this.world.getEntityById(this.dataWatcher.getInt(17));

            if (entity instanceof LivingEntity) {
                this.cachedTarget = (LivingEntity) entity;
                return this.cachedTarget;
            }

            return null;
        } else {
            return this.getSummoner();
        }
    }

    @Override
    public void onWatchedValueChanged(int id) {
        super.onWatchedValueChanged(id);

        if (id == 16) {
            if (this.isEnraged() && this.width < 1.0F) {
                this.setSize(1.9975F, 1.9975F);
            }
        } else if (id == 17) {
            this.attackTicks = 0;
            this.cachedTarget = null;
        }
    }

    /**
     * How far the beam has charged, 0 to 1.
     */
    public float getAttackProgress(float partialTicks) {
        return ((float) this.attackTicks + partialTicks) / (float) this.getAttackDuration();
    }

    /**
     * How far the spikes stand out, 0 drawn in to 1 fully out, between the last two ticks.
     */
    public float getInterpolatedFlameAngle(float partialTicks) {
        return this.prevSpikesAnimation + (this.spikesAnimation - this.prevSpikesAnimation) * partialTicks;
    }

    /**
     * The tail's swing phase between the last two ticks.
     */
    public float getInterpolatedFlameRotation(float partialTicks) {
        return this.prevTailAnimation + (this.tailAnimation - this.prevTailAnimation) * partialTicks;
    }

    @Override
    public int getRespawnCooldown() {
        return 160;
    }

    @Override
    protected String getSpawnKey() {
        return !this.isInWater() ? KEYS[1] : (this.isEnraged() ? KEYS[2] : KEYS[3]);
    }

    @Override
    protected String getHurtSound() {
        return !this.isInWater() ? KEYS[4] : (this.isEnraged() ? KEYS[5] : KEYS[6]);
    }

    @Override
    protected String getDeathSound() {
        return !this.isInWater() ? KEYS[7] : KEYS[8];
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return this.height * 0.5F;
    }

    @Override
    public boolean isPushedByWater() {
        return false;
    }

    @Override
    public void onLivingUpdate() {
        if (this.world.isRemote) {
            this.prevTailAnimation = this.tailAnimation;

            if (!this.isInWater()) {
                this.tailSpeed = 2.0F;

                if (this.motionY > 0.0D && this.touchedGround && !this.isSilent()) {
                    this.world.playSound(this.posX, this.posY, this.posZ, KEYS[1], 1.0F, 1.0F, false);
                }

                this.touchedGround = this.motionY < 0.0D && this.world.isBlockFullCube(new GridVector(this).down());
            } else if (this.isMoving()) {
                if (this.tailSpeed < 0.5F) {
                    this.tailSpeed = 4.0F;
                } else {
                    this.tailSpeed += (0.5F - this.tailSpeed) * 0.1F;
                }
            } else {
                this.tailSpeed += (0.125F - this.tailSpeed) * 0.2F;
            }

            this.tailAnimation += this.tailSpeed;
            this.prevSpikesAnimation = this.spikesAnimation;

            if (!this.isInWater()) {
                this.spikesAnimation = this.random.nextFloat();
            } else if (this.isMoving()) {
                this.spikesAnimation += (0.0F - this.spikesAnimation) * 0.25F;
            } else {
                this.spikesAnimation += (1.0F - this.spikesAnimation) * 0.06F;
            }

            if (this.isMoving() && this.isInWater()) {
                Vec3 look = this.getLook(0.0F);

                for (int i = 0; i < 2; ++i) {
                    this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + (this.random.nextDouble() - 0.5D) * (double) this.width - look.xCoord * 1.5D, this.posY + this.random.nextDouble() * (double) this.height - look.yCoord * 1.5D, this.posZ + (this.random.nextDouble() - 0.5D) * (double) this.width - look.zCoord * 1.5D, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (this.isAttacking()) {
                if (this.attackTicks < this.getAttackDuration()) {
                    ++this.attackTicks;
                }

                LivingEntity target = this.getTarget();

                if (target != null) {
                    this.getJumpHelper().setLookAt(target, 90.0F, 90.0F);
                    this.getJumpHelper().tick();
                    // bubbles trail along the beam, more of them as it charges
                    double progress = (double) this.getAttackProgress(0.0F);
                    double dx = target.posX - this.posX;
                    double dy = target.posY + (double) (target.height * 0.5F) - (this.posY + (double) this.getEyeHeight());
                    double dz = target.posZ - this.posZ;
                    double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= length;
                    dy /= length;
                    dz /= length;
                    double step = this.random.nextDouble();

                    while (step < length) {
                        step += 1.8D - progress + this.random.nextDouble() * (1.7D - progress);
                        this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + dx * step, this.posY + dy * step + (double) this.getEyeHeight(), this.posZ + dz * step, 0.0D, 0.0D, 0.0D, new int[0]);
                    }
                }
            }
        }

        if (this.isInWater()) {
            this.setAir(300);
        } else if (this.onGround) {
            // flops about on land
            this.motionY += 0.5D;
            this.motionX += (double) ((this.random.nextFloat() * 2.0F - 1.0F) * 0.4F);
            this.motionZ += (double) ((this.random.nextFloat() * 2.0F - 1.0F) * 0.4F);
            this.rotationYaw = this.random.nextFloat() * 360.0F;
            this.onGround = false;
            this.isAirBorne = true;
        }

        if (this.isAttacking()) {
            this.rotationYaw = this.rotationYawHead;
        }

        super.onLivingUpdate();
    }

    /**
     * The elder tires every player within 50 blocks who is not tired already, once a minute.
     */
    @Override
    protected void onTickHook() {
        super.onTickHook();

        if (this.isEnraged() && (this.ticksExisted + this.getEntityId()) % 1200 == 0) {
            for (EntityPlayer player : this.world.playerEntities) {
                if (player.getDistanceSqToEntity(this) < 2500.0D && !player.abilities.invulnerable) {
                    PotionEffect tired = player.getActivePotionEffect(KeyMapping.hasteEffect);

                    if (tired == null || tired.getAmplifier() < 2 || tired.getDuration() < 1200) {
                        player.addPotionEffect(new PotionEffect(KeyMapping.hasteEffect.effectId, 6000, 2));
                    }
                }
            }
        }
    }

    /**
     * Spikes that stand out hurt a living attacker striking it directly; any hit makes it swim
     * off.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (!this.isMoving() && !source.isProjectile() && source.getSourceEntity() instanceof LivingEntity) {
            LivingEntity attacker = (LivingEntity) source.getSourceEntity();

            if (!source.isFireDamage()) {
                attacker.attackEntityFrom(DamageSource.causeAttackDamage(this), 2.0F);
                attacker.playSound(KEYS[4], 0.5F, 1.0F);
            }
        }

        this.wander.forceNextRun();
        return super.attackEntityFrom(source, amount);
    }

    /**
     * In water it swims by its own motion and slowly sinks while it has nothing to chase.
     */
    @Override
    public void travel(float strafe, float forward) {
        if (this.isServerWorld()) {
            if (this.isInWater()) {
                this.moveFlying(strafe, forward, 0.1F);
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                this.motionX *= 0.8999999761581421D;
                this.motionY *= 0.8999999761581421D;
                this.motionZ *= 0.8999999761581421D;

                if (!this.isMoving() && this.getSummoner() == null) {
                    this.motionY -= 0.005D;
                }
            } else {
                super.travel(strafe, forward);
            }
        } else {
            super.travel(strafe, forward);
        }
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        int shards = this.random.nextInt(3) + this.random.nextInt(looting + 1);

        if (shards > 0) {
            this.entityDropItem(new ItemStack(Item.byId(409), shards, 0), 1.0F);
        }

        if (this.random.nextInt(3 + looting) > 1) {
            this.entityDropItem(new ItemStack(Items.rawFish, 1, 0), 1.0F);
        } else if (this.random.nextInt(3 + looting) > 1) {
            this.entityDropItem(new ItemStack(Item.byId(410), 1, 0), 1.0F);
        }
    }

    /**
     * Which living entities it targets: players and squid, but none within 3 blocks.
     */
    static class TargetFilter implements Predicate<LivingEntity> {
        private final ScatterMarker owner;

        TargetFilter(ScatterMarker owner) {
            this.owner = owner;
        }

        @Override
        public boolean apply(LivingEntity entity) {
            return (entity instanceof EntityPlayer || entity instanceof SquidEntity) && entity.getDistanceSqToEntity(this.owner) > 9.0D;
        }
    }

    /**
     * Holds still with its eye on the target while the beam charges, then hurts it; the elder
     * hits harder. It lets go when the target moves out of sight or too close.
     */
    static class BeamAttackGoal extends Goal {
        private final ScatterMarker guardian;
        private int tickCounter;

        BeamAttackGoal(ScatterMarker guardian) {
            this.guardian = guardian;
            this.setFlags(3);
        }

        @Override
        public boolean canUse() {
            LivingEntity target = this.guardian.getSummoner();
            return target != null && target.isAlive();
        }

        @Override
        public boolean canContinueToUse() {
            return super.canContinueToUse() && (this.guardian.isEnraged() || this.guardian.getDistanceSqToEntity(this.guardian.getSummoner()) > 9.0D);
        }

        @Override
        public void start() {
            this.tickCounter = -10;
            this.guardian.getController().stop();
            this.guardian.getJumpHelper().setLookAt(this.guardian.getSummoner(), 90.0F, 90.0F);
            this.guardian.isAirBorne = true;
        }

        @Override
        public void stop() {
            this.guardian.setTargetId(0);
            this.guardian.setSummoner((LivingEntity) null);
            this.guardian.wander.forceNextRun();
        }

        @Override
        public void tick() {
            LivingEntity target = this.guardian.getSummoner();
            this.guardian.getController().stop();
            this.guardian.getJumpHelper().setLookAt(target, 90.0F, 90.0F);

            if (!this.guardian.canSee(target)) {
                this.guardian.setSummoner((LivingEntity) null);
            } else {
                ++this.tickCounter;

                if (this.tickCounter == 0) {
                    this.guardian.setTargetId(target.getEntityId());
                    // the clients start the charging sound on this event
                    this.guardian.world.setEntityState(this.guardian, (byte) 21);
                } else if (this.tickCounter >= this.guardian.getAttackDuration()) {
                    float damage = 1.0F;

                    if (this.guardian.world.getDifficulty() == Difficulty.HARD) {
                        damage += 2.0F;
                    }

                    if (this.guardian.isEnraged()) {
                        damage += 2.0F;
                    }

                    target.attackEntityFrom(DamageSource.causeIndirectAttack(this.guardian, this.guardian), damage);
                    target.attackEntityFrom(DamageSource.causeEntityDamage(this.guardian), (float) this.guardian.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).getAttributeValue());
                    this.guardian.setSummoner((LivingEntity) null);
                }

                super.tick();
            }
        }
    }

    /**
     * Swims straight toward the wanted position, turning its body and head toward it; it counts
     * as moving (spikes drawn in) while it does.
     */
    static class SwimMoveControl extends MoveControl {
        private final ScatterMarker guardian;

        SwimMoveControl(ScatterMarker guardian) {
            super(guardian);
            this.guardian = guardian;
        }

        @Override
        public void tick() {
            if (this.active && !this.guardian.getController().isDone()) {
                double dx = this.wantedX - this.guardian.posX;
                double dy = this.wantedY - this.guardian.posY;
                double dz = this.wantedZ - this.guardian.posZ;
                double distance = (double) MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
                dy /= distance;
                float yaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
                this.guardian.rotationYaw = this.clampRotation(this.guardian.rotationYaw, yaw, 30.0F);
                this.guardian.renderYawOffset = this.guardian.rotationYaw;
                float speed = (float) (this.speed * this.guardian.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getAttributeValue());
                this.guardian.setAIMoveSpeed(this.guardian.getMovementSpeed() + (speed - this.guardian.getMovementSpeed()) * 0.125F);
                double wiggle = Math.sin((double) (this.guardian.ticksExisted + this.guardian.getEntityId()) * 0.5D) * 0.05D;
                double cos = Math.cos((double) (this.guardian.rotationYaw * 3.1415927F / 180.0F));
                double sin = Math.sin((double) (this.guardian.rotationYaw * 3.1415927F / 180.0F));
                this.guardian.motionX += wiggle * cos;
                this.guardian.motionZ += wiggle * sin;
                wiggle = Math.sin((double) (this.guardian.ticksExisted + this.guardian.getEntityId()) * 0.75D) * 0.05D;
                this.guardian.motionY += wiggle * (sin + cos) * 0.25D;
                this.guardian.motionY += (double) this.guardian.getMovementSpeed() * dy * 0.1D;
                LookHelper look = this.guardian.getJumpHelper();
                double lookX = this.guardian.posX + dx / distance * 2.0D;
                double lookY = (double) this.guardian.getEyeHeight() + this.guardian.posY + dy / distance;
                double lookZ = this.guardian.posZ + dz / distance * 2.0D;
                double wantedX = look.getX();
                double wantedY = look.getY();
                double wantedZ = look.getZ();

                if (!look.isActive()) {
                    wantedX = lookX;
                    wantedY = lookY;
                    wantedZ = lookZ;
                }

                look.setWantedPosition(wantedX + (lookX - wantedX) * 0.125D, wantedY + (lookY - wantedY) * 0.125D, wantedZ + (lookZ - wantedZ) * 0.125D, 10.0F, 40.0F);
                this.guardian.setMoving(true);
            } else {
                this.guardian.setAIMoveSpeed(0.0F);
                this.guardian.setMoving(false);
            }
        }
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'ScatterMarker." + i + "'";
        }
    }
}
