package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * One piece of a structure: a box in the world, a facing and a type number. PieceFactory are written in
 * their own frame (x across, z away from the entrance, y up from the box floor) and transformX,
 * transformY and transformZ turn that frame into world coordinates for the facing. Every block
 * helper places blocks only inside the clipping box it is given, so a piece can be built chunk by
 * chunk.
 */
public abstract class StructurePiece {
    protected BoundingBox2 boundingBox;
    /**
     * The facing of the piece; null leaves the frame unrotated.
     */
    protected Direction rotation;
    protected int type;

    public StructurePiece() {
    }

    protected StructurePiece(int type) {
        this.type = type;
    }

    /**
     * The piece as a tag: its registered id, box, facing and type, then the subclass fields.
     */
    public CompoundTag writeToNbt() {
        CompoundTag tag = new CompoundTag();
        tag.putString(NameTable.strings[1743 & 16877], ClassRegistry.getComponentName(this));
        tag.put(KEYS[0], this.boundingBox.toNBT());
        tag.putInt(KEYS[1], this.rotation == null ? -1 : this.rotation.getHorizontalIndex());
        tag.putInt(KEYS[2], this.type);
        this.writeAdditional(tag);
        return tag;
    }

    protected abstract void writeAdditional(CompoundTag tag);

    public void readFromNbt(World world, CompoundTag tag) {
        if (tag.containsKey(KEYS[0])) {
            this.boundingBox = new BoundingBox2(tag.getIntArray(KEYS[0]));
        }
        int facing = tag.getInt(KEYS[1]);
        this.rotation = facing == -1 ? null : Direction.byHorizontalIndex(facing);
        this.type = tag.getInt(KEYS[2]);
        this.readAdditional(tag);
    }

    protected abstract void readAdditional(CompoundTag tag);

    /**
     * Adds the pieces that hang off this one to the list; the start piece holds the shared state.
     */
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
    }

    /**
     * Places the part of the piece inside the clipping box; false stops the piece from being
     * placed (for example over liquid).
     */
    public abstract boolean generate(World world, Random random, BoundingBox2 box);

    public BoundingBox2 getBoundingBox() {
        return this.boundingBox;
    }

    public int getType() {
        return this.type;
    }

    /**
     * The first piece of the list whose box intersects the box, or null.
     */
    public static StructurePiece findIntersecting(List<StructurePiece> pieces, BoundingBox2 box) {
        Iterator<StructurePiece> iterator = pieces.iterator();
        while (iterator.hasNext()) {
            StructurePiece piece = iterator.next();
            if (piece.getBoundingBox() != null && piece.getBoundingBox().intersectsWith(box)) {
                return piece;
            }
        }
        return null;
    }

    /**
     * The centre of the box.
     */
    public GridVector getOrigin() {
        return new GridVector(this.boundingBox.getCenter());
    }

    public void move(int x, int y, int z) {
        this.boundingBox.offset(x, y, z);
    }

    /**
     * True when a liquid lies on the floor or ceiling of the box or along its walls inside the
     * clipping box; such pieces are not placed.
     */
    protected boolean hasSolidEdges(World world, BoundingBox2 box) {
        int minX = Math.max(this.boundingBox.minX - 1, box.minX);
        int minY = Math.max(this.boundingBox.minY - 1, box.minY);
        int minZ = Math.max(this.boundingBox.minZ - 1, box.minZ);
        int maxX = Math.min(this.boundingBox.maxX + 1, box.maxX);
        int maxY = Math.min(this.boundingBox.maxY + 1, box.maxY);
        int maxZ = Math.min(this.boundingBox.maxZ + 1, box.maxZ);
        for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
                if (this.isLiquidAt(world, x, minY, z) || this.isLiquidAt(world, x, maxY, z)) {
                    return true;
                }
            }
        }
        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                if (this.isLiquidAt(world, x, y, minZ) || this.isLiquidAt(world, x, y, maxZ)) {
                    return true;
                }
            }
        }
        for (int z = minZ; z <= maxZ; ++z) {
            for (int y = minY; y <= maxY; ++y) {
                if (this.isLiquidAt(world, minX, y, z) || this.isLiquidAt(world, maxX, y, z)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLiquidAt(World world, int x, int y, int z) {
        return world.getBlockState(new GridVector(x, y, z)).getBlock().getMaterial().isLiquid();
    }

    protected int transformX(int x, int z) {
        if (this.rotation == null) {
            return x;
        }
        switch (this.rotation) {
            case NORTH:
            case SOUTH:
                return this.boundingBox.minX + x;
            case WEST:
                return this.boundingBox.maxX - z;
            case EAST:
                return this.boundingBox.minX + z;
            default:
                return x;
        }
    }

    protected int transformY(int y) {
        return this.rotation == null ? y : y + this.boundingBox.minY;
    }

    protected int transformZ(int x, int z) {
        if (this.rotation == null) {
            return z;
        }
        switch (this.rotation) {
            case NORTH:
                return this.boundingBox.maxZ - z;
            case SOUTH:
                return this.boundingBox.minZ + z;
            case WEST:
            case EAST:
                return this.boundingBox.minZ + x;
            default:
                return z;
        }
    }

    /**
     * The world direction of a horizontal direction given in the piece's frame.
     */
    private Direction transformDirection(Direction local) {
        if (this.rotation == null || local.getAxis() == Axis.Y) {
            return local;
        }
        int dx = local.getOffsetX();
        int dz = local.getOffsetZ();
        int wx;
        int wz;
        switch (this.rotation) {
            case NORTH:
                wx = dx;
                wz = -dz;
                break;
            case WEST:
                wx = -dz;
                wz = dx;
                break;
            case EAST:
                wx = dz;
                wz = dx;
                break;
            default:
                wx = dx;
                wz = dz;
        }
        for (int i = 0; i < 4; ++i) {
            Direction side = Direction.byHorizontalIndex(i);
            if (side.getOffsetX() == wx && side.getOffsetZ() == wz) {
                return side;
            }
        }
        return local;
    }

    /**
     * The metadata of the block turned from the piece's frame into the world: rails swap their
     * straight axis, and the facing of doors, beds, comparators, levers, buttons, ladders,
     * furnaces and stairs is turned with the piece. Other blocks keep their metadata.
     */
    protected int rotateMetadata(Block block, int meta) {
        if (this.rotation == null) {
            return meta;
        }
        if (block == Blocks.RAIL) {
            if (this.rotation == Direction.WEST || this.rotation == Direction.EAST) {
                return meta == 1 ? 0 : 1;
            }
            return meta;
        }
        if (block == Blocks.OAK_DOOR || block == Blocks.IRON_DOOR || block == Blocks.BED || block == Blocks.unpowered_comparator || block == Blocks.POWERED_COMPARATOR) {
            Direction facing = this.transformDirection(Direction.byHorizontalIndex(meta & 3));
            return meta & ~3 | facing.getHorizontalIndex();
        }
        if (this.isStairs(block)) {
            int low = meta & 3;
            Direction local = low == 0 ? Direction.EAST : (low == 1 ? Direction.WEST : (low == 2 ? Direction.SOUTH : Direction.NORTH));
            Direction facing = this.transformDirection(local);
            int turned = facing == Direction.EAST ? 0 : (facing == Direction.WEST ? 1 : (facing == Direction.SOUTH ? 2 : 3));
            return meta & ~3 | turned;
        }
        if (block == Blocks.LADDER || block == Blocks.FURNACE || block == Blocks.LIT_FURNACE) {
            if (meta < 2 || meta > 5) {
                return meta;
            }
            return this.transformDirection(Direction.byIndex(meta)).getIndex();
        }
        if (block == Blocks.STONE_BUTTON || block == Blocks.wooden_button || block == Blocks.lever) {
            int low = meta & 7;
            if (low < 1 || low > 4) {
                return meta;
            }
            Direction local = low == 1 ? Direction.EAST : (low == 2 ? Direction.WEST : (low == 3 ? Direction.SOUTH : Direction.NORTH));
            Direction facing = this.transformDirection(local);
            int turned = facing == Direction.EAST ? 1 : (facing == Direction.WEST ? 2 : (facing == Direction.SOUTH ? 3 : 4));
            return meta & ~7 | turned;
        }
        return meta;
    }

    private boolean isStairs(Block block) {
        return block == Blocks.OAK_STAIRS || block == Blocks.STONE_STAIRS || block == Blocks.BRICK_STAIRS || block == Blocks.stone_brick_stairs || block == Blocks.nether_brick_stairs || block == Blocks.sandstone_stairs || block == Blocks.spruceStairs || block == Blocks.birchStairs || block == Blocks.jungleStairs || block == Blocks.acacia_stairs || block == Blocks.dark_oak_stairs || block == Blocks.quartz_stairs || block == Blocks.red_sandstone_stairs;
    }

    /**
     * Sets the state at x, y, z of the piece's frame when that position lies inside the box.
     */
    protected void placeBlock(World world, BlockState2 state, int x, int y, int z, BoundingBox2 box) {
        GridVector pos = new GridVector(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
        if (box.isVecInside(pos)) {
            world.setBlockState(pos, state, 2);
        }
    }

    /**
     * The state at x, y, z of the piece's frame; air outside the box.
     */
    protected BlockState2 getBlockInBox(World world, int x, int y, int z, BoundingBox2 box) {
        GridVector pos = new GridVector(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
        return !box.isVecInside(pos) ? Blocks.AIR.getItemBlock() : world.getBlockState(pos);
    }

    protected void fillWithAir(World world, BoundingBox2 box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int y = minY; y <= maxY; ++y) {
            for (int x = minX; x <= maxX; ++x) {
                for (int z = minZ; z <= maxZ; ++z) {
                    this.placeBlock(world, Blocks.AIR.getItemBlock(), x, y, z, box);
                }
            }
        }
    }

    /**
     * Fills the box from min to max: its outer shell with the edge state and the inside with the
     * fill state. With existingOnly, air positions are left as they are.
     */
    protected void placeHollowBox(World world, BoundingBox2 box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 edge, BlockState2 fill, boolean existingOnly) {
        for (int y = minY; y <= maxY; ++y) {
            for (int x = minX; x <= maxX; ++x) {
                for (int z = minZ; z <= maxZ; ++z) {
                    if (existingOnly && this.getBlockInBox(world, x, y, z, box).getBlock().getMaterial() == Material.AIR) {
                        continue;
                    }
                    boolean shell = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
                    this.placeBlock(world, shell ? edge : fill, x, y, z, box);
                }
            }
        }
    }

    /**
     * Fills the box with the states the selector picks; unless alwaysReplace, air positions are
     * left as they are.
     */
    protected void placeWithBlockSelector(World world, BoundingBox2 box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean alwaysReplace, Random random, BlockSelector selector) {
        for (int y = minY; y <= maxY; ++y) {
            for (int x = minX; x <= maxX; ++x) {
                for (int z = minZ; z <= maxZ; ++z) {
                    if (!alwaysReplace && this.getBlockInBox(world, x, y, z, box).getBlock().getMaterial() == Material.AIR) {
                        continue;
                    }
                    selector.chooseBlock(random, x, y, z, y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ);
                    this.placeBlock(world, selector.getBlock(), x, y, z, box);
                }
            }
        }
    }

    /**
     * As placeHollowBox, but each position is only filled with the given chance.
     */
    protected void scatterBlocks(World world, BoundingBox2 box, Random random, float chance, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 edge, BlockState2 fill, boolean existingOnly) {
        for (int y = minY; y <= maxY; ++y) {
            for (int x = minX; x <= maxX; ++x) {
                for (int z = minZ; z <= maxZ; ++z) {
                    if (random.nextFloat() > chance) {
                        continue;
                    }
                    if (existingOnly && this.getBlockInBox(world, x, y, z, box).getBlock().getMaterial() == Material.AIR) {
                        continue;
                    }
                    boolean shell = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
                    this.placeBlock(world, shell ? edge : fill, x, y, z, box);
                }
            }
        }
    }

    protected void placeWithChance(World world, BoundingBox2 box, Random random, float chance, int x, int y, int z, BlockState2 state) {
        if (random.nextFloat() < chance) {
            this.placeBlock(world, state, x, y, z, box);
        }
    }

    /**
     * Clears the column at x, z from y up while it holds anything, up to the build height.
     */
    protected void clearColumnUp(World world, int x, int y, int z, BoundingBox2 box) {
        GridVector pos = new GridVector(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
        if (!box.isVecInside(pos)) {
            return;
        }
        while (!world.isAirBlock(pos) && pos.getY() < 255) {
            world.setBlockState(pos, Blocks.AIR.getItemBlock(), 2);
            pos = pos.up();
        }
    }

    /**
     * Fills the column at x, z from y down with the state while it meets air or liquid, down to
     * y = 1.
     */
    protected void fillColumnDown(World world, BlockState2 state, int x, int y, int z, BoundingBox2 box) {
        int worldX = this.transformX(x, z);
        int worldY = this.transformY(y);
        int worldZ = this.transformZ(x, z);
        if (!box.isVecInside(new GridVector(worldX, worldY, worldZ))) {
            return;
        }
        while ((world.isAirBlock(new GridVector(worldX, worldY, worldZ)) || world.getBlockState(new GridVector(worldX, worldY, worldZ)).getBlock().getMaterial().isLiquid()) && worldY > 1) {
            world.setBlockState(new GridVector(worldX, worldY, worldZ), state, 2);
            --worldY;
        }
    }

    /**
     * Places a chest at x, y, z and fills it with count draws from the loot, once: an existing
     * chest is left alone. True when a chest was placed.
     */
    protected boolean placeDispenserWithLoot(World world, BoundingBox2 box, Random random, int x, int y, int z, List<LootTable> loot, int count) {
        return this.placeDispenserWithLoot(world, box, random, x, y, z, null, loot, count);
    }

    /**
     * As the other overload, the chest turned to the given facing of the piece's frame.
     */
    protected boolean placeDispenserWithLoot(World world, BoundingBox2 box, Random random, int x, int y, int z, Direction facing, List<LootTable> loot, int count) {
        GridVector pos = new GridVector(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
        if (!box.isVecInside(pos) || world.getBlockState(pos).getBlock() == Blocks.chest) {
            return false;
        }
        BlockState2 state = Blocks.chest.getItemBlock();
        if (facing != null) {
            state = Blocks.chest.getStateFromMeta(this.transformDirection(facing).getIndex());
        }
        world.setBlockState(pos, state, 2);
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof ChestEntity) {
            LootTable.distribute(random, loot, (ItemInventory)tileEntity, count);
        }
        return true;
    }

    /**
     * Places a wooden door at x, y, z of the frame, facing the given side.
     */
    protected void placeDoor(World world, BoundingBox2 box, Random random, int x, int y, int z, Direction facing) {
        GridVector pos = new GridVector(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
        if (box.isVecInside(pos)) {
            BedItem.placeBed(world, pos, facing.rotateYCCW(), Blocks.OAK_DOOR);
        }
    }

    /**
     * Tag keys of this class. Their text is hidden like the rest of the program's strings, so each
     * slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[3];

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'StructurePiece." + i + "'";
        }
    }
}
