/*
 * Models a dropped item stack lying in the world. The stack is held in data-watcher slot 10, and
 * each tick the entity falls and slides under gravity and friction. It removes itself when
 * destroyed, picked up, merged or expired. onUpdate drives movement and lava bounces, and on the
 * server it merges with nearby entities of the same class; tryMerge does this by pouring the
 * smaller stack into the larger one. pickupDelay and despawnTimer are shared counters that
 * onUpdate advances, tryMerge combines, onCollideWithPlayer checks and the setters give special
 * values, and the NBT methods save and restore them with health, owner, thrower and the stack.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Container extends Entity {
    /**
     * Random starting angle in [0, 2π) set by the constructors; not otherwise read here.
     */
    public float spinAngle;
    /**
     * Ticks lived, counting up to 6000, at which point the server removes the entity; -32768
     * freezes it and also keeps tryMerge from touching the entity.
     */
    private int despawnTimer;
    /**
     * Ticks until pickup is allowed; 32767 means never, and that value is neither counted down nor
     * merged.
     */
    private int pickupDelay;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Damage points left; attackEntityFrom kills the entity once this reaches zero or below.
     */
    private int health = 5;
    /**
     * Set by setThrower; when a diamond stack is picked up, this player gets an achievement if
     * present in the world and not the picker.
     */
    private String thrower;
    /**
     * When set, only the player with this name may pick up the stack, until the last 200 ticks of
     * lifetime.
     */
    private String owner;

    public ItemStack getItem() {
        ItemStack stack = getDataWatcher().getItemStack(10);
        // A missing stack is logged (only when a world is attached) and replaced by a fresh stone
        // stack, so callers never get null from here.
        if (stack == null) {
            if (world != null) {
                LOGGER.error(StringTable.strings[~0x5edb & 0x412f] + getEntityId() + StringTable.strings[~0x5cca & 0x592f]);
            }
            return new ItemStack(Blocks.STONE);
        } else {
            return stack;
        }
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    public Container(World world) {
        super(world);
        spinAngle = (float) (Math.random() * 3.141592653589793D * 2.0D);
        setSize(0.25F, 0.25F);
        // Starts with an air stack of count zero until setItem is called.
        setItem(new ItemStack(Blocks.AIR, 0));
    }

    public Container(World world, double x, double y, double z) {
        super(world);
        spinAngle = (float) (Math.random() * 3.141592653589793D * 2.0D);
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        // Random yaw in [0, 360), horizontal speed in [-0.1, 0.1) on each axis, and an upward kick
        // of 0.2.
        rotationYaw = (float) (Math.random() * 360.0D);
        motionX = (float) (Math.random() * 0.20000000298023224D - 0.10000000149011612D);
        motionY = 0.20000000298023224D;
        motionZ = (float) (Math.random() * 0.20000000298023224D - 0.10000000149011612D);
    }

    public Container(World world, double x, double y, double z, ItemStack stack) {
        // Delegates position and motion setup, then stores the given stack.
        this(world, x, y, z);
        setItem(stack);
    }

    @Override
    protected void entityInit() {
        // Registers slot 10 with type id 5, the slot read by getItem and written by setItem.
        getDataWatcher().putEntry(10, 5);
    }

    @Override
    public void onUpdate() {
        if (getItem() == null) {
            setDead();
        } else {
            super.onUpdate();
            // 32767 is the never-pickup value, so it is left untouched; other positive values tick
            // down to zero.
            if (pickupDelay > 0 && pickupDelay != 32767) {
                --pickupDelay;
            }

            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;
            // Gravity of 0.04 per tick is applied before moving.
            motionY -= 0.03999999910593033D;
            // The block check is made at the vertical middle of the bounding box, not at its base.
            noClip = adjustBlockCollision(posX, (getBoundingBox().minY + getBoundingBox().maxY) / 2.0D, posZ);
            moveEntity(motionX, motionY, motionZ);
            // Compares integer-truncated coordinates, so this is true only when the entity crossed
            // into another block cell this tick, e.g. x going from 3.9 to 4.1.
            boolean moved = (int) prevPosX != (int) posX || (int) prevPosY != (int) posY || (int) prevPosZ != (int) posZ;
            // Lava handling and merging run on a cell change, or otherwise every 25 ticks, which
            // bounds how often the nearby-entity search runs.
            if (moved || ticksExisted % 25 == 0) {
                if (world.getBlockState(new GridVector(this)).getBlock().getMaterial() == Material.LAVA) {
                    // In lava the entity is tossed up at 0.2 with a random horizontal speed in
                    // (-0.2, 0.2), and a sound plays.
                    motionY = 0.20000000298023224D;
                    motionX = (random.nextFloat() - random.nextFloat()) * 0.2F;
                    motionZ = (random.nextFloat() - random.nextFloat()) * 0.2F;
                    playSound(NbtKeysW.strings[0x4aef & ~0x7c02], 0.4F, 2.0F + random.nextFloat() * 0.4F);
                }

                // Merging kills entities and changes stacks, so only the server does it.
                if (!world.isRemote) {
                    mergeWithNearby();
                }
            }

            // Air friction is 0.98; on the ground it is the slipperiness of the block under the
            // box times 0.98, e.g. 0.6 gives 0.588.
            float friction = 0.98F;
            if (onGround) {
                friction = world.getBlockState(new GridVector(MathHelper.floor(posX), MathHelper.floor(getBoundingBox().minY) - 1, MathHelper.floor(posZ))).getBlock().slipperiness * 0.98F;
            }

            motionX *= (friction);
            motionY *= 0.9800000190734863D;
            motionZ *= (friction);
            if (onGround) {
                // On the ground vertical speed is reversed and halved, giving a small bounce.
                motionY *= -0.5D;
            }

            // -32768 is the frozen-lifetime value.
            if (despawnTimer != -32768) {
                ++despawnTimer;
            }

            updateFluidState();
            // Expiry is decided only on the server.
            if (!world.isRemote && despawnTimer >= 6000) {
                setDead();
            }

        }
    }

    @Override
    public boolean updateFluidState() {
        // Returns whether the box is in water; a splash spawns only on entering water, and not on
        // the first update.
        if (world.handleMaterialAcceleration(getBoundingBox(), Material.WATER, this)) {
            if (!inWater && !firstUpdate) {
                spawnSplash();
            }

            inWater = true;
        } else {
            inWater = false;
        }

        return inWater;
    }

    @Override
    protected void dealFireDamage(int amount) {
        // Fire damage goes through attackEntityFrom with the in-wall source, so it reduces health
        // the same way as other damage.
        attackEntityFrom(DamageSource.inWall, (float) amount);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        } else {
            // A nether star stack ignores fire damage.
            if (getItem() != null && getItem().getItem() == Items.netherStar && source.isFireDamage()) {
                return false;
            } else {
                setBeenAttacked();
                // Damage is subtracted as a float and truncated, e.g. health 5 minus 2.5 leaves 2.
                health = (int) ((float) health - amount);
                if (health <= 0) {
                    setDead();
                }

                // Reports false even after damage was applied.
                return false;
            }
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbt) {
        // Health is saved through a byte cast and read back masked with 255, so only values 0 to
        // 255 survive the round trip.
        nbt.putShort(NbtKeysW.strings[0x2ee & 0x42ee], (short) (byte) health);
        nbt.putShort(NbtKeysW.strings[~0x7500 & 0x66ef], (short) despawnTimer);
        nbt.putShort(StringTable.strings[0x1bf & 0x435f], (short) pickupDelay);
        if (getThrower() != null) {
            // Thrower and owner are written only when set, so on reading they stay null when their
            // keys are absent.
            nbt.putString(StringTable.strings[0x1320 & ~0x3ad0], thrower);
        }

        if (getOwner() != null) {
            nbt.putString(StringTable.strings[~0x7e9e & 0x193d], owner);
        }

        if (getItem() != null) {
            nbt.put(StringTable.strings[~0x7b41 & 0x281f], getItem().saveTo(new CompoundTag()));
        }

    }

    @Override
    public void readEntityFromNBT(CompoundTag nbt) {
        health = nbt.getShort(NbtKeysW.strings[0x3fe & ~0x6d11]) & 255;
        despawnTimer = (int) nbt.getShort(NbtKeysW.strings[0x3bef & ~0x7910]);
        // Pickup delay keeps its current value when the key is absent.
        if (nbt.containsKey(StringTable.strings[~0x1ca0 & 0x11f])) {
            pickupDelay = nbt.getShort(StringTable.strings[0x195f & 0x11f]);
        }

        if (nbt.containsKey(StringTable.strings[0x41a5 & 0x3b71])) {
            owner = nbt.getString(StringTable.strings[0x1b21 & ~0x3ace]);
        }

        if (nbt.containsKey(StringTable.strings[0x520 & 0x6176])) {
            thrower = nbt.getString(StringTable.strings[0x1aa & ~0xa8a]);
        }

        // If no stack can be rebuilt from the nested compound, the entity is killed.
        setItem(ItemStack.fromNbt(nbt.getCompound(StringTable.strings[0x1de & 0x3a3e])));
        if (getItem() == null) {
            setDead();
        }

    }

    @Override
    public void onCollideWithPlayer(EntityPlayer player) {
        if (!world.isRemote) {
            ItemStack stack = getItem();
            // The count is taken before insertion, so onItemPickup gets the amount that was on the
            // ground, while stack.count afterwards shows what is left.
            int count = stack.count;
            // Pickup needs no delay left, plus one of these: no owner, the owner picking up, or at
            // most 200 ticks before despawn (despawnTimer 5800 or more).
            if (pickupDelay == 0 && (owner == null || 6000 - despawnTimer <= 200 || owner.equals(player.getName())) && player.inventory.insertStack(stack)) {
                if (stack.getItem() == Item.fromKey(Blocks.LOG)) {
                    player.addStat(Achievements.achievementRootSecond);
                }

                if (stack.getItem() == Item.fromKey(Blocks.log2)) {
                    player.addStat(Achievements.achievementRootSecond);
                }

                if (stack.getItem() == Items.leather) {
                    player.addStat(Achievements.achievementLeather);
                }

                if (stack.getItem() == Items.diamond) {
                    player.addStat(Achievements.diamonds);
                }

                if (stack.getItem() == Items.blazeRod) {
                    player.addStat(Achievements.blazeRod);
                }

                // A diamond pickup also credits the thrower, if that player is still in the world
                // and is not the picker.
                if (stack.getItem() == Items.diamond && getThrower() != null) {
                    EntityPlayer throwerPlayer = world.getPlayerByName(getThrower());
                    if (throwerPlayer != null && throwerPlayer != player) {
                        throwerPlayer.addStat(Achievements.diamondsToYou);
                    }
                }

                if (!isSilent()) {
                    // Pitch is ((a - b) * 0.7 + 1) * 2 for random a and b in [0, 1), so it lies
                    // between 0.6 and 3.4.
                    world.playSound((Entity) player, StringTable.strings[~0x5ad5 & 0x4367], 0.2F, ((random.nextFloat() - random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
                }

                player.onItemPickup(this, count);
                // A partial insertion leaves the rest lying here; only an emptied stack removes
                // the entity.
                if (stack.count <= 0) {
                    setDead();
                }
            }

        }
    }

    @Override
    public String getName() {
        // A custom name wins; otherwise the translation key is a fixed prefix joined with the
        // item's own key.
        return hasCustomName() ? getCustomNameTag() : I18n2.translate(StringTable.strings[~0x7e9c & 0x1323] + getItem().getTranslationKey());
    }

    @Override
    public void travelToDimension(int value) {
        // After arriving, the server merges this stack with stacks already at the destination.
        super.travelToDimension(value);
        if (!world.isRemote) {
            mergeWithNearby();
        }

    }

    @Override
    protected boolean canBePushed() {
        return false;
    }

    private void mergeWithNearby() {
        // The search box is widened by 0.5 on each horizontal side but not vertically.
        List nearby = world.getEntitiesWithinAABB(Container.class, getBoundingBox().grow(0.5D, 0.0D, 0.5D));
        Iterator iterator = nearby.iterator();

        while (iterator.hasNext()) {
            Container other = (Container) iterator.next();
            // Each candidate is tried in turn; once an earlier merge kills this entity, the
            // isAlive check in tryMerge stops any further merges.
            tryMerge(other);
        }

    }

    /**
     * Returns true when one entity absorbed the other. It merges only stacks with the same item,
     * the same tag presence and equal tags, and equal damage when the item has subtypes. Neither
     * entity may hold the never-pickup or frozen-lifetime value.
     */
    private boolean tryMerge(Container other) {
        if (other == this) {
            return false;
        } else if (other.isAlive() && isAlive()) {
            ItemStack stack = getItem();
            ItemStack otherStack = other.getItem();
            if (pickupDelay != 32767 && other.pickupDelay != 32767) {
                if (despawnTimer != -32768 && other.despawnTimer != -32768) {
                    if (otherStack.getItem() != stack.getItem()) {
                        return false;
                    } else if (otherStack.hasTag() ^ stack.hasTag()) {
                        return false;
                    } else if (otherStack.hasTag() && !otherStack.getTagValue().equals(stack.getTagValue())) {
                        return false;
                    } else if (otherStack.getItem() == null) {
                        return false;
                    } else if (otherStack.getItem().hasSubtypes() && otherStack.getRawDamage() != stack.getRawDamage()) {
                        return false;
                    } else if (otherStack.count < stack.count) {
                        return other.tryMerge(this);
                    } else if (otherStack.count + stack.count > otherStack.getMaxStackSize()) {
                        return false;
                    } else {
                        otherStack.count += stack.count;
                        // The survivor keeps the longer pickup delay and the smaller despawn
                        // counter, which means the longer remaining lifetime of the two.
                        other.pickupDelay = Math.max(other.pickupDelay, pickupDelay);
                        other.despawnTimer = Math.min(other.despawnTimer, despawnTimer);
                        // The stack is written back through setItem so slot 10 is marked dirty
                        // with the new count.
                        other.setItem(otherStack);
                        setDead();
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setShortPickupDelay() {
        pickupDelay = 10;
    }

    public void setNeverPickup() {
        // 0x7fff is 32767, the value onUpdate and tryMerge treat as never-pickup.
        pickupDelay = '\u7fff';
    }

    public void setLifetimeNever() {
        // The counter starts at -6000, so it needs 12000 ticks to reach the 6000 expiry.
        despawnTimer = -6000;
    }

    public void setLifetimeNearExpiry() {
        // Leaves 1200 ticks before expiry.
        despawnTimer = 4800;
    }

    public void resetLifetime() {
        // Blocks pickup for good and sets the counter one short of 6000, so the next server update
        // removes the entity.
        setNeverPickup();
        despawnTimer = 5999;
    }

    public void resetPickupDelay() {
        pickupDelay = 0;
    }

    public int getDespawnTimer() {
        return despawnTimer;
    }

    public void setThrower(String name) {
        thrower = name;
    }

    public void setOwner(String name) {
        owner = name;
    }

    public String getOwner() {
        return owner;
    }

    public String getThrower() {
        return thrower;
    }

    public boolean hasPickupDelay() {
        // The never-pickup value 32767 also counts as a delay here.
        return pickupDelay > 0;
    }

    public void setPickupDelay(int delay) {
        pickupDelay = delay;
    }

    public void setItem(ItemStack stack) {
        getDataWatcher().setValue(10, stack);
        getDataWatcher().markDirty(10);
    }

}
