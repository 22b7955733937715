/*
 * Fire-immune zombie variant driven by an anger timer. resetState starts a 400–799 tick timer and
 * sets a revenge target. While the timer runs, onTickHook adds a speed modifier to adults, counts
 * down, plays a delayed sound and keeps chasing the remembered owner player by UUID. Its goals
 * alert allies through OwnerRetaliateGoal and target the nearest player through
 * ActiveOwnerTargetGoal. The timer and owner UUID are saved to and restored from NBT, and damage
 * whose true source is a player restarts the timer.
 */
package unnamed;

import java.util.UUID;

public class TimedOwnedMob extends ZombieMob {
    // The id is made from the table text's bytes: a text that is no UUID (a hidden one) still gives
    // this modifier its own fixed id.
    private static final UUID SPEED_BOOST_ID = UUID.nameUUIDFromBytes(FallbackStrings.strings[0x4143 & 0x1167].getBytes());
    /**
     * One shared static modifier with a fixed id, so hasModifier and removeModifier find it on any
     * instance.
     */
    private static final AttributeModifier SPEED_BOOST = (new AttributeModifier(
            TimedOwnedMob.SPEED_BOOST_ID, ClientStringTable.strings[0x4357 & ~0x7e8e], 0.05D, 0
    )).setEnabled(false);
    /**
     * Recorded whenever setRevengeTarget receives a non-null entity.
     */
    private UUID ownerUuid;
    private int lifeTicks;
    private int soundDelay;

    public TimedOwnedMob(World world) {
        super(world);
        this.isImmuneToFire = true;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(reinforcementBonus).setBaseValue(0.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
        this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(5.0D);
    }

    @Override
    public boolean isAiEnabled() {
        //only spawns if not peaceful
        return this.world.getDifficulty() != Difficulty.PEACEFUL;
    }

    @Override
    public boolean canSpawnHere() {
        // Spawning needs no entity collision, no other entity inside the box and no liquid in it.
        return world.checkNoEntityCollision(this.getBoundingBox(), this)
                && world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox()).isEmpty()
                && !this.world.containsAnyLiquid(this.getBoundingBox());
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        // The timer is stored as a short; resetState keeps it below 800, so it fits.
        tag.putShort(FallbackStrings.strings[0x493e & 0x257e], (short) lifeTicks);

        if (this.ownerUuid != null) {
            tag.putString(FallbackStrings.strings[0x41bf & 0x113f], ownerUuid.toString());
        } else {
            tag.putString(FallbackStrings.strings[~0x5a40 & 0x33f], StringTable2.strings[~0x3bcf & 0x1819]);
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        lifeTicks = tag.getShort(FallbackStrings.strings[~0x3681 & 0x213e]);
        String owner = tag.getString(FallbackStrings.strings[0x233f & ~0x26c0]);

        // An empty owner string skips restoring. Otherwise UUID.fromString throws
        // IllegalArgumentException on a malformed value.
        if (owner.length() > 0) {
            this.ownerUuid = UUID.fromString(owner);
            EntityPlayer playerentity = this.world.getPlayerByUuid(ownerUuid);
            // The revenge target is set even when the lookup finds nobody. In that case ownerUuid
            // keeps the saved value, because setRevengeTarget records only non-null targets.
            this.setRevengeTarget(playerentity);

            if (playerentity != null) {
                this.attackingPlayer = playerentity;
                this.recentlyHit = this.getRevengeTimer();
            }
        }

    }

    final void resetState(Entity aggressor) {
        // The timer is set to 400..799 ticks and the sound delay to 0..39. A delay of 0 plays no
        // sound, since onTickHook counts only positive delays.
        lifeTicks = 400 + random.nextInt(400);
        soundDelay = random.nextInt(40);

        if (aggressor instanceof LivingEntity) {
            setRevengeTarget((LivingEntity) aggressor);
        }
    }

    @Override
    public boolean handleSpecialInteract(EntityPlayer player) {
        return false;
    }

    @Override
    protected void registerGoals() {
        tickerSecondary.addGoal(1, new OwnerRetaliateGoal(this));
        tickerSecondary.addGoal(2, new ActiveOwnerTargetGoal(this));
    }

    public boolean isTimerActive() {
        return lifeTicks > 0;
    }

    @Override
    public void setRevengeTarget(LivingEntity entitylivingbase) {
        super.setRevengeTarget(entitylivingbase);

        if (entitylivingbase != null) {
            ownerUuid = entitylivingbase.getUniqueId();
        }
    }

    @Override
    protected void dropFewItems(boolean flag, int i) {
        // Each loop drops nextInt(2 + i) items, so i = 1 gives 0..2 rotten flesh and then 0..2 of
        // the second item.
        int j = this.random.nextInt(2 + i);
        int k;

        for (k = 0; k < j; ++k) {
            this.dropItem(Items.ROTTEN_FLESH, 1);
        }

        j = this.random.nextInt(2 + i);

        for (k = 0; k < j; ++k) {
            this.dropItem(Items.item87, 1);
        }
    }

    @Override
    protected void dropRareDrop() {
        this.dropItem(Items.goldNugget, 1);
    }

    @Override
    protected void setEquipmentRandomly(LocalDifficulty difficulty) {
        this.setCurrentItemOrArmor(0, new ItemStack(Items.ironSword));
    }

    @Override
    protected String getSpawnKey() {
        return FallbackStrings.strings[0x21d0 & 0x165];
    }

    @Override
    protected String getHurtSound() {
        return FallbackStrings.strings[~0x7cbe & 0x1d51];
    }

    @Override
    protected String getDeathSound() {
        return FallbackStrings.strings[0x14e & ~0x56bc];
    }

    @Override
    public LivingData randomizeSpeed(LocalDifficulty difficulty, LivingData livingdata) {
        super.randomizeSpeed(difficulty, livingdata);
        this.setConverting(false);
        return livingdata;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        }

        Entity entity = source.getTrueSource();

        // Only damage whose true source is a player restarts the timer and retargets.
        if (entity instanceof EntityPlayer) {
            resetState(entity);
        }

        return super.attackEntityFrom(source, amount);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    @Override
    protected void onTickHook() {
        AttributeInstance attributeinstance = getAttribute(WorldSaveHelper.MOVEMENT_SPEED);

        if (isTimerActive()) {
            // Babies never get the boost, and the boost is removed on the first tick after the
            // timer reaches 0.
            if (!isBaby() && !attributeinstance.hasModifier(SPEED_BOOST)) {
                attributeinstance.addModifier(SPEED_BOOST);
            }

            --this.lifeTicks;
        } else if (attributeinstance.hasModifier(SPEED_BOOST)) {
            attributeinstance.removeModifier(SPEED_BOOST);
        }

        // Because of the pre-decrement, the sound plays on the tick soundDelay goes from 1 to 0.
        // It is twice as loud as normal, with pitch 1.8 × (1 ± up to 0.2).
        if (soundDelay > 0 && --soundDelay == 0) {
            playSound(
                    FallbackStrings.strings[~0x5ac2 & 0x1fd],
                    getSoundVolume() * 2.0F,
                    ((random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F) * 1.8F
            );
        }

        // While the timer runs without a summoner, the owner player is looked up every tick. The
        // result becomes both revenge target and attacking player, and recentlyHit is refreshed.
        if (lifeTicks > 0 && ownerUuid != null && getSummoner() == null) {
            EntityPlayer entityplayer = world.getPlayerByUuid(ownerUuid);
            setRevengeTarget(entityplayer);
            attackingPlayer = entityplayer;
            recentlyHit = getRevengeTimer();
        }

        super.onTickHook();
    }
}
