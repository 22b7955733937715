package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A single-piece structure (jungle temple, witch hut) of fixed size, turned to a random side and
 * lowered or raised onto the ground the first time it is built.
 */
public abstract class BoundedStructurePiece extends StructurePiece {
    private static final String[] KEYS = new String[]{"'BoundedStructurePiece.0'", "'BoundedStructurePiece.1'", "'BoundedStructurePiece.2'", "'BoundedStructurePiece.3'"};
    /**
     * The size in the piece's own frame: across, up and away from the entrance.
     */
    protected int width;
    protected int height;
    protected int depth;
    /**
     * The ground height found by isValidBounds; -1 until it has run.
     */
    protected int horizontalPos = -1;

    public BoundedStructurePiece() {
    }

    protected BoundedStructurePiece(Random random, int x, int y, int z, int width, int height, int depth) {
        super(0);
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.rotation = Direction.byHorizontalIndex(random.nextInt(4));
        switch (this.rotation) {
            case NORTH:
            case SOUTH:
                this.boundingBox = new BoundingBox2(x, y, z, x + width - 1, y + height - 1, z + depth - 1);
                break;
            default:
                this.boundingBox = new BoundingBox2(x, y, z, x + depth - 1, y + height - 1, z + width - 1);
                break;
        }
    }

    @Override
    protected void writeAdditional(CompoundTag tag) {
        tag.putInt(KEYS[0], this.width);
        tag.putInt(KEYS[1], this.height);
        tag.putInt(KEYS[2], this.depth);
        tag.putInt(KEYS[3], this.horizontalPos);
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
        this.width = tag.getInt(KEYS[0]);
        this.height = tag.getInt(KEYS[1]);
        this.depth = tag.getInt(KEYS[2]);
        this.horizontalPos = tag.getInt(KEYS[3]);
    }

    /**
     * Moves the piece so its floor lies yOffset above the average ground height of its columns
     * inside the box; done once. False when no column of the piece lies inside the box yet.
     */
    protected boolean isValidBounds(World world, BoundingBox2 box, int yOffset) {
        if (this.horizontalPos >= 0) {
            return true;
        }
        int total = 0;
        int count = 0;
        for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
            for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
                GridVector pos = new GridVector(x, 64, z);
                if (box.isVecInside(pos)) {
                    total += Math.max(world.getTopSolidOrLiquidBlock(pos).getY(), world.provider.getAverageGroundLevel());
                    ++count;
                }
            }
        }
        if (count == 0) {
            return false;
        }
        this.horizontalPos = total / count;
        this.boundingBox.offset(0, this.horizontalPos - this.boundingBox.minY + yOffset, 0);
        return true;
    }

    /**
     * Places a dispenser at x, y, z of the frame, pointing to the given side of the frame, and
     * fills it with count draws from the loot, once. True when it was placed.
     */
    protected boolean placeFacingChest(World world, BoundingBox2 box, Random random, int x, int y, int z, Direction facing, List<LootTable> loot, int count) {
        GridVector pos = new GridVector(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
        if (!box.isVecInside(pos) || world.getBlockState(pos).getBlock() == Blocks.dispenser) {
            return false;
        }
        world.setBlockState(pos, Blocks.dispenser.getStateFromMeta(this.toWorldSide(x, z, facing).getIndex()), 2);
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof ItemInventory) {
            LootTable.distribute(random, loot, (ItemInventory) tileEntity, count);
        }
        return true;
    }

    /**
     * The world side a side of the frame turns into at x, z.
     */
    private Direction toWorldSide(int x, int z, Direction local) {
        if (local.getAxis() == Axis.Y) {
            return local;
        }
        int dx = this.transformX(x + local.getOffsetX(), z + local.getOffsetZ()) - this.transformX(x, z);
        int dz = this.transformZ(x + local.getOffsetX(), z + local.getOffsetZ()) - this.transformZ(x, z);
        for (int i = 0; i < 4; ++i) {
            Direction side = Direction.byHorizontalIndex(i);
            if (side.getOffsetX() == dx && side.getOffsetZ() == dz) {
                return side;
            }
        }
        return local;
    }
}
