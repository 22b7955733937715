/*
 * Builds a 7 by 4 by 9 field of two two-row crop strips split by a water channel and framed in
 * logs, and records which crop each strip carries. createPiece places the piece only when its
 * rotated box fits among the existing pieces, and the constructor then draws both crops from the
 * Random. generate drops the box onto the average ground height once, lays the field and fills
 * dirt under it. writeAdditional and readAdditional carry the two crop choices through a
 * CompoundTag as block registry ids.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallHousePiece2 extends BasePiece {

    /**
     * wallBlockA is the crop on x 1 and 2, and wallBlockB is the crop on x 4 and 5.
     */
    private Block wallBlockA;
    private Block wallBlockB;

    public SmallHousePiece2(GenContext genContext, int pieceChainLength,
            Random random, BoundingBox2 boundingBox,
            Direction rotation) {
        super(genContext, pieceChainLength);
        this.rotation = rotation;
        this.boundingBox = boundingBox;
        this.wallBlockA = pickRandomBlock(random);
        this.wallBlockB = pickRandomBlock(random);
    }

    public SmallHousePiece2() {
    }

    @Override
    public boolean generate(World world, Random random,
            BoundingBox2 box) {
        int down;

        // A negative groundY means the height is not known yet. If averaging over box also gives a
        // negative value, the method returns true with nothing placed, and groundY stays negative
        // for a later call.
        if (groundY < 0) {
            this.groundY = averageSurfaceHeight(world,
                    box);

            if (this.groundY < 0) {
                return true;
            }

            // Sets the box bottom to groundY. A box at y 60 to 63 with groundY 58 moves by 58 - 63
            // + 3 = -2, to y 58 to 61.
            this.boundingBox.offset(0,
                    this.groundY - this.boundingBox.maxY + 4 - 1, 0);
        }

        BlockState2 air = Blocks.AIR
                .getItemBlock();
        BlockState2 farmland = Blocks.farmland
                .getItemBlock();
        BlockState2 log = Blocks.LOG
                .getItemBlock();
        BlockState2 water = Blocks.WATER
                .getItemBlock();
        placeHollowBox(world, box, 0, 1, 0, 6, 4, 8, air, air,
                false);
        placeHollowBox(world, box, 1, 0, 1, 2, 0, 7, farmland, farmland,
                false);
        placeHollowBox(world, box, 4, 0, 1, 5, 0, 7, farmland, farmland,
                false);
        // Logs edge the field at x 0 and 6 and along z 0 and 8. Water fills x 3, between the two
        // farmland pairs.
        placeHollowBox(world, box, 0, 0, 0, 0, 0, 8, log, log,
                false);
        placeHollowBox(world, box, 6, 0, 0, 6, 0, 8, log, log,
                false);
        placeHollowBox(world, box, 1, 0, 0, 5, 0, 0, log, log,
                false);
        placeHollowBox(world, box, 1, 0, 8, 5, 0, 8, log, log,
                false);
        placeHollowBox(world, box, 3, 0, 1, 3, 0, 7, water, water,
                false);

        // every crop block gets its own random growth stage
        for (int z = 1; z <= 7; ++z) {
            // Crops sit at y 1 on the farmland rows z 1 to 7. The water column at x 3 gets none.
            placeBlock(world, wallBlockA.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 1, 1, z,
                    box);
            placeBlock(world, wallBlockA.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 2, 1, z,
                    box);
            placeBlock(world, wallBlockB.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 4, 1, z,
                    box);
            placeBlock(world, wallBlockB.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 5, 1, z,
                    box);
        }

        // For each column of the 7 by 9 footprint, blocks from y 4 upward are cleared and dirt
        // fills down from y -1.
        for (down = 0; down < 9; ++down) {
            for (int x = 0; x < 7; ++x) {
                clearColumnUp(world, x, 4, down,
                        box);
                fillColumnDown(world, Blocks.DIRT.getItemBlock(), x,
                        -1, down, box);
            }
        }

        return true;
    }

    @Override
    protected void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        // Each key must match the one readAdditional reads for the same field.
        tag.putInt(ClientStringTable.strings[~0x6810 & 0x63EF],
                Block.registry.getIdFor(this.wallBlockA));
        tag.putInt(ClientStringTable.strings[0x6FF0 & 0x13FD],
                Block.registry.getIdFor(this.wallBlockB));
    }

    private Block pickRandomBlock(Random random) {
        // 0 gives carrots, 1 gives potatoes and 2 to 4 give wheat, so wheat has three chances in
        // five.
        switch (random.nextInt(5)) {
        case 0:
            return Blocks.carrots;

        case 1:
            return Blocks.potatoes;

        default:
            return Blocks.WHEAT;
        }
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        // Turns the stored integer ids back into the two crop blocks so the field regrows as it
        // was saved.
        this.wallBlockA = Block.getBlockByCode(
                tag.getInt(ClientStringTable.strings[~0x410 & 0x3EF]));
        this.wallBlockB = Block.getBlockByCode(
                tag.getInt(ClientStringTable.strings[0x3F1
                & 0x63FC]));
    }

    /**
     * Returns null without using random when the rotated 7 by 4 by 9 box fails isBigEnough or
     * overlaps an existing piece.
     */
    public static SmallHousePiece2 createPiece(GenContext genContext,
            List<StructurePiece> pieces, Random random, int x, int y, int z,
            Direction rotation, int pieceChainLength) {
        BoundingBox2 structureboundingbox = BoundingBox2.getRotatedBox(x, y, z,
                0, 0, 0, 7, 4, 9, rotation);
        boolean canPlace = isBigEnough(structureboundingbox) && StructurePiece.findIntersecting(pieces,
                structureboundingbox) == null;
        return canPlace ? new SmallHousePiece2(genContext,
                pieceChainLength, random, structureboundingbox, rotation) : null;
    }

}
