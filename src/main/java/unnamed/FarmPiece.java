package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village road: a strip three blocks wide of gravel laid on the ground surface. Houses are tried
 * along both sides of it, and at its end the road goes on or turns.
 */
public class FarmPiece extends BasePiece {
    private int length;

    public FarmPiece() {
    }

    public FarmPiece(GenContext ctx, int depth, Random random, BoundingBox2 box, Direction facing) {
        super(ctx, depth);
        this.rotation = facing;
        this.boundingBox = box;
        this.length = Math.max(box.getXSize(), box.getZSize());
    }

    @Override
    protected void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        tag.putInt(KEYS[0], this.length);
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        this.length = tag.getInt(KEYS[0]);
    }

    /**
     * The longest road of 7 up to 47 blocks (in steps of 7, longest first) that fits at the spot,
     * or null.
     */
    public static BoundingBox2 findBox(GenContext ctx, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing) {
        for (int length = 7 * MathHelper.nextBetween(random, 3, 5); length >= 7; length -= 7) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, 0, 0, 0, 3, 3, length, facing);
            if (StructurePiece.findIntersecting(pieces, box) == null) {
                return box;
            }
        }
        return null;
    }

    /**
     * Houses every few blocks on the left and right, then another road straight on or to a side.
     */
    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
        GenContext ctx = (GenContext)start;
        boolean placed = false;
        for (int offset = random.nextInt(5); offset < this.length - 8; offset += 2 + random.nextInt(5)) {
            if (this.createWestPiece(ctx, pieces, random, 0, offset) != null) {
                offset += 5;
                placed = true;
            }
        }
        for (int offset = random.nextInt(5); offset < this.length - 8; offset += 2 + random.nextInt(5)) {
            if (this.createEastPiece(ctx, pieces, random, 0, offset) != null) {
                offset += 5;
                placed = true;
            }
        }
        if (this.rotation == null) {
            return;
        }
        Direction next = this.rotation;
        if (placed && random.nextInt(3) > 0) {
            next = random.nextBoolean() ? this.rotation.rotateY() : this.rotation.rotateYCCW();
        }
        int x;
        int z;
        switch (next) {
            case NORTH:
                x = this.boundingBox.minX;
                z = this.boundingBox.minZ - 1;
                break;
            case SOUTH:
                x = this.boundingBox.minX;
                z = this.boundingBox.maxZ + 1;
                break;
            case WEST:
                x = this.boundingBox.minX - 1;
                z = this.boundingBox.minZ;
                break;
            default:
                x = this.boundingBox.maxX + 1;
                z = this.boundingBox.minZ;
        }
        PieceFactory.tryAddFarm(ctx, pieces, random, x, this.boundingBox.minY, z, next, this.getType());
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        BlockState2 gravel = this.convertBlock(Blocks.GRAVEL.getItemBlock());
        BlockState2 cobble = this.convertBlock(Blocks.COBBLESTONE.getItemBlock());
        for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
            for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
                GridVector column = new GridVector(x, 64, z);
                if (!box.isVecInside(column)) {
                    continue;
                }
                GridVector top = world.getTopSolidOrLiquidBlock(column).down();
                if (world.getBlockState(top).getBlock().getMaterial().isLiquid()) {
                    world.setBlockState(top, cobble, 2);
                } else {
                    world.setBlockState(top, gravel, 2);
                }
            }
        }
        return true;
    }

    /**
     * Tag key of the road length. Its text is hidden like the rest of the program's strings, so
     * the slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[]{"'FarmPiece.0'"};
}
