package unnamed;

import java.util.Random;

/**
 * A grid room one cell wide, two cells deep along z and two cells tall: a floor with the cell
 * openings, walls with a trim band, a middle floor with a hole and a ceiling where nothing lies
 * above.
 */
public class WorldSource extends StructurePiece2 {
    public WorldSource() {
    }

    public WorldSource(Direction facing, PieceConfig config, Random random) {
        super(1, facing, config, 1, 2, 2);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        PieceConfig near = this.config;
        PieceConfig far = this.config.neighbors[Direction.NORTH.getIndex()];
        if (this.config.index / 25 > 0) {
            this.placeFloor(world, box, 0, 0, near.openings[Direction.DOWN.getIndex()]);
            this.placeFloor(world, box, 0, 8, far.openings[Direction.DOWN.getIndex()]);
        }
        this.placeHollowBox(world, box, 0, 1, 0, 0, 7, 15, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 7, 1, 0, 7, 7, 15, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 0, 1, 0, 7, 7, 0, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 0, 1, 15, 7, 7, 15, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 0, 3, 0, 7, 3, 15, trimBlock, trimBlock, false);
        this.placeHollowBox(world, box, 1, 4, 1, 6, 4, 14, wallBlock, wallBlock, false);
        this.clearArea(world, box, 3, 4, 3, 4, 4, 12, false);
        PieceConfig above = near.neighbors[Direction.UP.getIndex()];
        if (above == null || above.neighbors[Direction.UP.getIndex()] == null) {
            this.fillArea(world, box, 1, 8, 1, 6, 8, 14, trimBlock);
        }
        this.placeBlock(world, LIGHT_BLOCK, 3, 7, 7, box);
        this.placeBlock(world, LIGHT_BLOCK, 4, 7, 8, box);
        this.openSides(world, box, near, 0);
        this.openSides(world, box, far, 8);
        return true;
    }

    /**
     * Water openings in the walls towards the open neighbours of one cell starting at z.
     */
    private void openSides(World world, BoundingBox2 box, PieceConfig cell, int z) {
        if (cell.openings[Direction.WEST.getIndex()]) {
            this.clearArea(world, box, 0, 1, z + 3, 0, 2, z + 4, false);
        }
        if (cell.openings[Direction.EAST.getIndex()]) {
            this.clearArea(world, box, 7, 1, z + 3, 7, 2, z + 4, false);
        }
    }
}
