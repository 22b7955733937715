/*
 * Builds a 13 by 4 by 9 field of four two-row crop strips with log edging and two water channels,
 * and records which crop each strip carries. createPiece checks the rotated box against the pieces
 * already placed and only then runs the constructor, which draws four crops from the shared
 * Random. generate first drops the box onto the averaged ground height, then lays the field and
 * fills the space under it with dirt. writeAdditional and readAdditional carry the four crop
 * choices through a CompoundTag as block registry ids, so a reloaded piece plants the same crops.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LongHousePiece extends BasePiece {

    /**
     * wallBlockA to wallBlockD each hold the crop block planted on one strip: A on x 1 and 2, B on
     * 4 and 5, C on 7 and 8, D on 10 and 11. Each one is carrots, potatoes or wheat.
     */
    private Block wallBlockA;
    private Block wallBlockD;
    private Block wallBlockC;
    private Block wallBlockB;

    @Override
    protected void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        this.wallBlockA = Block.getBlockByCode(
                tag.getInt(ClientStringTable.strings[~0x7C10 & 0x43ef]));
        this.wallBlockB = Block.getBlockByCode(
                tag.getInt(ClientStringTable.strings[~0x780F & 0x6BF6]));
        this.wallBlockC = Block.getBlockByCode(
                tag.getInt(ClientStringTable.strings[0x35F & 0x2CEC]));
        this.wallBlockD = Block.getBlockByCode(
                tag.getInt(ClientStringTable.strings[~0x7C0E & 0xBFD]));
    }

    /**
     * Draws the four crops independently in the order A, B, C, D, so the same Random state always
     * yields the same field.
     */
    public LongHousePiece(GenContext genContext, int pieceChainLength,
            Random random, BoundingBox2 boundingBox,
            Direction rotation) {
        super(genContext, pieceChainLength);
        this.rotation = rotation;
        this.boundingBox = boundingBox;
        this.wallBlockA = pickRandomBlock(random);
        this.wallBlockB = pickRandomBlock(random);
        this.wallBlockC = pickRandomBlock(random);
        this.wallBlockD = pickRandomBlock(random);
    }

    /**
     * Returns null without using random when the 13 by 4 by 9 box rotated around x, y, z fails
     * isBigEnough or overlaps any piece already in pieces. Only a box that fits uses up four draws
     * for the crops.
     */
    public static LongHousePiece createPiece(GenContext genContext,
            List<StructurePiece> pieces, Random random, int x, int y, int z,
            Direction rotation, int pieceChainLength) {
        BoundingBox2 structureboundingbox = BoundingBox2.getRotatedBox(x, y, z,
                0, 0, 0, 13, 4, 9, rotation);
        boolean canPlace = isBigEnough(structureboundingbox) && StructurePiece.findIntersecting(pieces,
                structureboundingbox) == null;
        return canPlace ? new LongHousePiece(genContext,
                pieceChainLength, random, structureboundingbox, rotation) : null;
    }

    /**
     * Leaves every crop field null until readAdditional sets it.
     */
    public LongHousePiece() {
    }

    @Override
    public boolean generate(World world, Random random,
            BoundingBox2 box) {
        int down;

        // A groundY below zero means the height is not known yet, so it is averaged over box on
        // the first call. If that average is also negative, the method returns true with nothing
        // placed, and groundY stays negative so a later call tries again.
        if (groundY < 0) {
            this.groundY = averageSurfaceHeight(world,
                    box);

            if (this.groundY < 0) {
                return true;
            }

            // Moves the box so its bottom sits at groundY. With groundY 70 and the box at y 64 to
            // 67, the offset is 70 - 67 + 3 = 6, which gives y 70 to 73.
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
        // Clears everything above the floor first, so the strips are not left buried under old
        // terrain.
        placeHollowBox(world, box, 0, 1, 0, 12, 4, 8, air,
                air, false);
        placeHollowBox(world, box, 1, 0, 1, 2, 0, 7, farmland, farmland,
                false);
        placeHollowBox(world, box, 4, 0, 1, 5, 0, 7, farmland, farmland,
                false);
        placeHollowBox(world, box, 7, 0, 1, 8, 0, 7, farmland, farmland,
                false);
        placeHollowBox(world, box, 10, 0, 1, 11, 0, 7, farmland,
                farmland, false);
        // Logs frame the field at x 0, 6 and 12 and along z 0 and 8, between and around the
        // farmland pairs.
        placeHollowBox(world, box, 0, 0, 0, 0, 0, 8, log, log,
                false);
        placeHollowBox(world, box, 6, 0, 0, 6, 0, 8, log, log,
                false);
        placeHollowBox(world, box, 12, 0, 0, 12, 0, 8, log,
                log, false);
        placeHollowBox(world, box, 1, 0, 0, 11, 0, 0, log, log,
                false);
        placeHollowBox(world, box, 1, 0, 8, 11, 0, 8, log, log,
                false);
        // Water fills the single gap columns x 3 and x 9 between farmland pairs. The other gap, x
        // 6, is already a log.
        placeHollowBox(world, box, 3, 0, 1, 3, 0, 7, water, water,
                false);
        placeHollowBox(world, box, 9, 0, 1, 9, 0, 7, water, water,
                false);

        // every crop block gets its own random growth stage
        for (int z = 1; z <= 7; ++z) {
            // Crops sit at y 1 on top of the farmland rows, across z 1 to 7. Each strip uses its
            // own field's block.
            placeBlock(world, wallBlockA.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 1, 1, z,
                    box);
            placeBlock(world, wallBlockA.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 2, 1, z,
                    box);
            placeBlock(world, wallBlockB.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 4, 1, z,
                    box);
            placeBlock(world, wallBlockB.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 5, 1, z,
                    box);
            placeBlock(world, wallBlockC.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 7, 1, z,
                    box);
            placeBlock(world, wallBlockC.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 8, 1, z,
                    box);
            placeBlock(world, wallBlockD.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 10, 1, z,
                    box);
            placeBlock(world, wallBlockD.getStateFromMeta(MathHelper.nextBetween(random, 2, 7)), 11, 1, z,
                    box);
        }

        // The loop variable down runs over z 0 to 8, and x runs over 0 to 12, covering every
        // column of the footprint. Each column is cleared from y 4 upward and filled with dirt
        // from y -1 downward, so the field has no blocks hanging over it and does not float.
        for (down = 0; down < 9; ++down) {
            for (int x = 0; x < 13; ++x) {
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
        // Saves each crop as its registry id. Each key must stay paired with the one
        // readAdditional reads for the same field.
        tag.putInt(ClientStringTable.strings[~0x6C10 & 0x3FF],
                Block.registry.getIdFor(this.wallBlockA));
        tag.putInt(ClientStringTable.strings[0x27FC & 0x5BF2],
                Block.registry.getIdFor(this.wallBlockB));
        tag.putInt(ClientStringTable.strings[0x404C & 0x114D],
                Block.registry.getIdFor(this.wallBlockC));
        tag.putInt(ClientStringTable.strings[0x3F3 & 0x3F1],
                Block.registry.getIdFor(this.wallBlockD));
    }

    private Block pickRandomBlock(Random random) {
        // nextInt(5) gives 0 to 4: 0 picks carrots, 1 picks potatoes, and 2, 3 or 4 pick wheat, so
        // wheat comes up three times in five.
        switch (random.nextInt(5)) {
        case 0:
            return Blocks.carrots;

        case 1:
            return Blocks.potatoes;

        default:
            return Blocks.WHEAT;
        }
    }

}
