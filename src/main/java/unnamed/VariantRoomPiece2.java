/*
 * Builds a room 11 wide, 7 tall and 11 deep with four openings: the styled entrance at z 0, plus
 * plain 3x3 gaps in the back wall and both side walls. What fills its middle depends on a variant
 * rolled once at construction. createIfFits checks the box, and the constructor picks the style
 * and the variant. generate then draws the shell and that variant's contents, and addChildren
 * requests a piece beyond the back, left and right openings. The variant is saved and read back,
 * so a reloaded piece draws the same contents.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class VariantRoomPiece2 extends VillagePiece2
{
    /**
     * Holds 0..4 from rand.nextInt(5). Only 0, 1 and 2 have cases in generate, so 3 and 4 leave
     * the room with just its shell and openings.
     */
    protected int variant;
    /**
     * This static list is shared by all rooms. In variant 2, generate passes
     * LootTable.appendEntries of this list plus one freshly rolled enchanted-book entry to the
     * loot container.
     */
    private static final List<LootTable> itemWeights = Lists.newArrayList(new LootTable[] {new LootTable(Items.ironIngot, 0, 1, 5, 10), new LootTable(Items.goldIngot, 0, 1, 3, 5), new LootTable(Items.redstone, 0, 4, 9, 5), new LootTable(Items.coal, 0, 3, 8, 10), new LootTable(Items.item135, 0, 1, 3, 15), new LootTable(Items.item120, 0, 1, 3, 15), new LootTable(Items.IRON_PICKAXE, 0, 1, 1, 1)});

    public static VariantRoomPiece2 createIfFits(List<StructurePiece> componentList, Random rand, int x, int y, int z, Direction facing, int componentType)
    {
        // The x offset of -4 equals minus the entrance's local x of 4 (the entrance spans x 4..6
        // around centre column 5). The size 11x7x11 matches the fill to local 10,6,10.
        BoundingBox2 structureboundingbox = BoundingBox2.getRotatedBox(x, y, z, -4, -1, 0, 11, 7, 11, facing);
        return isBigEnough(structureboundingbox) && StructurePiece.findIntersecting(componentList, structureboundingbox) == null ? new VariantRoomPiece2(componentType, rand, structureboundingbox, facing) : null;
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
            placeWithBlockSelector(worldIn, box, 0, 0, 0, 10, 6, 10, true, rand, PieceRegistry.placementHelper);
            placeStyleBlocks(worldIn, rand, box, style, 4, 1, 0);
            // These three gaps line up with addChildren. The back gap at x 4..6 matches
            // placeNextFront's offset 4, and the side gaps at z 4..6 match the side offset 4; each
            // gap starts one block above the floor.
            placeHollowBox(worldIn, box, 4, 1, 10, 6, 3, 10, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
            placeHollowBox(worldIn, box, 0, 1, 4, 0, 3, 6, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
            placeHollowBox(worldIn, box, 10, 1, 4, 10, 3, 6, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);

            switch (this.variant)
            {
                // Variant 0 is a brick pillar at the centre (x 5, z 5), with a torch on each of
                // its four sides at y 3 and a ring of eight slabs around its base.
                case 0:
                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 5, 1, 5, box);
                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 5, 2, 5, box);
                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 5, 3, 5, box);
                    placeBlock(worldIn, Blocks.TORCH.getItemBlock(), 4, 3, 5, box);
                    placeBlock(worldIn, Blocks.TORCH.getItemBlock(), 6, 3, 5, box);
                    placeBlock(worldIn, Blocks.TORCH.getItemBlock(), 5, 3, 4, box);
                    placeBlock(worldIn, Blocks.TORCH.getItemBlock(), 5, 3, 6, box);
                    placeBlock(worldIn, Blocks.stoneSlab.getItemBlock(), 4, 1, 4, box);
                    placeBlock(worldIn, Blocks.stoneSlab.getItemBlock(), 4, 1, 5, box);
                    placeBlock(worldIn, Blocks.stoneSlab.getItemBlock(), 4, 1, 6, box);
                    placeBlock(worldIn, Blocks.stoneSlab.getItemBlock(), 6, 1, 4, box);
                    placeBlock(worldIn, Blocks.stoneSlab.getItemBlock(), 6, 1, 5, box);
                    placeBlock(worldIn, Blocks.stoneSlab.getItemBlock(), 6, 1, 6, box);
                    placeBlock(worldIn, Blocks.stoneSlab.getItemBlock(), 5, 1, 4, box);
                    placeBlock(worldIn, Blocks.stoneSlab.getItemBlock(), 5, 1, 6, box);
                    break;
                // Variant 1: as i runs from 0 to 4, the loop traces the four edges of the square x
                // 3..7, z 3..7 at floor level. The square surrounds a three-high pillar topped by
                // water at y 4.
                case 1:
                    int i;

                    for (i = 0; i < 5; ++i)
                    {
                        placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 3, 1, 3 + i, box);
                        placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 7, 1, 3 + i, box);
                        placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 3 + i, 1, 3, box);
                        placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 3 + i, 1, 7, box);
                    }

                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 5, 1, 5, box);
                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 5, 2, 5, box);
                    placeBlock(worldIn, Blocks.STONEBRICK.getItemBlock(), 5, 3, 5, box);
                    placeBlock(worldIn, Blocks.WATER.getItemBlock(), 5, 4, 5, box);
                    break;
                // Variant 2 builds a cobblestone ledge at y 3 along the lines x 1, x 9, z 1 and z
                // 9, then a cobblestone frame around the centre, then a plank floor at y 3 reached
                // by a ladder.
                case 2:
                    for (i = 1; i <= 9; ++i)
                    {
                        placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 1, 3, i, box);
                        placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 9, 3, i, box);
                    }

                    for (i = 1; i <= 9; ++i)
                    {
                        placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), i, 3, 1, box);
                        placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), i, 3, 9, box);
                    }

                    placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 5, 1, 4, box);
                    placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 5, 1, 6, box);
                    placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 5, 3, 4, box);
                    placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 5, 3, 6, box);
                    placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 4, 1, 5, box);
                    placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 6, 1, 5, box);
                    placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 4, 3, 5, box);
                    placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 6, 3, 5, box);

                    for (i = 1; i <= 3; ++i)
                    {
                        placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 4, i, 4, box);
                        placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 6, i, 4, box);
                        placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 4, i, 6, box);
                        placeBlock(worldIn, Blocks.COBBLESTONE.getItemBlock(), 6, i, 6, box);
                    }

                    placeBlock(worldIn, Blocks.TORCH.getItemBlock(), 5, 3, 5, box);

                    // For z 4..6 the middle columns x 4..6 are skipped, leaving the planks off the
                    // 3x3 where the cobblestone and the torch already sit. For example, i 2 lays x
                    // 2..8, while i 5 lays only x 2, 3, 7 and 8.
                    for (i = 2; i <= 8; ++i)
                    {
                        placeBlock(worldIn, Blocks.PLANKS.getItemBlock(), 2, 3, i, box);
                        placeBlock(worldIn, Blocks.PLANKS.getItemBlock(), 3, 3, i, box);

                        if (i <= 3 || i >= 7)
                        {
                            placeBlock(worldIn, Blocks.PLANKS.getItemBlock(), 4, 3, i, box);
                            placeBlock(worldIn, Blocks.PLANKS.getItemBlock(), 5, 3, i, box);
                            placeBlock(worldIn, Blocks.PLANKS.getItemBlock(), 6, 3, i, box);
                        }

                        placeBlock(worldIn, Blocks.PLANKS.getItemBlock(), 7, 3, i, box);
                        placeBlock(worldIn, Blocks.PLANKS.getItemBlock(), 8, 3, i, box);
                    }

                    // Three ladder blocks at x 9, z 3 climb from the floor to the plank level at y
                    // 3.
                    placeBlock(worldIn, Blocks.LADDER.getStateFromMeta(rotateMetadata(Blocks.LADDER, Direction.WEST.getIndex())), 9, 1, 3, box);
                    placeBlock(worldIn, Blocks.LADDER.getStateFromMeta(rotateMetadata(Blocks.LADDER, Direction.WEST.getIndex())), 9, 2, 3, box);
                    placeBlock(worldIn, Blocks.LADDER.getStateFromMeta(rotateMetadata(Blocks.LADDER, Direction.WEST.getIndex())), 9, 3, 3, box);
                    // Java evaluates arguments left to right, so the enchanted-book roll draws
                    // from rand before the count roll. The count, 1 + rand.nextInt(4), is 1 to 4.
                    // Swapping the two rolls would change the contents produced for a given seed.
                    placeDispenserWithLoot(worldIn, box, rand, 3, 4, 8, LootTable.appendEntries(itemWeights, Items.ENCHANTED_BOOK.getRandomLoot(rand)), 1 + rand.nextInt(4));
            }

            return true;
        }
    }

    public VariantRoomPiece2() {}

    public VariantRoomPiece2(int type, Random rand, BoundingBox2 parBoundingBox, Direction parFacing)
    {
        super(type);
        this.rotation = parFacing;
        this.style = randomStyle(rand);
        this.boundingBox = parBoundingBox;
        this.variant = rand.nextInt(5);
    }

    @Override
    protected void writeAdditional(CompoundTag tagCompound)
    {
        super.writeAdditional(tagCompound);
        tagCompound.putInt(NameTable.strings[0x15f3 & ~0x7e28], this.variant);
    }

    @Override
    protected void readAdditional(CompoundTag tagCompound)
    {
        super.readAdditional(tagCompound);
        // The variant is read from NameTable, the same table writeAdditional writes it to.
        this.variant = tagCompound.getInt(NameTable.strings[0x1f3 & ~0x7a2c]);
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand)
    {
        // Offsets (4, 1) and (1, 4) place each child one block up and four blocks along its wall,
        // which is where the openings carved in generate start.
        this.placeNextFront((PieceWithChildren)start, pieces, rand, 4, 1);
        this.placeNextLeft((PieceWithChildren)start, pieces, rand, 1, 4);
        this.placeNextRight((PieceWithChildren)start, pieces, rand, 1, 4);
    }
}
