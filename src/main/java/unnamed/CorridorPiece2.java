/*
 * Builds a straight stone-brick tunnel, five blocks wide and five high, whose run along the facing
 * axis is kept in length and saved with the piece's tag. createIfValid returns a box only when it
 * finds a piece that intersects the first box at the same minY, and it shortens the box up to that
 * piece. The constructor derives length from the accepted box, and generate builds one
 * cross-section for each step of it.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorPiece2 extends VillagePiece2
{
	/**
	 * Number of slices generate builds; it stays 0 after the no-argument constructor until
	 * readAdditional sets it.
	 */
	private int length;

	@Override
	protected void writeAdditional(CompoundTag tag)
	{
		super.writeAdditional(tag);
		tag.putInt(FallbackStrings.strings[0x4ea & ~0x5d0d], this.length);
	}

	public static BoundingBox2 createIfValid(List<StructurePiece> list, Random random, int x, int y, int z, Direction face)
	{
		int steps = 3;
		BoundingBox2 boundingbox = BoundingBox2.getRotatedBox(x, y, z, -1, -1, 0, 5, 5, 4, face);
		StructurePiece structurepiece = StructurePiece.findIntersecting(list, boundingbox);

		// Null is returned both here and when the loop finds no fitting size, so a non-null box
		// exists only when some piece intersects the first box at the same minY.
		if (structurepiece == null)
		{
			return null;
		}
		else
		{
			if (structurepiece.getBoundingBox().minY == boundingbox.minY)
			{
				// Shorten the box until it no longer overlaps the neighbour
				for (int n = steps; n >= 1; --n)
				{
					// Tests a box one step shorter than n. With steps at 3 this tries sizes 2, 1
					// and 0; if size 2 clears the neighbour, the size-3 box is returned, so the
					// result reaches one step past the last clear size.
					boundingbox = BoundingBox2.getRotatedBox(x, y, z, -1, -1, 0, 5, 5, n - 1, face);

					if (!structurepiece.getBoundingBox().intersectsWith(boundingbox))
					{
						return BoundingBox2.getRotatedBox(x, y, z, -1, -1, 0, 5, 5, n, face);
					}
				}
			}

			return null;
		}
	}

	@Override
	protected void readAdditional(CompoundTag tag)
	{
		super.readAdditional(tag);
		this.length = tag.getInt(FallbackStrings.strings[0x40fa & 0x38e6]);
	}

	public CorridorPiece2()
	{
	}

	public CorridorPiece2(int depth, Random random, BoundingBox2 box, Direction facing)
	{
		super(depth);
		this.rotation = facing;
		this.boundingBox = box;

		if (facing != Direction.NORTH && facing != Direction.SOUTH)
		{
			// For east or west facing the run lies along X; north and south use the Z size
			// instead.
			this.length = box.getXSize();
		}
		else
		{
			this.length = box.getZSize();
		}
	}

	@Override
	public boolean generate(World world, Random random, BoundingBox2 box)
	{
		int j;

		// Nothing is placed when hasSolidEdges reports true for the given box.
		if (hasSolidEdges(world, box))
		{
			return false;
		}
		else
		{
			
			for (j = 0; j < length; ++j)
			{
				
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 0, 0, j, box);
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 1, 0, j, box);
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 2, 0, j, box);
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 3, 0, j, box);
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 4, 0, j, box);
				
				// Rows y=1..3 keep brick at x=0 and x=4 and clear x=1..3 to air, which leaves a
				// passage three wide and three high between the floor at y=0 and the ceiling at
				// y=4.
				for (int k = 1; k <= 3; ++k)
				{
					placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 0, k, j, box);
					placeBlock(world, Blocks.AIR.getItemBlock(), 1, k, j, box);
					placeBlock(world, Blocks.AIR.getItemBlock(), 2, k, j, box);
					placeBlock(world, Blocks.AIR.getItemBlock(), 3, k, j, box);
					placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 4, k, j, box);
				}
				
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 0, 4, j, box);
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 1, 4, j, box);
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 2, 4, j, box);
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 3, 4, j, box);
				placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 4, 4, j, box);

			}

			return true;
		}
	}
}
