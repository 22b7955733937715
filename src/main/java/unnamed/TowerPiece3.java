/*
 * Builds a 5 by 12 by 9 cobblestone tower on a cobblestone foundation. It has a tall section over
 * z 0 to 4 holding a ladder shaft, a lower hall reaching back to z 8, glass pane windows, torches
 * and a door. createPiece accepts the rotated box only when it fits among the existing pieces.
 * generate first lifts the box onto the averaged ground. It then carves the rooms with air, raises
 * the shell, adds the fittings, lays the foundation and calls spawnMobs last.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece3 extends BasePiece {

    /**
     * Returns 2 whatever min and max are passed in.
     */
    @Override
    protected int adjustHeight(int min, int max) {
        return 2;
    }

    public TowerPiece3(GenContext genContext, int pieceChainLength,
            Random random, BoundingBox2 boundingBox, Direction rotation) {
        super(genContext, pieceChainLength);
        this.rotation = rotation;
        this.boundingBox = boundingBox;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {

        // A groundY below zero means the height has not been taken yet. A negative average returns
        // true with nothing built and leaves groundY negative.
        if (groundY < 0) {
            groundY = averageSurfaceHeight(world, box);

            if (groundY < 0) {
                return true;
            }

            // Lifts the box so its floor is one block above the average surface, given its height
            // of 12. For example, with groundY 64 and maxY 71 the offset is 64 - 71 + 11 = 4.
            boundingBox.offset(0,
                    groundY - boundingBox.maxY + 12 - 1, 0);
        }

        // cobbleArch holds glass panes, woodenPlanks holds cobblestone, log holds air and door
        // holds the ladder block. They are used below as those blocks.
        BlockState2 cobbleArch = Blocks.GLASS_PANE.getItemBlock();
        Block cobbleStair = Blocks.STONE_STAIRS;
        BlockState2 woodenPlanks = Blocks.COBBLESTONE.getItemBlock();
        BlockState2 log = Blocks.AIR.getItemBlock();
        Block door = Blocks.LADDER;
        BlockState2 torch = Blocks.TORCH.getItemBlock();

        // Air is placed first: a hall at x 1 to 3, y 1 to 3, z 1 to 7 and a shaft at x 1 to 3, y 5
        // to 9, z 1 to 3. The walls placed after it bound these spaces.
        placeHollowBox(world, box, 1, 1, 1, 3, 3, 7, log, log, false);
        placeHollowBox(world, box, 1, 5, 1, 3, 9, 3, log, log, false);

        // The cobblestone shell has a floor at y 0. The z 0 wall and the x 0 and x 4 walls rise to
        // y 10 over the tall part, while the walls over z 4 to 8 stop at y 4. Floors at y 4 and y
        // 9 span x 0 to 4, z 0 to 4.
        placeHollowBox(world, box, 1, 0, 0, 3, 0, 8, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 1, 1, 0, 3, 10, 0, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 0, 1, 1, 0, 10, 3, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 4, 1, 1, 4, 10, 3, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 0, 0, 4, 0, 4, 7, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 4, 0, 4, 4, 4, 7, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 1, 1, 8, 3, 4, 8, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 1, 5, 4, 3, 10, 4, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 1, 5, 5, 3, 5, 7, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 0, 9, 0, 4, 9, 4, woodenPlanks,
                woodenPlanks, false);
        placeHollowBox(world, box, 0, 4, 0, 4, 4, 4, woodenPlanks,
                woodenPlanks, false);

        // Four single blocks at y 11 crown the middle of each side of the tall part.
        placeBlock(world, woodenPlanks, 0, 11, 2, box);
        placeBlock(world, woodenPlanks, 4, 11, 2, box);
        placeBlock(world, woodenPlanks, 2, 11, 0, box);
        placeBlock(world, woodenPlanks, 2, 11, 4, box);

        // Cobblestone and stairs at y 1 and 2 around x 1 to 3, z 5 to 7 fill the far end of the
        // hall. The stair metadata goes through rotateMetadata so the stairs turn with the piece.
        placeBlock(world, woodenPlanks, 1, 1, 6, box);
        placeBlock(world, woodenPlanks, 1, 1, 7, box);
        placeBlock(world, woodenPlanks, 2, 1, 7, box);
        placeBlock(world, woodenPlanks, 3, 1, 6, box);
        placeBlock(world, woodenPlanks, 3, 1, 7, box);
        placeBlock(world,
                cobbleStair.getStateFromMeta(rotateMetadata(cobbleStair, 3)),
                1, 1, 5, box);
        placeBlock(world,
                cobbleStair.getStateFromMeta(rotateMetadata(cobbleStair, 3)),
                2, 1, 6, box);
        placeBlock(world,
                cobbleStair.getStateFromMeta(rotateMetadata(cobbleStair, 3)),
                3, 1, 5, box);
        placeBlock(world,
                cobbleStair.getStateFromMeta(rotateMetadata(cobbleStair, 1)),
                1, 2, 7, box);
        placeBlock(world,
                cobbleStair.getStateFromMeta(rotateMetadata(cobbleStair, 0)),
                3, 2, 7, box);

        // Panes sit in pairs at y 2 to 3 and y 6 to 7 in the tall part's walls, with single panes
        // at y 3 in the hall.
        placeBlock(world, cobbleArch, 0, 2, 2, box);
        placeBlock(world, cobbleArch, 0, 3, 2, box);
        placeBlock(world, cobbleArch, 4, 2, 2, box);
        placeBlock(world, cobbleArch, 4, 3, 2, box);
        placeBlock(world, cobbleArch, 0, 6, 2, box);
        placeBlock(world, cobbleArch, 0, 7, 2, box);
        placeBlock(world, cobbleArch, 4, 6, 2, box);
        placeBlock(world, cobbleArch, 4, 7, 2, box);
        placeBlock(world, cobbleArch, 2, 6, 0, box);
        placeBlock(world, cobbleArch, 2, 7, 0, box);
        placeBlock(world, cobbleArch, 2, 6, 4, box);
        placeBlock(world, cobbleArch, 2, 7, 4, box);
        placeBlock(world, cobbleArch, 0, 3, 6, box);
        placeBlock(world, cobbleArch, 4, 3, 6, box);
        placeBlock(world, cobbleArch, 2, 3, 8, box);

        // Four torches ring x 2, z 6 at y 4, each with a facing derived from rotation so they turn
        // with the piece.
        placeBlock(world,
                torch.withProperty(TorchBlock.FACING, rotation.getOpposite()), 2, 4,
                7, box);
        placeBlock(world,
                torch.withProperty(TorchBlock.FACING, rotation.rotateYCCW()), 1, 4,
                6, box);
        placeBlock(
                world,
                torch.withProperty(TorchBlock.FACING, rotation.rotateY()),
                3, 4, 6, box);
        placeBlock(world, torch.withProperty(TorchBlock.FACING, rotation), 2,
                4, 5, box);

        // The ladders at x 3, z 3, from y 1 to 9, are placed after the floors. They replace the
        // floor blocks at y 4 and y 9 in that column, so the ladder passes through both floors.
        int doorIndex = rotateMetadata(door, 4);

        for (int i = 1; i <= 9; ++i) {
            placeBlock(world, door.getStateFromMeta(doorIndex), 3, i, 3, box);
        }

        // The two air blocks cut the doorway in the z 0 wall before placeDoor sets a door there,
        // facing the way rotateMetadata gives for the oak door.
        placeBlock(world, Blocks.AIR.getItemBlock(), 2, 1,
                0, box);
        placeBlock(world, Blocks.AIR.getItemBlock(), 2, 2,
                0, box);
        placeDoor(world, box, random, 2, 1, 0,
                Direction
                .byHorizontalIndex(rotateMetadata(Blocks.OAK_DOOR, 1)));

        // a step is added in front of the door when it would float above the ground
        if (getBlockInBox(world, 2, 0, -1, box).getBlock().getMaterial()
                == Material.AIR && getBlockInBox(world, 2, -1, -1, box).getBlock().getMaterial()
                != Material.AIR) {
            // The step is placed only when the block under it at y -1 is not air, so it always
            // rests on something.
            placeBlock(world, cobbleStair.getStateFromMeta(rotateMetadata(cobbleStair, 3)),
                    2, 0, -1, box);
        }

        // Every column of the 5 by 9 footprint is cleared from y 12 upward and filled with
        // cobblestone from y -1 downward.
        for (int z = 0; z < 9; ++z) {
            for (int x = 0; x < 5; ++x) {
                clearColumnUp(world, x, 12, z, box);
                fillColumnDown(world, Blocks.COBBLESTONE.getItemBlock(), x, -1, z, box);
            }
        }

        // spawnMobs runs only after the building and its foundation are complete.
        spawnMobs(world, box, 2, 1, 2, 1);
        return true;
    }

    public TowerPiece3() {
    }

    /**
     * Returns null when the 5 by 12 by 9 box rotated around x, y, z fails isBigEnough or meets an
     * existing piece.
     */
    public static TowerPiece3 createPiece(GenContext genContext, List<StructurePiece> pieces,
            Random random, int x, int y, int z, Direction rotation,
            int pieceChainLength) {

        BoundingBox2 boundingBox = BoundingBox2
                .getRotatedBox(x, y, z, 0, 0, 0, 5, 12, 9,
                        rotation);
        return isBigEnough(boundingBox) && StructurePiece.findIntersecting(
                pieces, boundingBox) == null ? new TowerPiece3(genContext,
                pieceChainLength, random, boundingBox, rotation) : null;
    }

}
