/*
 * A 5x5x5 stone room, placed only when its box is big enough and free of other pieces. It keeps an
 * entrance at z=0 and opens one side wall, choosing the side from its rotation; addChildren makes
 * the same choice when it attaches the next piece.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallPiece extends VillagePiece2
{
	public SmallPiece(int depth, Random random, BoundingBox2 box, Direction facing)
	{
		super(depth);
		this.rotation = facing;
		this.style = randomStyle(random);
		this.boundingBox = box;
	}


	public static SmallPiece createIfValid(List<StructurePiece> list, Random random, int x, int y, int z, Direction face, int depth)
	{
		BoundingBox2 boundingbox = BoundingBox2.getRotatedBox(x, y, z, -1, -1, 0, 5, 5, 5, face);
		return isBigEnough(boundingbox) && StructurePiece.findIntersecting(list, boundingbox) == null ? new SmallPiece(depth, random, boundingbox, face) : null;
	}

	@Override
	public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random)
	{
		// NORTH and EAST branch left and every other facing branches right; generate applies the
		// same test to decide which side wall, x=0 or x=4, to clear.
		if (this.rotation != Direction.NORTH && this.rotation != Direction.EAST)
		{
			placeNextRight((PieceWithChildren) start, pieces, random, 1, 1);
		}
		else
		{
			placeNextLeft((PieceWithChildren) start, pieces, random, 1, 1);
		}

	}

	@Override
    public boolean generate(World world, Random random, BoundingBox2 BoundingBox2)
	{
		if (hasSolidEdges(world, BoundingBox2))
		{
			return false;
		}
		else
		{
			
			// Builds the shell over local 0..4 on each axis, then the styled entrance at z=0, then
			// a 3x3 air opening at y=1..3 and z=1..3 in one side wall.
			placeWithBlockSelector(world, BoundingBox2, 0, 0, 0, 4, 4, 4, true, random, PieceRegistry.placementHelper);
			placeStyleBlocks(world, random, BoundingBox2, this.style, 1, 1, 0);
			if (this.rotation != Direction.NORTH && this.rotation != Direction.EAST)
			{
				placeHollowBox(world, BoundingBox2, 4, 1, 1, 4, 3, 3, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
			}
			else
			{
				placeHollowBox(world, BoundingBox2, 0, 1, 1, 0, 3, 3, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
			}
			return true;
		}
	}

	public SmallPiece()
	{
	}
}
