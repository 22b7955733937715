/*
 * Builds a structure piece in a rotated box that is 9 wide, 7 tall and 11 deep. z 0 to 5 holds a
 * plank and cobblestone house with a stair roof, windows, furniture and two doors, and z 6 to 10
 * holds a fenced dirt yard reached through the back door. createPiece rejects boxes that are too
 * small or overlap other pieces. generate settles the box at ground height once, then places all
 * blocks relative to the box before clearing, founding and spawning mobs.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TemplePieceWide extends BasePiece {

    public TemplePieceWide(GenContext ctx, int depth, Random random, BoundingBox2 box, Direction face) {
        super(ctx, depth);
        this.rotation = face;
        this.boundingBox = box;
    }

    public TemplePieceWide() {
    }

    /**
     * Column x 0 gets 4, and every other column defers to the base class.
     */
    @Override
    protected int adjustHeight(int x, int z) {
        if (x == 0) {
            return 4;
        }
        return super.adjustHeight(x, z);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 area) {
        if (this.groundY < 0) {
            this.groundY = averageSurfaceHeight(world, area);
            if (this.groundY < 0) {
                return true;
            }

            // Lifts the box so its floor sits on the averaged ground: with groundY 64 and maxY 66,
            // the offset is 64 - 66 + 6 = 4.
            this.boundingBox.offset(0, this.groundY - this.boundingBox.maxY + 7 - 1, 0);
        }

        // The house interior and the yard space are both cleared to air. The yard floor is dirt at
        // y 0, except a cobblestone block at (6, 0, 6) directly outside the back door at x 6.
        // Fences close three yard sides, and the house's back wall closes the fourth.
        placeHollowBox(world, area, 1, 1, 1, 7, 4, 4, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
        placeHollowBox(world, area, 2, 1, 6, 8, 4, 10, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
        placeHollowBox(world, area, 2, 0, 6, 8, 0, 10, Blocks.DIRT.getItemBlock(), Blocks.DIRT.getItemBlock(), false);
        placeBlock(world, Blocks.COBBLESTONE.getItemBlock(), 6, 0, 6, area);
        placeHollowBox(world, area, 2, 1, 6, 2, 1, 10, Blocks.FENCE.getItemBlock(), Blocks.FENCE.getItemBlock(), false);
        placeHollowBox(world, area, 8, 1, 6, 8, 1, 10, Blocks.FENCE.getItemBlock(), Blocks.FENCE.getItemBlock(), false);
        placeHollowBox(world, area, 3, 1, 10, 7, 1, 10, Blocks.FENCE.getItemBlock(), Blocks.FENCE.getItemBlock(), false);
        placeHollowBox(world, area, 1, 0, 1, 7, 0, 4, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        // The side walls are cobblestone from y 0 to 3. The front and back walls have a
        // cobblestone base at y 0 to 1 and planks at y 2 to 3.
        placeHollowBox(world, area, 0, 0, 0, 0, 3, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        placeHollowBox(world, area, 8, 0, 0, 8, 3, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        placeHollowBox(world, area, 1, 0, 0, 7, 1, 0, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        placeHollowBox(world, area, 1, 0, 5, 7, 1, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        placeHollowBox(world, area, 1, 2, 0, 7, 3, 0, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        placeHollowBox(world, area, 1, 2, 5, 7, 3, 5, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        // Planks at y 4 and y 5 fill the space under the roof, including the gable ends at x 0 and
        // x 8.
        placeHollowBox(world, area, 0, 4, 1, 8, 4, 1, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        placeHollowBox(world, area, 0, 4, 4, 8, 4, 4, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        placeHollowBox(world, area, 0, 5, 2, 8, 5, 3, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        placeBlock(world, Blocks.PLANKS.getItemBlock(), 0, 4, 2, area);
        placeBlock(world, Blocks.PLANKS.getItemBlock(), 0, 4, 3, area);
        placeBlock(world, Blocks.PLANKS.getItemBlock(), 8, 4, 2, area);
        placeBlock(world, Blocks.PLANKS.getItemBlock(), 8, 4, 3, area);
        int frontStairsMeta = rotateMetadata(Blocks.OAK_STAIRS, 3);
        int backStairsMeta = rotateMetadata(Blocks.OAK_STAIRS, 2);

        // roof: one stair row per step on each slope
        int yy;
        int xx;
        // At yy = -1 the stairs sit at height 3 on z -1 and z 6, and the back eave overwrites yard
        // air. At yy = 2 they sit at height 6 on z 2 and z 3, forming the ridge.
        for (yy = -1; yy <= 2; ++yy) {
            for (xx = 0; xx <= 8; ++xx) {
                placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(frontStairsMeta), xx, 4 + yy, yy, area);
                placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(backStairsMeta), xx, 4 + yy, 5 - yy, area);
            }
        }

        // Logs replace the cobblestone at y 2 where the side walls meet the front and back rows.
        placeBlock(world, Blocks.LOG.getItemBlock(), 0, 2, 1, area);
        placeBlock(world, Blocks.LOG.getItemBlock(), 0, 2, 4, area);
        placeBlock(world, Blocks.LOG.getItemBlock(), 8, 2, 1, area);
        placeBlock(world, Blocks.LOG.getItemBlock(), 8, 2, 4, area);
        placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 2, 2, area);
        placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 2, 3, area);
        placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 8, 2, 2, area);
        placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 8, 2, 3, area);
        placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 2, 2, 5, area);
        placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 3, 2, 5, area);
        placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 5, 2, 0, area);
        placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 6, 2, 5, area);
        placeBlock(world, Blocks.FENCE.getItemBlock(), 2, 1, 3, area);
        placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock(), 2, 2, 3, area);
        placeBlock(world, Blocks.PLANKS.getItemBlock(), 1, 1, 4, area);
        placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(rotateMetadata(Blocks.OAK_STAIRS, 3)), 2, 1, 4, area);
        placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(rotateMetadata(Blocks.OAK_STAIRS, 1)), 1, 1, 3, area);
        // A 3×3 double-slab patch at y 0 (x 5 to 7, z 1 to 3) replaces part of the plank floor,
        // and two more slabs stand on it at x 6.
        placeHollowBox(world, area, 5, 0, 1, 7, 0, 3, Blocks.DOUBLE_STONE_SLAB.getItemBlock(), Blocks.DOUBLE_STONE_SLAB.getItemBlock(), false);
        placeBlock(world, Blocks.DOUBLE_STONE_SLAB.getItemBlock(), 6, 1, 1, area);
        placeBlock(world, Blocks.DOUBLE_STONE_SLAB.getItemBlock(), 6, 1, 2, area);
        // The front doorway at x 2 is cleared through the cobblestone base and the plank wall. The
        // torch uses this piece's rotation as its facing.
        placeBlock(world, Blocks.AIR.getItemBlock(), 2, 1, 0, area);
        placeBlock(world, Blocks.AIR.getItemBlock(), 2, 2, 0, area);
        placeBlock(world, Blocks.TORCH.getItemBlock().withProperty(TorchBlock.FACING, this.rotation), 2, 3, 1, area);
        placeDoor(world, area, random, 2, 1, 0, Direction.byHorizontalIndex(rotateMetadata(Blocks.OAK_DOOR, 1)));
        // step in front of the door when the ground drops away
        if (this.getBlockInBox(world, 2, 0, -1, area).getBlock().getMaterial() == Material.AIR && this.getBlockInBox(world, 2, -1, -1, area).getBlock().getMaterial() != Material.AIR) {
            placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(rotateMetadata(Blocks.STONE_STAIRS, 3)), 2, 0, -1, area);
        }

        // The back doorway at (6, 1, 5) leads into the yard, and its torch faces the opposite way
        // from the front one.
        placeBlock(world, Blocks.AIR.getItemBlock(), 6, 1, 5, area);
        placeBlock(world, Blocks.AIR.getItemBlock(), 6, 2, 5, area);
        placeBlock(world, Blocks.TORCH.getItemBlock().withProperty(TorchBlock.FACING, this.rotation.getOpposite()), 6, 3, 4, area);
        placeDoor(world, area, random, 6, 1, 5, Direction.byHorizontalIndex(rotateMetadata(Blocks.OAK_DOOR, 1)));

        // clear the space above and fill the foundation below
        for (yy = 0; yy < 5; ++yy) {
            for (xx = 0; xx < 9; ++xx) {
                clearColumnUp(world, xx, 7, yy, area);
                fillColumnDown(world, Blocks.COBBLESTONE.getItemBlock(), xx, -1, yy, area);
            }
        }

        spawnMobs(world, area, 4, 1, 2, 2);
        return true;
    }

    /**
     * The box is 9×7×11, rotated by face. The method returns null when the box is too small or
     * intersects any piece in parts.
     */
    public static TemplePieceWide createPiece(GenContext ctx, List<StructurePiece> parts, Random random, int x, int y, int z, Direction face, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, 0, 0, 0, 9, 7, 11, face);
        return (!isBigEnough(box) || StructurePiece.findIntersecting(parts, box) != null) ? null : new TemplePieceWide(ctx, depth, random, box, face);
    }
}
