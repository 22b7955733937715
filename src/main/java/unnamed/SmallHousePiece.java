/*
 * Builds a shaft 5 wide, 11 tall and 5 deep, with a styled doorway near the top and a plain
 * opening at the bottom, joined by a brick-and-slab stair that winds down the inside. Pieces come
 * from createIfFits, which checks the box against existing pieces, or from the four-argument
 * constructor. That constructor fixes a box at y 64 to 74 and sets useAltBlocks. The flag is saved
 * and read back, and in addChildren it sets PieceRegistry.pendingPiece before the front child is
 * requested.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallHousePiece extends VillagePiece2
{
    private boolean useAltBlocks;

    public SmallHousePiece(int type, Random rand, BoundingBox2 boundingBoxIn, Direction facing)
    {
        super(type);
        this.useAltBlocks = false;
        this.rotation = facing;
        this.style = randomStyle(rand);
        this.boundingBox = boundingBoxIn;
    }

    /**
     * Both switch branches build the same box, so the random rotation changes only the facing, not
     * the footprint. For example, parX 0 and parZ 0 give x 0..4, y 64..74, z 0..4.
     */
    public SmallHousePiece(int componentType, Random rand, int parX,int parZ)
    {
        super(componentType);
        useAltBlocks = true;
        rotation = HorizontalDirections.HORIZONTAL.pickRandom(rand);
        style = PieceStyle.OPENING;

        switch (rotation)
        {
            case SOUTH:
            case NORTH:
                boundingBox = new BoundingBox2(parX,64,parZ,parX + 5 - 1,74,parZ + 5 - 1);
                break;
            default:
                boundingBox = new BoundingBox2(parX,64,parZ,parX + 5 - 1,74,parZ + 5 - 1);
                break;
        }
    }

    public static SmallHousePiece createIfFits(List<StructurePiece> componentList, Random rand, int x, int y, int z, Direction facing, int componentType)
    {
        // The size 5x11x5 matches the fill in generate from local 0,0,0 to 4,10,4. The y offset of
        // -7 equals minus the doorway's local y of 7.
        BoundingBox2 structureboundingbox = BoundingBox2.getRotatedBox(x, y, z, -1, -7, 0, 5, 11, 5, facing);
        return isBigEnough(structureboundingbox) && StructurePiece.findIntersecting(componentList, structureboundingbox) == null ? new SmallHousePiece(componentType, rand, structureboundingbox, facing) : null;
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
            placeWithBlockSelector(worldIn, box, 0, 0, 0, 4, 10, 4, true, rand, PieceRegistry.placementHelper);
            placeStyleBlocks(worldIn, rand, box, style, 1, 7, 0);
            placeStyleBlocks(worldIn, rand, box, PieceStyle.OPENING, 1, 1, 4);
            // Each step below is a brick with a slab one block above it, dropping one level at
            // each turn around the ring x 1..3, z 1..3. The steps run (1,5,1) under slab (1,6,1),
            // then (1,4,3), (3,3,3), (3,2,1) and (1,1,1). The stair ends with a lone slab at
            // (1,1,3), next to the bottom opening at z 4.
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 2, 6, 1, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 1, 5, 1, box);
            placeBlock(worldIn, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.STONE.getMetadata()), 1, 6, 1, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 1, 5, 2, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 1, 4, 3, box);
            placeBlock(worldIn, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.STONE.getMetadata()), 1, 5, 3, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 2, 4, 3, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 3, 3, 3, box);
            placeBlock(worldIn, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.STONE.getMetadata()), 3, 4, 3, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 3, 3, 2, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 3, 2, 1, box);
            placeBlock(worldIn, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.STONE.getMetadata()), 3, 3, 1, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 2, 2, 1, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 1, 1, 1, box);
            placeBlock(worldIn, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.STONE.getMetadata()), 1, 2, 1, box);
            placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 1, 1, 2, box);
            placeBlock(worldIn, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.STONE.getMetadata()), 1, 1, 3, box);
            return true;
        }
    }

    public SmallHousePiece() {}

    @Override
    protected void readAdditional(CompoundTag tagCompound)
    {
        super.readAdditional(tagCompound);
        this.useAltBlocks = tagCompound.getBoolean(ColorPalette.strings[0x74 & 0x117]);
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand)
    {
        // pendingPiece is a static field of PieceRegistry. It is assigned only when the flag is
        // set and before placeNextFront, so it is already in place when tryPiece runs for this
        // front child.
        if (useAltBlocks)
        {
            PieceRegistry.pendingPiece = TowerPiece2.class;
        }

        this.placeNextFront((PieceWithChildren)start, pieces, rand, 1, 1);
    }

    @Override
    protected void writeAdditional(CompoundTag tagCompound)
    {
        super.writeAdditional(tagCompound);
        tagCompound.putBoolean(ColorPalette.strings[0x4116 & 0x1c5d], this.useAltBlocks);
    }
}
