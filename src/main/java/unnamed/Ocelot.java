package unnamed;

/**
 * The ocelot: a shy jungle cat that can be tamed with raw fish; tamed, it becomes a cat of one of
 * three skins (watched slot 18), follows its owner, sits on command and keeps creepers away.
 */
public class Ocelot extends OwnableEntity {
    /**
     * Sounds and keys this class uses. Their text is hidden like the rest of the program's strings,
     * so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[3];
    private TemptGoal tempt;

    public Ocelot(World world) {
        super(world);
        this.setSize(0.6F, 0.7F);
        ((GroundPathNavigator) this.getController()).setAvoidSun(true);
        this.tickerPrimary.addGoal(1, new IgniteGoal(this));
        this.tickerPrimary.addGoal(2, this.sitAI);
        this.tickerPrimary.addGoal(3, this.tempt = new TemptGoal(this, 0.6D, Items.rawFish, true));
        this.tickerPrimary.addGoal(5, new AIBridgeToTarget(this, 1.0D, 10.0F, 5.0F));
        this.tickerPrimary.addGoal(6, new OpenDoorTask(this, 0.8D));
        this.tickerPrimary.addGoal(8, new AIFollowMoveTarget(this, 0.3F));
        this.tickerPrimary.addGoal(9, new NearestAttackableGoal(this, 1.0D, true));
        this.tickerPrimary.addGoal(10, new AIBreedWithMate(this, 0.8D));
        this.tickerPrimary.addGoal(11, new RandomStrollGoal(this, 0.8D));
        this.tickerPrimary.addGoal(12, new NearestTargetGoal4(this, EntityPlayer.class, 10.0F));
        this.tickerSecondary.addGoal(1, new UntamedTargetGoal(this, Chicken.class, false, (com.google.common.base.Predicate<Chicken>) null));
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(18, Byte.valueOf((byte) 0));
    }

    /**
     * Sneaks while tempted slowly, sprints while tempted fast.
     */
    @Override
    protected void onTickHook() {
        if (this.getActionHelper().isActive()) {
            double speed = this.getActionHelper().getSpeed();

            if (speed == 0.6D) {
                this.setSneaking(true);
                this.setSprinting(false);
            } else if (speed == 1.33D) {
                this.setSneaking(false);
                this.setSprinting(true);
            } else {
                this.setSneaking(false);
                this.setSprinting(false);
            }
        } else {
            this.setSneaking(false);
            this.setSprinting(false);
        }
    }

    /**
     * Wild ocelots may leave when no player is near; tamed cats stay.
     */
    @Override
    protected boolean canDespawn() {
        return !this.isTamed() && this.ticksExisted > 2400;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(10.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(KEYS[0], this.getSkin());
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.setSkin(tag.getInt(KEYS[0]));
    }

    @Override
    protected String getSpawnKey() {
        return this.isTamed() ? KEYS[1] : "";
    }

    @Override
    protected String getHurtSound() {
        return KEYS[2];
    }

    @Override
    protected String getDeathSound() {
        return KEYS[2];
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    protected Item getDropItem() {
        return Items.leather;
    }

    @Override
    public boolean attackEntityAsMob(Entity target) {
        return target.attackEntityFrom(DamageSource.causeEntityDamage(this), 3.0F);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }

        this.sitAI.setSitting(false);
        return super.attackEntityFrom(source, amount);
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
    }

    /**
     * The owner toggles sitting; a wild ocelot close by, fed raw fish while tempted, may be tamed
     * (one chance in three) and becomes a cat of a random skin.
     */
    @Override
    public boolean handleSpecialInteract(EntityPlayer player) {
        ItemStack stack = player.inventory.getSelectedStack();

        if (this.isTamed()) {
            if (this.isOwner(player) && !this.world.isRemote && !this.isFoodItem(stack)) {
                this.sitAI.setSitting(!this.isSitting());
            }
        } else if (this.tempt.isActive() && stack != null && stack.getItem() == Items.rawFish && player.getDistanceSqToEntity(this) < 9.0D) {
            if (!player.abilities.creativeMode) {
                --stack.count;
            }

            if (stack.count <= 0) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, (ItemStack) null);
            }

            if (!this.world.isRemote) {
                if (this.random.nextInt(3) == 0) {
                    this.setTamed(true);
                    this.setSkin(1 + this.world.rand.nextInt(3));
                    this.setOwnerUuidString(player.getUniqueId().toString());
                    this.spawnTameParticles(true);
                    this.sitAI.setSitting(true);
                    this.world.setEntityState(this, (byte) 7);
                } else {
                    this.spawnTameParticles(false);
                    this.world.setEntityState(this, (byte) 6);
                }
            }

            return true;
        }

        return super.handleSpecialInteract(player);
    }

    @Override
    public Ocelot createChild(TamableMob parent) {
        Ocelot kitten = new Ocelot(this.world);

        if (this.isTamed()) {
            kitten.setOwnerUuidString(this.getOwnerUuidString());
            kitten.setTamed(true);
            kitten.setSkin(this.getSkin());
        }

        return kitten;
    }

    @Override
    public boolean isFoodItem(ItemStack stack) {
        return stack != null && stack.getItem() == Items.rawFish;
    }

    /**
     * Two tamed cats of different parents that both want to breed.
     */
    @Override
    public boolean isSameKind(AbstractTimedMob other) {
        if (other == this || !this.isTamed() || !(other instanceof Ocelot)) {
            return false;
        }

        Ocelot cat = (Ocelot) other;
        return cat.isTamed() && this.isTimerActive() && cat.isTimerActive();
    }

    /**
     * 0 is the wild ocelot, 1 to 3 the cat skins.
     */
    public int getSkin() {
        return this.dataWatcher.getByte(18);
    }

    public void setSkin(int skin) {
        this.dataWatcher.setValue(18, Byte.valueOf((byte) skin));
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'Ocelot." + i + "'";
        }
    }
}
