/*
 * Provides the base that every structure piece class in these files extends. It stores and saves
 * the entrance style, checks candidate boxes, and draws the style's 3x3 doorway. It also turns the
 * piece's facing and bounding box into the coordinates and facing passed to PieceRegistry.tryPiece
 * for front, left and right neighbours. Subclasses call randomStyle in their constructors,
 * placeStyleBlocks in generate, and the placeNext methods from addChildren, passing the start
 * piece as the parent.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class VillagePiece2 extends StructurePiece
{
    /**
     * The field defaults to OPENING, so a piece made by a no-argument constructor has a style
     * before readAdditional sets one.
     */
    protected PieceStyle style = PieceStyle.OPENING;

    @Override
    protected void readAdditional(CompoundTag tagCompound)
    {
        // The saved name must match a PieceStyle constant, or Enum.valueOf throws
        // IllegalArgumentException. Renaming a constant therefore breaks reading tags written
        // under the old name.
        style = PieceStyle.valueOf(tagCompound.getString(ColorPalette.strings[0x24f7 & 0x2f7]));
    }

    // A box must exist and start above y = 10
    protected static boolean isBigEnough(BoundingBox2 parBoundingBox)
    {
        // For example, a box with minY 10 is rejected and one with minY 11 passes.
        return parBoundingBox != null && parBoundingBox.minY > 10;
    }

    protected VillagePiece2(int type)
    {
        super(type);
    }

    public VillagePiece2() {}

    /**
     * Draws a frame three wide and three high at depth z, with x+1 as the door column. DOOR and
     * BUTTON_DOOR build a stone-brick frame around a two-block door, and GRATE clears the door
     * column and rings it with iron bars. Any other style, OPENING included, carves the whole 3x3
     * to air. BUTTON_DOOR also puts a button at x+2, y+1 on each face, at z+1 and z-1.
     */
    protected void placeStyleBlocks(World worldIn, Random rand, BoundingBox2 box, PieceStyle parPieceStyle, int x, int y, int z)
    {
        switch (parPieceStyle)
        {
            case DOOR:
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x, y, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x, y + 1, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x, y + 2, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x + 1, y + 2, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x + 2, y + 2, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x + 2, y + 1, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x + 2, y, z, box);
                placeBlock(worldIn, Blocks.OAK_DOOR.getItemBlock(), x + 1, y, z, box);
                placeBlock(worldIn, Blocks.OAK_DOOR.getStateFromMeta(8), x + 1, y + 1, z, box);
                break;
            case GRATE:
                placeBlock(worldIn, Blocks.AIR.getItemBlock(), x + 1, y, z, box);
                placeBlock(worldIn, Blocks.AIR.getItemBlock(), x + 1, y + 1, z, box);
                placeBlock(worldIn, Blocks.IRON_BARS.getItemBlock(), x, y, z, box);
                placeBlock(worldIn, Blocks.IRON_BARS.getItemBlock(), x, y + 1, z, box);
                placeBlock(worldIn, Blocks.IRON_BARS.getItemBlock(), x, y + 2, z, box);
                placeBlock(worldIn, Blocks.IRON_BARS.getItemBlock(), x + 1, y + 2, z, box);
                placeBlock(worldIn, Blocks.IRON_BARS.getItemBlock(), x + 2, y + 2, z, box);
                placeBlock(worldIn, Blocks.IRON_BARS.getItemBlock(), x + 2, y + 1, z, box);
                placeBlock(worldIn, Blocks.IRON_BARS.getItemBlock(), x + 2, y, z, box);
                break;
            case BUTTON_DOOR:
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x, y, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x, y + 1, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x, y + 2, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x + 1, y + 2, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x + 2, y + 2, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x + 2, y + 1, z, box);
                placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), x + 2, y, z, box);
                placeBlock(worldIn, Blocks.IRON_DOOR.getItemBlock(), x + 1, y, z, box);
                placeBlock(worldIn, Blocks.IRON_DOOR.getStateFromMeta(8), x + 1, y + 1, z, box);
                placeBlock(worldIn, Blocks.STONE_BUTTON.getStateFromMeta(rotateMetadata(Blocks.STONE_BUTTON, 4)), x + 2, y + 1, z + 1, box);
                placeBlock(worldIn, Blocks.STONE_BUTTON.getStateFromMeta(rotateMetadata(Blocks.STONE_BUTTON, 3)), x + 2, y + 1, z - 1, box);
                break;
            default:
                // The far corner (x + 3 - 1, y + 3 - 1) is x+2, y+2, which gives a 3x3 opening one
                // block thick.
                placeHollowBox(worldIn, box, x, y, z, x + 3 - 1, y + 3 - 1, z, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
        }
    }

    @Override
    protected void writeAdditional(CompoundTag tagCompound)
    {
        // Writes the enum name, which readAdditional turns back into a PieceStyle with valueOf.
        tagCompound.putString(ColorPalette.strings[0x21ff & ~0x2908], style.name());
    }

    /**
     * Targets the block just outside the face the piece looks toward, parX along that face and
     * parY up. For example, facing SOUTH with minX 100, minY 40, maxZ 207 and offsets (1, 1)
     * requests a piece at 101, 41, 208 facing SOUTH. The child keeps this piece's facing and type.
     * With no rotation, or a rotation not listed, the method returns null.
     */
    protected StructurePiece placeNextFront(PieceWithChildren parent, List<StructurePiece> parList, Random rand, int parX, int parY)
    {
        if (rotation != null)
        {
            switch (rotation)
            {
                case SOUTH:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX + parX, boundingBox.minY + parY, boundingBox.maxZ + 1, rotation, getType());

                case WEST:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX - 1, boundingBox.minY + parY, boundingBox.minZ + parX, rotation, getType());

                case EAST:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.maxX + 1, boundingBox.minY + parY, boundingBox.minZ + parX, rotation, getType());

                case NORTH:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX + parX, boundingBox.minY + parY, boundingBox.minZ - 1, rotation, getType());
            }
        }

        return null;
    }

    protected PieceStyle randomStyle(Random rand)
    {
        // Values 0 and 1 both give OPENING, so OPENING has 2 in 5 odds and DOOR, GRATE and
        // BUTTON_DOOR have 1 in 5 each.
        switch (rand.nextInt(5))
        {
            case 2:
                return PieceStyle.DOOR;
            case 3:
                return PieceStyle.GRATE;
            case 4:
                return PieceStyle.BUTTON_DOOR;
            default:
                return PieceStyle.OPENING;
        }
    }

    /**
     * Unlike placeNextFront, here parX moves up and parY moves along the side. The child faces
     * WEST for a SOUTH or NORTH piece, and NORTH for an EAST or WEST piece. For example, facing
     * SOUTH with minX 100, minY 40, minZ 200 and offsets (1, 2) requests a piece at 99, 41, 202
     * facing WEST.
     */
    protected StructurePiece placeNextLeft(PieceWithChildren parent, List<StructurePiece> parList, Random rand, int parX, int parY)
    {
        if (rotation != null)
        {
            switch (rotation)
            {
                case SOUTH:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX - 1, boundingBox.minY + parX, boundingBox.minZ + parY, Direction.WEST, getType());

                case WEST:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX + parY, boundingBox.minY + parX, boundingBox.minZ - 1, Direction.NORTH, getType());

                case EAST:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX + parY, boundingBox.minY + parX, boundingBox.minZ - 1, Direction.NORTH, getType());

                case NORTH:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX - 1, boundingBox.minY + parX, boundingBox.minZ + parY, Direction.WEST, getType());
            }
        }

        return null;
    }

    /**
     * Mirrors placeNextLeft on the opposite side. A SOUTH or NORTH piece gets an EAST-facing child
     * at maxX + 1, and an EAST or WEST piece gets a SOUTH-facing child at maxZ + 1. For example,
     * facing WEST with minX 100, minY 40, maxZ 207 and offsets (1, 4) requests a piece at 104, 41,
     * 208 facing SOUTH.
     */
    protected StructurePiece placeNextRight(PieceWithChildren parent, List<StructurePiece> parList, Random rand, int parX, int parY)
    {
        if (rotation != null)
        {
            switch (rotation)
            {
                case SOUTH:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.maxX + 1, boundingBox.minY + parX, boundingBox.minZ + parY, Direction.EAST, getType());

                case WEST:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX + parY, boundingBox.minY + parX, boundingBox.maxZ + 1, Direction.SOUTH, getType());

                case EAST:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.minX + parY, boundingBox.minY + parX, boundingBox.maxZ + 1, Direction.SOUTH, getType());

                case NORTH:
                    return PieceRegistry.tryPiece(parent, parList, rand, boundingBox.maxX + 1, boundingBox.minY + parX, boundingBox.minZ + parY, Direction.EAST, getType());
            }
        }

        return null;
    }
}
