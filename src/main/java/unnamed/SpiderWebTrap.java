/*
 * A hostile mob with two variants held in data-watcher slot 13. Variant 1 gets a larger hitbox,
 * fire immunity, burning arrows, a potion effect on melee hits and its own drops. It switches
 * between a ranged bow goal and a melee goal based on what it holds: updateAttackGoal removes both
 * and adds one back. That runs when the main-hand slot changes, after loading, and at construction
 * on the server. randomizeSpeed sets up new spawns, usually as variant 1 with a stone sword in a
 * NetherProvider world, otherwise with random equipment. In daylight under open sky it catches
 * fire unless a helmet takes the damage.
 */
package unnamed;

import java.util.Calendar;

public class SpiderWebTrap extends AbstractHostileMob implements RangedAttackMob
{
    /**
     * Both goal instances are kept so that updateAttackGoal can remove whichever one is
     * registered.
     */
    private final NearestAttackableGoal meleeAttackGoal;
    private final RangedAttackGoal2 rangedAttackGoal;
    
    @Override
    public void readEntityFromNBT(final CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // The variant is read only when hasType accepts the key with type 99; otherwise the
        // default 0 stays.
        if (tag.hasType(MobStrings.strings[0x411b & ~0x4cd3], 99)) {
            this.setVariant(tag.getByte(MobStrings.strings[0x4188 & 0x393e]));
        }
        // The attack goal is rebuilt from the held item that was just loaded.
        this.updateAttackGoal();
    }
    
    @Override
    public void onLivingUpdate() {
        if (this.world.isDaytime() && !this.world.isRemote) {
            final float brightness = this.getBrightness(1.0f);
            final GridVector pos = new GridVector(this.posX, Math.round(this.posY), this.posZ);
            // Burning needs brightness above 0.5 and nextFloat × 30 below (brightness − 0.4) × 2;
            // at brightness 1.0 that means nextFloat < 0.04, about 4% per tick, and the sky must
            // also be visible.
            if (brightness > 0.5f && this.random.nextFloat() * 30.0f < (brightness - 0.4f) * 2.0f && this.world.canSeeSky(pos)) {
                boolean flag = true;
                final ItemStack helmet = this.getEquipmentInSlot(4);
                if (helmet != null) {
                    // A usable helmet takes 0 or 1 damage and breaks at its maximum, which empties
                    // slot 4; any helmet, usable or not, prevents the fire.
                    if (helmet.isUsable()) {
                        helmet.setDamage(helmet.getDamageValue() + this.random.nextInt(2));
                        if (helmet.getDamageValue() >= helmet.getMaxDamage()) {
                            this.breakItemStack(helmet);
                            this.setCurrentItemOrArmor(4, null);
                        }
                    }
                    flag = false;
                }
                if (flag) {
                    this.setFire(8);
                }
            }
        }
        // On the client, the variant 1 size is reapplied from the watched value on every update.
        if (this.world.isRemote && this.getVariant() == 1) {
            this.setSize(0.72f, 2.535f);
        }
        super.onLivingUpdate();
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 13 starts at variant 0.
        this.dataWatcher.define(13, (byte)0);
    }
    
    @Override
    protected Item getDropItem() {
        return Items.arrow;
    }
    
    @Override
    protected String getHurtSound() {
        return MobStrings.strings[0x1cf & 0x5925];
    }
    
    @Override
    public void setCurrentItemOrArmor(final int slot, final ItemStack stack) {
        super.setCurrentItemOrArmor(slot, stack);
        // Only main-hand changes on the server rebuild the attack goal.
        if (!this.world.isRemote && slot == 0) {
            this.updateAttackGoal();
        }
    }
    
    public void setVariant(final int variant) {
        this.dataWatcher.setValue(13, (byte)variant);
        // Fire immunity follows the variant, so setting it back to 0 removes the immunity.
        this.isImmuneToFire = (variant == 1);
        if (variant == 1) {
            this.setSize(0.72f, 2.535f);
        }
        else {
            this.setSize(0.6f, 1.95f);
        }
    }
    
    @Override
    protected void dropRareDrop() {
        // Only variant 1 has a rare drop: a skull with damage value 1.
        if (this.getVariant() == 1) {
            this.entityDropItem(new ItemStack(Items.SKULL, 1, 1), 0.0f);
        }
    }
    
    @Override
    protected void playStepSound(final GridVector pos, final Block block) {
        this.playSound(MobStrings.strings[~0x7ef8 & 0x1117], 0.15f, 1.0f);
    }
    
    @Override
    protected String getDeathSound() {
        return MobStrings.strings[~0x1eb0 & 0x19a6];
    }
    
    public SoundEvent getAmbientSound() {
        return SoundEvent.ENTITY_SPIDER_AMBIENT;
    }
    
    @Override
    protected void dropFewItems(final boolean recentlyHit, final int lootingLevel) {
        if (this.getVariant() == 1) {
            // nextInt(3 + looting) − 1 ranges from −1 to 1 + looting; the loop does nothing for −1
            // or 0, so with no looting at most one coal drops.
            int count = this.random.nextInt(3 + lootingLevel) - 1;
            for (int j = 0; j < count; ++j) {
                this.dropItem(Items.coal, 1);
            }
        }
        else {
            // Other variants drop 0 to 2 + looting arrows.
            int count = this.random.nextInt(3 + lootingLevel);
            for (int j = 0; j < count; ++j) {
                this.dropItem(Items.arrow, 1);
            }
        }
        // Both variants also drop 0 to 2 + looting of item87.
        int count = this.random.nextInt(3 + lootingLevel);
        for (int j = 0; j < count; ++j) {
            this.dropItem(Items.item87, 1);
        }
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.25);
    }
    
    @Override
    public void onDeath(final DamageSource source) {
        super.onDeath(source);
        // A kill by a player's arrow from at least 50 blocks away horizontally (squared distance
        // 2500) grants achievementCake.
        if (source.getSourceEntity() instanceof Arrow && source.getTrueSource() instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer)source.getTrueSource();
            final double dx = player.posX - this.posX;
            final double dz = player.posZ - this.posZ;
            if (dx * dx + dz * dz >= 2500.0) {
                player.addStat(Achievements.achievementCake);
            }
        }
        else if (source.getTrueSource() instanceof Creeper && ((Creeper)source.getTrueSource()).isPowered() && ((Creeper)source.getTrueSource()).canDropSkulls()) {
            ((Creeper)source.getTrueSource()).incrementDroppedSkulls();
            // When a powered creeper that can still drop skulls makes the kill, its count goes up
            // and a skull drops, with damage value 1 for variant 1 and 0 otherwise.
            this.entityDropItem(new ItemStack(Items.SKULL, 1, this.getVariant() == 1 ? 1 : 0), 0.0f);
        }
    }
    
    @Override
    protected void setEquipmentRandomly(final LocalDifficulty difficulty) {
        super.setEquipmentRandomly(difficulty);
        // Equipping the bow in slot 0 calls updateAttackGoal through setCurrentItemOrArmor.
        this.setCurrentItemOrArmor(0, new ItemStack(Items.bow));
    }
    
    @Override
    public float getEyeHeight() {
        // Variant 1 uses the inherited eye height.
        return (this.getVariant() == 1) ? super.getEyeHeight() : 1.74f;
    }
    
    @Override
    public double getMountedYOffset() {
        return this.isRiding() ? 0.0 : -0.35;
    }
    
    @Override
    public void onAttack(final LivingEntity target, final float distanceFactor) {
        // The last argument drops by 4 per difficulty id, so id 2 gives 6.
        final Arrow arrow = new Arrow(this.world, this, target, 1.6f, 14 - this.world.getDifficulty().getId() * 4);
        final int powerLevel = EnchantmentHelper.getItemEnchantmentLevel(Enchantment.POWER.id, this.getHeldItem());
        final int punchLevel = EnchantmentHelper.getItemEnchantmentLevel(Enchantment.PUNCH.id, this.getHeldItem());
        // Damage is distanceFactor × 2, plus a gaussian × 0.25, plus 0.11 × the difficulty id;
        // factor 1, id 2 and a gaussian of 0 give 2.22.
        arrow.setDamage((double)(distanceFactor * 2.0f) + this.random.nextGaussian() * 0.25 + this.world.getDifficulty().getId() * 0.11f);
        if (powerLevel > 0) {
            // Power adds 0.5 per level plus 0.5, so level 2 adds 1.5.
            arrow.setDamage(arrow.getDamage() + powerLevel * 0.5 + 0.5);
        }
        if (punchLevel > 0) {
            arrow.setKnockback(punchLevel);
        }
        // A Flame enchantment or variant 1 sets the arrow burning for 100.
        if (EnchantmentHelper.getItemEnchantmentLevel(Enchantment.FLAME.id, this.getHeldItem()) > 0 || this.getVariant() == 1) {
            arrow.setFire(100);
        }
        this.playSound(SharedStrings.strings[0x23d7 & 0x9d6], 1.0f, 1.0f / (this.getRandom().nextFloat() * 0.4f + 0.8f));
        this.world.spawnEntity(arrow);
    }
    
    public SpiderWebTrap(final World world) {
        super(world);
        this.rangedAttackGoal = new RangedAttackGoal2(this, 1.0, 20, 60, 15.0f);
        this.meleeAttackGoal = new NearestAttackableGoal(this, EntityPlayer.class, 1.2, false);
        this.tickerPrimary.addGoal(1, new IgniteGoal(this));
        this.tickerPrimary.addGoal(2, new FloatGoal(this));
        this.tickerPrimary.addGoal(3, new RandomPositionGoal(this, 1.0));
        this.tickerPrimary.addGoal(3, new TargetGoal(this, EntityLiving.class, 6.0f, 1.0, 1.2));
        this.tickerPrimary.addGoal(4, new RandomStrollGoal(this, 1.0));
        this.tickerPrimary.addGoal(6, new NearestTargetGoal4(this, EntityPlayer.class, 8.0f));
        this.tickerPrimary.addGoal(6, new AIEmitSmokeRandomly(this));
        this.tickerSecondary.addGoal(1, new AIAlertAllies(this, false));
        this.tickerSecondary.addGoal(2, new NearestTargetGoal3(this, EntityPlayer.class, true));
        this.tickerSecondary.addGoal(3, new NearestTargetGoal3(this, IronGolem.class, true));
        // The world may be null here; the goal is set up only on the server.
        if (world != null && !world.isRemote) {
            this.updateAttackGoal();
        }
    }
    
    @Override
    public void updateRidden() {
        super.updateRidden();
        if (this.ridingEntity instanceof TargetingMob) {
            this.rotationYawHead = ((TargetingMob)this.ridingEntity).rotationYawHead;
        }
    }
    
    @Override
    public boolean attackEntityAsMob(final Entity entity) {
        if (super.attackEntityAsMob(entity)) {
            if (this.getVariant() == 1 && entity instanceof LivingEntity) {
                ((LivingEntity)entity).addPotionEffect(new PotionEffect(KeyMapping.periodicEffect.effectId, 200));
            }
            return true;
        }
        return false;
    }
    
    public void updateAttackGoal() {
        // Removing both before adding one keeps a call from stacking a second attack goal.
        this.tickerPrimary.removeGoal(this.meleeAttackGoal);
        this.tickerPrimary.removeGoal(this.rangedAttackGoal);
        final ItemStack stack = this.getHeldItem();
        // A bow selects the ranged goal; anything else, including an empty hand, selects melee.
        if (stack != null && stack.getItem() == Items.bow) {
            this.tickerPrimary.addGoal(4, this.rangedAttackGoal);
        }
        else {
            this.tickerPrimary.addGoal(4, this.meleeAttackGoal);
        }
    }
    
    @Override
    public LivingData randomizeSpeed(final LocalDifficulty difficulty, final LivingData data) {
        final LivingData result = super.randomizeSpeed(difficulty, data);
        // In a NetherProvider world, 4 spawns in 5 (nextInt(5) > 0) become variant 1 with a stone
        // sword and 4 attack damage.
        if (this.world.provider instanceof NetherProvider && this.getRandom().nextInt(5) > 0) {
            this.tickerPrimary.addGoal(4, this.meleeAttackGoal);
            this.setVariant(1);
            this.setCurrentItemOrArmor(0, new ItemStack(Items.stoneSword));
            this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(4.0);
        }
        else {
            this.tickerPrimary.addGoal(4, this.rangedAttackGoal);
            this.setEquipmentRandomly(difficulty);
            this.applyEnchantments(difficulty);
        }
        // The chance to pick up loot is 0.55 × the clamped difficulty factor.
        this.setCanPickUpLoot(this.random.nextFloat() < 0.55f * difficulty.getClampedFactor());
        if (this.getEquipmentInSlot(4) == null) {
            final Calendar calendar = this.world.getCalendar();
            // Calendar months start at zero, hence the + 1. On one fixed day, a quarter of spawns
            // without a helmet get a pumpkin, lit one time in ten, and its drop chance is set to
            // zero.
            if (calendar.get(2) + 1 == 10 && calendar.get(5) == 31 && this.random.nextFloat() < 0.25f) {
                this.setCurrentItemOrArmor(4, new ItemStack((this.random.nextFloat() < 0.1f) ? Blocks.litPumpkin : Blocks.pumpkin));
                this.dropChances[4] = 0.0f;
            }
        }
        return result;
    }
    
    @Override
    protected String getSpawnKey() {
        return MobStrings.strings[0x410c & 0x15e4];
    }
    
    public int getVariant() {
        return this.dataWatcher.getByte(13);
    }
    
    @Override
    public void writeEntityToNBT(final CompoundTag tag) {
        super.writeEntityToNBT(tag);
        // The variant is saved as a byte.
        tag.putByte(MobStrings.strings[0x2118 & 0xf0c], (byte)this.getVariant());
    }
}
