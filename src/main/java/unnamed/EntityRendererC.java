/*
 * Builds a small wooden hut piece, 7 wide and 9 deep, on fence posts: plank floor, walls and roof,
 * stair trim around the roof edge, furnishings, and fence columns under the corner posts. It also
 * spawns one Witch at local (2, 2, 5) the first time a generate call's box contains that cell.
 * hasPlacedEntity is kept across saves by writeAdditional and readAdditional, and it prevents a
 * second spawn.
 */
package unnamed;

import java.util.Random;

public class EntityRendererC extends BoundedStructurePiece {
   private boolean hasPlacedEntity;

   public EntityRendererC() {
   }

   public EntityRendererC(Random random, int x, int z) {
      // Base height 64 and sizes 7, 7, 9; generate uses x 0 to 6 and z 0 to 8.
      super(random, x, 64, z, 7, 7, 9);
   }

   @Override
   protected void writeAdditional(CompoundTag tag) {
      super.writeAdditional(tag);
      tag.putBoolean(StringTable.strings[0x24e & ~0x5091], this.hasPlacedEntity);
   }

   @Override
   protected void readAdditional(CompoundTag tag) {
      super.readAdditional(tag);
      // Must read the key writeAdditional wrote, or a reloaded hut would spawn its Witch again.
      this.hasPlacedEntity = tag.getBoolean(StringTable.strings[0x664e & 0x1aef]);
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      // Returns false with nothing placed if isValidBounds rejects the box.
      if (!this.isValidBounds(world, box, 0)) {
         return false;
      } else {
         // Each call passes the same oak plank state for both block arguments, so every region is
         // one material; the floor is at y 1, the roof at y 4, and the walls between them.
         this.placeHollowBox(world, box, 1, 1, 1, 5, 1, 7, Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), false);
         this.placeHollowBox(world, box, 1, 4, 2, 5, 4, 7, Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), false);
         this.placeHollowBox(world, box, 2, 1, 0, 4, 1, 0, Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), false);
         this.placeHollowBox(world, box, 2, 2, 2, 3, 3, 2, Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), false);
         this.placeHollowBox(world, box, 1, 2, 3, 1, 3, 6, Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), false);
         this.placeHollowBox(world, box, 5, 2, 3, 5, 3, 6, Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), false);
         this.placeHollowBox(world, box, 2, 2, 7, 4, 3, 7, Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), Blocks.PLANKS.getStateFromMeta(WoodTypes.OAK.getMetadata()), false);
         // Four fence posts at x 1 and 5, z 2 and 7, from y 0 to 3, carry the house corners.
         this.placeHollowBox(world, box, 1, 0, 2, 1, 3, 2, Blocks.FENCE.getItemBlock(), Blocks.FENCE.getItemBlock(), false);
         this.placeHollowBox(world, box, 5, 0, 2, 5, 3, 2, Blocks.FENCE.getItemBlock(), Blocks.FENCE.getItemBlock(), false);
         this.placeHollowBox(world, box, 1, 0, 7, 1, 3, 7, Blocks.FENCE.getItemBlock(), Blocks.FENCE.getItemBlock(), false);
         this.placeHollowBox(world, box, 5, 0, 7, 5, 3, 7, Blocks.FENCE.getItemBlock(), Blocks.FENCE.getItemBlock(), false);
         this.placeBlock(world, Blocks.BOOKSHELF.getItemBlock(), 2, 3, 2, box);
         this.placeBlock(world, Blocks.BOOKSHELF.getItemBlock(), 3, 3, 7, box);
         this.placeBlock(world, Blocks.SEA_LANTERN.getItemBlock(), 1, 3, 4, box);
         this.placeBlock(world, Blocks.SEA_LANTERN.getItemBlock(), 5, 3, 4, box);
         this.placeBlock(world, Blocks.SEA_LANTERN.getItemBlock(), 5, 3, 5, box);
         this.placeBlock(world, Blocks.flowerPot.getItemBlock().withProperty(BlockItemFrame.ITEM_TYPE, ItemFrameType.DEFAULT), 1, 3, 5, box);
         this.placeBlock(world, Blocks.BREWING_STAND.getItemBlock(), 3, 2, 6, box);
         this.placeBlock(world, Blocks.anvil.getItemBlock(), 4, 2, 6, box);
         this.placeBlock(world, Blocks.BOOKSHELF.getItemBlock(), 1, 2, 1, box);
         this.placeBlock(world, Blocks.BOOKSHELF.getItemBlock(), 5, 2, 1, box);
         // Rotated stair metadata for the four roof edges: meta3 for z 1, meta0 for x 0, meta1 for
         // x 6, meta2 for z 8.
         int meta3 = this.rotateMetadata(Blocks.STONE_STAIRS, 3);
         int meta1 = this.rotateMetadata(Blocks.STONE_STAIRS, 1);
         int meta0 = this.rotateMetadata(Blocks.STONE_STAIRS, 0);
         int meta2 = this.rotateMetadata(Blocks.STONE_STAIRS, 2);
         this.placeHollowBox(world, box, 0, 4, 1, 6, 4, 1, Blocks.BRICK_STAIRS.getStateFromMeta(meta3), Blocks.BRICK_STAIRS.getStateFromMeta(meta3), false);
         this.placeHollowBox(world, box, 0, 4, 2, 0, 4, 7, Blocks.BRICK_STAIRS.getStateFromMeta(meta0), Blocks.BRICK_STAIRS.getStateFromMeta(meta0), false);
         this.placeHollowBox(world, box, 6, 4, 2, 6, 4, 7, Blocks.BRICK_STAIRS.getStateFromMeta(meta1), Blocks.BRICK_STAIRS.getStateFromMeta(meta1), false);
         this.placeHollowBox(world, box, 0, 4, 8, 6, 4, 8, Blocks.BRICK_STAIRS.getStateFromMeta(meta2), Blocks.BRICK_STAIRS.getStateFromMeta(meta2), false);

         for(int x = 2; x <= 7; x += 5) {
            for(int z = 1; z <= 5; z += 4) {
               // The loop values are passed swapped, z as the first coordinate and x as the third,
               // so the columns go under (1, 2), (5, 2), (1, 7) and (5, 7), the four corner posts,
               // starting at y -1.
               this.fillColumnDown(world, Blocks.FENCE.getItemBlock(), z, -1, x, box);
            }
         }

         if (!this.hasPlacedEntity) {
            // Converts local (2, 2, 5) into world coordinates for the spawn point.
            int x = this.transformX(2, 5);
            int y = this.transformY(2);
            int z = this.transformZ(2, 5);
            // Spawns only when the cell lies in this call's box, and the flag is set first, so the
            // Witch appears in at most one generate call.
            if (box.isVecInside(new GridVector(x, y, z))) {
               this.hasPlacedEntity = true;
               Witch witch = new Witch(world);
               // The 0.5 offsets stand the Witch at the centre of the block cell.
               witch.setLocationAndAngles(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
               witch.randomizeSpeed(world.getDifficultyForLocation(new GridVector(x, y, z)), null);
               world.spawnEntity(witch);
            }
         }

         return true;
      }
   }
}
