package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The stronghold library, 14 by 6 by 15, found only deep in the stronghold: walls of
 * bookshelves, rows of shelves across the room, cobwebs, torches and a chest of books and
 * paper. It leads nowhere further.
 */
public class DepthGatedPiece extends VillagePiece2 {
    private static final List<LootTable> CHEST_LOOT = Lists.newArrayList(new LootTable[]{new LootTable(Items.book, 0, 1, 3, 20), new LootTable(Items.item140, 0, 2, 7, 20), new LootTable(Items.item138, 0, 1, 1, 1)});

    public DepthGatedPiece() {
    }

    public DepthGatedPiece(int depth, Random random, BoundingBox2 box, Direction facing) {
        super(depth);
        this.rotation = facing;
        this.style = this.randomStyle(random);
        this.boundingBox = box;
    }

    public static DepthGatedPiece createIfFits(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -4, -1, 0, 14, 6, 15, facing);
        return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new DepthGatedPiece(depth, random, box, facing) : null;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        if (this.hasSolidEdges(world, box)) {
            return false;
        }
        BlockState2 air = Blocks.AIR.getItemBlock();
        BlockState2 shelves = Blocks.BOOKSHELF.getItemBlock();
        BlockState2 planks = Blocks.PLANKS.getItemBlock();
        this.placeWithBlockSelector(world, box, 0, 0, 0, 13, 5, 14, true, random, PieceRegistry.placementHelper);
        this.placeStyleBlocks(world, random, box, this.style, 4, 1, 0);
        this.placeHollowBox(world, box, 1, 1, 1, 12, 4, 13, air, air, false);
        this.placeHollowBox(world, box, 1, 1, 1, 1, 4, 13, shelves, shelves, false);
        this.placeHollowBox(world, box, 12, 1, 1, 12, 4, 13, shelves, shelves, false);
        this.placeHollowBox(world, box, 1, 1, 13, 12, 4, 13, shelves, shelves, false);
        this.scatterBlocks(world, box, random, 0.07F, 2, 1, 1, 11, 4, 13, Blocks.WEB.getItemBlock(), Blocks.WEB.getItemBlock(), false);
        for (int z = 3; z <= 11; z += 4) {
            this.placeHollowBox(world, box, 3, 1, z, 10, 3, z, shelves, shelves, false);
            this.placeHollowBox(world, box, 3, 4, z, 10, 4, z, planks, planks, false);
        }
        this.placeBlock(world, Blocks.TORCH.getItemBlock(), 6, 3, 1, box);
        this.placeBlock(world, Blocks.TORCH.getItemBlock(), 7, 3, 12, box);
        this.placeDispenserWithLoot(world, box, random, 2, 1, 12, LootTable.appendEntries(CHEST_LOOT, Items.ENCHANTED_BOOK.getRandomLoot(random)), 1 + random.nextInt(4));
        return true;
    }
}
