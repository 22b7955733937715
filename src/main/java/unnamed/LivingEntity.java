package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Base of mobs and players: health and attributes, effects, equipment and armour, damage with
 * knockback and death, air under water, walking, jumping and climbing, body and head rotation, arm
 * swing, and movement interpolated from the server. Watched slots: 6 health, 7 effect colour, 8
 * ambient effects, 9 stuck arrows.
 */
public abstract class LivingEntity extends Entity {
    /**
     * Keys and labels this class writes. Their text is hidden like the rest of the program's
     * strings, so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[17];
    private static final UUID SPRINTING_SPEED_BOOST_ID = new UUID(0x4c6976696e67L, 0x537072696e74L);
    private static final AttributeModifier SPRINTING_SPEED_BOOST;
    private AttributeMap attributeMap;
    private final InteractionTracker combatTracker = new InteractionTracker(this);
    private final Map<Integer, PotionEffect> activePotionsMap = Maps.newHashMap();
    /** Equipment as last sent to the clients, to see what changed. */
    private final ItemStack[] previousEquipment = new ItemStack[5];
    public boolean isSwingInProgress;
    public int swingProgressInt;
    public int arrowHitTimer;
    public int hurtTime;
    public int maxHurtTime;
    /** Direction the last hit came from, for the camera tilt. */
    public float attackedAtYaw;
    public int deathTime;
    public float prevSwingProgress;
    public float swingProgress;
    public float prevLimbSwingAmount;
    public float limbSwingAmount;
    public float limbSwing;
    public int maxHurtResistantTime = 20;
    public float prevCameraPitch;
    public float cameraPitch;
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public float rotationYawHead;
    public float prevRotationYawHead;
    /** Movement per tick given to the air, in place of the ground's. */
    public float moveSpeed = 0.02F;
    protected EntityPlayer attackingPlayer;
    /** Ticks left in which a death still counts as a player kill. */
    protected int recentlyHit;
    protected boolean dead;
    protected int despawnCounter;
    protected float prevOnGroundSpeedFactor;
    protected float onGroundSpeedFactor;
    protected float movedDistance;
    protected float prevMovedDistance;
    protected int scoreValue;
    /** The largest damage taken within the current hurt-resistance window. */
    protected float lastDamage;
    protected boolean jumping;
    public float moveStrafing;
    public float moveForward;
    protected float randomYawVelocity;
    protected int newPosRotationIncrements;
    protected double newPosX;
    protected double newPosY;
    protected double newPosZ;
    protected double newRotationYaw;
    protected double newRotationPitch;
    private boolean potionsNeedUpdate = true;
    private LivingEntity revengeTarget;
    private int revengeTimer;
    private LivingEntity lastAttacker;
    private int lastAttackerTime;
    private float landMovementFactor;
    private int jumpTicks;
    private float absorptionAmount;

    public LivingEntity(World world) {
        super(world);
        this.applyEntityAttributes();
        this.setHealth(this.getMaxHealth());
        this.preventEntitySpawning = true;
        this.randomYawVelocity = (float) ((Math.random() + 1.0D) * 0.009999999776482582D);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.rotationYaw = (float) (Math.random() * Math.PI * 2.0D);
        this.rotationYawHead = this.rotationYaw;
        this.stepHeight = 0.6F;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(7, Integer.valueOf(0));
        this.dataWatcher.define(8, Byte.valueOf((byte) 0));
        this.dataWatcher.define(9, Byte.valueOf((byte) 0));
        this.dataWatcher.define(6, Float.valueOf(1.0F));
    }

    /**
     * Registers the attributes every living entity has; subclasses add their own after calling
     * this.
     */
    protected void applyEntityAttributes() {
        this.getAttributeMap().registerAttribute(WorldSaveHelper.MAX_HEALTH);
        this.getAttributeMap().registerAttribute(WorldSaveHelper.KNOCKBACK_RESISTANCE);
        this.getAttributeMap().registerAttribute(WorldSaveHelper.MOVEMENT_SPEED);
    }

    @Override
    protected void updateFallState(double y, boolean onGround, Block block, GridVector pos) {
        if (!this.isInWater()) {
            this.updateFluidState();
        }

        // Landing hard on the server throws up dust of the block landed on.
        if (!this.world.isRemote && this.fallDistance > 3.0F && onGround) {
            BlockState2 state = this.world.getBlockState(pos);
            Block landed = state.getBlock();
            float fall = (float) MathHelper.ceil(this.fallDistance - 3.0F);

            if (landed.getMaterial() != Material.AIR) {
                double scale = (double) Math.min(0.2F + fall / 15.0F, 10.0F);

                if (scale > 2.5D) {
                    scale = 2.5D;
                }

                int count = (int) (150.0D * scale);
                ((WorldServer) this.world).spawnParticles(ParticleType.BLOCK_DUST, this.posX, this.posY, this.posZ, count, 0.0D, 0.0D, 0.0D, 0.15000000596046448D, new int[] {Block.getCombinedId(state)});
            }
        }

        super.updateFallState(y, onGround, block, pos);
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    /**
     * The living part of a tick: suffocation in blocks, air under water, the hurt and death
     * timers, effects and the previous rotations.
     */
    @Override
    protected void onEntityUpdate() {
        this.prevSwingProgress = this.swingProgress;
        super.onEntityUpdate();
        this.world.profiler.startSection(KEYS[0]);
        boolean invulnerablePlayer = this instanceof EntityPlayer && ((EntityPlayer) this).abilities.invulnerable;

        if (this.isAlive() && this.isSuffocating()) {
            this.attackEntityFrom(DamageSource.inWall, 1.0F);
        }

        if (this.isImmuneToFire() || this.world.isRemote) {
            this.extinguish();
        }

        if (this.isAlive() && this.isInsideOfMaterial(Material.WATER)) {
            // effect 13 is water breathing
            if (!this.canBreatheUnderwater() && !this.isPotionActive(KeyMapping.fireResistanceEffect.effectId) && !invulnerablePlayer) {
                this.setAir(this.decreaseAirSupply(this.getAir()));

                if (this.getAir() == -20) {
                    this.setAir(0);

                    for (int i = 0; i < 8; ++i) {
                        float dx = this.random.nextFloat() - this.random.nextFloat();
                        float dy = this.random.nextFloat() - this.random.nextFloat();
                        float dz = this.random.nextFloat() - this.random.nextFloat();
                        this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + (double) dx, this.posY + (double) dy, this.posZ + (double) dz, this.motionX, this.motionY, this.motionZ, new int[0]);
                    }

                    this.attackEntityFrom(DamageSource.drown, 2.0F);
                }
            }

            if (!this.world.isRemote && this.isRiding() && this.ridingEntity instanceof LivingEntity) {
                this.mountEntity((Entity) null);
            }
        } else {
            this.setAir(300);
        }

        if (this.isAlive() && this.isWet()) {
            this.extinguish();
        }

        this.prevCameraPitch = this.cameraPitch;

        if (this.hurtTime > 0) {
            --this.hurtTime;
        }

        if (this.hurtResistantTime > 0 && !(this instanceof Player)) {
            --this.hurtResistantTime;
        }

        if (this.getHealth() <= 0.0F) {
            this.onDeathUpdate();
        }

        if (this.recentlyHit > 0) {
            --this.recentlyHit;
        } else {
            this.attackingPlayer = null;
        }

        if (this.lastAttacker != null && !this.lastAttacker.isAlive()) {
            this.lastAttacker = null;
        }

        if (this.revengeTarget != null) {
            if (!this.revengeTarget.isAlive()) {
                this.setRevengeTarget((LivingEntity) null);
            } else if (this.ticksExisted - this.revengeTimer > 100) {
                this.setRevengeTarget((LivingEntity) null);
            }
        }

        this.updatePotionEffects();
        this.prevMovedDistance = this.movedDistance;
        this.prevRenderYawOffset = this.renderYawOffset;
        this.prevRotationYawHead = this.rotationYawHead;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
        this.world.profiler.endSection();
    }

    public boolean isBaby() {
        return false;
    }

    /**
     * Counts the death animation; after 20 ticks the entity drops its experience (if a player
     * killed it) and is removed.
     */
    protected void onDeathUpdate() {
        ++this.deathTime;

        if (this.deathTime == 20) {
            // the mob loot rule, as AIBreedWithMate reads it before dropping breeding experience
            if (!this.world.isRemote && (this.recentlyHit > 0 || this.isPlayer()) && this.canDropLoot() && this.world.getGameRules().getBoolean(ContainerKeys.strings[0x23c])) {
                int points = this.getExperiencePoints(this.attackingPlayer);

                while (points > 0) {
                    int split = ExperienceOrb.getXpSplit(points);
                    points -= split;
                    this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, split));
                }
            }

            this.setDead();

            for (int i = 0; i < 20; ++i) {
                double dx = this.random.nextGaussian() * 0.02D;
                double dy = this.random.nextGaussian() * 0.02D;
                double dz = this.random.nextGaussian() * 0.02D;
                this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, this.posX + (double) (this.random.nextFloat() * this.width * 2.0F) - (double) this.width, this.posY + (double) (this.random.nextFloat() * this.height), this.posZ + (double) (this.random.nextFloat() * this.width * 2.0F) - (double) this.width, dx, dy, dz, new int[0]);
            }
        }
    }

    protected boolean canDropLoot() {
        return !this.isBaby();
    }

    /**
     * One less air point, unless respiration saves it.
     */
    protected int decreaseAirSupply(int air) {
        int respiration = EnchantmentHelper.getRespirationLevel(this);
        return respiration > 0 && this.random.nextInt(respiration + 1) > 0 ? air : air - 1;
    }

    /**
     * Experience dropped when the given player killed this entity.
     */
    protected int getExperiencePoints(EntityPlayer player) {
        return 0;
    }

    protected boolean isPlayer() {
        return false;
    }

    /**
     * Ticks this entity has been idle: counted up in the living update and reset when it is hurt
     * or a player comes near.
     */
    public int getAge() {
        return this.despawnCounter;
    }

    public Random getRandom() {
        return this.random;
    }

    public LivingEntity getRevengeTarget() {
        return this.revengeTarget;
    }

    public int getRevengeTimer() {
        return this.revengeTimer;
    }

    public void setRevengeTarget(LivingEntity target) {
        this.revengeTarget = target;
        this.revengeTimer = this.ticksExisted;
    }

    public LivingEntity getLastAttacker() {
        return this.lastAttacker;
    }

    public int getLastAttackerTime() {
        return this.lastAttackerTime;
    }

    public void setLastAttacker(Entity target) {
        if (target instanceof LivingEntity) {
            this.lastAttacker = (LivingEntity) target;
        } else {
            this.lastAttacker = null;
        }

        this.lastAttackerTime = this.ticksExisted;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        tag.putFloat(KEYS[2], this.getHealth());
        tag.putFloat(KEYS[3], this.getAbsorptionAmount());
        tag.putShort(KEYS[4], (short) this.hurtTime);
        tag.putInt(KEYS[5], this.lastAttackerTime);
        tag.putShort(KEYS[6], (short) this.deathTime);

        for (ItemStack stack : this.getEquipment()) {
            if (stack != null) {
                this.attributeMap.removeModifiers(stack.getAttributeModifiers());
            }
        }

        tag.put(KEYS[7], WorldSaveHelper.saveAll(this.getAttributeMap()));

        for (ItemStack stack : this.getEquipment()) {
            if (stack != null) {
                this.attributeMap.applyModifiers(stack.getAttributeModifiers());
            }
        }

        if (!this.activePotionsMap.isEmpty()) {
            ListTag effects = new ListTag();

            for (PotionEffect effect : this.activePotionsMap.values()) {
                effects.add(effect.write(new CompoundTag()));
            }

            tag.put(KEYS[8], effects);
        }
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.setAbsorptionAmount(tag.getFloat(KEYS[3]));

        if (tag.hasType(KEYS[7], 9) && this.world != null && !this.world.isRemote) {
            WorldSaveHelper.loadAll(this.getAttributeMap(), tag.getList(KEYS[7], 10));
        }

        if (tag.hasType(KEYS[8], 9)) {
            ListTag effects = tag.getList(KEYS[8], 10);

            for (int i = 0; i < effects.size(); ++i) {
                PotionEffect effect = PotionEffect.read(effects.getCompound(i));

                if (effect != null) {
                    this.activePotionsMap.put(Integer.valueOf(effect.getEffectTypeId()), effect);
                }
            }
        }

        if (tag.hasType(KEYS[2], 99)) {
            this.setHealth(tag.getFloat(KEYS[2]));
        }

        this.hurtTime = tag.getShort(KEYS[4]);
        this.deathTime = tag.getShort(KEYS[6]);
        this.lastAttackerTime = tag.getInt(KEYS[5]);
    }

    /**
     * Ticks the effects, drops the expired ones and, on the client, shows their particles.
     */
    protected void updatePotionEffects() {
        Iterator<Integer> ids = this.activePotionsMap.keySet().iterator();

        while (ids.hasNext()) {
            Integer id = ids.next();
            PotionEffect effect = this.activePotionsMap.get(id);

            if (!effect.tick(this)) {
                if (!this.world.isRemote) {
                    ids.remove();
                    this.sendHurtAnimation(effect);
                }
            } else if (effect.getDuration() % 600 == 0) {
                this.sendHurtMessage(effect, false);
            }
        }

        if (this.potionsNeedUpdate) {
            if (!this.world.isRemote) {
                this.updatePotionMetadata();
            }

            this.potionsNeedUpdate = false;
        }

        int color = this.dataWatcher.getInt(7);
        boolean ambient = this.dataWatcher.getByte(8) > 0;

        if (color > 0) {
            boolean show;

            if (!this.isInvisible()) {
                show = this.random.nextBoolean();
            } else {
                show = this.random.nextInt(15) == 0;
            }

            if (ambient) {
                show &= this.random.nextInt(5) == 0;
            }

            if (show) {
                double red = (double) (color >> 16 & 255) / 255.0D;
                double green = (double) (color >> 8 & 255) / 255.0D;
                double blue = (double) (color >> 0 & 255) / 255.0D;
                this.world.spawnParticle(ambient ? ParticleType.SPELL_MOB_AMBIENT : ParticleType.SPELL_MOB, this.posX + (this.random.nextDouble() - 0.5D) * (double) this.width, this.posY + this.random.nextDouble() * (double) this.height, this.posZ + (this.random.nextDouble() - 0.5D) * (double) this.width, red, green, blue, new int[0]);
            }
        }
    }

    /**
     * Sets the watched effect colour (the visible effects' colours mixed, weighted by level) and
     * the ambient flag, and the invisibility flag from the invisibility effect.
     */
    protected void updatePotionMetadata() {
        if (this.activePotionsMap.isEmpty()) {
            this.resetPotionEffectMetadata();
            this.setInvisible(false);
        } else {
            float red = 0.0F;
            float green = 0.0F;
            float blue = 0.0F;
            float weight = 0.0F;
            boolean allAmbient = true;

            for (PotionEffect effect : this.activePotionsMap.values()) {
                if (effect.isVisible()) {
                    int color = KeyMapping.effectArray[effect.getEffectTypeId()].getColor();

                    for (int i = 0; i <= effect.getAmplifier(); ++i) {
                        red += (float) (color >> 16 & 255) / 255.0F;
                        green += (float) (color >> 8 & 255) / 255.0F;
                        blue += (float) (color >> 0 & 255) / 255.0F;
                        ++weight;
                    }

                    allAmbient &= effect.isAmbient();
                }
            }

            int mixed = 0;

            if (weight > 0.0F) {
                red = red / weight * 255.0F;
                green = green / weight * 255.0F;
                blue = blue / weight * 255.0F;
                mixed = (int) red << 16 | (int) green << 8 | (int) blue;
            }

            this.dataWatcher.setValue(8, Byte.valueOf((byte) (allAmbient ? 1 : 0)));
            this.dataWatcher.setValue(7, Integer.valueOf(mixed));
            // effect 14 is invisibility
            this.setInvisible(this.isPotionActive(KeyMapping.nightVisionEffect.effectId));
        }
    }

    protected void resetPotionEffectMetadata() {
        this.dataWatcher.setValue(8, Byte.valueOf((byte) 0));
        this.dataWatcher.setValue(7, Integer.valueOf(0));
    }

    public void clearActivePotions() {
        Iterator<Integer> ids = this.activePotionsMap.keySet().iterator();

        while (ids.hasNext()) {
            PotionEffect effect = this.activePotionsMap.get(ids.next());

            if (!this.world.isRemote) {
                ids.remove();
                this.sendHurtAnimation(effect);
            }
        }
    }

    /**
     * Has the potion colour and ambient flags worked out again on the next tick (after a game
     * mode change the server player calls it).
     */
    public void updateAbilities() {
        this.potionsNeedUpdate = true;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return this.activePotionsMap.values();
    }

    public boolean isPotionActive(int effectId) {
        return this.activePotionsMap.containsKey(Integer.valueOf(effectId));
    }

    public boolean isPotionActive(KeyMapping effect) {
        return this.activePotionsMap.containsKey(Integer.valueOf(effect.effectId));
    }

    public PotionEffect getActivePotionEffect(KeyMapping effect) {
        return this.activePotionsMap.get(Integer.valueOf(effect.effectId));
    }

    /**
     * Adds the effect, or merges it into the running one of the same kind.
     */
    public void addPotionEffect(PotionEffect effect) {
        if (this.isPotionApplicable(effect)) {
            Integer id = Integer.valueOf(effect.getEffectTypeId());

            if (this.activePotionsMap.containsKey(id)) {
                this.activePotionsMap.get(id).merge(effect);
                this.sendHurtMessage(this.activePotionsMap.get(id), true);
            } else {
                this.activePotionsMap.put(id, effect);
                this.sendDamageEvent(effect);
            }
        }
    }

    /**
     * Undead take neither regeneration (effect 10) nor poison (effect 19).
     */
    public boolean isPotionApplicable(PotionEffect effect) {
        if (this.getMobType() == MobType.UNDEAD) {
            int id = effect.getEffectTypeId();

            if (id == KeyMapping.instantHealthEffect.effectId || id == KeyMapping.witherEffect.effectId) {
                return false;
            }
        }

        return true;
    }

    public boolean isUndead() {
        return this.getMobType() == MobType.UNDEAD;
    }

    public void removePotionEffect(int effectId) {
        PotionEffect effect = this.activePotionsMap.remove(Integer.valueOf(effectId));

        if (effect != null) {
            this.sendHurtAnimation(effect);
        }
    }

    protected void sendDamageEvent(PotionEffect effect) {
        this.potionsNeedUpdate = true;

        if (!this.world.isRemote) {
            KeyMapping.effectArray[effect.getEffectTypeId()].addAttributeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    protected void sendHurtMessage(PotionEffect effect, boolean reapply) {
        this.potionsNeedUpdate = true;

        if (reapply && !this.world.isRemote) {
            KeyMapping.effectArray[effect.getEffectTypeId()].removeAttributeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
            KeyMapping.effectArray[effect.getEffectTypeId()].addAttributeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    protected void sendHurtAnimation(PotionEffect effect) {
        this.potionsNeedUpdate = true;

        if (!this.world.isRemote) {
            KeyMapping.effectArray[effect.getEffectTypeId()].removeAttributeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    public void heal(float amount) {
        float health = this.getHealth();

        if (health > 0.0F) {
            this.setHealth(health + amount);
        }
    }

    public final float getHealth() {
        return this.dataWatcher.getFloat(6);
    }

    public void setHealth(float health) {
        this.dataWatcher.setValue(6, Float.valueOf(MathHelper.clamp(health, 0.0F, this.getMaxHealth())));
    }

    /**
     * Takes damage unless invulnerable or still resisting an earlier hit; within the resistance
     * window only the part above the earlier damage counts. A hit knocks back away from the
     * attacker.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        } else if (this.world.isRemote) {
            return false;
        }

        this.despawnCounter = 0;

        if (this.getHealth() <= 0.0F) {
            return false;
        } else if (source.isUnblockable() && this.isPotionActive(KeyMapping.fireEffect)) {
            // effect 12 is fire resistance
            return false;
        }

        // A helmet takes the blow of something falling on the head.
        if ((source == DamageSource.explosionSource || source == DamageSource.outOfWorld) && this.getEquipmentInSlot(4) != null) {
            this.getEquipmentInSlot(4).shrinkCount((int) (amount * 4.0F + this.random.nextFloat() * amount * 2.0F), this);
            amount *= 0.75F;
        }

        this.limbSwingAmount = 1.5F;
        boolean fresh = true;

        if ((float) this.hurtResistantTime > (float) this.maxHurtResistantTime / 2.0F) {
            if (amount <= this.lastDamage) {
                return false;
            }

            this.damageEntity(source, amount - this.lastDamage);
            this.lastDamage = amount;
            fresh = false;
        } else {
            this.lastDamage = amount;
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.damageEntity(source, amount);
            this.hurtTime = this.maxHurtTime = 10;
        }

        this.attackedAtYaw = 0.0F;
        Entity attacker = source.getTrueSource();

        if (attacker != null) {
            if (attacker instanceof LivingEntity) {
                this.setRevengeTarget((LivingEntity) attacker);
            }

            if (attacker instanceof EntityPlayer) {
                this.recentlyHit = 100;
                this.attackingPlayer = (EntityPlayer) attacker;
            } else if (attacker instanceof EntityLiving && ((EntityLiving) attacker).isTamed()) {
                // a tamed wolf's kill counts as its owner's
                this.recentlyHit = 100;
                LivingEntity owner = ((EntityLiving) attacker).getOwner();

                if (owner instanceof EntityPlayer) {
                    this.attackingPlayer = (EntityPlayer) owner;
                } else {
                    this.attackingPlayer = null;
                }
            }
        }

        if (fresh) {
            this.world.setEntityState(this, (byte) 2);

            if (source != DamageSource.drown) {
                this.setBeenAttacked();
            }

            if (attacker != null) {
                double dx = attacker.posX - this.posX;
                double dz;

                for (dz = attacker.posZ - this.posZ; dx * dx + dz * dz < 1.0E-4D; dz = (Math.random() - Math.random()) * 0.01D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                }

                this.attackedAtYaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI - (double) this.rotationYaw);
                this.knockBack(attacker, amount, dx, dz);
            } else {
                this.attackedAtYaw = (float) ((int) (Math.random() * 2.0D) * 180);
            }
        }

        if (this.getHealth() <= 0.0F) {
            String sound = this.getDeathSound();

            if (fresh && sound != null) {
                this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
            }

            this.onDeath(source);
        } else {
            String sound = this.getHurtSound();

            if (fresh && sound != null) {
                this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
            }
        }

        return true;
    }

    /**
     * Plays the breaking of a used-up item and throws its pieces.
     */
    public void breakItemStack(ItemStack stack) {
        this.playSound(KEYS[9], 0.8F, 0.8F + this.world.rand.nextFloat() * 0.4F);

        for (int i = 0; i < 5; ++i) {
            Vec3 velocity = new Vec3(((double) this.random.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D);
            velocity = velocity.rotateX(-this.rotationPitch * (float) Math.PI / 180.0F);
            velocity = velocity.rotateY(-this.rotationYaw * (float) Math.PI / 180.0F);
            double y = (double) (-this.random.nextFloat()) * 0.6D - 0.3D;
            Vec3 at = new Vec3(((double) this.random.nextFloat() - 0.5D) * 0.3D, y, 0.6D);
            at = at.rotateX(-this.rotationPitch * (float) Math.PI / 180.0F);
            at = at.rotateY(-this.rotationYaw * (float) Math.PI / 180.0F);
            at = at.addVector(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ);
            this.world.spawnParticle(ParticleType.ITEM_CRACK, at.xCoord, at.yCoord, at.zCoord, velocity.xCoord, velocity.yCoord + 0.05D, velocity.zCoord, new int[] {Item.getRawId(stack.getItem())});
        }
    }

    /**
     * Death: the killer is credited, and on the server the loot and equipment drop.
     */
    public void onDeath(DamageSource source) {
        Entity killer = source.getTrueSource();
        LivingEntity credited = this.getAttackingEntity();

        if (this.scoreValue >= 0 && credited != null) {
            credited.onAttackTarget(this, this.scoreValue);
        }

        if (killer != null) {
            killer.onKillEntity(this);
        }

        this.dead = true;
        this.getCombatTracker().expireEntries();

        if (!this.world.isRemote) {
            int looting = 0;

            if (killer instanceof EntityPlayer) {
                looting = EnchantmentHelper.getLootingLevel((EntityPlayer) killer);
            }

            // the mob loot rule (see onDeathUpdate)
            if (this.canDropLoot() && this.world.getGameRules().getBoolean(ContainerKeys.strings[0x23c])) {
                this.dropFewItems(this.recentlyHit > 0, looting);
                this.dropEquipment(this.recentlyHit > 0, looting);

                if (this.recentlyHit > 0 && this.random.nextFloat() < 0.025F + (float) looting * 0.01F) {
                    this.dropRareDrop();
                }
            }
        }

        this.world.setEntityState(this, (byte) 3);
    }

    /**
     * Adds points to the killer's score; only players keep a score.
     */
    public void onAttackTarget(Entity killed, int points) {
    }

    protected void dropEquipment(boolean recentlyHit, int looting) {
    }

    /**
     * Pushes the entity away from the attacker; knockback resistance can cancel it.
     */
    public void knockBack(Entity attacker, float strength, double dx, double dz) {
        if (this.random.nextDouble() >= this.getAttribute(WorldSaveHelper.KNOCKBACK_RESISTANCE).getAttributeValue()) {
            this.isAirBorne = true;
            float distance = MathHelper.sqrt(dx * dx + dz * dz);
            float push = 0.4F;
            this.motionX /= 2.0D;
            this.motionY /= 2.0D;
            this.motionZ /= 2.0D;
            this.motionX -= dx / (double) distance * (double) push;
            this.motionY += (double) push;
            this.motionZ -= dz / (double) distance * (double) push;

            if (this.motionY > 0.4000000059604645D) {
                this.motionY = 0.4000000059604645D;
            }
        }
    }

    protected String getHurtSound() {
        return KEYS[11];
    }

    protected String getDeathSound() {
        return KEYS[12];
    }

    protected void dropRareDrop() {
    }

    protected void dropFewItems(boolean recentlyHit, int looting) {
    }

    /**
     * On a ladder or vine at the feet; spectators never climb.
     */
    public boolean isOnLadder() {
        GridVector pos = new GridVector(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY), MathHelper.floor(this.posZ));
        Block block = this.world.getBlockState(pos).getBlock();
        return (block == Blocks.LADDER || block == Blocks.vine) && !(this instanceof EntityPlayer && ((EntityPlayer) this).isSpectator());
    }

    @Override
    public boolean isAlive() {
        return !this.isDead && this.getHealth() > 0.0F;
    }

    /**
     * Fall damage: a point per block beyond three, less with jump boost; the landing sounds
     * louder for big falls.
     */
    @Override
    public void fall(float distance, float damageMultiplier) {
        super.fall(distance, damageMultiplier);
        // effect 8 is jump boost
        PotionEffect jumpBoost = this.getActivePotionEffect(KeyMapping.nauseaEffect);
        float reduction = jumpBoost != null ? (float) (jumpBoost.getAmplifier() + 1) : 0.0F;
        int damage = MathHelper.ceil((distance - 3.0F - reduction) * damageMultiplier);

        if (damage > 0) {
            this.playSound(this.getFallSound(damage), 1.0F, 1.0F);
            this.attackEntityFrom(DamageSource.anvil, (float) damage);
            int x = MathHelper.floor(this.posX);
            int y = MathHelper.floor(this.posY - 0.20000000298023224D);
            int z = MathHelper.floor(this.posZ);
            Block block = this.world.getBlockState(new GridVector(x, y, z)).getBlock();

            if (block.getMaterial() != Material.AIR) {
                SoundType sound = block.soundType;
                this.playSound(sound.getStepSound(), sound.getVolume() * 0.5F, sound.getPitch() * 0.75F);
            }
        }
    }

    protected String getFallSound(int damage) {
        return damage > 4 ? KEYS[13] : KEYS[14];
    }

    @Override
    public void performHurtAnimation() {
        this.hurtTime = this.maxHurtTime = 10;
        this.attackedAtYaw = 0.0F;
    }

    /**
     * Sum of the worn armour's protection.
     */
    public int getArmorValue() {
        int total = 0;

        for (ItemStack stack : this.getEquipment()) {
            if (stack != null && stack.getItem() instanceof LeatherArmorItem) {
                total += ((LeatherArmorItem) stack.getItem()).defense;
            }
        }

        return total;
    }

    protected void damageArmor(float damage) {
    }

    /**
     * Armour absorbs a share of the damage (4% a point) and wears down.
     */
    protected float applyArmorCalculations(DamageSource source, float damage) {
        if (!source.isBypassesArmor()) {
            this.damageArmor(damage);
            int protection = 25 - this.getArmorValue();
            float carried = damage * (float) protection;
            damage = carried / 25.0F;
        }

        return damage;
    }

    /**
     * Resistance takes 20% a level; protection enchantments take up to 80% more.
     */
    protected float applyPotionDamageCalculations(DamageSource source, float damage) {
        // effect 11 is resistance
        if (this.isPotionActive(KeyMapping.glowingEffect) && source != DamageSource.fallingBlock) {
            int level = (this.getActivePotionEffect(KeyMapping.glowingEffect).getAmplifier() + 1) * 5;
            int left = 25 - level;
            damage = damage * (float) left / 25.0F;
        }

        if (damage <= 0.0F) {
            return 0.0F;
        }

        int enchanted = EnchantmentHelper.getProtectionValue(this.getEquipment(), source);

        if (enchanted > 20) {
            enchanted = 20;
        }

        if (enchanted > 0) {
            int left = 25 - enchanted;
            damage = damage * (float) left / 25.0F;
        }

        return damage;
    }

    /**
     * Applies damage after armour, effects and absorption, and records it for the death message.
     */
    protected void damageEntity(DamageSource source, float damage) {
        if (!this.isInvulnerableTo(source)) {
            damage = this.applyArmorCalculations(source, damage);
            damage = this.applyPotionDamageCalculations(source, damage);
            float afterAbsorption = Math.max(damage - this.getAbsorptionAmount(), 0.0F);
            this.setAbsorptionAmount(this.getAbsorptionAmount() - (damage - afterAbsorption));

            if (afterAbsorption != 0.0F) {
                float health = this.getHealth();
                this.setHealth(health - afterAbsorption);
                this.getCombatTracker().recordDamage(source, health, afterAbsorption);
                this.setAbsorptionAmount(this.getAbsorptionAmount() - afterAbsorption);
            }
        }
    }

    /**
     * The combat tracker saw this entity enter a fight; players tell their client.
     */
    public void startCombat() {
    }

    /**
     * The combat tracker saw the fight end; players tell their client.
     */
    public void endCombat() {
    }

    public InteractionTracker getCombatTracker() {
        return this.combatTracker;
    }

    /**
     * Who gets the kill: the combat log's main attacker, else the player who hit last, else the
     * revenge target.
     */
    public LivingEntity getAttackingEntity() {
        LivingEntity best = this.combatTracker.findTargetOwner();

        if (best != null) {
            return best;
        }

        if (this.attackingPlayer != null) {
            return this.attackingPlayer;
        }

        return this.revengeTarget;
    }

    public final float getMaxHealth() {
        return (float) this.getAttribute(WorldSaveHelper.MAX_HEALTH).getAttributeValue();
    }

    public final int getArrowCount() {
        return this.dataWatcher.getByte(9);
    }

    public final void setArrowCount(int count) {
        this.dataWatcher.setValue(9, Byte.valueOf((byte) count));
    }

    /**
     * Ticks a swing takes: six, longer with mining fatigue, shorter with haste.
     */
    private int getArmSwingAnimationEnd() {
        // effect 3 is haste, 4 mining fatigue
        return this.isPotionActive(KeyMapping.luckEffect) ? 6 - (1 + this.getActivePotionEffect(KeyMapping.luckEffect).getAmplifier()) * 1
                : (this.isPotionActive(KeyMapping.hasteEffect) ? 6 + (1 + this.getActivePotionEffect(KeyMapping.hasteEffect).getAmplifier()) * 2 : 6);
    }

    /**
     * Starts a swing of the arm, and on the server shows it to the players around.
     */
    public void swingItem() {
        if (!this.isSwingInProgress || this.swingProgressInt >= this.getArmSwingAnimationEnd() / 2 || this.swingProgressInt < 0) {
            this.swingProgressInt = -1;
            this.isSwingInProgress = true;

            if (this.world instanceof WorldServer) {
                ((WorldServer) this.world).getEntityTracker().sendPacket(this, new ObjectIndex(this, 0));
            }
        }
    }

    /**
     * Status 2 is a hit, 3 the death.
     */
    @Override
    public void handleStatusUpdate(byte status) {
        if (status == 2) {
            this.limbSwingAmount = 1.5F;
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.hurtTime = this.maxHurtTime = 10;
            this.attackedAtYaw = 0.0F;
            String sound = this.getHurtSound();

            if (sound != null) {
                this.playSound(sound, this.getSoundVolume(), (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
            }

            this.attackEntityFrom(DamageSource.generic, 0.0F);
        } else if (status == 3) {
            String sound = this.getDeathSound();

            if (sound != null) {
                this.playSound(sound, this.getSoundVolume(), (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
            }

            this.setHealth(0.0F);
            this.onDeath(DamageSource.generic);
        } else {
            super.handleStatusUpdate(status);
        }
    }

    /**
     * The kill command: damage that even an invulnerable entity takes, more than any health.
     */
    @Override
    public void reset() {
        this.attackEntityFrom(DamageSource.fallingBlock, Float.MAX_VALUE);
    }

    @Override
    protected void kill() {
        this.attackEntityFrom(DamageSource.fallingBlock, 4.0F);
    }

    protected void updateArmSwingProgress() {
        int end = this.getArmSwingAnimationEnd();

        if (this.isSwingInProgress) {
            ++this.swingProgressInt;

            if (this.swingProgressInt >= end) {
                this.swingProgressInt = 0;
                this.isSwingInProgress = false;
            }
        } else {
            this.swingProgressInt = 0;
        }

        this.swingProgress = (float) this.swingProgressInt / (float) end;
    }

    public AttributeInstance getAttribute(AttributeDefinition attribute) {
        return this.getAttributeMap().getInstance(attribute);
    }

    public AttributeMap getAttributeMap() {
        if (this.attributeMap == null) {
            this.attributeMap = new AttributeMap();
        }

        return this.attributeMap;
    }

    public MobType getMobType() {
        return MobType.UNDEFINED;
    }

    /**
     * The item in the hand, or null.
     */
    public abstract ItemStack getHeldItem();

    /**
     * Slot 0 is the hand, 1 to 4 the armour from feet to head.
     */
    public abstract ItemStack getEquipmentInSlot(int slot);

    /**
     * Armour by index from feet (0) to head (3).
     */
    public abstract ItemStack getArmorInSlot(int index);

    @Override
    public abstract void setCurrentItemOrArmor(int slot, ItemStack stack);

    /**
     * Sprinting adds a 30% speed boost.
     */
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
        AttributeInstance speed = this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED);

        if (speed.getModifier(SPRINTING_SPEED_BOOST_ID) != null) {
            speed.removeModifier(SPRINTING_SPEED_BOOST);
        }

        if (sprinting) {
            speed.addModifier(SPRINTING_SPEED_BOOST);
        }
    }

    @Override
    public abstract ItemStack[] getEquipment();

    protected float getSoundVolume() {
        return 1.0F;
    }

    /**
     * Babies sound higher.
     */
    protected float getSoundPitch() {
        return this.isBaby() ? (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.5F : (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F;
    }

    /**
     * Dead or sleeping entities do not move of their own accord.
     */
    protected boolean isMovementBlocked() {
        return this.getHealth() <= 0.0F;
    }

    /**
     * Steps off a mount: the first free spot around it, else on top of it.
     */
    public void dismountEntity(Entity mount) {
        double x = mount.posX;
        double y = mount.getBoundingBox().minY + (double) mount.height;
        double z = mount.posZ;

        for (double dx = -1.5D; dx < 2.0D; ++dx) {
            for (double dz = -1.5D; dz < 2.0D; ++dz) {
                if (dx != 0.0D || dz != 0.0D) {
                    int bx = (int) (this.posX + dx);
                    int bz = (int) (this.posZ + dz);
                    BoundingBox box = this.getBoundingBox().offset(dx, 1.0D, dz);

                    if (this.world.getCollisionBoxes(box).isEmpty()) {
                        if (this.world.isSideSolid(new GridVector(bx, (int) this.posY, bz), false)) {
                            this.sendPositionUpdate(this.posX + dx, this.posY + 1.0D, this.posZ + dz);
                            return;
                        }

                        if (this.world.isSideSolid(new GridVector(bx, (int) this.posY - 1, bz), false) || this.world.getBlockState(new GridVector(bx, (int) this.posY - 1, bz)).getBlock().getMaterial() == Material.WATER) {
                            x = this.posX + dx;
                            y = this.posY + 1.0D;
                            z = this.posZ + dz;
                        }
                    }
                }
            }
        }

        this.sendPositionUpdate(x, y, z);
    }

    /**
     * Teleports; on the server the new place is sent to the clients at once.
     */
    public void sendPositionUpdate(double x, double y, double z) {
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
    }

    protected float getJumpUpwardsMotion() {
        return 0.42F;
    }

    /**
     * Jumps: jump boost adds height, a sprinting jump pushes forward.
     */
    protected void jump() {
        this.motionY = (double) this.getJumpUpwardsMotion();

        // effect 8 is jump boost
        if (this.isPotionActive(KeyMapping.nauseaEffect)) {
            this.motionY += (double) ((float) (this.getActivePotionEffect(KeyMapping.nauseaEffect).getAmplifier() + 1) * 0.1F);
        }

        if (this.isSprinting()) {
            float yaw = this.rotationYaw * 0.017453292F;
            this.motionX -= (double) (MathHelper.sin(yaw) * 0.2F);
            this.motionZ += (double) (MathHelper.cos(yaw) * 0.2F);
        }

        this.isAirBorne = true;
    }

    /**
     * Swimming up in water.
     */
    protected void handleJumpWater() {
        this.motionY += 0.03999999910593033D;
    }

    /**
     * Swimming up in lava.
     */
    protected void handleJumpLava() {
        this.motionY += 0.03999999910593033D;
    }

    /**
     * Moves by the strafe and forward inputs: swimming in water and lava, else walking with the
     * ground's slipperiness, climbing ladders, and gravity and air drag.
     */
    public void travel(float strafe, float forward) {
        if (this.isServerWorld()) {
            if (!this.isInWater() || this instanceof EntityPlayer && ((EntityPlayer) this).abilities.flying) {
                if (!this.isInLava() || this instanceof EntityPlayer && ((EntityPlayer) this).abilities.flying) {
                    float slip = 0.91F;

                    if (this.onGround) {
                        slip = this.world.getBlockState(new GridVector(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
                    }

                    float friction = 0.16277136F / (slip * slip * slip);
                    float speed;

                    if (this.onGround) {
                        speed = this.getMovementSpeed() * friction;
                    } else {
                        speed = this.moveSpeed;
                    }

                    this.moveFlying(strafe, forward, speed);
                    slip = 0.91F;

                    if (this.onGround) {
                        slip = this.world.getBlockState(new GridVector(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
                    }

                    if (this.isOnLadder()) {
                        float limit = 0.15F;
                        this.motionX = MathHelper.clamp(this.motionX, (double) (-limit), (double) limit);
                        this.motionZ = MathHelper.clamp(this.motionZ, (double) (-limit), (double) limit);
                        this.fallDistance = 0.0F;

                        if (this.motionY < -0.15D) {
                            this.motionY = -0.15D;
                        }

                        // Sneaking players hold on to the ladder.
                        boolean holding = this.isSneaking() && this instanceof EntityPlayer;

                        if (holding && this.motionY < 0.0D) {
                            this.motionY = 0.0D;
                        }
                    }

                    this.moveEntity(this.motionX, this.motionY, this.motionZ);

                    if (this.isCollidedHorizontally && this.isOnLadder()) {
                        this.motionY = 0.2D;
                    }

                    // In unloaded chunks the entity floats slowly down to the bottom of the world.
                    if (this.world.isRemote && !this.world.isBlockLoaded(new GridVector((int) this.posX, 0, (int) this.posZ))) {
                        if (this.posY > 0.0D) {
                            this.motionY = -0.1D;
                        } else {
                            this.motionY = 0.0D;
                        }
                    } else {
                        this.motionY -= 0.08D;
                    }

                    this.motionY *= 0.9800000190734863D;
                    this.motionX *= (double) slip;
                    this.motionZ *= (double) slip;
                } else {
                    double startY = this.posY;
                    this.moveFlying(strafe, forward, 0.02F);
                    this.moveEntity(this.motionX, this.motionY, this.motionZ);
                    this.motionX *= 0.5D;
                    this.motionY *= 0.5D;
                    this.motionZ *= 0.5D;
                    this.motionY -= 0.02D;

                    if (this.isCollidedHorizontally && this.isOffsetPositionFree(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
                        this.motionY = 0.30000001192092896D;
                    }
                }
            } else {
                double startY = this.posY;
                float drag = 0.8F;
                float speed = 0.02F;
                this.moveFlying(strafe, forward, speed);
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                this.motionX *= (double) drag;
                this.motionY *= 0.800000011920929D;
                this.motionZ *= (double) drag;
                this.motionY -= 0.02D;

                if (this.isCollidedHorizontally && this.isOffsetPositionFree(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
                    this.motionY = 0.30000001192092896D;
                }
            }
        }

        // Limb swing follows the distance actually moved.
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double movedX = this.posX - this.prevPosX;
        double movedZ = this.posZ - this.prevPosZ;
        float moved = MathHelper.sqrt(movedX * movedX + movedZ * movedZ) * 4.0F;

        if (moved > 1.0F) {
            moved = 1.0F;
        }

        this.limbSwingAmount += (moved - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }

    /**
     * True when the box, moved by the offset, hits no block and no liquid.
     */
    private boolean isOffsetPositionFree(double x, double y, double z) {
        BoundingBox box = this.getBoundingBox().offset(x, y, z);
        return this.world.getCollidingBoundingBoxes(this, box).isEmpty() && !this.world.containsAnyLiquid(box);
    }

    public float getMovementSpeed() {
        return this.landMovementFactor;
    }

    /**
     * The forward input the movement controller asks for this tick.
     */
    public void setMoveForward(float forward) {
        this.moveForward = forward;
    }

    public void setAIMoveSpeed(float speed) {
        this.landMovementFactor = speed;
    }

    /**
     * Records this entity as the attacker of the target; actual attacks are the subclasses'.
     */
    public boolean attackEntityAsMob(Entity target) {
        this.setLastAttacker(target);
        return false;
    }

    public boolean isSleeping() {
        return false;
    }

    /**
     * Syncs changed equipment to the players around, then turns the body toward the direction
     * moved (or the head) and counts the walked distance.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();

        if (!this.world.isRemote) {
            int arrows = this.getArrowCount();

            if (arrows > 0) {
                if (this.arrowHitTimer <= 0) {
                    this.arrowHitTimer = 20 * (30 - arrows);
                }

                --this.arrowHitTimer;

                if (this.arrowHitTimer <= 0) {
                    this.setArrowCount(arrows - 1);
                }
            }

            for (int slot = 0; slot < 5; ++slot) {
                ItemStack before = this.previousEquipment[slot];
                ItemStack now = this.getEquipmentInSlot(slot);

                if (!ItemStack.isSameStack(now, before)) {
                    ((WorldServer) this.world).getEntityTracker().sendPacket(this, new ItemSlot(this.getEntityId(), slot, now));

                    if (before != null) {
                        this.attributeMap.removeModifiers(before.getAttributeModifiers());
                    }

                    if (now != null) {
                        this.attributeMap.applyModifiers(now.getAttributeModifiers());
                    }

                    this.previousEquipment[slot] = now == null ? null : ItemStack.copyOf(now);
                }
            }

            if (this.ticksExisted % 20 == 0) {
                this.getCombatTracker().expireEntries();
            }
        }

        this.onLivingUpdate();
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float distanceSq = (float) (dx * dx + dz * dz);
        float bodyYaw = this.renderYawOffset;
        float step = 0.0F;
        this.prevOnGroundSpeedFactor = this.onGroundSpeedFactor;
        float groundFactor = 0.0F;

        if (distanceSq > 0.0025000002F) {
            groundFactor = 1.0F;
            step = (float) Math.sqrt((double) distanceSq) * 3.0F;
            bodyYaw = (float) MathHelper.atan2(dz, dx) * 180.0F / (float) Math.PI - 90.0F;
        }

        if (this.swingProgress > 0.0F) {
            bodyYaw = this.rotationYaw;
        }

        if (!this.onGround) {
            groundFactor = 0.0F;
        }

        this.onGroundSpeedFactor += (groundFactor - this.onGroundSpeedFactor) * 0.3F;
        this.world.profiler.startSection(KEYS[15]);
        step = this.updateDistance(bodyYaw, step);
        this.world.profiler.endSection();

        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        while (this.renderYawOffset - this.prevRenderYawOffset < -180.0F) {
            this.prevRenderYawOffset -= 360.0F;
        }

        while (this.renderYawOffset - this.prevRenderYawOffset >= 180.0F) {
            this.prevRenderYawOffset += 360.0F;
        }

        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
        }

        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while (this.rotationYawHead - this.prevRotationYawHead < -180.0F) {
            this.prevRotationYawHead -= 360.0F;
        }

        while (this.rotationYawHead - this.prevRotationYawHead >= 180.0F) {
            this.prevRotationYawHead += 360.0F;
        }

        this.movedDistance += step;
    }

    /**
     * Turns the body toward the given yaw, never more than 75 degrees from the head; returns the
     * distance step, reversed when walking backwards.
     */
    protected float updateDistance(float bodyYaw, float step) {
        float turn = MathHelper.wrapDegrees(bodyYaw - this.renderYawOffset);
        this.renderYawOffset += turn * 0.3F;
        float fromHead = MathHelper.wrapDegrees(this.rotationYaw - this.renderYawOffset);
        boolean backwards = fromHead < -90.0F || fromHead >= 90.0F;

        if (fromHead < -75.0F) {
            fromHead = -75.0F;
        }

        if (fromHead >= 75.0F) {
            fromHead = 75.0F;
        }

        this.renderYawOffset = this.rotationYaw - fromHead;

        if (fromHead * fromHead > 2500.0F) {
            this.renderYawOffset += fromHead * 0.2F;
        }

        if (backwards) {
            step *= -1.0F;
        }

        return step;
    }

    /**
     * Interpolates toward the server's position, decides and performs the movement (jumping,
     * swimming), then pushes against nearby entities.
     */
    public void onLivingUpdate() {
        if (this.jumpTicks > 0) {
            --this.jumpTicks;
        }

        if (this.newPosRotationIncrements > 0) {
            double x = this.posX + (this.newPosX - this.posX) / (double) this.newPosRotationIncrements;
            double y = this.posY + (this.newPosY - this.posY) / (double) this.newPosRotationIncrements;
            double z = this.posZ + (this.newPosZ - this.posZ) / (double) this.newPosRotationIncrements;
            double turn = MathHelper.wrapDegrees(this.newRotationYaw - (double) this.rotationYaw);
            this.rotationYaw = (float) ((double) this.rotationYaw + turn / (double) this.newPosRotationIncrements);
            this.rotationPitch = (float) ((double) this.rotationPitch + (this.newRotationPitch - (double) this.rotationPitch) / (double) this.newPosRotationIncrements);
            --this.newPosRotationIncrements;
            this.setPosition(x, y, z);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        } else if (!this.isServerWorld()) {
            this.motionX *= 0.98D;
            this.motionY *= 0.98D;
            this.motionZ *= 0.98D;
        }

        // Tiny motion is dropped.
        if (Math.abs(this.motionX) < 0.005D) {
            this.motionX = 0.0D;
        }

        if (Math.abs(this.motionY) < 0.005D) {
            this.motionY = 0.0D;
        }

        if (Math.abs(this.motionZ) < 0.005D) {
            this.motionZ = 0.0D;
        }

        this.world.profiler.startSection(KEYS[0]);

        if (this.isMovementBlocked()) {
            this.jumping = false;
            this.moveStrafing = 0.0F;
            this.moveForward = 0.0F;
            this.randomYawVelocity = 0.0F;
        } else if (this.isServerWorld()) {
            this.world.profiler.startSection(KEYS[0]);
            this.updateEntityActionState();
            this.world.profiler.endSection();
        }

        this.world.profiler.endSection();
        this.world.profiler.startSection(KEYS[0]);

        if (this.jumping) {
            if (this.isInWater()) {
                this.handleJumpWater();
            } else if (this.isInLava()) {
                this.handleJumpLava();
            } else if (this.onGround && this.jumpTicks == 0) {
                this.jump();
                this.jumpTicks = 10;
            }
        } else {
            this.jumpTicks = 0;
        }

        this.world.profiler.endSection();
        this.world.profiler.startSection(KEYS[0]);
        this.moveStrafing *= 0.98F;
        this.moveForward *= 0.98F;
        this.randomYawVelocity *= 0.9F;
        this.travel(this.moveStrafing, this.moveForward);
        this.world.profiler.endSection();
        this.world.profiler.startSection(KEYS[0]);

        if (!this.world.isRemote) {
            this.collideWithNearbyEntities();
        }

        this.world.profiler.endSection();
    }

    /**
     * The entity's own decisions for this tick; mobs run their AI here.
     */
    protected void updateEntityActionState() {
    }

    /**
     * Pushes against every pushable entity the box touches.
     */
    protected void collideWithNearbyEntities() {
        List<Entity> near = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().grow(0.20000000298023224D, 0.0D, 0.20000000298023224D));

        if (near != null) {
            for (Entity other : near) {
                if (other.canBePushed()) {
                    this.collideWithEntity(other);
                }
            }
        }
    }

    protected void collideWithEntity(Entity other) {
        other.applyEntityCollision(this);
    }

    /**
     * Besides the mount change, a living entity that gets off is set down beside the mount.
     */
    @Override
    public void mountEntity(Entity mount) {
        if (this.ridingEntity != null && mount == null) {
            if (!this.world.isRemote) {
                this.dismountEntity(this.ridingEntity);
            }

            if (this.ridingEntity != null) {
                this.ridingEntity.riddenByEntity = null;
            }

            this.ridingEntity = null;
        } else {
            super.mountEntity(mount);
        }
    }

    @Override
    public void updateRidden() {
        super.updateRidden();
        this.prevOnGroundSpeedFactor = this.onGroundSpeedFactor;
        this.onGroundSpeedFactor = 0.0F;
        this.fallDistance = 0.0F;
    }

    /**
     * Interpolates over the given steps toward the position from the server.
     */
    @Override
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.newPosX = x;
        this.newPosY = y;
        this.newPosZ = z;
        this.newRotationYaw = (double) yaw;
        this.newRotationPitch = (double) pitch;
        this.newPosRotationIncrements = steps;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /**
     * Shows the pickup of an item or arrow to the players around.
     */
    public void onItemPickup(Entity item, int count) {
        if (!item.isDead && !this.world.isRemote) {
            EntityTracker tracker = ((WorldServer) this.world).getEntityTracker();

            if (item instanceof Container || item instanceof Arrow || item instanceof ExperienceOrb) {
                tracker.sendPacket(item, new CollectItemPacket(item.getEntityId(), this.getEntityId()));
            }
        }
    }

    /**
     * Whether a line from eye to eye is free of blocks.
     */
    public boolean canSee(Entity other) {
        return this.world.rayTraceBlocks(new Vec3(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ), new Vec3(other.posX, other.posY + (double) other.getEyeHeight(), other.posZ)) == null;
    }

    /**
     * Living entities look where the head turns.
     */
    @Override
    public Vec3 getLook(float partialTicks) {
        if (partialTicks == 1.0F) {
            return this.getVectorForRotation(this.rotationPitch, this.rotationYawHead);
        }

        float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
        float yaw = this.prevRotationYawHead + (this.rotationYawHead - this.prevRotationYawHead) * partialTicks;
        return this.getVectorForRotation(pitch, yaw);
    }

    public float getSwingProgress(float partialTicks) {
        float diff = this.swingProgress - this.prevSwingProgress;

        if (diff < 0.0F) {
            ++diff;
        }

        return this.prevSwingProgress + diff * partialTicks;
    }

    /**
     * Whether this side moves the entity: the server, or the client for its own player.
     */
    public boolean isServerWorld() {
        return !this.world.isRemote;
    }

    @Override
    protected boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    protected boolean canBePushed() {
        return !this.isDead;
    }

    /**
     * Marks the motion for sending, but only now and then (one hit in ten).
     */
    @Override
    protected void setBeenAttacked() {
        this.velocityChanged = this.random.nextDouble() >= this.getAttribute(WorldSaveHelper.KNOCKBACK_RESISTANCE).getAttributeValue();
    }

    @Override
    public float getRotationYawHead() {
        return this.rotationYawHead;
    }

    @Override
    public void setRotationYawHead(float rotation) {
        this.rotationYawHead = rotation;
    }

    public float getAbsorptionAmount() {
        return this.absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        if (amount < 0.0F) {
            amount = 0.0F;
        }

        this.absorptionAmount = amount;
    }

    public Team getTeam() {
        return this.world.getScoreboard().getPlayerTeam(this.getUniqueId().toString());
    }

    /**
     * Same scoreboard team (no team counts as none in common).
     */
    public boolean isTeammate(LivingEntity other) {
        return this.isOnTeam(other.getTeam());
    }

    public boolean isOnTeam(Team team) {
        return this.getTeam() != null ? this.getTeam().isSameTeam(team) : false;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'LivingEntity." + i + "'";
        }

        SPRINTING_SPEED_BOOST = new AttributeModifier(SPRINTING_SPEED_BOOST_ID, KEYS[16], 0.30000001192092896D, 2).setEnabled(false);
    }
}
