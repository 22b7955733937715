/*
 * Builds a structure piece in a rotated box that is 9 wide, 9 tall and 6 deep: a cobblestone
 * frame, plank walls, glass windows, a stepped stair roof and interior furniture, with a door at
 * the front. createPiece sizes the box and rejects it if it is too small or overlaps an existing
 * piece. generate moves the box to ground height on the first call that finds ground, then places
 * blocks at coordinates relative to the box, with the area argument passed to every placement.
 * Clearing above, the foundation below and mob spawning come last.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TemplePieceTall extends BasePiece {

    @Override
    public boolean generate(World world, Random random, BoundingBox2 area) {
        // A negative groundY means the piece has not been settled yet. Once it is measured, later
        // generate calls reuse it. If the measurement is also negative, nothing is built and true
        // is still returned, so a later call tries again.
        if (this.groundY < 0) {
            this.groundY = averageSurfaceHeight(world, area);
            if (this.groundY < 0) return true;

            // This shift puts the top of the box at groundY + 8. For example, with groundY 64 and
            // maxY 70 the offset is 64 - 70 + 8 = 2, giving a new maxY of 72.
            this.boundingBox.offset(0, this.groundY - this.boundingBox.maxY + 9 - 1, 0);
        }

        // The interior is hollowed out with air first. After that come the cobblestone floor at y
        // 0, the ceiling layer at y 5, and two narrower layers at y 6 and y 7 under the roof
        // ridge.
        placeHollowBox(world, area, 1, 1, 1, 7, 5, 4, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
        placeHollowBox(world, area, 0, 0, 0, 8, 0, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        placeHollowBox(world, area, 0, 5, 0, 8, 5, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        placeHollowBox(world, area, 0, 6, 1, 8, 6, 4, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        placeHollowBox(world, area, 0, 7, 2, 8, 7, 3, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        int frontStairsMeta = rotateMetadata(Blocks.OAK_STAIRS, 3);
        int backStairsMeta = rotateMetadata(Blocks.OAK_STAIRS, 2);

        // roof: one stair row per step on each slope
        int yy;
        int xx;
        // Each yy step raises both slopes by one and moves them one row inward. At yy = -1 the
        // stairs sit at height 5 on z -1 and z 6, past the box edges. At yy = 2 they sit at height
        // 8 on z 2 and z 3 and meet at the ridge.
        for(yy = -1; yy <= 2; ++yy) {
            for(xx = 0; xx <= 8; ++xx) {
                this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(frontStairsMeta), xx, 6 + yy, yy, area);
                this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(backStairsMeta), xx, 6 + yy, 5 - yy, area);
            }
        }

        // The cobblestone band at y 1 runs along the whole perimeter except x 1 of the front wall
        // (the front run starts at x 2), which leaves room for the door. Cobblestone corner posts
        // and plank panels fill y 2 to 4.
        this.placeHollowBox(world, area, 0, 1, 0, 0, 1, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        this.placeHollowBox(world, area, 1, 1, 5, 8, 1, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        this.placeHollowBox(world, area, 8, 1, 0, 8, 1, 4, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        this.placeHollowBox(world, area, 2, 1, 0, 7, 1, 0, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        this.placeHollowBox(world, area, 0, 2, 0, 0, 4, 0, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        this.placeHollowBox(world, area, 0, 2, 5, 0, 4, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        this.placeHollowBox(world, area, 8, 2, 5, 8, 4, 5, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        this.placeHollowBox(world, area, 8, 2, 0, 8, 4, 0, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
        this.placeHollowBox(world, area, 0, 2, 1, 0, 4, 4, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        this.placeHollowBox(world, area, 1, 2, 5, 7, 4, 5, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        this.placeHollowBox(world, area, 8, 2, 1, 8, 4, 4, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        this.placeHollowBox(world, area, 1, 2, 0, 7, 4, 0, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        // The panes replace wall blocks that were already placed, so they have to come after the
        // walls. There is a 3×2 window at the front, 2×2 windows on each side and two pairs at the
        // back.
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 4, 2, 0, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 5, 2, 0, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 6, 2, 0, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 4, 3, 0, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 5, 3, 0, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 6, 3, 0, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 2, 2, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 2, 3, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 3, 2, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 3, 3, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 8, 2, 2, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 8, 2, 3, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 8, 3, 2, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 8, 3, 3, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 2, 2, 5, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 3, 2, 5, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 5, 2, 5, area);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 6, 2, 5, area);
        // Plank beams run along z 1 and z 4 at y 4, with a bookshelf row under the back beam at y
        // 3.
        this.placeHollowBox(world, area, 1, 4, 1, 7, 4, 1, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        this.placeHollowBox(world, area, 1, 4, 4, 7, 4, 4, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
        this.placeHollowBox(world, area, 1, 3, 4, 7, 3, 4, Blocks.BOOKSHELF.getItemBlock(), Blocks.BOOKSHELF.getItemBlock(), false);
        this.placeBlock(world, Blocks.PLANKS.getItemBlock(), 7, 1, 4, area);
        this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(rotateMetadata(Blocks.OAK_STAIRS, 0)), 7, 1, 3, area);
        // benchMeta is used for the row of four stairs at z 4, x 3 to 6. Fences topped with
        // pressure plates at x 4 and x 6 stand in the row in front of it.
        int benchMeta = rotateMetadata(Blocks.OAK_STAIRS, 3);
        this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(benchMeta), 6, 1, 4, area);
        this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(benchMeta), 5, 1, 4, area);
        this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(benchMeta), 4, 1, 4, area);
        this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(benchMeta), 3, 1, 4, area);
        this.placeBlock(world, Blocks.FENCE.getItemBlock(), 6, 1, 3, area);
        this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock(), 6, 2, 3, area);
        this.placeBlock(world, Blocks.FENCE.getItemBlock(), 4, 1, 3, area);
        this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock(), 4, 2, 3, area);
        this.placeBlock(world, Blocks.CRAFTING_TABLE.getItemBlock(), 7, 1, 1, area);
        // The doorway at x 1 is cleared to air, including the plank panel at y 2, before placeDoor
        // runs.
        this.placeBlock(world, Blocks.AIR.getItemBlock(), 1, 1, 0, area);
        this.placeBlock(world, Blocks.AIR.getItemBlock(), 1, 2, 0, area);
        this.placeDoor(world, area, random, 1, 1, 0, Direction.byHorizontalIndex(rotateMetadata(Blocks.OAK_DOOR, 1)));
        // step in front of the door when the ground drops away
        if (this.getBlockInBox(world, 1, 0, -1, area).getBlock().getMaterial() == Material.AIR && this.getBlockInBox(world, 1, -1, -1, area).getBlock().getMaterial() != Material.AIR) {
            this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(rotateMetadata(Blocks.STONE_STAIRS, 3)), 1, 0, -1, area);
        }

        // clear the space above and fill the foundation below
        for(yy = 0; yy < 6; ++yy) {
            for(xx = 0; xx < 9; ++xx) {
                this.clearColumnUp(world, xx, 9, yy, area);
                this.fillColumnDown(world, Blocks.COBBLESTONE.getItemBlock(), xx, -1, yy, area);
            }
        }

        this.spawnMobs(world, area, 2, 1, 2, 1);
        return true;
    }

    /**
     * The box is 9×9×6, rotated by face. The method returns null when isBigEnough fails or the box
     * intersects any piece in parts, so callers must check for null.
     */
    public static TemplePieceTall createPiece(GenContext ctx, List<StructurePiece> parts, Random random, int x, int y, int z, Direction face, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, 0, 0, 0, 9, 9, 6, face);
        return (!isBigEnough(box) || StructurePiece.findIntersecting(parts, box) != null) ? null : new TemplePieceTall(ctx, depth, random, box, face);
    }

    public TemplePieceTall() {
    }

    public TemplePieceTall(GenContext ctx, int depth, Random random, BoundingBox2 box, Direction face) {
        super(ctx, depth);
        this.rotation = face;
        this.boundingBox = box;
    }

    /**
     * The value is a constant 1 for every column, whatever the base class does.
     */
    @Override
    protected int adjustHeight(int x, int z) {
        return 1;
    }
}
