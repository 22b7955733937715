/*
 * Models a stand-like entity with five item slots and six pose rotations. Its flags live in one
 * byte at watcher key 10, and the rotations are mirrored into keys 11 to 16. interactAt picks a
 * slot from the hit height and the kind of item held, then hands off to transferToSlot, where
 * per-slot bits in slotFlags can block the move. attackEntityFrom sorts damage sources into
 * burning, damage, breaking or ignoring. onUpdate copies watcher rotations back into the fields
 * and resizes the hitbox when the locked flag flips. The NBT methods persist slots, flags,
 * slotFlags and the non-default rotations.
 */
package unnamed;

import java.util.List;

public class SlottedEntity extends LivingEntity {

    /**
     * World time of the last recorded hit. A second qualifying hit within 5 ticks of it breaks the
     * entity.
     */
    private long lastHitTime;
    /**
     * Locked state as last seen by onUpdate, used to spot a change so the hitbox is resized once
     * per transition.
     */
    private boolean wasActive;
    private boolean invisible;
    /**
     * Index 0 is the hand slot returned by getHeldItem, and 1 to 4 are reached by getArmorInSlot
     * with an offset of one. A null entry means the slot is empty.
     */
    private final ItemStack[] slots = new ItemStack[5];
    /**
     * The static defaults are initialized when the class loads, so these reads already see them
     * even though they are declared further down.
     */
    private Rotations leftHandOffset = defaultHandOffset;
    private Rotations rightHandOffset = defaultRightHandOffset;
    private Rotations backLeftOffset;
    private Rotations backRightOffset;
    private Rotations frontLeftOffset;
    private Rotations frontRightOffset;
    /**
     * Bits 0 to 4 redirect the slot chosen in interactAt. Bit slot+8 stops taking an item from a
     * filled slot, and bit slot+16 stops putting one into an empty slot.
     */
    private int slotFlags;

    /**
     * Shared instances that serializeOffsets compares with equals, so rotations still at these
     * values are left out of saved data.
     */
    private static final Rotations defaultHandOffset = new Rotations(0, 0, 0);
    private static final Rotations defaultRightHandOffset = new Rotations(0, 0, 0);
    private static final Rotations defaultBackLeftOffset = new Rotations(-10, 0, -10);
    private static final Rotations defaultBackRightOffset = new Rotations(-15, 0, 10);
    private static final Rotations defaultFrontLeftOffset = new Rotations(-1, 0, -1);
    private static final Rotations defaultFrontRightOffset = new Rotations(1, 0, 1);

    /**
     * isInert reads the byte at watcher key 10, so that key must already be defined when noClip is
     * set here.
     */
    public SlottedEntity(World worldIn) {
        super(worldIn);
        backLeftOffset = defaultBackLeftOffset;
        backRightOffset = defaultBackRightOffset;
        frontLeftOffset = defaultFrontLeftOffset;
        frontRightOffset = defaultFrontRightOffset;
        // Going through the override also stores the cached invisible field.
        this.setInvisible(false);
        this.noClip = this.isInert();
        this.setSize(0.5F, 1.975F);
    }

    public SlottedEntity(World worldIn, double x, double y, double z) {
        this(worldIn);
        this.setPosition(x, y, z);
    }

    /**
     * Replaces the default pushing: only rideable minecarts within 0.2 blocks get to collide with
     * this entity, and every other nearby entity is ignored.
     */
    @Override
    protected void collideWithNearbyEntities() {
        List<Entity> list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox());

        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); ++i) {
                Entity entity = list.get(i);

                if (entity instanceof AbstractMinecart) {
                    AbstractMinecart cart = (AbstractMinecart) entity;

                    if (cart.getMinecartType() == EntityType.RIDEABLE) {
                        if (this.getDistanceToEntity(entity) <= 0.2) {
                            entity.applyEntityCollision(this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copying the current yaw and pitch into the previous values leaves no change between ticks.
     * Returning zero gives no body-turn distance.
     */
    @Override
    protected float updateDistance(float i, float j) {
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
        return 0.0F;
    }

    /**
     * A locked entity cannot be pushed, even where the base class would allow it.
     */
    @Override
    public boolean canBePushed() {
        return super.canBePushed() && !this.isLocked();
    }

    /**
     * In the key 10 byte, bit 1 is double reach, 2 inert, 4 blocked, 8 retreating and 16 locked.
     * Keys 11 to 16 hold left hand, right hand, back left, back right, front left and front right
     * rotations, in that order.
     */
    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(10, (byte) 0);
        this.dataWatcher.define(11, defaultHandOffset);
        this.dataWatcher.define(12, defaultRightHandOffset);
        this.dataWatcher.define(13, defaultBackLeftOffset);
        this.dataWatcher.define(14, defaultBackRightOffset);
        this.dataWatcher.define(15, defaultFrontLeftOffset);
        this.dataWatcher.define(16, defaultFrontRightOffset);
    }

    @Override
    public boolean isPushedByWater() {
        return false;
    }

    /**
     * Inert entities cannot be collided with, on top of whatever the base class decides.
     */
    @Override
    public boolean canBeCollidedWith() {
        return super.canBeCollidedWith() && !this.isInert();
    }

    /**
     * Left empty so that per-entity collisions never move this entity.
     */
    @Override
    protected void collideWithEntity(Entity entity) {
    }

    /**
     * distance is compared with the square of the limit, so it is expected as a squared distance.
     * For a 0.5 by 1.975 by 0.5 box the average edge is 0.9917, giving 3.967 and then 253.9, so
     * the limit is about 64450. A zero-size locked box falls back to 4, giving 256 and a limit of
     * 65536.
     */
    @Override
    public boolean isInRangeToRender(double distance) {
        double d0 = this.getBoundingBox().getAverageEdgeLength() * 4.0D;

        if (Double.isNaN(d0) || d0 == 0.0D) {
            d0 = 4.0D;
        }

        d0 *= 64.0D;
        return distance < d0 * d0;
    }

    @Override
	public boolean interactAt(EntityPlayer player, Vec3 hitVec) {
        // A locked entity reports the interaction as unhandled. Client worlds and spectators
        // report it as handled but change nothing.
        if (this.isLocked()) {
            return false;
        } else if (this.world.isRemote || player.isSpectator()) {
            return true;
        } else {
            int slot = 0;
            boolean armor;
            int playerWants = 0;
            ItemStack heldItem = player.getHeldItem();
            // armor is true whenever the player holds any stack, armour or not.
            armor = heldItem != null;

            //player wants slot
            if (armor && heldItem.getItem() instanceof LeatherArmorItem) {
                // textureIndex 3, 2, 1 and 0 map to slots 1, 2, 3 and 4. Any other value leaves
                // playerWants at 0, the hand slot.
                LeatherArmorItem item = (LeatherArmorItem) heldItem.getItem();

                if(item.textureIndex == 3) {
                    playerWants = 1;
                } else if(item.textureIndex == 2) {
                    playerWants = 2;
                } else if(item.textureIndex == 1) {
                    playerWants = 3;
                } else if(item.textureIndex == 0) {
                    playerWants = 4;
                }
            }

            // Skulls and pumpkins count as head items and target slot 4.
            if ( armor && ( heldItem.getItem() == Items.SKULL || heldItem.getItem() == Item.fromKey(Blocks.pumpkin) ) ) {
                playerWants = 4;
            }

            //determine slot
            boolean reach = this.isDoubleReach();
            // With double reach the hit height is doubled and the bands widen. Without it, y = 1.0
            // misses slot 1's band [0.1, 0.55), lands in slot 3's band [0.9, 1.6), and if slot 3
            // is empty falls to slot 2's band [0.4, 1.2).
            double a = reach ? 1.0 : 0.7;
            double b = reach ? 0.8 : 0.45;
            double c = reach ? 0.3 : 0.0;
            double y = reach ? hitVec.yCoord * 2 : hitVec.yCoord;

            // The bands overlap, so earlier tests win. Empty slots are skipped, and when nothing
            // matches the slot stays 0.
            if (y >= 0.1 && y < 0.1+b && slots[1] != null) {
                slot = 1;
            } else if (y >= 0.9+c && y < 0.9+a && slots[3] != null) {
                slot = 3;
            } else if (y >= 0.4 && y < 0.4+(reach ? 1.0 : 0.8) && slots[2] != null) {
                slot = 2;
            } else if (y >= 1.6 && slots[4] != null) {
                slot = 4;
            }

            // Captured before any redirect, so this reflects the slot picked from the hit
            // position.
            boolean slotFilled = slots[slot] != null;

            // A flagged hit slot, or a flagged wanted slot, switches the target to playerWants. If
            // the wanted slot is flagged too, the target falls back to slot 0, unless bit 0 is
            // also set, in which case nothing happens. Example: slotFlags 0b10 with slot 1 hit and
            // nothing armour-like held gives slot 0.
            if ((this.slotFlags & (1 << slot)) != 0 || (this.slotFlags & (1 << playerWants)) != 0) {
                slot = playerWants;

                if ((this.slotFlags & (1 << playerWants)) != 0) {
                    if ((this.slotFlags & 1) != 0) return true;
                    slot = 0; //force
                }
            }

            //held item is not armour: the hand slot must be enabled
            if (armor && playerWants == 0 && !this.isBlocked()) return true;

            //transfer
            if (armor) {
                // With a held stack, the target is the slot derived from the item's kind (0 for
                // non-armour), not the hit-position slot.
                this.transferToSlot(player, playerWants);
            } else if (slotFilled) {
                // Empty-handed, the player only takes from the hit-chosen slot, and only if it
                // held something before any redirect.
                this.transferToSlot(player, slot);
            }
            // Every server-side path past the lock check reports the interaction as handled, even
            // when nothing moved.
            return true;
        }
    }

    private void transferToSlot(EntityPlayer player, int slot) {
        ItemStack stack = this.slots[slot];
        //If lookup disallows and is filled OR lookup disallows and is empty
        if ((stack != null && (this.slotFlags & (1 << (slot+8))) != 0) || (stack == null && (this.slotFlags & (1 << (slot+16))) != 0)) {
            return;
        }
        // Three cases follow. In creative, an empty or glass-holding slot receives a one-item copy
        // and the player keeps the stack. A hand stack above one puts a single item into an empty
        // slot only: with 16 held, the slot gets 1 and the hand keeps 15. Otherwise the slot and
        // hand stacks swap, and either may be null.
        int selected = player.inventory.selectedSlot;
        ItemStack inHand = player.inventory.getStackInSlot(selected);
        if (player.abilities.creativeMode && (stack == null || stack.getItem() == Item.fromKey(Blocks.glass)) && inHand != null) {
            stack = inHand.copy();
            stack.count = 1;
            this.setCurrentItemOrArmor(slot, stack);
        } else if (inHand != null && inHand.count > 1) {
            if (stack == null) {
                stack = inHand.copy();
                stack.count = 1;
                this.setCurrentItemOrArmor(slot, stack);
                inHand.count--;
            }
        } else {
            this.setCurrentItemOrArmor(slot, inHand);
            player.inventory.setInventorySlotContents(selected, stack);
        }
    }

    /**
     * Every path returns false, so the base damage handling never runs. Out-of-world damage
     * removes the entity without drops. Fire drops the slots and removes it. Cactus ignites it for
     * 5 if not burning, otherwise deals 0.15. A falling block deals 4 while health is above 0.5.
     */
    @Override
    public boolean attackEntityFrom(DamageSource damageSource, float amount) {
        if (this.world.isRemote) return false;

        if (DamageSource.outOfWorld.equals(damageSource)) {
            this.setDead();
            return false;
        } else if (this.isInvulnerableTo(damageSource) || this.invisible || this.isLocked()) {
            return false;
        } else if (damageSource.isFireDamage()) {
            this.dropSlotItems();
            this.setDead();
            return false;
        } else if (DamageSource.cactus.equals(damageSource)) {
            if (!this.isBurning()) {
                this.setFire(5);
            } else {
                this.applyDamage(0.15F);
            }
            return false;
        } else if (DamageSource.fallingBlock.equals(damageSource) && this.getHealth() > 0.5F) {
            this.applyDamage(4F);
            return false;
        }

        // Only two damage-type strings from NbtKeysT.strings get past this point. One of them sets
        // byPlayer.
        boolean byPlayer = NbtKeysT.strings[~0x7f33 & 0x104d].equals(damageSource.getDamageType());

        if (!NbtKeysT.strings[0x70df & 0xa4d].equals(damageSource.getDamageType()) && !byPlayer) {
            return false;
        } else {
            // An arrow that caused the hit is killed too.
            if (damageSource.getSourceEntity() instanceof Arrow) {
                damageSource.getSourceEntity().kill();
            }

            // Players without edit permission cannot break the entity.
            if (damageSource.getTrueSource() instanceof EntityPlayer && !((EntityPlayer) damageSource.getTrueSource()).abilities.allowEdit) {
                return false;
            } else if (damageSource.isCreativePlayer()) {
                this.spawnParticles();
                this.setDead();
                return false;
            } else {
                // A byPlayer hit always breaks the entity. Any other hit at time 100 only records
                // the time: a second hit at 104 (gap 4) breaks it, while one at 106 (gap 6)
                // records again.
                long time = this.world.getWorldTime();
                if (time - this.lastHitTime > 5L && !byPlayer) {
                    this.lastHitTime = time;
                } else {
                    this.dumpHeldItem();
                    this.spawnParticles();
                    this.setDead();
                }
                return false;
            }
        }
    }

    /**
     * Runs on server worlds only. It spawns 10 particles at two-thirds of the height, spread by a
     * quarter of the width and height.
     */
    private void spawnParticles() {
        if (this.world instanceof WorldServer) {
            ((WorldServer) this.world).spawnParticles(ParticleType.ITEM_CRACK, this.posX, this.posY + (double) this.height / 1.5, this.posZ, 10, this.width / 4.0F, this.height / 4.0F, this.width / 4.0F, 0.05D, Block.getCombinedId(Blocks.PLANKS.getItemBlock()));
        }
    }

    /**
     * Health at or below 0.5 counts as destroyed. For example, 0.6 minus 0.15 leaves 0.45, so the
     * slots drop and the entity is removed.
     */
    private void applyDamage(float damage) {
        float h = this.getHealth() - damage;
        if (h <= 0.5F) {
            this.dropSlotItems();
            this.setDead();
        } else {
            this.setHealth(h);
        }
    }

    /**
     * Removes the entity without dropping its slots.
     */
    public void reset() {
        this.setDead();
    }

    /**
     * Passes a new Items.armorStand stack, then every slot's stack, to
     * Block.spawnDefaultParticles.
     */
    private void dumpHeldItem() {
        Block.spawnDefaultParticles(this.world, new GridVector(this), new ItemStack(Items.armorStand));
        this.dropSlotItems();
    }

    /**
     * Each non-empty slot is handed over one block up and then cleared. Stacks with a count of
     * zero or less stay in place.
     */
    private void dropSlotItems() {
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null && this.slots[i].count > 0) {
                if (this.slots[i] != null) {
                    Block.spawnDefaultParticles(this.world, new GridVector(this).up(), this.slots[i]);
                }
                this.slots[i] = null;
            }
        }
    }

	public boolean isPickable() {
        return isInvisible();
    }

    /**
     * Inert entities skip all movement processing.
     */
    @Override
    public void travel(float strafe, float forward) {
        if (!this.isInert()) super.travel(strafe, forward);
    }

    /**
     * The index is not checked, so anything outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public ItemStack getEquipmentInSlot(int index) {
        return this.slots[index];
    }

    /**
     * Armour indexes are shifted by one past the hand slot: 0 reads slots[1] and 3 reads slots[4].
     */
    @Override
    public ItemStack getArmorInSlot(int slotIn) {
        return this.slots[slotIn+1];
    }

    @Override
    public void setCurrentItemOrArmor(int index, ItemStack stack) {
        this.slots[index] = stack;
    }

    /**
     * Returns the backing array itself, so writes through it change the slots.
     */
    @Override
    public ItemStack[] getEquipment() {
        return this.slots;
    }

    @Override
    public ItemStack getHeldItem() {
        return this.slots[0];
    }

    /**
     * The equality checks skip redundant setter calls. Each setter writes the same value back to
     * the watcher.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();

        Rotations value = this.dataWatcher.getVec3(11);

        if (!this.leftHandOffset.equals(value)) {
            this.setLeftHandOffset(value);
        }

        value = this.dataWatcher.getVec3(12);
        if (!this.rightHandOffset.equals(value)) {
            this.setRightHandOffset(value);
        }

        value = this.dataWatcher.getVec3(13);
        if (!this.backLeftOffset.equals(value)) {
            this.setBackLeftOffset(value);
        }

        value = this.dataWatcher.getVec3(14);
        if (!this.backRightOffset.equals(value)) {
            this.setBackRightOffset(value);
        }

        value = this.dataWatcher.getVec3(15);
        if (!this.frontLeftOffset.equals(value)) {
            this.setFrontLeftOffset(value);
        }

        value = this.dataWatcher.getVec3(16);
        if (!this.frontRightOffset.equals(value)) {
            this.setFrontRightOffset(value);
        }

        // A change from unlocked to locked shrinks the hitbox to zero, and a change back restores
        // 0.5 by 1.975. With no change the method returns early, leaving wasActive as it is.
        boolean active = this.isLocked();

        if (!this.wasActive && active) {
            this.resizeHitbox(false);
        } else {
            if (!this.wasActive || active) {
                return;
            }
            this.resizeHitbox(true);
        }
        this.wasActive = active;
    }

    /**
     * Each of these five readers tests one bit of the byte at key 10: 1, 2, 4, 8 or 16.
     */
    public boolean isDoubleReach() {
        return (this.dataWatcher.getByte(10) & 1) != 0;
    }

    public boolean isInert() {
        return (this.dataWatcher.getByte(10) & 2) != 0;
    }

    public boolean isBlocked() {
        return (this.dataWatcher.getByte(10) & 4) != 0;
    }

    public boolean isRetreating() {
        return (this.dataWatcher.getByte(10) & 8) != 0;
    }

    public boolean isLocked() {
        return (this.dataWatcher.getByte(10) & 16) != 0;
    }

    /**
     * Double reach doubles as the sneaking state, which in turn halves the eye height.
     */
    @Override
    public boolean isSneaking() {
        return this.isDoubleReach();
    }

    /**
     * For a 1.975-tall entity this gives 1.7775, or 0.9875 when sneaking.
     */
    @Override
    public float getEyeHeight() {
        return this.isSneaking() ? this.height * 0.5F : this.height * 0.9F;
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);

        // NBT type 9 is a list and 10 is a compound. Slots are only overwritten when such a list
        // is present.
        if (tag.hasType(NbtKeysT.strings[0x22ff & 0x83d], 9)) {
            ListTag list = tag.getList(NbtKeysT.strings[0x3f & 0x18fd], 10);

            for (int i = 0; i < this.slots.length; ++i) {
                this.slots[i] = ItemStack.fromNbt(list.getCompound(i));
            }
        }

        this.setInvisible(tag.getBoolean(NbtKeysT.strings[~0x76c1 & 0x60fe]));
        this.setDoubleReach(tag.getBoolean(NbtKeysT.strings[~0x7bc0 & 0x193f]));
        this.setBlocked(tag.getBoolean(NbtKeysT.strings[0x20c1 & 0x1d50]));
        this.slotFlags = tag.getInt(NbtKeysT.strings[0x5543 & 0x875]);
        this.setInert(tag.getBoolean(NbtKeysT.strings[0x4063 & 0x156]));
        this.setRetreating(tag.getBoolean(NbtKeysT.strings[0x327b & 0xc47]));
        this.setLocked(tag.getBoolean(NbtKeysT.strings[0x84c & ~0x38bb]));
        // Set to the opposite of the loaded lock state so the next onUpdate sees a transition. A
        // locked entity is shrunk to zero size, and an unlocked one is restored to full size.
        this.wasActive = !this.isLocked();

        // Recomputed because the inert flag may have changed during the read.
        this.noClip = this.isInert();
        this.readOffsets(tag.getCompound(NbtKeysT.strings[0x5ac7 & 0x455]));
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        ListTag list = new ListTag();

        // A compound is written for every slot, empty for null ones, so list positions match slot
        // indexes when read back.
        for (int i = 0; i < this.slots.length; ++i) {
            CompoundTag nbt = new CompoundTag();

            if (this.slots[i] != null) {
                this.slots[i].saveTo(nbt);
            }

            list.add(nbt);
        }

        tag.put(NbtKeysT.strings[~0x3d82 & 0x183d], list);

        // This boolean under a StringTable key is written only when a custom name is flagged but
        // the name string is null or empty.
        if (this.hasCustomName() && (this.getCustomNameTag() == null || this.getCustomNameTag().length() == 0)) {
            tag.putBoolean(StringTable.strings[0x51e7 & ~0x7e96], this.hasCustomName());
        }

        tag.putBoolean(NbtKeysT.strings[0x433e & 0x147f], this.isInvisible());
        tag.putBoolean(NbtKeysT.strings[~0x3fc0 & 0x1e3f], this.isDoubleReach());
        tag.putBoolean(NbtKeysT.strings[~0x593f & 0x43], this.isBlocked());
        tag.putInt(NbtKeysT.strings[0x155b & 0x2241], this.slotFlags);
        tag.putBoolean(NbtKeysT.strings[~0x57ad & 0xc2], this.isInert());
        tag.putBoolean(NbtKeysT.strings[0x53 & 0x1047], this.isRetreating());

        // The locked flag is written only when it is set.
        if (this.isLocked()) {
            tag.putBoolean(NbtKeysT.strings[0x2847 & 0x14ec], this.isLocked());
        }

        tag.put(NbtKeysT.strings[0x204f & ~0x7dba], this.serializeOffsets());
    }

    /**
     * Only rotations that differ from their defaults are written. readOffsets restores the
     * defaults for any key that is absent.
     */
    private CompoundTag serializeOffsets() {
        CompoundTag tag = new CompoundTag();
        if (!defaultHandOffset.equals(this.leftHandOffset)) {
            tag.put(NbtKeysT.strings[0x1cd6 & 0x266], this.leftHandOffset.toNbt());
        }

        if (!defaultRightHandOffset.equals(this.rightHandOffset)) {
            tag.put(NbtKeysT.strings[0x51d7 & 0x284f], this.rightHandOffset.toNbt());
        }

        if (!defaultBackLeftOffset.equals(this.backLeftOffset)) {
            tag.put(NbtKeysT.strings[~0x3e97 & 0x30c8], this.backLeftOffset.toNbt());
        }

        if (!defaultBackRightOffset.equals(this.backRightOffset)) {
            tag.put(NbtKeysT.strings[0x5249 & 0x15b], this.backRightOffset.toNbt());
        }

        if (!defaultFrontLeftOffset.equals(this.frontLeftOffset)) {
            tag.put(NbtKeysT.strings[0x14a & 0x1c7e], this.frontLeftOffset.toNbt());
        }

        if (!defaultFrontRightOffset.equals(this.frontRightOffset)) {
            tag.put(NbtKeysT.strings[~0x5fb4 & 0x404f], this.frontRightOffset.toNbt());
        }

        return tag;
    }

    private void readOffsets(CompoundTag tag) {
        // Each rotation is read as a list of NBT type 5, floats. An empty list means the default
        // applies. The setters also push each value into its watcher key.
        ListTag list = tag.getList(NbtKeysT.strings[0x26f & ~0x1f39], 5);
        if (list.size() > 0) {
            this.setLeftHandOffset(new Rotations(list));
        } else {
            this.setLeftHandOffset(defaultHandOffset);
        }

        list = tag.getList(NbtKeysT.strings[0x57 & 0x64e7], 5);
        if (list.size() > 0) {
            this.setRightHandOffset(new Rotations(list));
        } else {
            this.setRightHandOffset(defaultRightHandOffset);
        }

        list = tag.getList(NbtKeysT.strings[0x20fc & ~0x75b5], 5);
        if (list.size() > 0) {
            this.setBackLeftOffset(new Rotations(list));
        } else {
            this.setBackLeftOffset(defaultBackLeftOffset);
        }

        list = tag.getList(NbtKeysT.strings[0x6d & 0x349], 5);
        if (list.size() > 0) {
            this.setBackRightOffset(new Rotations(list));
        } else {
            this.setBackRightOffset(defaultBackRightOffset);
        }

        list = tag.getList(NbtKeysT.strings[0x84b & ~0x4b95], 5);
        if (list.size() > 0) {
            this.setFrontLeftOffset(new Rotations(list));
        } else {
            this.setFrontLeftOffset(defaultFrontLeftOffset);
        }

        list = tag.getList(NbtKeysT.strings[0x544f & 0x84b], 5);
        if (list.size() > 0) {
            this.setFrontRightOffset(new Rotations(list));
        } else {
            this.setFrontRightOffset(defaultFrontRightOffset);
        }
    }

    /**
     * Resizes the entity's bounding box.
     */
    private void resizeHitbox(boolean isSmall) {
        // The position is saved and set again after the size change, so the box sits at the same
        // coordinates with the new size. true gives the standard size and false gives zero.
        double d0 = this.posX;
        double d1 = this.posY;
        double d2 = this.posZ;

        if (isSmall) {
            this.setSize(0.5F, 1.975F);
        } else {
            this.setSize(0.0F, 0.0F);
        }

        this.setPosition(d0, d1, d2);
    }

    @Override
    public boolean replaceItemInInventory(int slotIn, ItemStack stack) {
        int j;

        // Slot 99 maps to the hand, and 100 to 103 map to slots 1 to 4. Other numbers are
        // rejected.
        if (slotIn == 99) {
            j = 0;
        } else {
            j = slotIn - 100 + 1;

            if (j < 0 || j >= this.slots.length) {
                return false;
            }
        }

        // Accepted when clearing, when OwnableMob.getArmorSlot matches the slot, or when a block
        // item goes into slot 4. For example, slotIn 103 with a block item lands in slot 4.
        if (stack == null || OwnableMob.getArmorSlot(stack) == j || j == 4 && stack.getItem() instanceof BlockItem) {
            this.setCurrentItemOrArmor(j, stack);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set inert if true;
     */
    private void setInert(boolean active) {
        // Read, modify, write. -3 is ~2 in two's complement, so only bit 2 is cleared and the
        // other flags survive.
        byte b0 = this.dataWatcher.getByte(10);

        if (active) {
            b0 = (byte)(b0 | 2);
        } else {
            b0 = (byte)(b0 & -3);
        }

        this.dataWatcher.setValue(10, b0);
    }

    /**
     * -2, -5, -9 and -17 here and below are the complements of 1, 4, 8 and 16, each clearing just
     * its own bit.
     */
    private void setDoubleReach(boolean active) {
        byte b0 = this.dataWatcher.getByte(10);

        if (active) {
            b0 = (byte)(b0 | 1);
        } else {
            b0 = (byte)(b0 & -2);
        }

        this.dataWatcher.setValue(10, b0);
    }

    private void setBlocked(boolean active) {
        byte b0 = this.dataWatcher.getByte(10);

        if (active) {
            b0 = (byte)(b0 | 4);
        } else {
            b0 = (byte)(b0 & -5);
        }

        this.dataWatcher.setValue(10, b0);
    }

    private void setRetreating(boolean active) {
        byte b0 = this.dataWatcher.getByte(10);

        if (active) {
            b0 = (byte)(b0 | 8);
        } else {
            b0 = (byte)(b0 & -9);
        }

        this.dataWatcher.setValue(10, b0);
    }

    private void setLocked(boolean active) {
        byte b0 = this.dataWatcher.getByte(10);

        if (active) {
            b0 = (byte)(b0 | 16);
        } else {
            b0 = (byte)(b0 & -17);
        }

        this.dataWatcher.setValue(10, b0);
    }

    @Override
    public void setInvisible(boolean invisible) {
        // The field is stored before the super call, so updatePotionMetadata can restore the same
        // value later.
        this.invisible = invisible;
        super.setInvisible(invisible);
    }

    /**
     * Reapplies the stored flag instead of deriving invisibility from anything else.
     */
    @Override
    protected void updatePotionMetadata() {
        this.setInvisible(this.invisible);
    }

    public Rotations getLeftHandOffset() {
        return this.leftHandOffset;
    }

    /**
     * Each setter updates both the field and its watcher key. Changing only the field would be
     * undone by onUpdate, which copies any differing watcher value back.
     */
    public void setLeftHandOffset(Rotations leftHandOffset) {
        this.leftHandOffset = leftHandOffset;
        this.dataWatcher.setValue(11, leftHandOffset);
    }

    public Rotations getRightHandOffset() {
        return this.rightHandOffset;
    }

    public void setRightHandOffset(Rotations rightHandOffset) {
        this.rightHandOffset = rightHandOffset;
        this.dataWatcher.setValue(12, rightHandOffset);
    }

    public Rotations getBackLeftOffset() {
        return this.backLeftOffset;
    }

    public void setBackLeftOffset(Rotations backLeftOffset) {
        this.backLeftOffset = backLeftOffset;
        this.dataWatcher.setValue(13, backLeftOffset);
    }

    public Rotations getBackRightOffset() {
        return this.backRightOffset;
    }

    public void setBackRightOffset(Rotations backRightOffset) {
        this.backRightOffset = backRightOffset;
        this.dataWatcher.setValue(14, backRightOffset);
    }

    public Rotations getFrontLeftOffset() {
        return this.frontLeftOffset;
    }

    public void setFrontLeftOffset(Rotations frontLeftOffset) {
        this.frontLeftOffset = frontLeftOffset;
        this.dataWatcher.setValue(15, frontLeftOffset);
    }

    public Rotations getFrontRightOffset() {
        return this.frontRightOffset;
    }

    public void setFrontRightOffset(Rotations frontRightOffset) {
        this.frontRightOffset = frontRightOffset;
        this.dataWatcher.setValue(16, frontRightOffset);
    }

}
