/*
 * Carries a single block state as a falling entity. On its first tick it removes the matching
 * block from its start cell, then falls under gravity until it lands or times out. On the server,
 * landing either places the block back (merging any saved tile data into the new tile entity) or
 * drops it as an item; a time-out also drops it. When hurtEntities is set, fall damages entities
 * in the box and may advance an anvil's stage until shouldBreak stops placement; the NBT methods
 * save the block, counters and damage settings.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class EntityFallingBlock extends Entity {
    /**
     * When false, no item is dropped if placement fails or time runs out.
     */
    public boolean dropsItem = true;
    /**
     * Damage per block fallen beyond the first, capped by maxFallDamage.
     */
    private float damagePerFall;
    private int maxFallDamage = 40;
    private BlockState2 blockState;
    /**
     * Tile entity data applied after a successful placement; set directly by callers or restored
     * from NBT.
     */
    public CompoundTag tileData;
    /**
     * Set when an anvil's stage would pass 2; the block then vanishes on landing without being
     * placed or dropped.
     */
    private boolean shouldBreak;
    /**
     * Counts updates: the first one removes the source block, and 100 and 600 are the time-out
     * thresholds.
     */
    public int ticksAlive;
    private boolean hurtEntities;

    @Override
    public boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected boolean canBePushed() {
        return false;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean canBeCollidedWith() {
        // Dead entities stop being collision targets.
        return !isDead;
    }

    public EntityFallingBlock(World world) {
        super(world);
        damagePerFall = 2.0F;
    }

    public EntityFallingBlock(World world, double x, double y, double z, BlockState2 state) {
        super(world);
        damagePerFall = 2.0F;
        blockState = state;
        preventEntitySpawning = true;
        setSize(0.98F, 0.98F);
        setPosition(x, y, z);
        motionX = 0.0D;
        motionY = 0.0D;
        motionZ = 0.0D;
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
    }

    public void setHurtEntities(boolean hurt) {
        hurtEntities = hurt;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public void onUpdate() {
        Block block = blockState.getBlock();
        // An air state has nothing to carry, so the entity removes itself at once.
        if (block.getMaterial() == Material.AIR) {
            setDead();
        } else {
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;
            // Post-increment makes this branch run only on the very first update.
            if (ticksAlive++ == 0) {
                GridVector pos = new GridVector(this);
                // The world block is cleared only if it is the same block; otherwise the server
                // removes the entity because its source is gone.
                if (world.getBlockState(pos).getBlock() == block) {
                    world.setBlockToAir(pos);
                } else if (!world.isRemote) {
                    setDead();
                    return;
                }
            }

            // Gravity of 0.04, then 0.98 drag on every axis.
            motionY -= 0.03999999910593033D;
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.9800000190734863D;
            motionY *= 0.9800000190734863D;
            motionZ *= 0.9800000190734863D;
            if (!world.isRemote) {
                GridVector pos = new GridVector(this);
                if (onGround) {
                    motionX *= 0.699999988079071D;
                    motionZ *= 0.699999988079071D;
                    motionY *= -0.5D;
                    // Landing inside a piston extension cell does not end the fall.
                    if (world.getBlockState(pos).getBlock() != Blocks.PISTON_EXTENSION) {
                        setDead();
                        // A broken anvil disappears with neither placement nor drop.
                        if (!shouldBreak) {
                            // Short-circuit order matters: setBlockState is tried only when the
                            // block can be placed and canSupportTree on the cell below is false.
                            // Any failure leads to the drop branch, where one item is built from
                            // the block and its getLightValue for this state.
                            if (!(world.canPlaceBlock(block, pos, true, Direction.UP, null, null)) || TreeFellerBlock.canSupportTree(world, pos.down()) || !(world.setBlockState(pos, blockState, 3))) {
                                // The drop also needs a game rule, named by a string-table entry,
                                // to be true.
                                if (dropsItem && world.getGameRules().getBoolean(NameTable.strings[0x8e7 & 0x32e3])) {
                                    entityDropItem(new ItemStack(block, 1, block.getLightValue(blockState)), 0.0F);
                                }
                            } else {
                                if (block instanceof TreeFellerBlock) {
                                    ((TreeFellerBlock) block).onPlaced(world, pos);
                                }

                                if (tileData != null && block instanceof ContainerProvider2) {
                                    TileEntity tileEntity = world.getTileEntity(pos);
                                    if (tileEntity != null) {
                                        CompoundTag merged = new CompoundTag();
                                        // Starts from the new tile entity's own data and overlays
                                        // every saved key except three excluded ones. Each tag is
                                        // copied so tileData is not shared, and readData then
                                        // applies the merged result.
                                        tileEntity.writeData(merged);
                                        Iterator keys = tileData.keySet().iterator();

                                        while (keys.hasNext()) {
                                            String key = (String) keys.next();
                                            Tag tag = tileData.get(key);
                                            if (!key.equals(NameTable.strings[0x28b & 0x49b]) && !key.equals(NameTable.strings[0x109f & ~0x5e12]) && !key.equals(NameTable.strings[0x148f & ~0x7740])) {
                                                merged.put(key, tag.copy());
                                            }
                                        }

                                        tileEntity.readData(merged);
                                        tileEntity.onLoad();
                                    }
                                }
                            }
                        }
                    }
                } else if ((ticksAlive <= 100 || world.isRemote || pos.getY() >= 1 && pos.getY() <= 256) && ticksAlive <= 600) {
                    // still falling
                } else {
                    // Time-out path: drop under the same rule check, then remove.
                    if (dropsItem && world.getGameRules().getBoolean(NameTable.strings[~0x7b1c & 0x52eb])) {
                        entityDropItem(new ItemStack(block, 1, block.getLightValue(blockState)), 0.0F);
                    }

                    setDead();
                }
            }
        }
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
        Block block = blockState.getBlock();
        if (hurtEntities) {
            // Falls of under 2 blocks do nothing. A distance of 5.5 gives 4 blocks, and at 2.0 per
            // block each entity in the box takes min(ceil(8), 40) = 8.
            int fallBlocks = MathHelper.floor(distance - 1.0F);
            if (fallBlocks > 0) {
                // Copied into a new list before iterating, so attacks that change the world's
                // entity lists do not disturb the loop.
                List entities = Lists.newArrayList(world.getEntitiesWithinAABBExcludingEntity(this, getBoundingBox()));
                boolean isAnvil = block == Blocks.anvil;
                // Anvils use one damage source, all other blocks another.
                DamageSource source = isAnvil ? DamageSource.explosionSource : DamageSource.outOfWorld;
                Iterator iterator = entities.iterator();

                while (iterator.hasNext()) {
                    Entity entity = (Entity) iterator.next();
                    entity.attackEntityFrom(source, (float) Math.min(MathHelper.ceil((float) fallBlocks * damagePerFall), maxFallDamage));
                }

                // The chance is 0.05 plus 0.05 per block fallen, e.g. 0.25 for 4 blocks.
                if (isAnvil && random.nextFloat() < 0.05000000074505806D + (double) fallBlocks * 0.05D) {
                    int stage = blockState.getValue(StagedDirectionalBlock.stage).intValue();
                    // Stages advance one step at a time; stepping past 2 marks the anvil to break
                    // instead of storing stage 3.
                    if (++stage > 2) {
                        shouldBreak = true;
                    } else {
                        blockState = blockState.withProperty(StagedDirectionalBlock.stage, Integer.valueOf(stage));
                    }
                }
            }
        }

    }

    @Override
    protected void writeEntityToNBT(CompoundTag nbt) {
        // A missing state is saved as air; a block with no registry name is saved under a fixed
        // fallback string.
        Block block = blockState != null ? blockState.getBlock() : Blocks.AIR;
        ResourceLocation name = Block.registry.getNameForObject(block);
        nbt.putString(NbtKeysT.strings[0x1d5 & 0x3df], name == null ? NameTable.strings[0x1052 & 0x4790] : name.toString());
        nbt.putByte(NbtKeysW.strings[0x19f6 & 0x1fd], (byte) block.getCheckedValue(blockState));
        // Stored as a byte and read back with & 255, so values 0 to 255 survive while 300 becomes
        // 44.
        nbt.putByte(StringTable.strings[0x42af & ~0x7dd4], (byte) ticksAlive);
        nbt.putBoolean(ClientStringTable.strings[~0x5f2f & 0x58d6], dropsItem);
        nbt.putBoolean(ClientStringTable.strings[0x11d1 & 0xd7], hurtEntities);
        nbt.putFloat(ClientStringTable.strings[0x11d6 & 0x24d2], damagePerFall);
        nbt.putInt(ClientStringTable.strings[~0x1f2c & 0x19d3], maxFallDamage);
        if (tileData != null) {
            nbt.put(ClientStringTable.strings[~0x7f29 & 0x40dc], tileData);
        }

    }

    @Override
    protected void readEntityFromNBT(CompoundTag nbt) {
        int meta = nbt.getByte(NbtKeysW.strings[0x25fd & ~0x3e0b]) & 255;
        // A block name stored as a string (type 8) is preferred, then any numeric code (99), then
        // a byte code.
        if (nbt.hasType(NbtKeysT.strings[~0x2622 & 0x1d5], 8)) {
            blockState = Block.getBlockByName(nbt.getString(NbtKeysT.strings[0x57d7 & 0x1d5])).getStateFromMeta(meta);
        } else if (nbt.hasType(ClientStringTable.strings[0x39d5 & 0xfd], 99)) {
            blockState = Block.getBlockByCode(nbt.getInt(ClientStringTable.strings[0x8d5 & ~0x7a28])).getStateFromMeta(meta);
        } else {
            blockState = Block.getBlockByCode(nbt.getByte(ClientStringTable.strings[0x39d6 & ~0x7b21]) & 255).getStateFromMeta(meta);
        }

        ticksAlive = nbt.getByte(StringTable.strings[~0x3dc0 & 0x7eb]) & 255;
        Block block = blockState.getBlock();
        // Damage settings are read only when present; data without them makes anvils hurt entities
        // and leaves other blocks with the defaults.
        if (nbt.hasType(ClientStringTable.strings[0x6d1 & ~0x4f2e], 99)) {
            hurtEntities = nbt.getBoolean(ClientStringTable.strings[0x4ed3 & 0x31d1]);
            damagePerFall = nbt.getFloat(ClientStringTable.strings[0x9d3 & ~0x3f0d]);
            maxFallDamage = nbt.getInt(ClientStringTable.strings[0xd3 & 0x35ff]);
        } else if (block == Blocks.anvil) {
            hurtEntities = true;
        }

        if (nbt.hasType(ClientStringTable.strings[0x71d0 & 0xf6], 99)) {
            dropsItem = nbt.getBoolean(ClientStringTable.strings[0x16f2 & ~0x3722]);
        }

        // Tile data is read only when stored as a compound (type 10).
        if (nbt.hasType(ClientStringTable.strings[~0x3b2b & 0x2d6], 10)) {
            tileData = nbt.getCompound(ClientStringTable.strings[~0x5e23 & 0xd6]);
        }

        // A null or air block falls back to the state from Blocks.SAND.getItemBlock(), so onUpdate
        // does not remove the entity at once.
        if (block == null || block.getMaterial() == Material.AIR) {
            blockState = Blocks.SAND.getItemBlock();
        }

    }

    public BlockState2 getBlockState() {
        return blockState;
    }

    @Override
    public void addEntityCrashInfo(DebugReport category) {
        super.addEntityCrashInfo(category);
        // Crash report entries are added only when a state is set: the block id and its checked
        // value.
        if (blockState != null) {
            Block block = blockState.getBlock();
            category.addEntry(NameTable.strings[0x10ff & ~0x3e28], Block.getIdOf(block));
            category.addEntry(ClientStringTable.strings[0x20dc & 0x10da], block.getCheckedValue(blockState));
        }

    }
}
