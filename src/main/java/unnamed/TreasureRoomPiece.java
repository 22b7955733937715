package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The village smithy, 10 by 7: a stone workshop with a furnace and a lava basin, an open front
 * with a counter, and a chest of tools and food found once.
 */
public class TreasureRoomPiece extends BasePiece {
    private static final List<LootTable> CHEST_LOOT = Lists.newArrayList(new LootTable[]{new LootTable(Items.diamond, 0, 1, 3, 3), new LootTable(Items.ironIngot, 0, 1, 5, 10), new LootTable(Items.goldIngot, 0, 1, 3, 5), new LootTable(Items.item135, 0, 1, 3, 15), new LootTable(Items.item120, 0, 1, 3, 15), new LootTable(Items.IRON_PICKAXE, 0, 1, 1, 5), new LootTable(Item.fromKey(Blocks.obsidian), 0, 3, 7, 5), new LootTable(Item.fromKey(Blocks.sapling), 0, 3, 7, 5)});
    private boolean chestPlaced;

    public TreasureRoomPiece() {
    }

    public TreasureRoomPiece(GenContext ctx, int depth, Random random, BoundingBox2 box, Direction facing) {
        super(ctx, depth);
        this.rotation = facing;
        this.boundingBox = box;
    }

    public static TreasureRoomPiece createPiece(GenContext ctx, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, 0, 0, 0, 10, 6, 7, facing);
        return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new TreasureRoomPiece(ctx, depth, random, box, facing) : null;
    }

    @Override
    protected void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        tag.putBoolean(KEYS[0], this.chestPlaced);
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        this.chestPlaced = tag.getBoolean(KEYS[0]);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        if (this.groundY < 0) {
            this.groundY = this.averageSurfaceHeight(world, box);
            if (this.groundY < 0) {
                return true;
            }
            this.boundingBox.offset(0, this.groundY - this.boundingBox.maxY + 6 - 1, 0);
        }
        BlockState2 air = Blocks.AIR.getItemBlock();
        BlockState2 cobble = Blocks.COBBLESTONE.getItemBlock();
        BlockState2 planks = Blocks.PLANKS.getItemBlock();
        this.placeHollowBox(world, box, 0, 1, 0, 9, 4, 6, air, air, false);
        this.placeHollowBox(world, box, 0, 0, 0, 9, 0, 6, cobble, cobble, false);
        this.placeHollowBox(world, box, 0, 4, 0, 9, 4, 6, cobble, cobble, false);
        this.placeHollowBox(world, box, 0, 5, 0, 9, 5, 6, Blocks.stoneSlab.getItemBlock(), Blocks.stoneSlab.getItemBlock(), false);
        this.placeHollowBox(world, box, 1, 5, 1, 8, 5, 5, air, air, false);
        this.placeHollowBox(world, box, 1, 1, 0, 2, 3, 0, planks, planks, false);
        this.placeHollowBox(world, box, 0, 1, 0, 0, 4, 0, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
        this.placeHollowBox(world, box, 3, 1, 0, 3, 4, 0, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
        this.placeHollowBox(world, box, 0, 1, 6, 0, 4, 6, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
        this.placeHollowBox(world, box, 3, 1, 6, 3, 4, 6, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
        this.placeHollowBox(world, box, 0, 1, 1, 0, 3, 5, planks, planks, false);
        this.placeHollowBox(world, box, 1, 1, 6, 2, 3, 6, planks, planks, false);
        this.placeHollowBox(world, box, 4, 1, 6, 9, 3, 6, cobble, cobble, false);
        this.placeHollowBox(world, box, 9, 1, 1, 9, 3, 5, cobble, cobble, false);
        this.placeHollowBox(world, box, 7, 1, 4, 8, 1, 5, Blocks.LAVA.getItemBlock(), Blocks.LAVA.getItemBlock(), false);
        this.placeBlock(world, Blocks.FURNACE.getItemBlock(), 6, 1, 5, box);
        this.placeBlock(world, Blocks.FURNACE.getItemBlock(), 6, 2, 5, box);
        this.placeHollowBox(world, box, 4, 1, 1, 6, 1, 1, Blocks.DOUBLE_STONE_SLAB.getItemBlock(), Blocks.DOUBLE_STONE_SLAB.getItemBlock(), false);
        this.placeBlock(world, Blocks.FENCE.getItemBlock(), 2, 1, 4, box);
        this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock(), 2, 2, 4, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 2, 3, box);
        if (!this.chestPlaced) {
            GridVector chest = new GridVector(this.transformX(5, 5), this.transformY(1), this.transformZ(5, 5));
            if (box.isVecInside(chest)) {
                this.chestPlaced = true;
                this.placeDispenserWithLoot(world, box, random, 5, 1, 5, CHEST_LOOT, 3 + random.nextInt(6));
            }
        }
        for (int z = 0; z < 7; ++z) {
            for (int x = 0; x < 10; ++x) {
                this.clearColumnUp(world, x, 6, z, box);
                this.fillColumnDown(world, cobble, x, -1, z, box);
            }
        }
        this.spawnMobs(world, box, 7, 1, 1, 1);
        return true;
    }

    /**
     * Tag key of the chest flag. Its text is hidden like the rest of the program's strings, so the
     * slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[]{"'TreasureRoomPiece.0'"};
}
