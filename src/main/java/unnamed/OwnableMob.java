/*
 * A living mob base that runs its per-tick AI through two goal selectors, a path navigator and
 * move, look and jump controllers, and that can be leashed to an owner entity. onUpdate either
 * does only despawn bookkeeping, when isSafeToSkipAi allows it, or runs the full update and then
 * updateOwnerState. Five equipment slots (0 held, 1 to 4 armor) pair index for index with
 * dropChances, and together they drive death drops, experience and loot pickup. readEntityFromNBT
 * only stores the saved owner compound in pendingNbt, and updateOwnerState later resolves it into
 * a live entity or a leash knot.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public abstract class OwnableMob extends LivingEntity {

    protected final GoalSelector tickerPrimary;
    protected final GoalSelector tickerSecondary;

    /**
     * Derived from the low bits of the unique id, kept non-negative.
     */
    public int seed = 0;

    private Entity owner;
    public int idleTimer;
    protected JumpControl mobBehavior;
    protected MoveControl actionHelper;
    public GridVector homePos;
    private boolean followingOwner;
    private CompoundTag pendingNbt;
    private LivingEntity summoner;
    /**
     * Index 0 is the held item and indexes 1 to 4 are armor, so getArmorInSlot(i) reads index i +
     * 1. The same index is used into dropChances.
     */
    private final ItemStack[] equipmentSlots = new ItemStack[5];
    public BiomeId attackTarget = null;
    private boolean canPickUpLoot;
    private boolean fed;
    protected int experienceValue;
    private final VisibilityCache movementHelper;
    protected PathNavigator controller;
    private final BodyRotationHelper lookHelper;
    private final LookHelper jumpHelper;
    /**
     * A value of 1 or less is a drop probability. A value above 1, which pickUpItem sets to 2,
     * makes the item always drop on death with its durability untouched and leaves it out of the
     * experience bonus.
     */
    protected float[] dropChances = new float[5];

    public OwnableMob(World world) {
        super(world);
        tickerPrimary = new GoalSelector((world != null && world.profiler != null) ? world.profiler : null);
        tickerSecondary = new GoalSelector((world != null && world.profiler != null) ? world.profiler : null);
        this.jumpHelper = new LookHelper(this);
        this.actionHelper = new MoveControl(this);
        this.mobBehavior = new JumpControl(this);
        this.lookHelper = new BodyRotationHelper(this);
        this.controller = this.createMoveController(world);
        movementHelper = new VisibilityCache(this);
        for (int i = 0; i < dropChances.length; ++i) {
            dropChances[i] = 0.085f;
        }
        // Masking with 2147483647 clears the sign bit, so the seed is never negative; low bits of
        // -1 give 2147483647.
        seed = (int) (getUniqueId().getLeastSignificantBits() & 2147483647);
    }

    protected PathNavigator createMoveController(World world) {
        return new GroundPathNavigator(this, world);
    }

    /**
     * Returns true only if the mob is not riding, not in hurt immunity, at least 20 ticks old, and
     * there is exactly one player. The distance on each horizontal axis beyond a 16-block margin
     * must also be out of render range. For example, a player 20 blocks away on x and level on z
     * gives dx 4 and dz 0, so 16 is passed to isInRangeToRender.
     */
    private boolean isSafeToSkipAi() {
        if (isRiding()) {
            return false;
        }
        if (this.hurtResistantTime > 0) {
            return false;
        }
        if (this.ticksExisted < 20) {
            return false;
        }
        World world = this.world;
        if (world == null) {
            return false;
        }
        if (world.playerEntities.size() != 1) {
            return false;
        }
        Entity player = world.playerEntities.get(0);
        double dx = Math.max(Math.abs(this.posX - player.posX) - 16, 0.0);
        double dz = Math.max(Math.abs(this.posZ - player.posZ) - 16, 0.0);
        return !this.isInRangeToRender(dx * dx + dz * dz);
    }

    @Override
    protected final void updateEntityActionState() {
        ++this.despawnCounter;
        this.world.profiler.startSection(FallbackStrings.strings[0x2367 & 0x19e6]);
        this.checkDespawn();
        this.world.profiler.endSection();
        this.world.profiler.startSection(FallbackStrings.strings[~0x5e00 & 0x567]);
        this.movementHelper.clear();
        this.world.profiler.endSection();
        this.world.profiler.startSection(FallbackStrings.strings[0x29e8 & 0x16c]);
        tickerSecondary.tick();
        this.world.profiler.endSection();
        this.world.profiler.startSection(FallbackStrings.strings[0x179 & 0x3169]);
        tickerPrimary.tick();
        this.world.profiler.endSection();
        this.world.profiler.startSection(FallbackStrings.strings[0x437a & 0x356b]);
        this.controller.tick();
        this.world.profiler.endSection();
        this.world.profiler.startSection(FallbackStrings.strings[0x36b & 0x16b]);
        this.onTickHook();
        this.world.profiler.endSection();
        this.world.profiler.startSection(FallbackStrings.strings[0x76c & 0x216e]);
        this.world.profiler.startSection(StringTable.strings[0x213f & 0xdbf]);
        this.actionHelper.tick();
        this.world.profiler.switchSection(FallbackStrings.strings[0x23ef & 0x56d]);
        this.jumpHelper.tick();
        this.world.profiler.switchSection(FallbackStrings.strings[0x17e & 0x216f]);
        this.mobBehavior.tick();
        this.world.profiler.endSection();
        this.world.profiler.endSection();
    }

    /**
     * Runs after the navigator has ticked and before the move, look and jump controllers, inside
     * its own profiler section.
     */
    protected void onTickHook() {

    }

    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();
        this.world.profiler.startSection(FallbackStrings.strings[0x35f & 0x215f]);
        // The comparison uses idleTimer before the increment, so the chance of playing the sound
        // grows by one in a thousand each tick. After a reset to -80 it takes 81 ticks before any
        // roll can pass, and at 500 a roll passes half the time.
        if (isAlive() && random.nextInt(1000) < idleTimer++) {
            idleTimer = -getRespawnCooldown();
            spawnByKey();
        }
        this.world.profiler.endSection();
    }

    public int getRespawnCooldown() {
        return 80;
    }

    public int getIdleCooldown() {
        return 40;
    }

    public VisibilityCache getMovementHelper() {
        return movementHelper;
    }

    /**
     * interact checks this before letting a lead attach, so an already leashed mob, or any Enemy,
     * cannot be leashed again.
     */
    public boolean canRelease() {
        return !isFollowingOwner() && !(this instanceof Enemy);
    }

    public PathNavigator getController() {
        return controller;
    }

    public LookHelper getJumpHelper() {
        return jumpHelper;
    }

    /**
     * Plays a sound only if a subclass returns a key; the default null key keeps the mob silent.
     */
    public void spawnByKey() {
        String key = getSpawnKey();
        if (key != null) {
            playSound(key, getSoundVolume(), getSoundPitch());
        }
    }

    protected String getSpawnKey() {
        return null;
    }

    protected boolean canDespawn() {
        return true;
    }

    /**
     * A fed mob never despawns because its counter is reset each call. With no nearest player
     * nothing changes. 16384 is 128 squared and 1024 is 32 squared, so distances are compared
     * without a square root.
     */
    protected void checkDespawn() {
        if (fed) {
            despawnCounter = 0;
        } else {
            Entity nearestPlayer = world.getClosestPlayer(this, -1.0);
            if (nearestPlayer != null) {
                double deltaX = nearestPlayer.posX - posX;
                double deltaY = nearestPlayer.posY - posY;
                double deltaZ = nearestPlayer.posZ - posZ;
                double distSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
                // Beyond 128 blocks a mob that can despawn is removed at once.
                if (canDespawn() && distSq > 16384.0) {
                    this.setDead();
                }
                // Between 32 and 128 blocks, once the counter passes 600, each call has a 1 in 800
                // chance to remove the mob. Within 32 blocks the counter restarts.
                if (despawnCounter > 600 && random.nextInt(800) == 0 && distSq > 1024.0 && canDespawn()) {
                    this.setDead();
                } else if (distSq < 1024.0) {
                    despawnCounter = 0;
                }
            }
        }
    }

    /**
     * The slot is not range-checked, and a chance above 1 switches the slot to always-drop
     * handling in dropEquipment and getExperiencePoints.
     */
    public void setDropChance(int slot, float chance) {
        dropChances[slot] = chance;
    }

    public boolean isFollowingOwner() {
        return followingOwner;
    }

    public Entity getOwner() {
        return owner;
    }

    /**
     * Sets followingOwner even when owner is null. A packet is sent only on the server, when
     * updateState is set and the world is a WorldServer.
     */
    public void setOwner(Entity owner, boolean updateState) {
        followingOwner = true;
        this.owner = owner;
        if (!world.isRemote && updateState && (world instanceof WorldServer)) {
            ((WorldServer) world).getEntityTracker().sendPacket(this, new ReferenceEntry(1, this, this.owner));
        }
    }

    /**
     * Does nothing unless the mob is leashed. dropReleaseItem drops one lead, on the server only.
     */
    public void clearOwner(boolean updateState, boolean dropReleaseItem) {
        if (followingOwner) {
            followingOwner = false;
            owner = null;
            if (!world.isRemote && dropReleaseItem) {
                dropItem(Items.lead, 1);
            }
            if (!world.isRemote && updateState && (world instanceof WorldServer)) {
                ((WorldServer) world).getEntityTracker().sendPacket(this, new ReferenceEntry(1, this, null));
            }
        }
    }

    public MoveControl getActionHelper() {
        return actionHelper;
    }

    public JumpControl getMobBehavior() {
        return mobBehavior;
    }

    public boolean isFed() {
        return fed;
    }

    public void markFed() {
        fed = true;
    }

    /**
     * The held item is enchanted with chance 0.25 times the clamped factor, and each of the four
     * armor slots with chance 0.5 times the factor. The level is 5 + factor * nextInt(18); a
     * factor of 0.5 and a roll of 10 give level 10.
     */
    protected void applyEnchantments(LocalDifficulty difficulty) {
        float factor = difficulty.getClampedFactor();
        if (getHeldItem() != null && random.nextFloat() < 0.25f * factor) {
            EnchantmentHelper.enchantItem(random, getHeldItem(), (int) (5f + factor * (float) random.nextInt(18)));
        }
        for (int i = 0; i < 4; ++i) {
            ItemStack nextArmor = getArmorInSlot(i);
            if (nextArmor != null && random.nextFloat() < 0.5f * factor) {
                EnchantmentHelper.enchantItem(random, nextArmor, (int) (5f + factor * (float) random.nextInt(18)));
            }
        }
    }

    public LivingData randomizeSpeed(LocalDifficulty difficulty, LivingData previousData) {
        // Adds one random modifier to FOLLOW_RANGE, with gaussian amount of standard deviation
        // 0.05 and operation 1, and returns previousData unchanged.
        getAttribute(WorldSaveHelper.FOLLOW_RANGE).addModifier(new AttributeModifier(StringTable3.strings[0x508e & ~0x7e6c], random.nextGaussian() * 0.05, 1));
        return previousData;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Registers follow range with base 16; randomizeSpeed later adds its modifier to this
        // attribute.
        getAttributeMap().registerAttribute(WorldSaveHelper.FOLLOW_RANGE).setBaseValue(16);
    }

    @Override
    public ItemStack[] getEquipment() {
        return equipmentSlots;
    }

    @Override
    protected void dropEquipment(boolean recentlyHit, int lootingLevel) {
        for (int i = 0; i < getEquipment().length; ++i) {
            ItemStack currentItem = getEquipmentInSlot(i);
            boolean wildDrop = dropChances[i] > 1.0f;
            if (currentItem != null && (recentlyHit || wildDrop)) {
                if (random.nextFloat() - (float) lootingLevel * 0.01f < dropChances[i]) {
                    if (!wildDrop && currentItem.isUsable()) {
                        // Usable items dropped by normal chance get worn down. With max damage 100
                        // the cap is 75 and the inner roll is at most 74, so the damage set lands
                        // between 26 and 75.
                        int neededDurability = Math.max(currentItem.getMaxDamage() - 25, 1);
                        int generatedDurability = currentItem.getMaxDamage() - random.nextInt(random.nextInt(neededDurability) + 1);
                        if (generatedDurability > neededDurability) {
                            generatedDurability = neededDurability;
                        }
                        if (generatedDurability < 1) {
                            generatedDurability = 1;
                        }
                        currentItem.setDamage(generatedDurability);
                    }
                    entityDropItem(currentItem, 0.0f);
                }
            }
        }
    }

    public float getRenderScale() {
        return 1f;
    }

    @Override
    protected float updateDistance(float offset, float value) {
        lookHelper.updateRotation();
        return value;
    }

    public void setSpeedFactor(float newSpeed) {
        this.moveForward = newSpeed;
    }

    @Override
    public void setAIMoveSpeed(float newMovementSpeed) {
        // Also copies the speed into moveForward through setSpeedFactor.
        super.setAIMoveSpeed(newMovementSpeed);
        this.setSpeedFactor(newMovementSpeed);
    }

    @Override
    protected int getExperiencePoints(EntityPlayer player) {
        // A base of zero or less is returned as is. Otherwise each occupied slot with a chance of
        // 1 or less adds 1 to 3, so a base of 5 with two such items yields 7 to 11.
        if (experienceValue <= 0) {
            return experienceValue;
        }
        int totalExperience = experienceValue;
        ItemStack[] equipment = getEquipment();
        for (int i = 0; i < equipment.length; ++i) {
            if (equipment[i] != null && dropChances[i] <= 1.0f) {
                totalExperience += 1 + random.nextInt(3);
            }
        }
        return totalExperience;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        // The equipment list always holds five compounds, an empty one for an empty slot, so
        // indexes line up when read back. A living owner is saved as the two UUID halves and a
        // hanging owner as block coordinates; any other owner gets an empty compound. The data
        // flag is written only when set.
        super.writeEntityToNBT(tag);
        tag.putBoolean(FallbackStrings.strings[0xd69 & 0x33f4], canPickUpLoot());
        tag.putBoolean(FallbackStrings.strings[0x1365 & ~0x1e1e], fed);
        ListTag equipmentTagList = new ListTag();
        for (int i = 0; i < equipmentSlots.length; ++i) {
            CompoundTag equipmentTag = new CompoundTag();
            if (equipmentSlots[i] != null) {
                equipmentSlots[i].saveTo(equipmentTag);
            }
            equipmentTagList.add(equipmentTag);
        }
        tag.put(StringTable3.strings[~0x73c2 & 0x27f], equipmentTagList);
        ListTag dropChanceTagList = new ListTag();
        for (int i = 0; i < dropChances.length; ++i) {
            dropChanceTagList.add(new FloatTag(dropChances[i]));
        }
        tag.put(FallbackStrings.strings[0x2367 & ~0x7a8d], dropChanceTagList);
        tag.putBoolean(FallbackStrings.strings[0x1173 & 0x2963], followingOwner);
        if (owner != null) {
            CompoundTag ownerTag = new CompoundTag();
            if (owner instanceof LivingEntity) {
                ownerTag.putLong(StringTable2.strings[~0x7c17 & 0xbfd], owner.getUniqueId().getMostSignificantBits());
                ownerTag.putLong(StringTable2.strings[0x23f9 & ~0x7c16], owner.getUniqueId().getLeastSignificantBits());
            } else if (owner instanceof HangingEntity) {
                GridVector gridPos = ((HangingEntity) owner).getBlockPos();
                ownerTag.putInt(StringTable2.strings[0x189a & 0x2ae], gridPos.getX());
                ownerTag.putInt(StringTable2.strings[0xac & 0x58cf], gridPos.getY());
                ownerTag.putInt(StringTable2.strings[~0x3410 & 0x8e], gridPos.getZ());
            }
            tag.put(FallbackStrings.strings[0x1e6 & 0x1374], ownerTag);
        }
        if (hasDataFlag()) {
            tag.putBoolean(FallbackStrings.strings[0x61f5 & 0x767], hasDataFlag());
        }
    }

    @Override
    public void onUpdate() {
        // When this branch is taken, only despawn bookkeeping runs: no super.onUpdate, so no
        // movement, AI or owner checks that tick.
        if (DisplayManager.isHighPriority() && isSafeToSkipAi()) {
            this.tickActive();
        } else {
            super.onUpdate();
            if (!world.isRemote) {
                updateOwnerState();
            }
        }
    }

    private void tickActive() {
        // Hostile mobs with brightness above 0.5 add 3 per tick instead of 1, reaching the 600
        // threshold in checkDespawn sooner.
        ++this.despawnCounter;
        if (this instanceof AbstractHostileMob) {
            if (getBrightness(1) > 0.5) {
                this.despawnCounter += 2;
            }
        }
        this.checkDespawn();
    }

    protected void setEquipmentRandomly(LocalDifficulty difficulty) {
        // Runs with chance 0.15 times the clamped factor. The tier starts at 0 or 1 and each of
        // three 9.5% rolls raises it by one, up to 4. Armor is walked from the head (armor index
        // 3) downward. Every lower slot first has a chance to stop the walk (0.1 on hard, 0.25
        // otherwise), so lower pieces are progressively rarer. Only empty slots are filled, and
        // armor index i maps to slot i + 1.
        if (random.nextFloat() < 0.15f * difficulty.getClampedFactor()) {
            int randomNumber = random.nextInt(2);
            float chance = world.getDifficulty() == Difficulty.HARD ? 0.1f : 0.25f;
            if (random.nextFloat() < 0.095f) {
                ++randomNumber;
            }
            if (random.nextFloat() < 0.095f) {
                ++randomNumber;
            }
            if (random.nextFloat() < 0.095f) {
                ++randomNumber;
            }
            for (int i = 3; i >= 0; --i) {
                ItemStack itemInSlot = getArmorInSlot(i);
                if (i < 3 && random.nextFloat() < chance) {
                    break;
                }
                if (itemInSlot == null) {
                    Item item = getArmorItem(i + 1, randomNumber);
                    if (item != null) {
                        setCurrentItemOrArmor(i + 1, new ItemStack(item));
                    }
                }
            }
        }
    }

    public boolean canPickUpLoot() {
        return canPickUpLoot;
    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        world.profiler.startSection(StringTable.strings[0x9b8 & 0x31f8]);
        // Pickup happens only on the server, for a living mob allowed to pick up loot, when the
        // game rule read here is true. Item containers are scanned in the bounding box grown by 1
        // horizontally.
        if (!world.isRemote && canPickUpLoot() && !dead && world.getGameRules().getBoolean(StringTable2.strings[~0x5c13 & 0xbff])) {
            for (Container nextItem : world.getEntitiesWithinAABB(Container.class, getBoundingBox().grow(1, 0, 1))) {
                if (!nextItem.isDead && nextItem.getItem() != null && !nextItem.hasPickupDelay()) {
                    pickUpItem(nextItem);
                }
            }
        }
        world.profiler.endSection();
    }

    protected void updateOwnerState() {
        // The pending owner is resolved before the checks below. If a saved UUID matches no nearby
        // entity, owner stays null and the null check then releases the mob with a lead drop.
        if (pendingNbt != null) {
            loadPendingOwner();
        }
        if (followingOwner) {
            if (!isAlive()) {
                clearOwner(true, true);
            }
            // If the mob was already released just above, clearOwner does nothing here because
            // followingOwner is false.
            if (owner == null || owner.isDead) {
                clearOwner(true, true);
            }
        }
    }

    /**
     * Slot 4 is head, 3 chest, 2 legs and 1 feet, with tiers 0 to 4 picking the material; slot 0
     * or an unknown slot gives null.
     */
    public static Item getArmorItem(int armorSlot, int tier) {
        switch (armorSlot) {
            case 4:
                if (tier == 0) {
                    return Items.headArmorTier0;
                } else if (tier == 1) {
                    return Items.chainmail_helmet;
                } else if (tier == 2) {
                    return Items.ironHelmet;
                } else if (tier == 3) {
                    return Items.headArmorTier3;
                } else if (tier == 4) {
                    return Items.headArmorTier4;
                }
            case 3:
                if (tier == 0) {
                    return Items.leather_chestplate;
                } else if (tier == 1) {
                    return Items.chainmail_chestplate;
                } else if (tier == 2) {
                    return Items.ironChestplate;
                } else if (tier == 3) {
                    return Items.diamond_chestplate;
                } else if (tier == 4) {
                    return Items.bodyArmorTier4;
                }
            case 2:
                if (tier == 0) {
                    return Items.leather_leggings;
                } else if (tier == 1) {
                    return Items.chainmail_leggings;
                } else if (tier == 2) {
                    return Items.ironLeggings;
                } else if (tier == 3) {
                    return Items.legArmorTier3;
                } else if (tier == 4) {
                    return Items.legArmorTier4;
                }
            case 1:
                if (tier == 0) {
                    return Items.leatherBoots;
                } else if (tier == 1) {
                    return Items.chainmail_boots;
                } else if (tier == 2) {
                    return Items.ironBoots;
                } else if (tier == 3) {
                    return Items.footArmorTier3;
                } else if (tier == 4) {
                    return Items.footArmorTier4;
                }
            default:
                return null;
        }
    }

    public LivingEntity getSummoner() {
        return summoner;
    }

    public void setSummoner(LivingEntity summoner) {
        this.summoner = summoner;
    }

    @Override
    public ItemStack getEquipmentInSlot(int slotIn) {
        return equipmentSlots[slotIn];
    }

    @Override
    public ItemStack getArmorInSlot(int i) {
        return equipmentSlots[i + 1];
    }

    @Override
    public ItemStack getHeldItem() {
        return equipmentSlots[0];
    }

    @Override
    public void setCurrentItemOrArmor(int slot, ItemStack item) {
        equipmentSlots[slot] = item;
    }

    public boolean canSpawnHere() {
        // A spawn spot needs no blocking entity collision, no other entity in the bounding box,
        // and no liquid in it.
        return world.checkNoEntityCollision(getBoundingBox(), this) && world.getEntitiesWithinAABBExcludingEntity(this, getBoundingBox()).isEmpty() && !world.containsAnyLiquid(getBoundingBox());
    }

    @Override
    public int getMaxFallHeight() {
        // With a summoner, the height is the health above a third of max health, minus 4 for each
        // step the difficulty id is below 3, floored at 0, plus 3. Health 20 of 20 at id 2 gives
        // 13 - 4 + 3 = 12.
        if (getSummoner() == null) {
            return 3;
        }
        int i = (int) (getHealth() - getMaxHealth() * 0.33f) - (3 - world.getDifficulty().getId()) * 4;
        if (i < 0) {
            i = 0;
        }
        return i + 3;
    }

    @Override
    public boolean isSuffocating() {
        if(noClip)
        {
            return false;
        }
        BlockPosSet tempVec = new BlockPosSet(0, 0, 0);
        // The three low bits of i pick the x, y and z sign of each of 8 sample points. The points
        // sit ±0.4 width horizontally and ±0.05 vertically around eye height, and any full cube
        // there counts as suffocating.
        for (int i = 0; i < 8; ++i) {
            double x = posX + ((float) (i >> 0) % 2f - 0.5f) * width * 0.8f;
            double y = posY + ((float) (i >> 1) % 2f - 0.5f) * 0.1f;
            double z = posZ + ((float) (i >> 2) % 2f - 0.5f) * width * 0.8f;
            tempVec.set(x, y + getEyeHeight(), z);
            if (world.getBlockState(tempVec).getBlock().isStandardCube()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleStatusUpdate(byte status) {
        // Status 20 is the one spawnParticles sends from the server through setEntityState, so
        // clients play the burst.
        if (status == 20) {
            spawnParticles();
        } else {
            super.handleStatusUpdate(status);
        }
    }

    public boolean isAiEnabled() {
        return true;
    }

    protected boolean canEquip(ItemStack item) {
        return true;
    }

    protected Item getDropItem() {
        return null;
    }

    public void onSpawnHook() {

    }

    protected boolean handleSpecialInteract(EntityPlayer player) {
        return false;
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
        Item dropItemId = getDropItem();
        if (dropItemId != null) {
            // Drops 0 to 2 items plus up to lootingLevel more; looting 2 allows up to 4.
            int chosenDrop = random.nextInt(3);
            if (lootingLevel > 0) {
                chosenDrop += random.nextInt(lootingLevel + 1);
            }
            for (int j = 0; j < chosenDrop; ++j) {
                dropItem(dropItemId, 1);
            }
        }
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Watcher entry 15 holds the data flag as a byte, read by hasDataFlag and written by
        // setDataFlag; a nonzero value makes isServerWorld return false.
        dataWatcher.define(15, (byte) 0);
    }

    public void spawnParticles() {
        if (world.isRemote) {
            for (int i = 0; i < 20; ++i) {
                double d0 = random.nextGaussian() * 0.02;
                double d1 = random.nextGaussian() * 0.02;
                double d2 = random.nextGaussian() * 0.02;
                double d3 = 10.0;
                world.spawnParticle(ParticleType.EXPLOSION_NORMAL, posX + random.nextFloat() * width * 2.0f - width - d0 * d3, posY + random.nextFloat() * height - d1 * d3, posZ + random.nextFloat() * width * 2.0f - width - d2 * d3, d0, d1, d2, new int[0]);
            }
        } else {
            world.setEntityState(this, (byte) 20);
        }
    }

    public void setDataFlag(boolean flag) {
        dataWatcher.setValue(15, flag ? (byte) 1 : (byte) 0);
    }

    public boolean hasDataFlag() {
        return dataWatcher.getByte(15) != 0;
    }

    public boolean canAttackClass(Class targetClass) {
        return targetClass != ShooterMob.class;
    }

    private float rotateTowards(float current, float target, float maxStep) {
        // The difference is wrapped before clamping so the turn takes the short way: from 350
        // toward 10 with step 5, the delta wraps to 20, is clamped to 5, and the result is 355.
        float delta = MathHelper.wrapDegrees(target - current);
        if (delta > maxStep) {
            delta = maxStep;
        }
        if (delta < -maxStep) {
            delta = -maxStep;
        }
        return current + delta;
    }

    public void lookAt(Entity entity, float maxHead, float maxPitch) {
        // A living target is aimed at by eye height, any other entity at its bounding-box middle.
        // Yaw is atan2 in degrees minus 90, so a target straight along +z gives yaw 0, and each
        // angle moves at most its limit per call.
        double xDistance = entity.posX - posX;
        double zDistance = entity.posZ - posZ;
        double yDistance;
        if (entity instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity) entity;
            yDistance = livingEntity.posY + livingEntity.getEyeHeight() - (posY + getEyeHeight());
        } else {
            yDistance = (entity.getBoundingBox().minY + entity.getBoundingBox().maxY) / 2.0 - (posY + getEyeHeight());
        }
        double xzDistance = MathHelper.sqrt(xDistance * xDistance + zDistance * zDistance);
        float yaw = (float) (MathHelper.atan2(zDistance, xDistance) * 180.0 / 3.141592653589793) - 90f;
        float pitch = (float) (-(MathHelper.atan2(yDistance, xzDistance) * 180.0 / 3.141592653589793));
        rotationPitch = rotateTowards(rotationPitch, pitch, maxPitch);
        rotationYaw = rotateTowards(rotationYaw, yaw, maxHead);
    }

    @Override
    public final boolean interact(EntityPlayer player) {
        // The owner clicking releases the mob; a creative-mode owner gets no lead back.
        if (isFollowingOwner() && getOwner() == player) {
            clearOwner(true, !player.abilities.creativeMode);
            return true;
        }
        ItemStack currentItem = player.inventory.getSelectedStack();
        // A lead in hand attaches the mob when canRelease allows it, consuming one lead. Otherwise
        // the subclass hook and then the parent handler get the interaction.
        if (currentItem != null && currentItem.getItem() == Items.lead && canRelease()) {
            if (this instanceof OwnableEntity) {
                // A tamed ownable mob can only be leashed by its owner. An untamed one can be
                // leashed by anyone.
                if (((OwnableEntity) this).isTamed()) {
                    if (((OwnableEntity) this).isOwner(player)) {
                        setOwner(player, true);
                        currentItem.count -= 1;
                        return true;
                    }
                } else {
                    setOwner(player, true);
                    currentItem.count -= 1;
                    return true;
                }
            } else {
                setOwner(player, true);
                currentItem.count -= 1;
                return true;
            }
        }
        return handleSpecialInteract(player) || super.interact(player);
    }

    @Override
    public boolean isServerWorld() {
        return super.isServerWorld() && !hasDataFlag();
    }

    private void loadPendingOwner() {
        // Type 4 marks long values, so a UUID is matched against living entities within 10 blocks.
        // Type 99 accepts any numeric, so coordinates reattach to an existing leash knot or a new
        // one. With neither, the mob is released with a lead drop but no packet.
        if (followingOwner && pendingNbt != null) {
            if (pendingNbt.hasType(StringTable2.strings[~0x3c17 & 0x1bfb], 4) && pendingNbt.hasType(StringTable2.strings[0xbed & 0x3eb], 4)) {
                UUID ownerUUID = new UUID(pendingNbt.getLong(StringTable2.strings[0x47e9 & 0xbea]), pendingNbt.getLong(StringTable2.strings[0x3e9 & ~0x6810]));
                List<LivingEntity> nearbyLivingEntities = world.getEntitiesWithinAABB(LivingEntity.class, getBoundingBox().grow(10, 10, 10));
                for (LivingEntity nextLivingEntity : nearbyLivingEntities) {
                    if (nextLivingEntity.getUniqueId().equals(ownerUUID)) {
                        owner = nextLivingEntity;
                        break;
                    }
                }
            } else if (pendingNbt.hasType(StringTable2.strings[~0x7a71 & 0x609a], 99) && pendingNbt.hasType(StringTable2.strings[~0x7b70 & 0x4a8c], 99) && pendingNbt.hasType(StringTable2.strings[0xc9f & 0x1ae], 99)) {
                GridVector ownerPos = new GridVector(pendingNbt.getInt(StringTable2.strings[0x5be & 0xca]), pendingNbt.getInt(StringTable2.strings[0x2cc & 0x459c]), pendingNbt.getInt(StringTable2.strings[0x8e & 0x488f]));
                LeashKnotEntity leashKnotEntity = LeashKnotEntity.findAt(world, ownerPos);
                if (leashKnotEntity == null) {
                    leashKnotEntity = LeashKnotEntity.create(world, ownerPos);
                }
                owner = leashKnotEntity;
            } else {
                clearOwner(false, true);
            }
        }
        // Cleared unconditionally, so resolution is attempted only once per load.
        pendingNbt = null;
    }

    public boolean canBeSteered() {
        return false;
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        // Tag type 1 is byte, 9 list, 10 compound and 5 float. All five equipment entries are read
        // by index to match what writeEntityToNBT saves. The owner compound is kept only when
        // followingOwner is set, and is resolved later by updateOwnerState.
        super.readEntityFromNBT(tag);
        if (tag.hasType(FallbackStrings.strings[0x965 & 0x2562], 1)) {
            setCanPickUpLoot(tag.getBoolean(FallbackStrings.strings[0x4364 & 0x3178]));
        }
        fed = tag.getBoolean(FallbackStrings.strings[~0x3e9a & 0x1bfb]);
        if (tag.hasType(StringTable3.strings[0xbd & 0x623d], 9)) {
            ListTag equipmentTagList = tag.getList(StringTable3.strings[0x21bf & 0xe3d], 10);
            for (int i = 0; i < equipmentSlots.length; ++i) {
                equipmentSlots[i] = ItemStack.fromNbt(equipmentTagList.getCompound(i));
            }
        }
        if (tag.hasType(FallbackStrings.strings[0x3ea & 0x6563], 9)) {
            ListTag dropChanceTagList = tag.getList(FallbackStrings.strings[~0x729d & 0x16b], 5);
            for (int i = 0; i < dropChanceTagList.size(); ++i) {
                dropChances[i] = dropChanceTagList.getFloat(i);
            }
        }
        followingOwner = tag.getBoolean(FallbackStrings.strings[0x6b63 & 0x11eb]);
        if (followingOwner && tag.hasType(FallbackStrings.strings[~0xe93 & 0x9f6], 10)) {
            pendingNbt = tag.getCompound(FallbackStrings.strings[0x25e5 & ~0x369b]);
        }
        setDataFlag(tag.getBoolean(FallbackStrings.strings[0x365 & 0x11fd]));
    }

    public int getEquipSlotCount() {
        return 4;
    }

    protected void pickUpItem(Container container) {
        // An item is taken into an empty slot outright. Against an occupied held slot, a SwordItem
        // beats a non-sword and a higher attack bonus wins between swords. Between PotionItem2
        // items only a tagged one replacing an untagged one is taken. Armor slots follow the same
        // pattern with LeatherArmorItem defense. Ties go to higher raw damage or a tag the current
        // item lacks.
        boolean pickUp = false;
        ItemStack heldItem = container.getItem();
        int armorSlot = getArmorSlot(heldItem);
        if (armorSlot > -1) {
            pickUp = true;
        } else {
            return;
        }
        ItemStack currentEquipment = getEquipmentInSlot(armorSlot);
        if (currentEquipment != null) {
            if (armorSlot == 0) {
                if (heldItem.getItem() instanceof SwordItem && !(currentEquipment.getItem() instanceof SwordItem)) {
                    pickUp = true;
                } else if (heldItem.getItem() instanceof SwordItem && currentEquipment.getItem() instanceof SwordItem) {
                    SwordItem heldSword = (SwordItem) heldItem.getItem();
                    SwordItem equippedSword = (SwordItem) currentEquipment.getItem();
                    if (heldSword.getAttackDamageBonus() != equippedSword.getAttackDamageBonus()) {
                        pickUp = heldSword.getAttackDamageBonus() > equippedSword.getAttackDamageBonus();
                    } else {
                        pickUp = heldItem.getRawDamage() > currentEquipment.getRawDamage() || (heldItem.hasTag() && !currentEquipment.hasTag());
                    }
                } else if (heldItem.getItem() instanceof PotionItem2 && currentEquipment.getItem() instanceof PotionItem2) {
                    pickUp = heldItem.hasTag() && !currentEquipment.hasTag();
                } else {
                    pickUp = false;
                }
            } else if (heldItem.getItem() instanceof LeatherArmorItem && !(currentEquipment.getItem() instanceof LeatherArmorItem)) {
                pickUp = true;
            } else if (heldItem.getItem() instanceof LeatherArmorItem && currentEquipment.getItem() instanceof LeatherArmorItem) {
                LeatherArmorItem heldArmor = (LeatherArmorItem) heldItem.getItem();
                LeatherArmorItem equippedArmor = (LeatherArmorItem) currentEquipment.getItem();
                if (heldArmor.defense != equippedArmor.defense) {
                    pickUp = heldArmor.defense > equippedArmor.defense;
                } else {
                    pickUp = heldItem.getRawDamage() > currentEquipment.getRawDamage() || (heldItem.hasTag() && !currentEquipment.hasTag());
                }
            } else {
                pickUp = false;
            }
        }
        if (!pickUp || !canEquip(heldItem)) {
            return;
        }
        // The replaced item drops when nextFloat - 0.1 is under its chance, so the default 0.085
        // drops it on rolls under 0.185.
        if (currentEquipment != null && random.nextFloat() - 0.1f < dropChances[armorSlot]) {
            entityDropItem(currentEquipment, 0.0f);
        }
        if (heldItem.getItem() == Items.diamond && container.getThrower() != null) {
            EntityPlayer thrower = world.getPlayerByName(container.getThrower());
            if (thrower != null) {
                thrower.addStat(Achievements.rewardItemPickup);
            }
        }
        setCurrentItemOrArmor(armorSlot, heldItem);
        // Picked-up items get chance 2, so they always drop on death unworn, and the mob is marked
        // fed so it stops despawning.
        dropChances[armorSlot] = 2;
        fed = true;
        onItemPickup(container, 1);
        container.setDead();
    }

    @Override
    public boolean replaceItemInInventory(int slot, ItemStack item) {
        int i;
        // Slot 99 maps to the held index 0 and slots 100 to 103 map to indexes 1 to 4, so 103
        // becomes 4. The item must be null, belong in that slot, or be a BlockItem placed in the
        // head slot.
        if (slot == 99) {
            i = 0;
        } else {
            i = slot - 100 + 1;
            if (i < 0 || i >= equipmentSlots.length) {
                return false;
            }
        }
        if (!(item == null || getArmorSlot(item) == i || (i == 4 && item.getItem() instanceof BlockItem))) {
            return false;
        }
        setCurrentItemOrArmor(i, item);
        return true;
    }

    public static int getArmorSlot(ItemStack item) {
        // Pumpkins and SKULL go to the head slot. LeatherArmorItem maps textureIndex 0 to 3 onto
        // slots 4 down to 1, and anything else goes to the held slot 0.
        if (item.getItem() == Item.fromKey(Blocks.pumpkin) || item.getItem() == Items.SKULL) {
            return 4;
        }
        if (item.getItem() instanceof LeatherArmorItem) {
            int textureIndex = ((LeatherArmorItem) item.getItem()).textureIndex;
            switch (textureIndex) {
                case 0:
                    return 4;
                case 1:
                    return 3;
                case 2:
                    return 2;
                case 3:
                    return 1;
            }
        }
        return 0;
    }
}
