/*
 * Builds a stone structure piece 12 blocks wide and 15 deep, drawn from y -4 up to y 9 in
 * piece-local coordinates, with a stair leading below ground to rooms holding two chests, two
 * dispensers, tripwire hooks, pressure plates, levers and furnaces. Every placement call receives
 * the box passed to generate. The four placement flags are saved by writeAdditional and restored
 * by readAdditional, and they let repeated generate calls skip containers already placed. Walls
 * and floors mostly come from the shared FloorBlockPiece selector, which mixes stone and
 * cobblestone at random.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class EntityRendererB extends BoundedStructurePiece {
   /**
    * Dispenser loot: both placeDispenserWithLoot calls pass this list with one random enchanted
    * book entry added by LootTable.appendEntries; the numbers in each entry are read by LootTable.
    */
   private static final List<LootTable> lootEntries = Lists.newArrayList(new LootTable[]{new LootTable(Items.diamond, 0, 1, 3, 3), new LootTable(Items.ironIngot, 0, 1, 5, 10), new LootTable(Items.goldIngot, 0, 2, 7, 15), new LootTable(Items.goldenApple, 0, 1, 3, 2), new LootTable(Items.item135, 0, 4, 6, 20), new LootTable(Items.item120, 0, 3, 7, 16), new LootTable(Items.saddle, 0, 1, 1, 3), new LootTable(Items.ironHorseArmor, 0, 1, 1, 1), new LootTable(Items.goldenHorseArmor, 0, 1, 1, 1), new LootTable(Items.diamondHorseArmor, 0, 1, 1, 1)});
   /**
    * Chest loot is a single book entry, used by both placeFacingChest calls with a count of 2.
    */
   private static final List<LootTable> chestLootEntries = Lists.newArrayList(new LootTable[]{new LootTable(Items.book, 0, 2, 7, 30)});
   /**
    * Each flag takes the boolean result of its placement call, so a false result leaves it unset
    * and the next generate call tries again; firstChestPlaced and secondChestPlaced guard the two
    * chests, thirdChestPlaced and fourthChestPlaced the two dispensers.
    */
   private boolean firstChestPlaced;
   private boolean secondChestPlaced;
   private boolean thirdChestPlaced;
   private boolean fourthChestPlaced;
   /**
    * One static instance serves every piece of this type; its chooseBlock only reads the Random it
    * is given.
    */
   private static final FloorBlockPiece floorPiece = new FloorBlockPiece();

   /**
    * Leaves all four flags false until readAdditional sets them.
    */
   public EntityRendererB() {
   }

   /**
    * Passes base height 64 and sizes 12, 10, 15; generate reaches x 11, y 9 and z 14, matching
    * these as width, height and depth.
    */
   public EntityRendererB(Random random, int x, int z) {
      super(random, x, 64, z, 12, 10, 15);
   }

   @Override
   protected void writeAdditional(CompoundTag tag) {
      // The parent's fields are written first, then each flag under its own key from StringTable5.
      super.writeAdditional(tag);
      tag.putBoolean(StringTable5.strings[0x3fe & ~0x5414], this.fourthChestPlaced);
      tag.putBoolean(StringTable5.strings[0x23fb & 0x47eb], this.thirdChestPlaced);
      tag.putBoolean(StringTable5.strings[~0x7c13 & 0x6bff], this.firstChestPlaced);
      tag.putBoolean(StringTable5.strings[~0x3c12 & 0x2fed], this.secondChestPlaced);
   }

   @Override
   protected void readAdditional(CompoundTag tag) {
      // Each flag must be read from the key writeAdditional used for it, or a reloaded piece would
      // place its containers again.
      super.readAdditional(tag);
      this.fourthChestPlaced = tag.getBoolean(StringTable5.strings[0x3fa & ~0x3414]);
      this.thirdChestPlaced = tag.getBoolean(StringTable5.strings[~0x7c00 & 0x5feb]);
      this.firstChestPlaced = tag.getBoolean(StringTable5.strings[~0x5c02 & 0x47ec]);
      this.secondChestPlaced = tag.getBoolean(StringTable5.strings[~0x5c12 & 0x17ef]);
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      // Returns false with nothing placed when isValidBounds rejects the box; every later step
      // runs only after that check passed.
      if (!this.isValidBounds(world, box, 0)) {
         return false;
      } else {
         // Stair orientations are rotated once for this piece's facing and reused below: meta1
         // from 3, meta2 from 2, meta3 from 0, meta4 from 1.
         int meta1 = this.rotateMetadata(Blocks.STONE_STAIRS, 3);
         int meta2 = this.rotateMetadata(Blocks.STONE_STAIRS, 2);
         int meta3 = this.rotateMetadata(Blocks.STONE_STAIRS, 0);
         int meta4 = this.rotateMetadata(Blocks.STONE_STAIRS, 1);
         // Solid base from y -4 to 0 over the whole footprint, x 0 to width - 1 = 11 and z 0 to
         // depth - 1 = 14; later fillWithAir calls carve rooms out of it and out of the upper
         // layers.
         this.placeWithBlockSelector(world, box, 0, -4, 0, this.width - 1, 0, this.depth - 1, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 2, 1, 2, 9, 2, 2, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 2, 1, 12, 9, 2, 12, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 2, 1, 3, 2, 2, 11, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 9, 1, 3, 9, 2, 11, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 1, 3, 1, 10, 6, 1, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 1, 3, 13, 10, 6, 13, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 1, 3, 2, 1, 6, 12, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 10, 3, 2, 10, 6, 12, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 2, 3, 2, 9, 3, 12, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 2, 6, 2, 9, 6, 12, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 3, 7, 3, 8, 7, 11, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 4, 8, 4, 7, 8, 10, false, random, floorPiece);
         // Air is carved only after the solid layers, since placing those layers afterwards would
         // refill these spaces.
         this.fillWithAir(world, box, 3, 1, 3, 8, 2, 11);
         this.fillWithAir(world, box, 4, 3, 6, 7, 3, 9);
         this.fillWithAir(world, box, 2, 4, 2, 9, 5, 12);
         this.fillWithAir(world, box, 4, 6, 5, 7, 6, 9);
         this.fillWithAir(world, box, 5, 7, 6, 6, 7, 8);
         this.fillWithAir(world, box, 5, 1, 2, 6, 2, 2);
         this.fillWithAir(world, box, 5, 2, 12, 6, 2, 12);
         this.fillWithAir(world, box, 5, 5, 1, 6, 5, 1);
         this.fillWithAir(world, box, 5, 5, 13, 6, 5, 13);
         // Four sea lanterns set into the side walls at x 1 and x 10, z 5 and z 9.
         this.placeBlock(world, Blocks.SEA_LANTERN.getItemBlock(), 1, 5, 5, box);
         this.placeBlock(world, Blocks.SEA_LANTERN.getItemBlock(), 10, 5, 5, box);
         this.placeBlock(world, Blocks.SEA_LANTERN.getItemBlock(), 1, 5, 9, box);
         this.placeBlock(world, Blocks.SEA_LANTERN.getItemBlock(), 10, 5, 9, box);
         int x;
         int z;
         // Runs twice, for 0 and 14; the loop value is passed as the z coordinate, putting four
         // short pillars on the front and back faces.
         for(x = 0; x <= 14; x += 14) {
            this.placeWithBlockSelector(world, box, 2, 4, x, 2, 5, x, false, random, floorPiece);
            this.placeWithBlockSelector(world, box, 4, 4, x, 4, 5, x, false, random, floorPiece);
            this.placeWithBlockSelector(world, box, 7, 4, x, 7, 5, x, false, random, floorPiece);
            this.placeWithBlockSelector(world, box, 9, 4, x, 9, 5, x, false, random, floorPiece);
         }

         this.placeWithBlockSelector(world, box, 5, 6, 0, 6, 6, 0, false, random, floorPiece);

         // Runs for x 0 and x 11, the two side faces; the inner loop places six pillars at z 2, 4,
         // ..., 12.
         for(x = 0; x <= 11; x += 11) {
            for(z = 2; z <= 12; z += 2) {
               this.placeWithBlockSelector(world, box, x, 4, z, x, 5, z, false, random, floorPiece);
            }

            this.placeWithBlockSelector(world, box, x, 6, 5, x, 6, 5, false, random, floorPiece);
            this.placeWithBlockSelector(world, box, x, 6, 9, x, 6, 9, false, random, floorPiece);
         }

         this.placeWithBlockSelector(world, box, 2, 7, 2, 2, 9, 2, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 9, 7, 2, 9, 9, 2, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 2, 7, 12, 2, 9, 12, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 9, 7, 12, 9, 9, 12, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 4, 9, 4, 4, 9, 4, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 7, 9, 4, 7, 9, 4, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 4, 9, 10, 4, 9, 10, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 7, 9, 10, 7, 9, 10, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 5, 9, 7, 6, 9, 7, false, random, floorPiece);
         // Stair pairs at z 6 and z 8 on y 9 flank the solid row placed at z 7.
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 5, 9, 6, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 6, 9, 6, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta2), 5, 9, 8, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta2), 6, 9, 8, box);
         // Four meta1 stairs across the front edge at y 0, x 4 to 7.
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 4, 0, 0, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 5, 0, 0, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 6, 0, 0, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 7, 0, 0, box);
         // Two diagonal stair lines rising one block per step, e.g. (4, 1, 8), (4, 2, 9), (4, 3,
         // 10).
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 4, 1, 8, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 4, 2, 9, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 4, 3, 10, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 7, 1, 8, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 7, 2, 9, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta1), 7, 3, 10, box);
         this.placeWithBlockSelector(world, box, 4, 1, 9, 4, 1, 9, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 7, 1, 9, 7, 1, 9, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 4, 1, 10, 7, 2, 10, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 5, 4, 5, 6, 4, 5, false, random, floorPiece);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta3), 4, 4, 5, box);
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta4), 7, 4, 5, box);

         // Descending stair: step x puts two stairs at y -x, z 6 + x and clears z 7 + x to 9 + x
         // ahead of them; x = 0 gives stairs at z 6 with air at z 7 to 9, x = 3 gives stairs at y
         // -3, z 9 with air at z 10 to 12.
         for(x = 0; x < 4; ++x) {
            this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta2), 5, 0 - x, 6 + x, box);
            this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(meta2), 6, 0 - x, 6 + x, box);
            this.fillWithAir(world, box, 5, 0 - x, 7 + x, 6, 0 - x, 9 + x);
         }

         // Three overlapping cuts at y -3 to -1 form the lower corridors along z 12 to 13, x 1 to
         // 3 and z 1 to 5.
         this.fillWithAir(world, box, 1, -3, 12, 10, -1, 13);
         this.fillWithAir(world, box, 1, -3, 1, 3, -1, 13);
         this.fillWithAir(world, box, 1, -3, 1, 9, -1, 5);

         // Seven posts at odd z from 1 to 13 along the x 1 wall; the next loop adds six ceiling
         // rows at even z from 2 to 12 spanning x 1 to 3.
         for(x = 1; x <= 13; x += 2) {
            this.placeWithBlockSelector(world, box, 1, -3, x, 1, -2, x, false, random, floorPiece);
         }

         for(x = 2; x <= 12; x += 2) {
            this.placeWithBlockSelector(world, box, 1, -1, x, 3, -1, x, false, random, floorPiece);
         }

         this.placeWithBlockSelector(world, box, 2, -2, 1, 5, -2, 1, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 7, -2, 1, 9, -2, 1, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 6, -3, 1, 6, -3, 1, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 6, -1, 1, 6, -1, 1, false, random, floorPiece);
         // Hooks at x 1 and x 4 on row z 8, attached, rotated east and west for the piece's
         // facing; the powered plates fill x 2 and 3 between them.
         this.placeBlock(world, Blocks.tripwire_hook.getStateFromMeta(this.rotateMetadata(Blocks.tripwire_hook, Direction.EAST.getHorizontalIndex())).withProperty(TripwireHookBlock.ATTACHED, true), 1, -3, 8, box);
         this.placeBlock(world, Blocks.tripwire_hook.getStateFromMeta(this.rotateMetadata(Blocks.tripwire_hook, Direction.WEST.getHorizontalIndex())).withProperty(TripwireHookBlock.ATTACHED, true), 4, -3, 8, box);
         this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock().withProperty(PressurePlate.POWERED, true), 2, -3, 8, box);
         this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock().withProperty(PressurePlate.POWERED, true), 3, -3, 8, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 5, -3, 7, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 5, -3, 6, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 5, -3, 5, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 5, -3, 4, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 5, -3, 3, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 5, -3, 2, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 5, -3, 1, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 4, -3, 1, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 3, -3, 1, box);
         // Placed only while the flag is false; the flag keeps the result, so a chest outside this
         // call's box is retried on a later call.
         if (!this.firstChestPlaced) {
            this.firstChestPlaced = this.placeFacingChest(world, box, random, 3, -2, 1, Direction.NORTH.rotateY(), chestLootEntries, 2);
         }

         this.placeBlock(world, Blocks.TORCH.getStateFromMeta(15), 3, -2, 2, box);
         // Second hook pair along x 7, at z 1 and z 5, with powered plates on z 2 to 4 between
         // them.
         this.placeBlock(world, Blocks.tripwire_hook.getStateFromMeta(this.rotateMetadata(Blocks.tripwire_hook, Direction.NORTH.getHorizontalIndex())).withProperty(TripwireHookBlock.ATTACHED, true), 7, -3, 1, box);
         this.placeBlock(world, Blocks.tripwire_hook.getStateFromMeta(this.rotateMetadata(Blocks.tripwire_hook, Direction.SOUTH.getHorizontalIndex())).withProperty(TripwireHookBlock.ATTACHED, true), 7, -3, 5, box);
         this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock().withProperty(PressurePlate.POWERED, true), 7, -3, 2, box);
         this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock().withProperty(PressurePlate.POWERED, true), 7, -3, 3, box);
         this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock().withProperty(PressurePlate.POWERED, true), 7, -3, 4, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 8, -3, 6, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 9, -3, 6, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 9, -3, 5, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 9, -3, 4, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 9, -2, 4, box);
         if (!this.secondChestPlaced) {
            this.secondChestPlaced = this.placeFacingChest(world, box, random, 9, -2, 3, Direction.WEST.rotateY(), chestLootEntries, 2);
         }

         this.placeBlock(world, Blocks.TORCH.getStateFromMeta(15), 8, -1, 3, box);
         this.placeBlock(world, Blocks.TORCH.getStateFromMeta(15), 8, -2, 3, box);
         if (!this.fourthChestPlaced) {
            // Loot is the shared list plus one enchanted book entry drawn from random, and the
            // count argument is 2 + nextInt(5), so 2 to 6; these draws happen only while the flag
            // is false.
            this.fourthChestPlaced = this.placeDispenserWithLoot(world, box, random, 8, -3, 3, LootTable.appendEntries(lootEntries, Items.ENCHANTED_BOOK.getRandomLoot(random)), 2 + random.nextInt(5));
         }

         this.placeBlock(world, Blocks.STONE.getItemBlock(), 9, -3, 2, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 8, -3, 1, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 4, -3, 5, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 5, -2, 5, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 5, -1, 5, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 6, -3, 5, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 7, -2, 5, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 7, -1, 5, box);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 8, -3, 5, box);
         this.placeWithBlockSelector(world, box, 9, -1, 1, 9, -1, 5, false, random, floorPiece);
         // Clears a 3 by 3 by 3 room at x 8 to 10, y -3 to -1, z 8 to 10.
         this.fillWithAir(world, box, 8, -3, 8, 10, -1, 10);
         this.placeBlock(world, Blocks.STONEBRICK.getStateFromMeta(FourVariantBlock.META_D), 8, -2, 11, box);
         this.placeBlock(world, Blocks.STONEBRICK.getStateFromMeta(FourVariantBlock.META_D), 9, -2, 11, box);
         this.placeBlock(world, Blocks.STONEBRICK.getStateFromMeta(FourVariantBlock.META_D), 10, -2, 11, box);
         // Lever facing: north's index is rotated for the piece, turned back into a Direction,
         // then converted by LeverBlock.facingIndex into state metadata.
         this.placeBlock(world, Blocks.lever.getStateFromMeta(LeverBlock.facingIndex(Direction.byIndex(this.rotateMetadata(Blocks.lever, Direction.NORTH.getIndex())))), 8, -2, 12, box);
         this.placeBlock(world, Blocks.lever.getStateFromMeta(LeverBlock.facingIndex(Direction.byIndex(this.rotateMetadata(Blocks.lever, Direction.NORTH.getIndex())))), 9, -2, 12, box);
         this.placeBlock(world, Blocks.lever.getStateFromMeta(LeverBlock.facingIndex(Direction.byIndex(this.rotateMetadata(Blocks.lever, Direction.NORTH.getIndex())))), 10, -2, 12, box);
         this.placeWithBlockSelector(world, box, 8, -3, 8, 8, -3, 10, false, random, floorPiece);
         this.placeWithBlockSelector(world, box, 10, -3, 8, 10, -3, 10, false, random, floorPiece);
         this.placeBlock(world, Blocks.STONE.getItemBlock(), 10, -2, 9, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 8, -2, 9, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 8, -2, 10, box);
         this.placeBlock(world, Blocks.STONEBRICK.getItemBlock(), 10, -1, 9, box);
         this.placeBlock(world, Blocks.FURNACE.getStateFromMeta(Direction.UP.getIndex()), 9, -2, 8, box);
         this.placeBlock(world, Blocks.FURNACE.getStateFromMeta(this.rotateMetadata(Blocks.FURNACE, Direction.WEST.getIndex())), 10, -2, 8, box);
         this.placeBlock(world, Blocks.FURNACE.getStateFromMeta(this.rotateMetadata(Blocks.FURNACE, Direction.WEST.getIndex())), 10, -1, 8, box);
         this.placeBlock(world, Blocks.BED.getStateFromMeta(this.rotateMetadata(Blocks.BED, Direction.NORTH.getHorizontalIndex())), 10, -2, 10, box);
         // Same pattern as the other dispenser, at (9, -3, 10).
         if (!this.thirdChestPlaced) {
            this.thirdChestPlaced = this.placeDispenserWithLoot(world, box, random, 9, -3, 10, LootTable.appendEntries(lootEntries, Items.ENCHANTED_BOOK.getRandomLoot(random)), 2 + random.nextInt(5));
         }

         // Returns true even when some containers were not placed yet; their flags stay false for
         // a later call.
         return true;
      }
   }
}
