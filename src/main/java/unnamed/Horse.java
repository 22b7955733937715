/*
 * Implements a rideable, tamable mob whose type, variant, owner string, armor tier and a bitfield
 * of state flags live in the synced data watcher, while timers and animation amounts live in plain
 * fields. Server-side actions such as startRearing, triggerBucking and starting to eat set flag
 * bits; each tick onUpdate advances the timers that clear those bits and eases the eat, buck and
 * rear amounts toward 0 or 1 for interpolated rendering. A BasicContainer holds the saddle in slot
 * 0, armor in slot 1 and chest items from slot 2, and changes to it are mirrored back into the
 * flags through updateInventorySlots. Player clicks go through handleSpecialInteract to feeding,
 * chest fitting, the inventory view or mounting, and travel turns rider input plus a pending
 * jumpPower into motion. The description string and the three-layer texture array are cached and
 * rebuilt lazily after any setter clears them.
 */
package unnamed;

import com.google.common.base.Predicate;

/**
 * Implements InventoryCallback so that it can register itself as the listener of its own
 * container, which makes onInventoryChanged run when slots change.
 */
public class Horse extends AbstractTimedMob implements InventoryCallback {
    /**
     * Counts ticks while eating in onLivingUpdate; once it passes 50 it resets and eating stops.
     */
    private int eatTimer;
    /**
     * Set to 1 by triggerBucking on the server and advanced in onUpdate; once it passes 20 the
     * bucking flag is cleared.
     */
    private int buckTimer;
    /**
     * Set to 1 by startRearing and advanced in onUpdate; once it passes 30 flag bit 128 is
     * cleared.
     */
    private int rearTimer;
    /**
     * Counts ridden footsteps in playStepSound to pick gallop or walk sounds; travel resets it to
     * 0 whenever the rider's forward input is zero or backward.
     */
    private int stepCounter;
    /**
     * Started at 1 by startSnort and reset to 0 once it passes 8 ticks.
     */
    public int snortTimer;
    /**
     * This class only advances it while it is positive and resets it to 0 once it passes 300.
     */
    public int idleTimer2;
    /**
     * Cached text built by computeDescription; null means stale, and the next getDescription or
     * getTextures call rebuilds it.
     */
    private String description;
    /**
     * Three texture layers filled by computeDescription: coat color, marking and armor, any of
     * which may be null.
     */
    private String[] textures;
    /**
     * eatAmount, rearAmount and buckAmount stay within 0..1 because of the clamps in onUpdate;
     * each prev value holds the previous tick's amount for the interpolators.
     */
    private float eatAmount;
    private float prevEatAmount;
    private float rearAmount;
    private float prevRearAmount;
    private float buckAmount;
    private float prevBuckAmount;
    /**
     * Set false by computeDescription when the variant or armor index falls outside its lookup
     * table, and true only when every lookup succeeded.
     */
    private boolean descriptionValid;
    /**
     * Its size is 2 (saddle and armor), or 17 when a chest is fitted to type 1 or 2; it is
     * replaced by initInventory whenever the size may change.
     */
    private BasicContainer inventory;
    /**
     * Kept within 0..getMaxTemper by addTemper, but setTemper stores any value as given, including
     * values read from NBT.
     */
    protected int temper;
    /**
     * Set true when travel launches a jump and cleared when the horse is back on the ground.
     */
    protected boolean jumping;
    /**
     * Zero means no jump is pending; setJumpPower stores 0.4..1.0 only when saddled, and travel
     * consumes it on the next grounded tick.
     */
    protected float jumpPower;
    /**
     * Held only in this field and NBT, not in the watcher, so it is not synced by the flag
     * bitfield.
     */
    private boolean grazing;
    /**
     * Set by setJumpPower for a non-negative power and cleared every tick the horse is not
     * bucking; while set, travel does not freeze the rider's input during a buck.
     */
    private boolean jumped;
    /**
     * Filter used by findNearbyHorse to choose which entities count as candidates.
     */
    private static final Predicate<Entity> horseSelector = new EligibleEntityPredicate();
    /**
     * Ranged attribute with default 0.7 and bounds 0.0..2.0, marked synced; applyEntityAttributes
     * registers it before getAttribute can return an instance for it.
     */
    private static final AttributeDefinition jumpStrengthAttribute = new RangedAttribute(null, ColorPalette.strings[0x25bf & ~0x7f00], 0.7, 0.0, 2.0).setDescription(ColorPalette.strings[~0x6d0e & 0x60c0]).setSynced(true);
    /**
     * Indexed by the armor index 0..3; entry 0 is null, so an unarmored horse has no armor texture
     * layer.
     */
    private static final String[] armorTextures = new String[]{null, ColorPalette.strings[0xc1 & ~0x6b18], ColorPalette.strings[0xac6 & 0x5f2], ColorPalette.strings[0x21d3 & 0x14e7]};
    private static final String[] armorDescriptions = new String[]{NameTable.strings[0x990 & 0x78], ColorPalette.strings[0x54d4 & 0x20c4], ColorPalette.strings[~0x7f1a & 0x49c7], ColorPalette.strings[~0x6539 & 0x41f7]};
    /**
     * Armor points per armor index, so tiers 1, 2 and 3 give 5, 7 and 11 and no armor gives 0.
     */
    private static final int[] armorValues = new int[]{0, 5, 7, 11};
    /**
     * Seven coat colors indexed by the low byte of the variant data; colorSuffixes is indexed the
     * same way to build the description.
     */
    private static final String[] colorNames = new String[]{ColorPalette.strings[0x2df & 0x5cc7], ColorPalette.strings[0xec & 0x4cc9], ColorPalette.strings[0x18d9 & 0x40eb], ColorPalette.strings[0x19cb & ~0x1d31], ColorPalette.strings[~0x6f34 & 0x1cb], ColorPalette.strings[0x24ee & 0x40dc], ColorPalette.strings[0xcd & ~0x3c12]};
    private static final String[] colorSuffixes = new String[]{ColorPalette.strings[0x28ce & ~0x7e30], ColorPalette.strings[0x60cf & 0x10cf], ColorPalette.strings[~0x5923 & 0x58d0], ColorPalette.strings[0xdd1 & 0x20df], ColorPalette.strings[0x2d2 & 0x24d6], ColorPalette.strings[~0x7728 & 0x22d3], ColorPalette.strings[0xd4 & 0x70d5]};
    /**
     * Five markings indexed by the second byte of the variant data; entry 0 is null, so marking 0
     * adds no texture layer, and markingSuffixes uses the same index.
     */
    private static final String[] markingNames = new String[]{null, ColorPalette.strings[0x4d5 & 0x9d7], ColorPalette.strings[0x30d6 & 0x44d6], ColorPalette.strings[0xdf & 0x8f7], ColorPalette.strings[0x20d8 & 0x7da]};
    private static final String[] markingSuffixes = new String[]{NameTable.strings[0xf34 & 0x1050], ColorPalette.strings[~0x5306 & 0x40db], ColorPalette.strings[0xddb & 0xda], ColorPalette.strings[0x11db & 0x6cdb], ColorPalette.strings[~0x3621 & 0x36fd]};

    public void setHorseJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /**
     * True for types 3 and 4 (isUndead) and for type 2; canBreed uses it to exclude those types
     * from breeding.
     */
    public boolean isUndeadOrMule() {
        return this.isUndead() || this.getHorseType() == 2;
    }

    /**
     * Drops every inventory stack, then the chest block itself if one is fitted; onDeath calls it
     * on the server only.
     */
    public void dropItems() {
        this.dropInventoryItems(this, this.inventory);
        this.removeChest();
    }

    /**
     * Only a saddled horse records power. A negative value is raised to 0, giving the minimum 0.4
     * without setting jumped, while any non-negative value sets jumped and starts a buck. Between
     * those the power scales linearly, so 45 gives 0.4 + 0.4 * 45 / 90 = 0.6, and 90 or more jumps
     * straight to 1.0 instead of the 0.8 the formula would give.
     */
    public void setJumpPower(int power) {
        if (this.hasSaddle()) {
            if (power < 0) {
                power = 0;
            } else {
                this.jumped = true;
                this.triggerBucking();
            }

            if (power >= 90) {
                this.jumpPower = 1.0F;
            } else {
                this.jumpPower = 0.4F + 0.4F * (float) power / 90.0F;
            }
        }

    }

    public Horse(World world) {
        super(world);
        // The description starts out invalid until computeDescription runs; the texture array is
        // sized for the color, marking and armor layers.
        this.descriptionValid = false;
        this.textures = new String[3];
        this.setSize(1.4F, 1.6F);
        this.noClip = false;
        // Clearing the chest flag before initInventory makes getInventorySize return 2, so a fresh
        // horse gets only the saddle and armor slots.
        this.setChested(false);
        ((GroundPathNavigator) this.getController()).setAvoidSun(true);
        // Registers the AI goals on tickerPrimary with the numbers given as their priorities; two
        // goals share priority 1.
        this.tickerPrimary.addGoal(0, new IgniteGoal(this));
        this.tickerPrimary.addGoal(1, new FollowGoal(this, 1.2));
        this.tickerPrimary.addGoal(1, new PickupItemGoal(this, 1.2));
        this.tickerPrimary.addGoal(2, new AIBreedWithMate(this, 1.0));
        this.tickerPrimary.addGoal(4, new AIFollowNearestFriend(this, 1.0));
        this.tickerPrimary.addGoal(6, new RandomStrollGoal(this, 0.7));
        this.tickerPrimary.addGoal(7, new NearestTargetGoal4(this, EntityPlayer.class, 6.0F));
        this.tickerPrimary.addGoal(8, new AIEmitSmokeRandomly(this));
        this.initInventory();
    }

    /**
     * Replaces the container with one sized by getInventorySize, copies the slots both containers
     * share, moves the listener to the new container and resyncs the saddle and armor state. Going
     * from 17 slots to 2 copies only slots 0 and 1; going from 2 to 17 leaves the new chest slots
     * empty.
     */
    private void initInventory() {
        BasicContainer oldInventory = this.inventory;
        this.inventory = new BasicContainer(ColorPalette.strings[~0x6163 & 0x60dc], false, this.getInventorySize());
        this.inventory.setCustomName(this.getName());
        if (oldInventory != null) {
            // Detaching from the old container stops its later changes from reaching
            // onInventoryChanged.
            oldInventory.removeListener(this);
            int count = Math.min(oldInventory.getSizeInventory(), this.inventory.getSizeInventory());

            for (int slot = 0; slot < count; ++slot) {
                ItemStack stack = oldInventory.getStackInSlot(slot);
                if (stack != null) {
                    // Copies each stack into the new container rather than moving the same object.
                    this.inventory.setInventorySlotContents(slot, stack.copy());
                }
            }
        }

        // The listener is attached only after the copy, so filling the new container does not
        // trigger onInventoryChanged.
        this.inventory.addListener(this);
        this.updateInventorySlots();
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound) {
        super.writeEntityToNBT(compound);
        compound.putBoolean(ColorPalette.strings[~0x3b03 & 0x1b6], this.isEating());
        compound.putBoolean(ColorPalette.strings[~0x7342 & 0x43b5], this.hasChest());
        compound.putBoolean(ColorPalette.strings[0x48f7 & 0x20b6], this.isGrazing());
        compound.putBoolean(ColorPalette.strings[0x25f7 & 0x10bf], this.isStanding());
        compound.putInt(NameTable.strings[0x11d3 & ~0x7c24], this.getHorseType());
        compound.putInt(ColorPalette.strings[0x8b8 & 0x41b8], this.getVariantData());
        compound.putInt(ColorPalette.strings[0x8fd & ~0x5d44], this.getTemper());
        compound.putBoolean(ColorPalette.strings[~0x7b41 & 0x23bb], this.isTamed2());
        compound.putString(ColorPalette.strings[0x4abb & ~0x6b44], this.getTexture());
        if (this.hasChest()) {
            ListTag chestItems = new ListTag();

            CompoundTag itemTag;
            // chest slots start after the saddle and armor slots
            for (int slot = 2; slot < inventory.getSizeInventory(); ++slot) {
                ItemStack stack = this.inventory.getStackInSlot(slot);
                if (stack != null) {
                    itemTag = new CompoundTag();
                    // The slot is stored as a byte, which is enough because the largest inventory
                    // has 17 slots (indexes 0..16).
                    itemTag.putByte(NameTable.strings[0x11e3 & ~0x7e1c], (byte) slot);
                    stack.saveTo(itemTag);
                    chestItems.add(itemTag);
                }
            }

            compound.put(NameTable.strings[0xde3 & 0x13f1], chestItems);
        }

        // Slot 1 holds the armor stack and slot 0 the saddle; each is written only when present.
        if (this.inventory.getStackInSlot(1) != null) {
            compound.put(ColorPalette.strings[0x3bc & 0x54bd], this.inventory.getStackInSlot(1).saveTo(new CompoundTag()));
        }

        if (this.inventory.getStackInSlot(0) != null) {
            compound.put(ColorPalette.strings[0x1fd & 0x8bd], this.inventory.getStackInSlot(0).saveTo(new CompoundTag()));
        }

    }

    /**
     * Runs only on the server: it drops one chest item and clears the chest flag, but does not
     * resize the container itself.
     */
    public void removeChest() {
        if (!this.world.isRemote && this.hasChest()) {
            this.dropItem(Item.fromKey(Blocks.chest), 1);
            this.setChested(false);
        }

    }

    /**
     * Starts a buck, then plays the angry sound only when getAngrySound returns one; that call
     * also starts rearing and bucking again.
     */
    public void playGruntSound() {
        this.triggerBucking();
        String sound = this.getAngrySound();
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
        }

    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        Entity attacker = source.getTrueSource();
        return (this.riddenByEntity == null || !this.riddenByEntity.equals(attacker)) && super.attackEntityFrom(source, amount);
    }

    /**
     * Rebuilds the layers first if the cached description was cleared, so callers never see stale
     * layers after a type, variant or armor change.
     */
    public String[] getTextures() {
        if (this.description == null) {
            this.computeDescription();
        }

        return this.textures;
    }

    @Override
    protected String getHurtSound() {
        this.startRearing();
        if (this.random.nextInt(3) == 0) {
            this.triggerBucking();
        }

        int type = this.getHorseType();
        return type == 3 ? ColorPalette.strings[~0x7d4c & 0x58a7] : type == 4 ? ColorPalette.strings[0xbac & ~0x5f5b] : type != 1 && type != 2 ? ColorPalette.strings[0x51bf & ~0x755a] : ColorPalette.strings[0x4a6 & ~0x6f59];
    }

    @Override
    public void handleStatusUpdate(byte status) {
        if (status == 7) {
            this.spawnParticles(true);
        } else if (status == 6) {
            this.spawnParticles(false);
        } else {
            super.handleStatusUpdate(status);
        }

    }

    /**
     * Linear blend between the previous and current tick, so prev 0.2, current 0.6 and
     * partialTicks 0.5 give 0.4; the rear and eat interpolators use the same formula.
     */
    public float getInterpolatedBuck(float partialTicks) {
        return this.prevBuckAmount + (this.buckAmount - this.prevBuckAmount) * partialTicks;
    }

    @Override
    public void updateRiderPosition() {
        super.updateRiderPosition();
        if (this.prevBuckAmount > 0.0F) {
            float sin = MathHelper.sin(this.renderYawOffset * 3.1415927F / 180.0F);
            float cos = MathHelper.cos(this.renderYawOffset * 3.1415927F / 180.0F);
            float offset = 0.7F * this.prevBuckAmount;
            float lift = 0.15F * this.prevBuckAmount;
            this.riddenByEntity.setPosition(this.posX + (double) (offset * sin), this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset() + (double) lift, this.posZ - (double) (offset * cos));
            if (this.riddenByEntity instanceof LivingEntity) {
                ((LivingEntity) this.riddenByEntity).renderYawOffset = this.renderYawOffset;
            }
        }

    }

    /**
     * 15 plus 0..7 plus 0..8 gives a whole number from 15 to 30, averaging 22.5 and most often
     * near the middle.
     */
    private float randomMaxHealth() {
        return 15.0F + (float) this.random.nextInt(8) + (float) this.random.nextInt(9);
    }

    /**
     * Maps iron, gold and diamond horse armor to tiers 1, 2 and 3; null or any other item gives 0,
     * which lines up with the armor tables.
     */
    private int getArmorTier(ItemStack item) {
        if (item == null) {
            return 0;
        } else {
            Item armor = item.getItem();
            return armor == Items.ironHorseArmor ? 1 : (armor == Items.goldenHorseArmor ? 2 : (armor == Items.diamondHorseArmor ? 3 : 0));
        }
    }

    @Override
    public float getEyeHeight() {
        return this.height;
    }

    public float getInterpolatedRear(float partialTicks) {
        return this.prevRearAmount + (this.rearAmount - this.prevRearAmount) * partialTicks;
    }

    /**
     * Tamed state is flag bit 2 in watcher slot 16.
     */
    public void setTamed2(boolean tamed) {
        this.setHorseFlag(2, tamed);
    }

    @Override
    public void setSpeedFactor(boolean fast) {
        if (fast) {
            this.applySpeed(this.getSaddleFactor());
        } else {
            this.applySpeed(1.0F);
        }

    }

    public boolean isHorseJumping() {
        return this.jumping;
    }

    public boolean isDescriptionValid() {
        return this.descriptionValid;
    }

    @Override
    protected float getSoundVolume() {
        return 0.8F;
    }

    /**
     * Tests one bit of the int in watcher slot 16. The bits used here are 2 tamed, 4 saddled, 8
     * chest, 16 standing, 32 eating, 64 bucking and 128 rearing.
     */
    private boolean hasFlag(int flag) {
        return (this.dataWatcher.getInt(16) & flag) != 0;
    }

    @Override
    public boolean isAiEnabled() {
        this.registerLocation();
        return super.isAiEnabled();
    }

    /**
     * True for a type 0 horse or for any horse whose armor index is above 0.
     */
    public boolean isWildOrArmored() {
        return this.getHorseType() == 0 || this.getArmorIndex() > 0;
    }

    public void setChested(boolean chested) {
        this.setHorseFlag(8, chested);
    }

    /**
     * Returns true exactly when the horse is not a baby; mounting, breeding, growth feeding and
     * steering all check it under this name.
     */
    public boolean isUnridden() {
        return !this.isBaby();
    }

    @Override
    public void travel(float strafe, float forward) {
        if (this.riddenByEntity != null && this.riddenByEntity instanceof LivingEntity && this.hasSaddle()) {
            this.prevRotationYaw = this.rotationYaw = this.riddenByEntity.rotationYaw;
            this.rotationPitch = this.riddenByEntity.rotationPitch * 0.5F;
            this.setRotation(this.rotationYaw, this.rotationPitch);
            this.rotationYawHead = this.renderYawOffset = this.rotationYaw;
            strafe = ((LivingEntity) this.riddenByEntity).moveStrafing * 0.5F;
            forward = ((LivingEntity) this.riddenByEntity).moveForward;
            // Backward or zero input is cut to a quarter, so -1 becomes -0.25, and the gallop step
            // count restarts.
            if (forward <= 0.0F) {
                forward *= 0.25F;
                this.stepCounter = 0;
            }

            // A grounded, bucking horse with no pending jump and no jump request ignores rider
            // input for that tick.
            if (this.onGround && this.jumpPower == 0.0F && this.isBucking() && !this.jumped) {
                strafe = 0.0F;
                forward = 0.0F;
            }

            // Launch speed is jump strength times jumpPower, so strength 0.7 at power 0.6 gives
            // motionY 0.42.
            if (this.jumpPower > 0.0F && !this.isHorseJumping() && this.onGround) {
                this.motionY = this.getJumpStrength() * (double) this.jumpPower;
                if (this.isPotionActive(KeyMapping.nauseaEffect)) {
                    // Nausea adds (amplifier + 1) * 0.1 to the launch, so amplifier 0 adds 0.1.
                    this.motionY += (double) ((float) (this.getActivePotionEffect(KeyMapping.nauseaEffect).getAmplifier() + 1) * 0.1F);
                }

                this.setHorseJumping(true);
                this.isAirBorne = true;
                // A jump with forward input also pushes 0.4 * jumpPower along the facing; the yaw
                // signs match the rider offset used in updateRiderPosition.
                if (forward > 0.0F) {
                    float sin = MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F);
                    float cos = MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F);
                    this.motionX += -0.4F * sin * this.jumpPower;
                    this.motionZ += 0.4F * cos * this.jumpPower;
                    this.playSound(ColorPalette.strings[0x44b3 & 0x10b3], 0.4F, 1.0F);
                }

                // Clearing the power means one request produces exactly one launch.
                this.jumpPower = 0.0F;
            }

            this.stepHeight = 1.0F;
            this.moveSpeed = this.getMovementSpeed() * 0.1F;
            // Movement physics run only on the server; the client still applies rotation and limb
            // swing.
            if (!this.world.isRemote) {
                this.setAIMoveSpeed((float) this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getAttributeValue());
                super.travel(strafe, forward);
            }

            // Landing clears both the pending power and the jumping state, so the next jump needs
            // a new setJumpPower call.
            if (this.onGround) {
                this.jumpPower = 0.0F;
                this.setHorseJumping(false);
            }

            this.prevLimbSwingAmount = this.limbSwingAmount;
            double dx = this.posX - this.prevPosX;
            double dz = this.posZ - this.prevPosZ;
            // Horizontal distance moved is scaled by 4 and capped at 1, so a 0.1-block move gives
            // 0.4. limbSwingAmount then moves 40% of the way toward it, taking 0 to 0.16.
            float distance = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
            if (distance > 1.0F) {
                distance = 1.0F;
            }

            this.limbSwingAmount += (distance - this.limbSwingAmount) * 0.4F;
            this.limbSwing += this.limbSwingAmount;
        } else {
            this.stepHeight = 0.5F;
            this.moveSpeed = 0.02F;
            super.travel(strafe, forward);
        }

    }

    /**
     * Runs only on the server, and only when the horse is tamed and has no rider or is ridden by
     * this same player. It refreshes the container's display name, then passes this horse and its
     * inventory to player.onCollectItem.
     */
    public void mountPlayer(EntityPlayer player) {
        if (!this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player) && this.isTamed2()) {
            this.inventory.setCustomName(this.getName());
            player.onCollectItem(this, this.inventory);
        }
    }

    @Override
    public TamableMob createChild(TamableMob mate) {
        // The cast assumes the mate is a Horse; isSameKind only pairs horses of the same class.
        Horse otherHorse = (Horse) mate;
        Horse baby = new Horse(this.world);
        int type = this.getHorseType();
        int otherType = otherHorse.getHorseType();
        int babyType = 0;
        if (type == otherType) {
            babyType = type;
        } else if (type == 0 && otherType == 1 || type == 1 && otherType == 0) {
            babyType = 2;
        }

        int color;
        if (babyType == 0) {
            // A roll of 0..8 takes this parent's color on 0-3 (4 in 9), the mate's on 4-7 (4 in 9)
            // and a random 0..6 on 8 (1 in 9).
            int colorRoll = this.random.nextInt(9);
            if (colorRoll < 4) {
                color = this.getVariantData() & 255;
            } else if (colorRoll < 8) {
                color = otherHorse.getVariantData() & 255;
            } else {
                color = this.random.nextInt(7);
            }

            // A roll of 0..4 takes this parent's marking byte on 0-1, the mate's on 2-3 and a
            // random 0..4 shifted into the second byte on 4; the char mask equals 0xff00.
            int markingRoll = this.random.nextInt(5);
            int variantData;
            if (markingRoll < 2) {
                variantData = color | this.getVariantData() & '\uff00';
            } else if (markingRoll < 4) {
                variantData = color | otherHorse.getVariantData() & '\uff00';
            } else {
                variantData = color | this.random.nextInt(5) << 8 & '\uff00';
            }

            baby.setVariantData(variantData);
        }

        baby.setHorseType(babyType);
        // The mate's values come through the TamableMob interface, so only the mate's base values
        // count, not its modifiers.
        double maxHealth = this.getAttribute(WorldSaveHelper.MAX_HEALTH).getBaseValue() + mate.getAttribute(WorldSaveHelper.MAX_HEALTH).getBaseValue() + (double) this.randomMaxHealth();
        baby.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(maxHealth / 3.0);
        double jumpStrength = this.getAttribute(jumpStrengthAttribute).getBaseValue() + mate.getAttribute(jumpStrengthAttribute).getBaseValue() + this.randomJumpStrength();
        baby.getAttribute(jumpStrengthAttribute).setBaseValue(jumpStrength / 3.0);
        double speed = this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getBaseValue() + mate.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getBaseValue() + this.randomSpeed();
        baby.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(speed / 3.0);
        return baby;
    }

    public int getTemper() {
        return this.temper;
    }

    public boolean hasSaddle() {
        return this.hasFlag(4);
    }

    public float getSaddleFactor() {
        return 0.5F;
    }

    /**
     * Read-modify-write of one bit in slot 16: setting ORs the bit in, and clearing ANDs with its
     * complement, so flags 0b0110 with bit 4 cleared become 0b0010.
     */
    private void setHorseFlag(int flag, boolean value) {
        int flags = this.dataWatcher.getInt(16);
        if (value) {
            this.dataWatcher.setValue(16, flags | flag);
        } else {
            this.dataWatcher.setValue(16, flags & ~flag);
        }

    }

    /**
     * Always starts rearing and a buck; types 3 and 4 get null (no sound), types 1 and 2 share one
     * key, and every other type gets another.
     */
    protected String getAngrySound() {
        this.startRearing();
        this.triggerBucking();
        int type = this.getHorseType();
        return type != 3 && type != 4 ? (type != 1 && type != 2 ? ColorPalette.strings[~0x5d44 & 0x11ab] : ColorPalette.strings[0x3fc & 0x38ad]) : null;
    }

    @Override
    public void onLivingUpdate() {
        if (this.random.nextInt(200) == 0) {
            this.startSnort();
        }

        super.onLivingUpdate();
        if (!this.world.isRemote) {
            if (this.random.nextInt(900) == 0 && this.hurtTime == 0) {
                this.heal(1.0F);
            }

            // The block checked is the one directly below the horse's feet, at floor(posY) - 1.
            if (!this.isEating() && this.riddenByEntity == null && this.random.nextInt(300) == 0 && this.world.getBlockState(new GridVector(MathHelper.floor(this.posX), MathHelper.floor(this.posY) - 1, MathHelper.floor(this.posZ))).getBlock() == Blocks.GRASS) {
                this.setEating(true);
            }

            if (this.isEating() && ++this.eatTimer > 50) {
                this.eatTimer = 0;
                this.setEating(false);
            }

            // !isUnridden is true only for a baby, so only a standing, non-eating baby paths
            // toward the nearest horse within 16 blocks, and only once it is more than 4 blocks
            // away.
            if (this.isStanding() && !this.isUnridden() && !this.isEating()) {
                Horse nearby = findNearbyHorse(this, 16.0);
                if (nearby != null && this.getDistanceToEntity(nearby) > 4.0) {
                    this.controller.createPath(nearby);
                }
            }
        }

    }

    /**
     * Starts rearing, then plays at a pitch of 1.0 plus a random offset within ±0.2, unless the
     * horse is silent.
     */
    private void playTackleSound() {
        this.startRearing();
        if (!this.isSilent()) {
            this.world.playSound(this, ColorPalette.strings[0x4fe & 0x289b], 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
        }

    }

    /**
     * Spawns seven particles, hearts or smoke, spread ±width horizontally around the horse and
     * from 0.5 up to 0.5 + height vertically, each with a small Gaussian velocity.
     */
    protected void spawnParticles(boolean love) {
        ParticleType particle = love ? ParticleType.HEART : ParticleType.SMOKE_NORMAL;

        for (int i = 0; i < 7; ++i) {
            double dx = this.random.nextGaussian() * 0.02;
            double dy = this.random.nextGaussian() * 0.02;
            double dz = this.random.nextGaussian() * 0.02;
            this.world.spawnParticle(particle, this.posX + this.random.nextFloat() * this.width * 2.0F - this.width, this.posY + 0.5 + (double) (this.random.nextFloat() * this.height), this.posZ + this.random.nextFloat() * this.width * 2.0F - this.width, dx, dy, dz, new int[0]);
        }

    }

    /**
     * Requests the chunk holding the floored x and z (y is 0) and always returns true.
     */
    public boolean registerLocation() {
        int x = MathHelper.floor(this.posX);
        int z = MathHelper.floor(this.posZ);
        this.world.getChunk(new GridVector(x, 0, z));
        return true;
    }

    public void setSaddled(boolean saddled) {
        this.setHorseFlag(4, saddled);
    }

    private void clearDescription() {
        this.description = null;
    }

    /**
     * Falls over 1 block play a landing sound. Damage is ceil((distance * 0.5 - 3) * multiplier),
     * so any fall up to 6 blocks does nothing and a 10-block fall at multiplier 1 does 2. The
     * rider takes the same damage, and the block below plays its break sound at half volume and
     * 0.75 pitch.
     */
    @Override
    public void fall(float distance, float damageMultiplier) {
        if (distance > 1.0F) {
            this.playSound(ColorPalette.strings[0x4db & 0x539b], 0.4F, 1.0F);
        }

        int damage = MathHelper.ceil((distance * 0.5F - 3.0F) * damageMultiplier);
        if (damage > 0) {
            this.attackEntityFrom(DamageSource.fall, damage);
            if (this.riddenByEntity != null) {
                this.riddenByEntity.attackEntityFrom(DamageSource.fall, damage);
            }

            Block block = this.world.getBlockState(new GridVector(this.posX, this.posY - 0.2 - (double) this.prevRotationYaw, this.posZ)).getBlock();
            if (block.getMaterial() != Material.AIR && !this.isSilent()) {
                SoundType sound = block.soundType;
                this.world.playSound(this, sound.getBreakSound(), sound.getVolume() * 0.5F, sound.getPitch() * 0.75F);
            }
        }

    }

    /**
     * Gives the same answer as isUnridden.
     */
    public boolean canBeSteeredFreely() {
        return this.isUnridden();
    }

    @Override
    protected String getSpawnKey() {
        this.startRearing();
        if (this.random.nextInt(10) == 0 && !this.isMovementBlocked()) {
            this.triggerBucking();
        }

        int type = this.getHorseType();
        return type == 3 ? ColorPalette.strings[0x6b7 & ~0x6e50] : (type == 4 ? ColorPalette.strings[0x26a9 & ~0x3743] : (type != 1 && type != 2 ? ColorPalette.strings[~0x7f16 & 0x14b9] : ColorPalette.strings[0x34af & ~0x7f15]));
    }

    @Override
    public boolean canRelease() {
        return !this.isUndead() && super.canRelease();
    }

    public int getMaxTemper() {
        return 100;
    }

    /**
     * Stores the value without clamping; use addTemper to stay within 0..getMaxTemper.
     */
    public void setTemper(int temper) {
        this.temper = temper;
    }

    /**
     * The low byte is the coat color index and the second byte the marking index, as
     * computeDescription and createChild unpack them.
     */
    public int getVariantData() {
        return this.dataWatcher.getInt(20);
    }

    public void setEatingHaystack(boolean eating) {
        this.setHorseFlag(32, eating);
    }

    public boolean isBucking() {
        return this.hasFlag(64);
    }

    public boolean isStanding() {
        return this.hasFlag(16);
    }

    /**
     * A chested type 1 or 2 horse gets 17 slots (saddle, armor and 15 chest slots); every other
     * case gets 2.
     */
    private int getInventorySize() {
        int type = this.getHorseType();
        return this.hasChest() && (type == 1 || type == 2) ? 17 : 2;
    }

    /**
     * Runs only on the server: each non-null stack is dropped at the horse with no height offset,
     * and the container is not emptied.
     */
    private void dropInventoryItems(Entity entityIn, BasicContainer inventoryIn) {
        if (inventoryIn != null && !this.world.isRemote) {
            for (int slot = 0; slot < inventoryIn.getSizeInventory(); ++slot) {
                ItemStack stack = inventoryIn.getStackInSlot(slot);
                if (stack != null) {
                    this.entityDropItem(stack, 0.0F);
                }
            }
        }

    }

    /**
     * 0.45 plus three uniform rolls in [0, 0.3), times 0.25, ranges from about 0.1125 to 0.3375
     * with a mean of 0.225, the same as the default set in applyEntityAttributes.
     */
    private double randomSpeed() {
        return (0.44999998807907104 + this.random.nextDouble() * 0.3 + this.random.nextDouble() * 0.3 + this.random.nextDouble() * 0.3) * 0.25;
    }

    public void setStanding(boolean standing) {
        this.setHorseFlag(16, standing);
    }

    /**
     * Server-only; setBucking(true) also stops eating, and onUpdate clears the flag once buckTimer
     * passes 20.
     */
    private void triggerBucking() {
        if (!this.world.isRemote) {
            this.buckTimer = 1;
            this.setBucking(true);
        }

    }

    @Override
    public String getName() {
        if (this.hasCustomName()) {
            return this.getCustomNameTag();
        } else {
            switch (this.getHorseType()) {
                case 1:
                    return TranslationLoader.translate(ColorPalette.strings[~0x2741 & 0x2496]);
                case 2:
                    return TranslationLoader.translate(ColorPalette.strings[0x4897 & 0x697]);
                case 3:
                    return TranslationLoader.translate(ColorPalette.strings[~0x5c27 & 0x9f]);
                case 4:
                    return TranslationLoader.translate(ColorPalette.strings[0x60df & ~0x6f46]);
                default:
                    return TranslationLoader.translate(ColorPalette.strings[0x24d5 & 0x895]);
            }
        }
    }

    @Override
    public boolean handleSpecialInteract(EntityPlayer player) {
        ItemStack heldItem = player.inventory.getSelectedStack();
        if (heldItem != null && heldItem.getItem() == Items.lead) {
            return super.handleSpecialInteract(player);
        } else if (!this.isTamed2() && this.isUndead()) {
            return false;
        } else if (this.isTamed2() && this.isUnridden() && player.isSneaking()) {
            mountPlayer(player);
            return true;
        } else if (this.canBeSteeredFreely() && this.riddenByEntity != null) {
            return super.handleSpecialInteract(player);
        } else {
            boolean consumed = false;
            if (heldItem != null) {
                if (this.isBaseHorse()) {
                    // -1 marks that the held item is not horse armor; only a type 0 horse reaches
                    // this check.
                    int armorTier = -1;
                    if (heldItem.getItem() == Items.ironHorseArmor) {
                        armorTier = 1;
                    } else if (heldItem.getItem() == Items.goldenHorseArmor) {
                        armorTier = 2;
                    } else if (heldItem.getItem() == Items.diamondHorseArmor) {
                        armorTier = 3;
                    }

                    // Armor on an untamed horse only provokes a grunt; on a tamed one it opens the
                    // inventory view instead of equipping directly.
                    if (armorTier >= 0) {
                        if (!this.isTamed2()) {
                            this.playGruntSound();
                            return true;
                        }

                        mountPlayer(player);
                        return true;
                    }
                }

                if (!consumed && !this.isUndead()) {
                    float healAmount = 0.0F;
                    int growthAmount = 0;
                    int temperAmount = 0;
                    // Food table as heal, growth, temper: item120 gives 2, 20, 3; wheat 1, 30, 3;
                    // a hay block 20, 180, 0; item163 3, 60, 3; a golden apple 4, 60, 5. A golden
                    // apple also sets the owner when the horse is tamed and getStepCount is 0.
                    if (heldItem.getItem() == Items.item120) {
                        healAmount = 2.0F;
                        growthAmount = 20;
                        temperAmount = 3;
                    } else if (heldItem.getItem() == Items.wheat) {
                        healAmount = 1.0F;
                        growthAmount = 30;
                        temperAmount = 3;
                    } else if (Block.getBlockOf(heldItem.getItem()) == Blocks.hayBlock) {
                        healAmount = 20.0F;
                        growthAmount = 180;
                    } else if (heldItem.getItem() == Items.item163) {
                        healAmount = 3.0F;
                        growthAmount = 60;
                        temperAmount = 3;
                    } else if (heldItem.getItem() == Items.goldenApple) {
                        healAmount = 4.0F;
                        growthAmount = 60;
                        temperAmount = 5;
                        if (this.isTamed2() && this.getStepCount() == 0) {
                            consumed = true;
                            this.setOwner(player);
                        }
                    } else if (heldItem.getItem() == Items.goldenApple) {
                        healAmount = 10.0F;
                        growthAmount = 240;
                        temperAmount = 10;
                        if (this.isTamed2() && this.getStepCount() == 0) {
                            consumed = true;
                            this.setOwner(player);
                        }
                    }

                    // Healing counts as consuming the item only when the horse is below max
                    // health.
                    if (this.getHealth() < this.getMaxHealth() && healAmount > 0.0F) {
                        this.heal(healAmount);
                        consumed = true;
                    }

                    // Growth applies only while !isUnridden holds, which means the horse is a
                    // baby.
                    if (!this.isUnridden() && growthAmount > 0) {
                        this.adjustStepNoForce(growthAmount);
                        consumed = true;
                    }

                    // Temper rises when the food was used for something else or the horse is
                    // untamed. Wheat given to a full-health untamed adult therefore still adds 3
                    // temper and uses up the wheat.
                    if (temperAmount > 0 && (consumed || !this.isTamed2()) && temperAmount < this.getMaxTemper()) {
                        consumed = true;
                        this.addTemper(temperAmount);
                    }

                    if (consumed) {
                        this.playTackleSound();
                    }
                }

                // An untamed horse that used nothing lets the item handle the click, or else
                // grunts; either way the click is handled.
                if (!this.isTamed2() && !consumed) {
                    if (heldItem != null && heldItem.interactWithEntity(player, this)) {
                        return true;
                    } else {
                        this.playGruntSound();
                        return true;
                    }
                }

                // A chest is fitted only to types 1 or 2 that lack one; initInventory then grows
                // the container to 17 slots.
                if (!consumed && this.isChestable() && !this.hasChest() && heldItem.getItem() == Item.fromKey(Blocks.chest)) {
                    this.setChested(true);
                    this.playSound(ColorPalette.strings[0x64f2 & 0xb6], 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
                    consumed = true;
                    this.initInventory();
                }

                if (!consumed && this.canBeSteeredFreely() && !this.hasSaddle() && heldItem.getItem() == Items.saddle) {
                    mountPlayer(player);
                    return true;
                }

                if (consumed) {
                    // Outside creative mode one item is taken; when the count reaches 0 the
                    // player's selected slot is emptied.
                    if (!player.abilities.creativeMode && --heldItem.count == 0) {
                        player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
                    }

                    return true;
                }
            }

            // Babies and horses that already have a rider go to the superclass; otherwise the item
            // gets a chance, and failing that the player mounts.
            if (!this.canBeSteeredFreely() || this.riddenByEntity != null) {
                return super.handleSpecialInteract(player);
            } else if (heldItem != null && heldItem.interactWithEntity(player, this)) {
                return true;
            } else {
                this.bindToPlayer(player);
                return true;
            }
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
        super.readEntityFromNBT(compound);
        this.setEating(compound.getBoolean(ColorPalette.strings[0x2bc & 0xcb4]));
        this.setStanding(compound.getBoolean(ColorPalette.strings[0x54b7 & 0xb7]));
        this.setChested(compound.getBoolean(ColorPalette.strings[0x30ff & 0xb5]));
        this.setGrazing(compound.getBoolean(ColorPalette.strings[0xf6 & ~0x7f41]));
        this.setHorseType(compound.getInt(NameTable.strings[0x5d3 & 0x73df]));
        this.setVariantData(compound.getInt(ColorPalette.strings[~0x7f42 & 0x25ba]));
        this.setTemper(compound.getInt(ColorPalette.strings[0x11bd & ~0x7746]));
        this.setTamed2(compound.getBoolean(ColorPalette.strings[0xbba & 0x60fb]));
        String ownerName;
        if (compound.hasType(ColorPalette.strings[0x14bb & ~0x5f04], 8)) {
            ownerName = compound.getString(ColorPalette.strings[0x38fb & ~0x3d44]);
        } else {
            ownerName = UuidLookup.lookupUuid(compound.getString(StringTable.strings[0x2b67 & 0x4121]));
        }

        if (ownerName.length() > 0) {
            this.setHorseName(ownerName);
        }

        // A movement attribute stored under an older name is carried over at a quarter of its base
        // value.
        AttributeInstance oldSpeed = this.getAttributeMap().getInstanceByName(ColorPalette.strings[0x6cbf & 0x1be]);
        if (oldSpeed != null) {
            this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(oldSpeed.getBaseValue() * 0.25);
        }

        if (this.hasChest()) {
            ListTag chestItems = compound.getList(NameTable.strings[0x67e3 & 0x1ed], 10);
            this.initInventory();

            for (int i = 0; i < chestItems.size(); ++i) {
                CompoundTag itemTag = chestItems.getCompound(i);
                // Masking with 255 reads the stored byte as unsigned; only chest slots from 2 up
                // to the current size are filled, and other entries are skipped.
                int slot = itemTag.getByte(NameTable.strings[0x1f3 & 0x41ef]) & 255;
                if (slot >= 2 && slot < this.inventory.getSizeInventory()) {
                    this.inventory.setInventorySlotContents(slot, ItemStack.fromNbt(itemTag));
                }
            }
        }

        ItemStack stack;
        if (compound.hasType(ColorPalette.strings[0x20bd & ~0x7f03], 10)) {
            stack = ItemStack.fromNbt(compound.getCompound(ColorPalette.strings[0xbc & 0x16bc]));
            // A stored armor stack is restored only if it is one of the three horse armors; a
            // saddle stack only if it is a saddle.
            if (stack != null && isHorseArmor(stack.getItem())) {
                this.inventory.setInventorySlotContents(1, stack);
            }
        }

        if (compound.hasType(ColorPalette.strings[0xbbd & 0x24bd], 10)) {
            stack = ItemStack.fromNbt(compound.getCompound(ColorPalette.strings[~0x1e42 & 0x4fd]));
            if (stack != null && stack.getItem() == Items.saddle) {
                this.inventory.setInventorySlotContents(0, stack);
            }
        } else if (compound.getBoolean(StringTable.strings[0x43df & 0x275f])) {
            this.inventory.setInventorySlotContents(0, new ItemStack(Items.saddle));
        }

        // Resyncs the saddle flag and armor index from the restored slots.
        this.updateInventorySlots();
    }

    @Override
    public int getArmorValue() {
        return armorValues[this.getArmorIndex()];
    }

    @Override
    protected void playStepSound(GridVector pos, Block type) {
        SoundType sound = type.soundType;
        if (this.world.getBlockState(pos.up()).getBlock() == Blocks.snow) {
            sound = Blocks.snow.soundType;
        }

        if (!type.getMaterial().isLiquid()) {
            int horseType = this.getHorseType();
            if (this.riddenByEntity != null && horseType != 1 && horseType != 2) {
                ++this.stepCounter;
                if (this.stepCounter > 5 && this.stepCounter % 3 == 0) {
                    this.playSound(ColorPalette.strings[~0x5342 & 0xad], sound.getVolume() * 0.15F, sound.getPitch());
                    if (horseType == 0 && this.random.nextInt(10) == 0) {
                        this.playSound(ColorPalette.strings[0x8ae & 0x40ae], sound.getVolume() * 0.6F, sound.getPitch());
                    }
                } else if (this.stepCounter <= 5) {
                    this.playSound(ColorPalette.strings[0x13ef & 0x40af], sound.getVolume() * 0.15F, sound.getPitch());
                }
            } else if (sound == Block.soundGrass) {
                this.playSound(ColorPalette.strings[~0x7140 & 0xaf], sound.getVolume() * 0.15F, sound.getPitch());
            } else {
                this.playSound(ColorPalette.strings[0x2b5 & ~0xa05], sound.getVolume() * 0.15F, sound.getPitch());
            }
        }

    }

    /**
     * 0.4 plus three uniform rolls in [0, 0.2) ranges from 0.4 to just under 1.0, with a mean of
     * 0.7, the attribute's default.
     */
    private double randomJumpStrength() {
        return 0.4000000059604645 + this.random.nextDouble() * 0.2 + this.random.nextDouble() * 0.2 + this.random.nextDouble() * 0.2;
    }

    /**
     * Server-only; flag bit 128 drives rearAmount in onUpdate and is cleared once rearTimer passes
     * 30.
     */
    private void startRearing() {
        if (!this.world.isRemote) {
            this.rearTimer = 1;
            this.setHorseFlag(128, true);
        }

    }

    public boolean isBaseHorse() {
        return this.getHorseType() == 0;
    }

    public boolean isEating() {
        return this.hasFlag(32);
    }

    @Override
    public int getRespawnCooldown() {
        return 400;
    }

    @Override
    public boolean isSameKind(AbstractTimedMob other) {
        if (other == this) {
            return false;
        } else if (other.getClass() != this.getClass()) {
            return false;
        } else {
            Horse otherHorse = (Horse) other;
            if (this.canBreed() && otherHorse.canBreed()) {
                int type = this.getHorseType();
                int otherType = otherHorse.getHorseType();
                return type == otherType || type == 0 && otherType == 1 || type == 1 && otherType == 0;
            } else {
                return false;
            }
        }
    }

    /**
     * Lazily rebuilt like getTextures; the string may be partial when descriptionValid is false.
     */
    public String getDescription() {
        if (this.description == null) {
            this.computeDescription();
        }

        return this.description;
    }

    public void setEating(boolean eating) {
        this.setEatingHaystack(eating);
    }

    /**
     * Starting a buck clears eating first; stopping a buck leaves eating unchanged.
     */
    public void setBucking(boolean bucking) {
        if (bucking) {
            this.setEating(false);
        }

        this.setHorseFlag(64, bucking);
    }

    /**
     * Requires no rider and no mount, tamed, adult, not type 2, 3 or 4, full health, and
     * isTimerActive.
     */
    private boolean canBreed() {
        return this.riddenByEntity == null && this.ridingEntity == null && this.isTamed2() && this.isUnridden() && !this.isUndeadOrMule() && this.getHealth() >= this.getMaxHealth() && this.isTimerActive();
    }

    /**
     * Armor tier 0..3 stored in watcher slot 22 by setArmor.
     */
    public int getArmorIndex() {
        return this.dataWatcher.getInt(22);
    }

    public boolean hasChest() {
        return this.hasFlag(8);
    }

    /**
     * Any variant change invalidates the cached description and textures.
     */
    public void setVariantData(int data) {
        this.dataWatcher.setValue(20, data);
        this.clearDescription();
    }

    /**
     * Stores the player's UUID text in watcher slot 21 and sets the tamed flag; it always returns
     * true.
     */
    public boolean tameBy(EntityPlayer player) {
        this.setHorseName(player.getUniqueId().toString());
        this.setTamed2(true);
        return true;
    }

    public void setGrazing(boolean grazing) {
        this.grazing = grazing;
    }

    public float getInterpolatedEat(float partialTicks) {
        return this.prevEatAmount + (this.eatAmount - this.prevEatAmount) * partialTicks;
    }

    private void startSnort() {
        this.snortTimer = 1;
    }

    public int addTemper(int amount) {
        // Temper is clamped to 0 through getMaxTemper, so 98 + 5 stores 100.
        int temper = MathHelper.clamp(this.getTemper() + amount, 0, this.getMaxTemper());
        this.setTemper(temper);
        return temper;
    }

    /**
     * Stores the stack's tier (0 for null or non-armor) and invalidates the cached description.
     */
    public void setArmor(ItemStack armor) {
        this.dataWatcher.setValue(22, Integer.valueOf(this.getArmorTier(armor)));
        this.clearDescription();
    }

    @Override
    protected String getDeathSound() {
        this.startRearing();
        int type = this.getHorseType();
        return type == 3 ? ColorPalette.strings[0x8bf & ~0x7f20] : type == 4 ? ColorPalette.strings[0x16a4 & 0x8a9] : type != 1 && type != 2 ? ColorPalette.strings[0x1f9 & 0x68a1] : ColorPalette.strings[0xab6 & 0x24a2];
    }

    public boolean isUndead() {
        int type = this.getHorseType();
        return type == 3 || type == 4;
    }

    /**
     * Server-only: the saddle flag follows slot 0, and the armor index follows slot 1 only for
     * type 0, so other types keep whatever index they had.
     */
    private void updateInventorySlots() {
        if (!this.world.isRemote) {
            this.setSaddled(inventory.getStackInSlot(0) != null);
            if (this.isBaseHorse()) {
                this.setArmor(inventory.getStackInSlot(1));
            }
        }

    }

    /**
     * Returns the attribute's full value, modifiers included, which travel multiplies by
     * jumpPower.
     */
    public double getJumpStrength() {
        return this.getAttribute(jumpStrengthAttribute).getAttributeValue();
    }

    @Override
    protected boolean isMovementBlocked() {
        return this.riddenByEntity != null && this.hasSaddle() || this.isEating() || this.isBucking();
    }

    public boolean isGrazing() {
        return this.grazing;
    }

    @Override
    public LivingData randomizeSpeed(LocalDifficulty difficulty, LivingData data) {
        LivingData spawnData = super.randomizeSpeed(difficulty, data);
        int type = 0;
        int variantData = 0;
        if (spawnData instanceof HorseSpawnData) {
            type = ((HorseSpawnData) spawnData).type;
            variantData = ((HorseSpawnData) spawnData).variant & 0xff | this.random.nextInt(5) << 8;
        } else {
            if (this.random.nextInt(10) == 0) {
                type = 1;
            } else {
                variantData = this.random.nextInt(7) | this.random.nextInt(5) << 8;
            }

            spawnData = new HorseSpawnData(type, variantData);
        }

        this.setHorseType(type);
        this.setVariantData(variantData);
        if (this.random.nextInt(5) == 0) {
            this.setStepCount(-24000);
        }

        // Types other than 3 and 4 roll health; type 0 rolls speed and the rest get 0.175. Types 3
        // and 4 get fixed health 15 and speed 0.2.
        if (type != 4 && type != 3) {
            this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(this.randomMaxHealth());
            if (type == 0) {
                this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(this.randomSpeed());
            } else {
                this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.17499999701976776);
            }
        } else {
            this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(15.0);
            this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.20000000298023224);
        }

        // Types 1 and 2 get a fixed jump strength of 0.5; every other type rolls one.
        if (type != 2 && type != 1) {
            this.getAttribute(jumpStrengthAttribute).setBaseValue(this.randomJumpStrength());
        } else {
            this.getAttribute(jumpStrengthAttribute).setBaseValue(0.5);
        }

        // Heals to the newly set maximum so a spawned horse starts at full health.
        this.setHealth(this.getMaxHealth());
        return spawnData;
    }

    @Override
    public boolean canBePushed() {
        return this.riddenByEntity == null;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttributeMap().registerAttribute(jumpStrengthAttribute);
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(53.0);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.22499999403953552);
    }

    /**
     * Searches the entity's box grown by range on every axis, excluding the entity itself and
     * filtered by horseSelector, and keeps the candidate with the smallest squared distance. It
     * returns null when nothing matches, and the result is cast to Horse.
     */
    protected Horse findNearbyHorse(Entity entity, double range) {
        double closestDistance = Double.MAX_VALUE;
        Entity closest = null;
        for (Entity candidate : this.world.getEntitiesWithinAABBExcludingEntity(entity, entity.getBoundingBox().grow(range, range, range), horseSelector)) {
            double distance = candidate.getDistanceSq(entity.posX, entity.posY, entity.posZ);
            if (distance < closestDistance) {
                closest = candidate;
                closestDistance = distance;
            }
        }

        return (Horse) closest;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.world.isRemote && this.dataWatcher.isDirty()) {
            this.dataWatcher.clearDirty();
            this.clearDescription();
        }

        if (this.rearTimer > 0 && ++this.rearTimer > 30) {
            this.rearTimer = 0;
            this.setHorseFlag(128, false);
        }

        if (!this.world.isRemote && this.buckTimer > 0 && ++this.buckTimer > 20) {
            this.buckTimer = 0;
            this.setBucking(false);
        }

        if (this.snortTimer > 0 && ++this.snortTimer > 8) {
            this.snortTimer = 0;
        }

        if (this.idleTimer2 > 0) {
            ++this.idleTimer2;
            if (this.idleTimer2 > 300) {
                this.idleTimer2 = 0;
            }
        }

        this.prevEatAmount = this.eatAmount;
        if (this.isEating()) {
            // Starting from 0 with eating on, eatAmount goes 0.45, 0.72, 0.882, 0.979 and then
            // clamps to 1.0 on the fifth tick.
            this.eatAmount += (1.0F - this.eatAmount) * 0.4F + 0.05F;
            if (this.eatAmount > 1.0F) {
                this.eatAmount = 1.0F;
            }
        } else {
            this.eatAmount += (0.0F - this.eatAmount) * 0.4F - 0.05F;
            if (this.eatAmount < 0.0F) {
                this.eatAmount = 0.0F;
            }
        }

        this.prevBuckAmount = this.buckAmount;
        if (this.isBucking()) {
            // Bucking snaps the eat animation to 0 with no interpolation.
            this.eatAmount = 0.0F;
            this.prevEatAmount = 0.0F;
            this.buckAmount += (1.0F - this.buckAmount) * 0.4F + 0.05F;
            if (this.buckAmount > 1.0F) {
                this.buckAmount = 1.0F;
            }
        } else {
            this.jumped = false;
            // Decay is cubic: from 1.0 the first tick gives 1 + (0.8 - 1) * 0.6 - 0.05 = 0.83, and
            // smaller amounts shrink faster relative to their size.
            this.buckAmount += (0.8F * this.buckAmount * this.buckAmount * this.buckAmount - this.buckAmount) * 0.6F - 0.05F;
            if (this.buckAmount < 0.0F) {
                this.buckAmount = 0.0F;
            }
        }

        this.prevRearAmount = this.rearAmount;
        if (this.hasFlag(128)) {
            // Rearing eases at 0.7 per tick instead of 0.4, so it rises and falls faster than
            // eating.
            this.rearAmount += (1.0F - this.rearAmount) * 0.7F + 0.05F;
            if (this.rearAmount > 1.0F) {
                this.rearAmount = 1.0F;
            }
        } else {
            this.rearAmount += (0.0F - this.rearAmount) * 0.7F - 0.05F;
            if (this.rearAmount < 0.0F) {
                this.rearAmount = 0.0F;
            }
        }
    }

    @Override
    protected Item getDropItem() {
        int skipDrop = this.random.nextInt(4) == 0 ? 1 : 0;
        int type = this.getHorseType();
        return type == 4 ? Items.item87 : type == 3 ? skipDrop != 0 ? null : Items.ROTTEN_FLESH : Items.leather;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(16, 0);
        this.dataWatcher.define(19, (byte) 0);
        this.dataWatcher.define(20, 0);
        this.dataWatcher.define(21, NameTable.strings[~0x5f8f & 0x4012]);
        this.dataWatcher.define(22, 0);
    }

    /**
     * Reads watcher slot 21, the same slot that setHorseName and tameBy write.
     */
    public String getTexture() {
        return this.dataWatcher.getString(21);
    }

    @Override
    public void onInventoryChanged(BasicContainer changedInventory) {
        int armorIndex = this.getArmorIndex();
        boolean saddled = this.hasSaddle();
        this.updateInventorySlots();
        if (this.ticksExisted > 20) {
            if (armorIndex == 0 && armorIndex != this.getArmorIndex()) {
                this.playSound(ColorPalette.strings[0x119d & 0x89f], 0.5F, 1.0F);
            } else if (armorIndex != this.getArmorIndex()) {
                this.playSound(ColorPalette.strings[~0x7e40 & 0x9d], 0.5F, 1.0F);
            }

            if (!saddled && this.hasSaddle()) {
                this.playSound(ColorPalette.strings[0x1de & 0xa9e], 0.5F, 1.0F);
            }
        }
    }

    @Override
    public boolean isFoodItem(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isOnLadder() {
        return false;
    }

    @Override
    public int getEquipSlotCount() {
        return 6;
    }

    /**
     * Types 1 and 2 are the ones getInventorySize gives chest slots to.
     */
    public boolean isChestable() {
        int type = this.getHorseType();
        return type == 2 || type == 1;
    }

    /**
     * Points the player in the horse's direction and stops eating and bucking; the actual mount
     * happens only on the server.
     */
    private void bindToPlayer(EntityPlayer player) {
        player.rotationYaw = this.rotationYaw;
        player.rotationPitch = this.rotationPitch;
        this.setEating(false);
        this.setBucking(false);
        if (!this.world.isRemote) {
            player.mountEntity(this);
        }
    }

    @Override
    public boolean replaceItemInInventory(int slot, ItemStack stack) {
        // slot 499 toggles the chest, 400-401 are saddle and armor, 500+ are chest slots
        if (slot == 499 && this.isChestable()) {
            // Removing the chest rebuilds the container at 2 slots, so only the saddle and armor
            // slots are copied across.
            if (stack == null && this.hasChest()) {
                this.setChested(false);
                this.initInventory();
                return true;
            }

            // Slot 499 with any other item, or with a chest when one is already fitted, falls
            // through: 499 - 400 = 99 is no equipment slot, and 499 - 500 + 2 = 1 is below 2, so
            // the call returns false.
            if (stack != null && stack.getItem() == Item.fromKey(Blocks.chest) && !this.hasChest()) {
                this.setChested(true);
                this.initInventory();
                return true;
            }
        }

        // Slot 400 accepts only a saddle or null; slot 401 accepts horse armor or null and only on
        // a type 0 horse.
        int equipmentSlot = slot - 400;
        if (equipmentSlot >= 0 && equipmentSlot < 2 && equipmentSlot < this.inventory.getSizeInventory()) {
            if (equipmentSlot == 0 && stack != null && stack.getItem() != Items.saddle) {
                return false;
            }

            if (equipmentSlot == 1 && (stack != null && !isHorseArmor(stack.getItem()) || !this.isBaseHorse())) {
                return false;
            }

            this.inventory.setInventorySlotContents(equipmentSlot, stack);
            this.updateInventorySlots();
            return true;
        }

        // Chest slots map as slot - 500 + 2, so 505 becomes 7; with the 2-slot container every
        // chest slot is rejected.
        int chestSlot = slot - 500 + 2;
        if (chestSlot >= 2 && chestSlot < this.inventory.getSizeInventory()) {
            this.inventory.setInventorySlotContents(chestSlot, stack);
            return true;
        }

        return false;
    }

    /**
     * Starts from a base string and empty layers. For type 0 it appends the color and marking
     * parts and stops early, leaving descriptionValid false, if either index exceeds its table;
     * variant 0x0203 gives color 3 and marking 2. Other types use a fixed texture and embed the
     * type number in the text. The armor part is appended last.
     */
    private void computeDescription() {
        this.description = ColorPalette.strings[0x40f1 & 0x32b1];
        this.textures[0] = null;
        this.textures[1] = null;
        this.textures[2] = null;
        int type = this.getHorseType();
        int variantData = this.getVariantData();
        int color;
        int marking;
        int armorIndex;
        if (type == 0) {
            color = variantData & 255;
            // The char mask equals 0xff00, and shifting right by 8 yields the second byte as
            // 0..255.
            marking = (variantData & '\uff00') >> 8;
            if (color >= colorNames.length) {
                this.descriptionValid = false;
                return;
            }

            this.textures[0] = colorNames[color];
            this.description = this.description + colorSuffixes[color];
            if (marking >= markingNames.length) {
                this.descriptionValid = false;
                return;
            }

            this.textures[1] = markingNames[marking];
            this.description = this.description + markingSuffixes[marking];
        } else {
            this.textures[0] = NameTable.strings[~0x7d8f & 0x491];
            this.description = this.description + NbtKeysW.strings[0x3db & ~0x7c24] + type + NbtKeysW.strings[~0x20 & 0x3db];
        }

        armorIndex = this.getArmorIndex();
        // An armor index of 4 or more marks the description invalid and leaves the armor layer
        // null.
        if (armorIndex >= armorTextures.length) {
            this.descriptionValid = false;
        } else {
            this.textures[2] = armorTextures[armorIndex];
            this.description = this.description + armorDescriptions[armorIndex];
            this.descriptionValid = true;
        }

    }

    /**
     * Writes watcher slot 21, the same string that getTexture returns.
     */
    public void setHorseName(String name) {
        this.dataWatcher.setValue(21, name);
    }

    @Override
    public void onDeath(DamageSource source) {
        super.onDeath(source);
        if (!this.world.isRemote) {
            this.dropItems();
        }

    }

    @Override
    protected void onFollowing(float distance) {
        if (distance > 6.0F && this.isEating()) {
            this.setEating(false);
        }

    }

    /**
     * Stored as a byte in slot 19, and clears the cached description so it is rebuilt for the new
     * type.
     */
    public void setHorseType(int type) {
        this.dataWatcher.setValue(19, (byte) type);
        this.clearDescription();
    }

    public boolean isTamed2() {
        return this.hasFlag(2);
    }

    public int getHorseType() {
        return this.dataWatcher.getByte(19);
    }

    /**
     * Only the three horse armor items count; slot 1 and NBT loading both rely on this check.
     */
    public static boolean isHorseArmor(Item item) {
        return item == Items.ironHorseArmor || item == Items.goldenHorseArmor || item == Items.diamondHorseArmor;
    }
}
