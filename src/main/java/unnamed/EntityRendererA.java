package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The desert temple: a stepped sandstone pyramid 21 wide, 15 high and 21 deep with a hall open to
 * the front. Under the middle of the hall a shaft leads to a hidden room with a chest in each wall
 * and a pressure plate over tnt in its floor. The four flags stop a chest from being filled twice
 * when generate runs again for another box.
 */
public class EntityRendererA extends BoundedStructurePiece {
   /**
    * Save keys of the four flags. Their text is hidden like the rest of the program's strings, so
    * each slot holds a distinct placeholder.
    */
   private static final String[] KEYS = new String[]{"'EntityRendererA.0'", "'EntityRendererA.1'", "'EntityRendererA.2'", "'EntityRendererA.3'"};
   /**
    * Shared by the four chests; each chest adds one random enchanted book on top of these.
    */
   private static final List<LootTable> lootEntries = Lists.newArrayList(new LootTable[]{new LootTable(Items.diamond, 0, 1, 3, 3), new LootTable(Items.ironIngot, 0, 1, 5, 10), new LootTable(Items.goldIngot, 0, 2, 7, 15), new LootTable(Items.item164, 0, 1, 3, 2), new LootTable(Items.item87, 0, 4, 6, 20), new LootTable(Items.ROTTEN_FLESH, 0, 3, 7, 16), new LootTable(Items.saddle, 0, 1, 1, 3), new LootTable(Items.goldenApple, 0, 1, 1, 1), new LootTable(Items.ironHorseArmor, 0, 1, 1, 1), new LootTable(Items.goldenHorseArmor, 0, 1, 1, 1), new LootTable(Items.diamondHorseArmor, 0, 1, 1, 1)});
   /**
    * The chests in the front, back, left and right wall of the hidden room.
    */
   private final boolean[] chestsPlaced = new boolean[4];

   public EntityRendererA() {
   }

   public EntityRendererA(Random random, int x, int z) {
      super(random, x, 64, z, 21, 15, 21);
   }

   @Override
   protected void writeAdditional(CompoundTag tag) {
      super.writeAdditional(tag);
      for (int i = 0; i < 4; ++i) {
         tag.putBoolean(KEYS[i], this.chestsPlaced[i]);
      }
   }

   @Override
   protected void readAdditional(CompoundTag tag) {
      super.readAdditional(tag);
      for (int i = 0; i < 4; ++i) {
         this.chestsPlaced[i] = tag.getBoolean(KEYS[i]);
      }
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      if (!this.isValidBounds(world, box, 0)) {
         return false;
      }
      BlockState2 sandstone = Blocks.sandstone.getItemBlock();
      BlockState2 smooth = Blocks.sandstone.getStateFromMeta(SandstoneType.SMOOTH.getMetadata());
      BlockState2 chiseled = Blocks.sandstone.getStateFromMeta(SandstoneType.CHISELED.getMetadata());
      BlockState2 orange = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.ORANGE);
      BlockState2 blue = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.BLUE);

      // Ground above the floor is cleared first, then the floor is laid and sandstone fills down
      // under it to the ground, so the temple never hangs over a dip.
      this.fillWithAir(world, box, 0, 1, 0, this.width - 1, this.height - 1, this.depth - 1);
      this.placeHollowBox(world, box, 0, -4, 0, this.width - 1, 0, this.depth - 1, sandstone, sandstone, false);
      for (int x = 0; x < this.width; ++x) {
         for (int z = 0; z < this.depth; ++z) {
            this.fillColumnDown(world, sandstone, x, -5, z, box);
         }
      }

      // Each layer steps in by one block on every side; its inside is left empty for the hall.
      for (int layer = 1; layer <= 10; ++layer) {
         this.placeHollowBox(world, box, layer, layer, layer, this.width - 1 - layer, layer, this.depth - 1 - layer, sandstone, sandstone, false);
         this.fillWithAir(world, box, layer + 1, layer, layer + 1, this.width - 2 - layer, layer, this.depth - 2 - layer);
      }

      // The entrance cuts through the front steps into the hall, framed in smooth sandstone.
      this.fillWithAir(world, box, 9, 1, 0, 11, 3, 5);
      this.placeHollowBox(world, box, 8, 1, 0, 8, 4, 0, smooth, smooth, false);
      this.placeHollowBox(world, box, 12, 1, 0, 12, 4, 0, smooth, smooth, false);
      this.placeHollowBox(world, box, 9, 4, 0, 11, 4, 0, chiseled, chiseled, false);

      // The hall floor carries an orange cross with a blue block at its centre, right over the
      // shaft down to the hidden room.
      for (int i = 7; i <= 13; ++i) {
         this.placeBlock(world, orange, i, 0, 10, box);
         this.placeBlock(world, orange, 10, 0, i, box);
      }
      this.placeBlock(world, blue, 10, 0, 10, box);

      // The hidden room, walled and floored in sandstone, and the shaft from under the blue block.
      this.placeHollowBox(world, box, 6, -15, 6, 14, -9, 14, sandstone, Blocks.AIR.getItemBlock(), false);
      this.fillWithAir(world, box, 10, -9, 10, 10, -1, 10);
      for (int y = -8; y <= -1; ++y) {
         this.placeBlock(world, sandstone, 9, y, 10, box);
         this.placeBlock(world, sandstone, 11, y, 10, box);
         this.placeBlock(world, sandstone, 10, y, 9, box);
         this.placeBlock(world, sandstone, 10, y, 11, box);
      }

      // The plate powers the floor block it rests on, and that sets off the tnt around it.
      this.placeHollowBox(world, box, 9, -16, 9, 11, -16, 11, Blocks.tnt.getItemBlock(), Blocks.tnt.getItemBlock(), false);
      this.placeBlock(world, Blocks.stonePressurePlate.getItemBlock(), 10, -14, 10, box);

      int[][] chests = {{10, 7}, {10, 13}, {7, 10}, {13, 10}};
      for (int i = 0; i < 4; ++i) {
         if (!this.chestsPlaced[i]) {
            this.chestsPlaced[i] = this.placeDispenserWithLoot(world, box, random, chests[i][0], -14, chests[i][1], LootTable.appendEntries(lootEntries, Items.ENCHANTED_BOOK.getRandomLoot(random)), 2 + random.nextInt(5));
         }
      }

      return true;
   }
}
