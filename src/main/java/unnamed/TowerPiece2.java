/*
 * A 10x9x11 room whose four optional side openings are chosen at random in the constructor and
 * kept in the tag. addChildren and generate read the same flags: each set flag both requests a
 * child piece on its side and clears the matching doorway, so the two methods must stay in step.
 * Inside, generate builds stepped block and slab platforms up to a raised floor lit by one torch.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece2 extends VillagePiece2
{
	private boolean hasTowerEast;
	private boolean hasTowerWest;
	private boolean hasTowerNorth;
	private boolean hasTowerSouth;

	public TowerPiece2(int depth, Random random, BoundingBox2 box, Direction facing)
	{
		super(depth);
		this.rotation = facing;
		this.style = randomStyle(random);
		this.boundingBox = box;
		this.hasTowerWest = random.nextBoolean();
		this.hasTowerNorth = random.nextBoolean();
		this.hasTowerSouth = random.nextBoolean();
		// nextInt(3) returns 0, 1 or 2, so the east opening is on for two of the three values,
		// while each of the other three flags is on about half the time.
		this.hasTowerEast = random.nextInt(3) > 0;
	}

	/**
	 * All four flags stay false until readAdditional sets them.
	 */
	public TowerPiece2()
	{
	}

	public static TowerPiece2 createIfFits(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth)
	{
		BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -4, -3, 0, 10, 9, 11, facing);
		return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new TowerPiece2(depth, random, box, facing) : null;
	}

	@Override
	public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random)
	{
		int lowerOffset = 3;
		int upperOffset = 5;
		// WEST and NORTH mirror the offsets around 8, so 3 becomes 5 and 5 becomes 3 and the lower
		// and upper values swap.
		if (this.rotation == Direction.WEST || this.rotation == Direction.NORTH)
		{
			lowerOffset = 8 - lowerOffset;
			upperOffset = 8 - upperOffset;
		}

		// The forward child is always requested. West and north use placeNextLeft and south and
		// east use placeNextRight; the lower offset is paired with 1 and the upper offset with 7.
		placeNextFront((PieceWithChildren) start, pieces, random, 5, 1);
		if (this.hasTowerWest)
		{
			placeNextLeft((PieceWithChildren) start, pieces, random, lowerOffset, 1);
		}

		if (this.hasTowerNorth)
		{
			placeNextLeft((PieceWithChildren) start, pieces, random, upperOffset, 7);
		}

		if (this.hasTowerSouth)
		{
			placeNextRight((PieceWithChildren) start, pieces, random, lowerOffset, 1);
		}

		if (this.hasTowerEast)
		{
			placeNextRight((PieceWithChildren) start, pieces, random, upperOffset, 7);
		}

	}

	@Override
	protected void readAdditional(CompoundTag tag)
	{
		super.readAdditional(tag);
		// Restores the four flags so that generate clears the same walls after a reload.
		this.hasTowerWest = tag.getBoolean(NbtKeysT.strings[0x2a96 & 0x47f3]);
		this.hasTowerNorth = tag.getBoolean(NbtKeysT.strings[0x293 & 0x4693]);
		this.hasTowerSouth = tag.getBoolean(NbtKeysT.strings[0x4295 & 0x294]);
		this.hasTowerEast = tag.getBoolean(NbtKeysT.strings[0xab7 & ~0x6922]);
	}

	@Override
	protected void writeAdditional(CompoundTag tag)
	{
		super.writeAdditional(tag);
		tag.putBoolean(NbtKeysT.strings[0x229b & ~0x6d2d], this.hasTowerWest);
		tag.putBoolean(NbtKeysT.strings[~0x6d48 & 0x693], this.hasTowerNorth);
		tag.putBoolean(NbtKeysT.strings[0x4a94 & 0x29c], this.hasTowerSouth);
		tag.putBoolean(NbtKeysT.strings[0x2bf & 0x4795], this.hasTowerEast);
	}

	@Override
	public boolean generate(World world, Random random, BoundingBox2 box)
	{
		if (hasSolidEdges(world, box))
		{
			return false;
		}
		
		placeWithBlockSelector(world, box, 0, 0, 0, 9, 8, 10, true, random, PieceRegistry.placementHelper);
		placeStyleBlocks(world, random, box, style, 4, 3, 0);
		// West and north doorways are in x=0 and south and east in x=9; the lower pair spans
		// y=3..5, z=1..3 and the upper pair y=5..7, z=7..9.
		if (hasTowerWest)
		{
			placeHollowBox(world, box, 0, 3, 1, 0, 5, 3, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
		}
		if (hasTowerSouth)
		{
			placeHollowBox(world, box, 9, 3, 1, 9, 5, 3, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
		}
		if (hasTowerNorth)
		{
			placeHollowBox(world, box, 0, 5, 7, 0, 7, 9, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
		}
		if (hasTowerEast)
		{
			placeHollowBox(world, box, 9, 5, 7, 9, 7, 9, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
		}
		
		// The forward doorway in the far wall spans x=5..7 and y=1..3 at z=10.
		placeHollowBox(world, box, 5, 1, 10, 7, 3, 10, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
		// These fills build the inner platforms: a layer at y=2 over x=1..8 and z=1..6, columns at
		// x=4 and x=8 from y=1 to y=4, and raised steps over x=1..3.
		placeWithBlockSelector(world, box, 1, 2, 1, 8, 2, 6, false, random, PieceRegistry.placementHelper);
		placeWithBlockSelector(world, box, 4, 1, 5, 4, 4, 9, false, random, PieceRegistry.placementHelper);
		placeWithBlockSelector(world, box, 8, 1, 5, 8, 4, 9, false, random, PieceRegistry.placementHelper);
		placeWithBlockSelector(world, box, 1, 4, 7, 3, 4, 9, false, random, PieceRegistry.placementHelper);
		placeWithBlockSelector(world, box, 1, 3, 5, 3, 3, 6, false, random, PieceRegistry.placementHelper);
		// Slab strips at y=3, z=4 and y=4, z=6 form half steps between the block levels.
		placeHollowBox(world, box, 1, 3, 4, 3, 3, 4, Blocks.stoneSlab.getItemBlock(), Blocks.stoneSlab.getItemBlock(), false);
		placeHollowBox(world, box, 1, 4, 6, 3, 4, 6, Blocks.stoneSlab.getItemBlock(), Blocks.stoneSlab.getItemBlock(), false);
		placeWithBlockSelector(world, box, 5, 1, 7, 7, 1, 8, false, random, PieceRegistry.placementHelper);
		placeHollowBox(world, box, 5, 1, 9, 7, 1, 9, Blocks.stoneSlab.getItemBlock(), Blocks.stoneSlab.getItemBlock(), false);
		placeHollowBox(world, box, 5, 2, 7, 7, 2, 7, Blocks.stoneSlab.getItemBlock(), Blocks.stoneSlab.getItemBlock(), false);
		placeHollowBox(world, box, 4, 5, 7, 4, 5, 9, Blocks.stoneSlab.getItemBlock(), Blocks.stoneSlab.getItemBlock(), false);
		placeHollowBox(world, box, 8, 5, 7, 8, 5, 9, Blocks.stoneSlab.getItemBlock(), Blocks.stoneSlab.getItemBlock(), false);
		// Double slabs floor x=5..7 at y=5 over z=7..9; the torch stands just in front of them at
		// (6,5,6).
		placeHollowBox(world, box, 5, 5, 7, 7, 5, 9, Blocks.DOUBLE_STONE_SLAB.getItemBlock(), Blocks.DOUBLE_STONE_SLAB.getItemBlock(), false);
		placeBlock(world, Blocks.TORCH.getItemBlock(), 6, 5, 6, box);

		return true;
	}
}
