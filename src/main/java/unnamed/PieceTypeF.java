package unnamed;

import java.util.Random;

/**
 * A grid room one cell wide and tall and two cells deep along z: floor, walls with a trim band,
 * lights and a ceiling where nothing lies above, opened towards the open neighbours.
 */
public class PieceTypeF extends StructurePiece2 {
    public PieceTypeF() {
    }

    public PieceTypeF(Direction facing, PieceConfig config, Random random) {
        super(1, facing, config, 1, 1, 2);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        PieceConfig near = this.config;
        PieceConfig far = this.config.neighbors[Direction.NORTH.getIndex()];
        if (this.config.index / 25 > 0) {
            this.placeFloor(world, box, 0, 0, near.openings[Direction.DOWN.getIndex()]);
            this.placeFloor(world, box, 0, 8, far.openings[Direction.DOWN.getIndex()]);
        }
        if (near.neighbors[Direction.UP.getIndex()] == null) {
            this.fillArea(world, box, 1, 4, 1, 6, 4, 14, trimBlock);
        }
        this.placeHollowBox(world, box, 0, 1, 0, 0, 3, 15, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 7, 1, 0, 7, 3, 15, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 0, 1, 0, 7, 3, 0, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 0, 1, 15, 7, 3, 15, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 0, 2, 0, 7, 2, 15, trimBlock, trimBlock, false);
        this.placeBlock(world, LIGHT_BLOCK, 3, 3, 7, box);
        this.placeBlock(world, LIGHT_BLOCK, 4, 3, 8, box);
        if (near.openings[Direction.SOUTH.getIndex()]) {
            this.clearArea(world, box, 3, 1, 0, 4, 2, 0, false);
        }
        if (far.openings[Direction.NORTH.getIndex()]) {
            this.clearArea(world, box, 3, 1, 15, 4, 2, 15, false);
        }
        if (near.openings[Direction.WEST.getIndex()]) {
            this.clearArea(world, box, 0, 1, 3, 0, 2, 4, false);
        }
        if (near.openings[Direction.EAST.getIndex()]) {
            this.clearArea(world, box, 7, 1, 3, 7, 2, 4, false);
        }
        if (far.openings[Direction.WEST.getIndex()]) {
            this.clearArea(world, box, 0, 1, 11, 0, 2, 12, false);
        }
        if (far.openings[Direction.EAST.getIndex()]) {
            this.clearArea(world, box, 7, 1, 11, 7, 2, 12, false);
        }
        return true;
    }
}
