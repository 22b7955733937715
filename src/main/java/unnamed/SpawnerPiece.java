/*
 * A 5x5x7 room with an entrance at each end, a brick and slab platform inside and one loot
 * dispenser. createIfValid accepts the box only when it is big enough and free of other pieces,
 * and addChildren continues the structure forward. The placed flag, saved and loaded with the tag,
 * records that the dispenser has been set, so a later generate call does not place a second one.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class SpawnerPiece extends VillagePiece2 {
    /**
     * Weighted entries for the dispenser; generate passes them, together with an enchanted-book
     * entry drawn from the random source, through LootTable.appendEntries.
     */
    private static final List<LootTable> pieceWeights = Lists.newArrayList(new LootTable[]{new LootTable(Items.enderPearl, 0, 1, 1, 10), new LootTable(Items.diamond, 0, 1, 3, 3), new LootTable(Items.ironIngot, 0, 1, 5, 10), new LootTable(Items.goldIngot, 0, 1, 3, 5), new LootTable(Items.redstone, 0, 4, 9, 5), new LootTable(Items.item135, 0, 1, 3, 15), new LootTable(Items.item120, 0, 1, 3, 15), new LootTable(Items.IRON_PICKAXE, 0, 1, 1, 5), new LootTable(Items.ironSword, 0, 1, 1, 5), new LootTable(Items.ironChestplate, 0, 1, 1, 5), new LootTable(Items.ironHelmet, 0, 1, 1, 5), new LootTable(Items.ironLeggings, 0, 1, 1, 5), new LootTable(Items.ironBoots, 0, 1, 1, 5), new LootTable(Items.goldenApple, 0, 1, 1, 1), new LootTable(Items.saddle, 0, 1, 1, 1), new LootTable(Items.ironHorseArmor, 0, 1, 1, 1), new LootTable(Items.goldenHorseArmor, 0, 1, 1, 1), new LootTable(Items.diamondHorseArmor, 0, 1, 1, 1)});

    private boolean placed;

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
        // Only a forward child is requested; the room's far wall at z=6 always gets the OPENING
        // style.
        placeNextFront((PieceWithChildren) start, pieces, random, 1, 1);
    }

    public static SpawnerPiece createIfValid(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, -1, 0, 5, 5, 7, facing);
        return (isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null) ? new SpawnerPiece(depth, random, box, facing) : null;
    }

    @Override
    protected void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        tag.putBoolean(NameTable.strings[0x3096 & 0x9c], this.placed);
    }


    @Override
    protected void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        this.placed = tag.getBoolean(NameTable.strings[0x6197 & 0x1ad4]);
    }

    @Override
    public boolean generate(World world, Random rand, BoundingBox2 StructureBoundingBoxIn) {
        // Returns false before any block is placed.
        if (hasSolidEdges(world, StructureBoundingBoxIn))
            return false;

        // Walls
        placeWithBlockSelector(world, StructureBoundingBoxIn, 0, 0, 0, 4, 4, 6, true, rand, PieceRegistry.placementHelper);

        // Entrances
        placeStyleBlocks(world, rand, StructureBoundingBoxIn, this.style, 1, 1, 0);
        // The far wall always uses OPENING, while the near wall takes the random style chosen in
        // the constructor.
        placeStyleBlocks(world, rand, StructureBoundingBoxIn, PieceStyle.OPENING, 1, 1, 6);

        // Block row with slabs beside it
        placeHollowBox(world, StructureBoundingBoxIn, 3, 1, 2, 3, 1, 4, Blocks.STONEBRICK.getItemBlock(), Blocks.STONEBRICK.getItemBlock(), false);
        // Slabs cap the brick row at z=1 and z=5 on y=1, and sit beside it at z=2 and z=4 on y=2.
        placeBlock(world, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.SMOOTHBRICK.getMetadata()), 3, 1, 1, StructureBoundingBoxIn);
        placeBlock(world, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.SMOOTHBRICK.getMetadata()), 3, 1, 5, StructureBoundingBoxIn);
        placeBlock(world, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.SMOOTHBRICK.getMetadata()), 3, 2, 2, StructureBoundingBoxIn);
        placeBlock(world, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.SMOOTHBRICK.getMetadata()), 3, 2, 4, StructureBoundingBoxIn);

        // A line of slabs at x=2, y=1 from z=2 to z=4, next to the brick row at x=3.
        for (int i = 2; i <= 4; ++i)
            placeBlock(world, Blocks.stoneSlab.getStateFromMeta(EnchantmentTypes.SMOOTHBRICK.getMetadata()), 2, 1, i, StructureBoundingBoxIn);

        // Loot container, placed only once
        if (!this.placed && StructureBoundingBoxIn.isVecInside(new GridVector(this.transformX(3, 3), this.transformY(2), this.transformZ(3, 3)))) {
            this.placed = true;
            // Item count is 2 + nextInt(2), which is 2 or 3.
            placeDispenserWithLoot(world, StructureBoundingBoxIn, rand, 3, 2, 3, LootTable.appendEntries(pieceWeights, Items.ENCHANTED_BOOK.getRandomLoot(rand)), 2 + rand.nextInt(2));
        }

        return true;
    }

    public SpawnerPiece(int depth, Random random, BoundingBox2 box, Direction facing) {
        super(depth);
        this.rotation = facing;
        this.style = randomStyle(random);
        this.boundingBox = box;
    }

    /**
     * placed stays false until readAdditional sets it.
     */
    public SpawnerPiece() {}
}
