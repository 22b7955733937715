/*
 * Builds a stairwell 5 wide, 11 tall and 8 deep, whose straight stone staircase drops from a
 * styled doorway at local y 7 to a plain opening at y 1 on the far wall. createIfFits reserves the
 * box and the constructor picks the doorway style. addChildren then requests a single piece beyond
 * the far end.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StairHousePiece extends VillagePiece2
{
    @Override
    public boolean generate(World worldIn, Random rand, BoundingBox2 box)
    {
        if (hasSolidEdges(worldIn, box))
        {
            return false;
        }
        else
        {
            placeWithBlockSelector(worldIn, box, 0, 0, 0, 4, 10, 7, true, rand, PieceRegistry.placementHelper);
            placeStyleBlocks(worldIn, rand, box, style, 1, 7, 0);
            placeStyleBlocks(worldIn, rand, box, PieceStyle.OPENING, 1, 1, 7);
            int stairMeta = rotateMetadata(Blocks.STONE_STAIRS, 2);

            // Step i puts stairs across x 1..3 at y 6-i, z 1+i, with a row of brick one block
            // below while i is under 5. For example, i 0 gives stairs at y 6, z 1 over brick at y
            // 5, and i 5 gives stairs at y 1, z 6 resting directly on the floor.
            for (int i = 0; i < 6; ++i)
            {
                placeBlock(worldIn, Blocks.STONE_STAIRS.getStateFromMeta(stairMeta), 1, 6 - i, 1 + i, box);
                placeBlock(worldIn, Blocks.STONE_STAIRS.getStateFromMeta(stairMeta), 2, 6 - i, 1 + i, box);
                placeBlock(worldIn, Blocks.STONE_STAIRS.getStateFromMeta(stairMeta), 3, 6 - i, 1 + i, box);

                if (i < 5)
                {
                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 1, 5 - i, 1 + i, box);
                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 2, 5 - i, 1 + i, box);
                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 3, 5 - i, 1 + i, box);
                }
            }

            return true;
        }
    }

    public StairHousePiece(int parComponentType, Random rand, BoundingBox2 boundingBoxIn, Direction parCoordBaseMode)
    {
        super(parComponentType);
        this.rotation = parCoordBaseMode;
        this.style = randomStyle(rand);
        this.boundingBox = boundingBoxIn;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand)
    {
        this.placeNextFront((PieceWithChildren)start, pieces, rand, 1, 1);
    }

    public static StairHousePiece createIfFits(List<StructurePiece> componentList, Random rand, int x, int y, int z, Direction facing, int componentType)
    {
        // The size 5x11x8 matches the fill in generate from local 0,0,0 to 4,10,7.
        BoundingBox2 structureboundingbox = BoundingBox2.getRotatedBox(x, y, z, -1, -7, 0, 5, 11, 8, facing);
        return isBigEnough(structureboundingbox) && StructurePiece.findIntersecting(componentList, structureboundingbox) == null ? new StairHousePiece(componentType, rand, structureboundingbox, facing) : null;
    }

    public StairHousePiece() {}
}
