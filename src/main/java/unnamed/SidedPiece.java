/*
 * Builds a stone corridor piece 5 wide, 5 tall and 7 deep, with a randomly styled entrance, a
 * plain far opening and optional side openings. createIfFits reserves the box, and the constructor
 * rolls the two side flags. generate carves the matching side openings, and addChildren asks for a
 * neighbour at each opening. For that reason the flags are saved and read back through
 * writeAdditional and readAdditional.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SidedPiece extends VillagePiece2
{
    /**
     * Each flag is set with even odds at construction. It drives both the opening carved in
     * generate (local x 0 for W, x 4 for E) and the side request in addChildren, so the two uses
     * must stay in step.
     */
    private boolean hasEExtension;
    private boolean hasWExtension;

    public SidedPiece() {}

    @Override
    protected void writeAdditional(CompoundTag tagCompound)
    {
        super.writeAdditional(tagCompound);
        tagCompound.putBoolean(DefaultStrings.strings[~0x3c56 & 0x3ae], this.hasWExtension);
        tagCompound.putBoolean(StringTable.strings[0x22c7 & 0x43ff], this.hasEExtension);
    }

    @Override
    protected void readAdditional(CompoundTag tagCompound)
    {
        super.readAdditional(tagCompound);
        this.hasWExtension = tagCompound.getBoolean(DefaultStrings.strings[0x17e8 & ~0x7452]);
        this.hasEExtension = tagCompound.getBoolean(StringTable.strings[~0x5828 & 0x52cf]);
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand)
    {
        // The front child is always requested first. The side offsets (1, 2) put a south-facing
        // piece's neighbours one block up and two blocks along z, which is where the z 2..4
        // openings carved in generate start.
        this.placeNextFront((PieceWithChildren)start, pieces, rand, 1, 1);

        if (this.hasWExtension)
        {
            this.placeNextLeft((PieceWithChildren)start, pieces, rand, 1, 2);
        }

        if (this.hasEExtension)
        {
            this.placeNextRight((PieceWithChildren)start, pieces, rand, 1, 2);
        }
    }

    public static SidedPiece createIfFits(List<StructurePiece> componentList, Random rand, int x, int y, int z, Direction facing, int componentType)
    {
        // The size 5x5x7 matches generate's fill from local 0,0,0 to 4,4,6. A null result means
        // the box starts too low or overlaps a piece already in componentList.
        BoundingBox2 structureboundingbox = BoundingBox2.getRotatedBox(x, y, z, -1, -1, 0, 5, 5, 7, facing);
        return isBigEnough(structureboundingbox) && StructurePiece.findIntersecting(componentList, structureboundingbox) == null ? new SidedPiece(componentType, rand, structureboundingbox, facing) : null;
    }

    public SidedPiece(int componentType, Random rand, BoundingBox2 boundingBoxIn, Direction facing)
    {
        super(componentType);
        this.rotation = facing;
        this.style = randomStyle(rand);
        this.boundingBox = boundingBoxIn;
        this.hasWExtension = rand.nextInt(2) == 0;
        this.hasEExtension = rand.nextInt(2) == 0;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BoundingBox2 box)
    {
        if (hasSolidEdges(worldIn, box))
        {
            return false;
        }
        else
        {
            placeWithBlockSelector(worldIn, box, 0, 0, 0, 4, 4, 6, true, rand, PieceRegistry.placementHelper);
            placeStyleBlocks(worldIn, rand, box, style, 1, 1, 0);
            placeStyleBlocks(worldIn, rand, box, PieceStyle.OPENING, 1, 1, 6);
            placeWithChance(worldIn, box, rand, 0.1F, 1, 2, 1, Blocks.TORCH.getItemBlock());
            placeWithChance(worldIn, box, rand, 0.1F, 3, 2, 1, Blocks.TORCH.getItemBlock());
            placeWithChance(worldIn, box, rand, 0.1F, 1, 2, 5, Blocks.TORCH.getItemBlock());
            placeWithChance(worldIn, box, rand, 0.1F, 3, 2, 5, Blocks.TORCH.getItemBlock());

            if (this.hasWExtension)
            {
                placeHollowBox(worldIn, box, 0, 1, 2, 0, 3, 4, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
            }

            if (this.hasEExtension)
            {
                placeHollowBox(worldIn, box, 4, 1, 2, 4, 3, 4, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
            }

            return true;
        }
    }
}
