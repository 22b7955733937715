/*
 * Builds an underground room of cobblestone and mossy cobblestone with a spawner at the origin and
 * up to two loot chests. place first scans the whole box without changing anything and returns
 * false unless the floor and ceiling are solid and the walls have one to five openings; only then
 * does it carve the room, place the chests and set the spawner's entity id from pickName.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DungeonFeature extends Feature {
   private static final Logger logger = LogManager.getLogger();
   private static final String[] names = new String[]{StringTable.strings[~0x4f10&0x2b8], StringTable.strings[~0x4956&0xbb], StringTable.strings[~0x3d54&0x34e9], StringTable.strings[0xaa&0x64aa]};
   private static final List<LootTable> lootEntries = Lists.newArrayList(new LootTable[]{new LootTable(Items.saddle, 0, 1, 1, 10), new LootTable(Items.ironIngot, 0, 1, 4, 10), new LootTable(Items.item135, 0, 1, 1, 10), new LootTable(Items.wheat, 0, 1, 4, 10), new LootTable(Items.gunpowder, 0, 1, 4, 10), new LootTable(Items.string, 0, 1, 4, 10), new LootTable(Items.BUCKET, 0, 1, 1, 10), new LootTable(Items.goldenApple, 0, 1, 1, 1), new LootTable(Items.redstone, 0, 1, 4, 10), new LootTable(Items.record13, 0, 1, 1, 4), new LootTable(Items.recordCat, 0, 1, 1, 4), new LootTable(Items.nameTag, 0, 1, 1, 10), new LootTable(Items.goldenHorseArmor, 0, 1, 1, 2), new LootTable(Items.ironHorseArmor, 0, 1, 1, 5), new LootTable(Items.diamondHorseArmor, 0, 1, 1, 1)});

   @Override
   public boolean place(World world, Random random, GridVector origin) {
      int height = 3;
      // rangeX and rangeZ are each 2 or 3, so the box spans 7 or 9 blocks per axis including
      // walls; e.g. rangeX 2 gives x from -3 to 3, with the interior from -2 to 2.
      int rangeX = random.nextInt(2) + 2;
      int minX = -rangeX - 1;
      int maxX = rangeX + 1;
      int minY = -1;
      int maxY = 4;
      int rangeZ = random.nextInt(2) + 2;
      int minZ = -rangeZ - 1;
      int maxZ = rangeZ + 1;
      int openings = 0;

      // floor and ceiling must be solid; count the openings in the walls at floor level
      int y;
      for(int x = minX; x <= maxX; ++x) {
         for(y = -1; y <= 4; ++y) {
            for(int z = minZ; z <= maxZ; ++z) {
               GridVector pos = origin.offset(x, y, z);
               boolean solid = world.getBlockState(pos).getBlock().getMaterial().isSolid();
               if(y == -1 && !solid) {
                  return false;
               }

               if(y == 4 && !solid) {
                  return false;
               }

               // An opening is a wall cell at floor height with air in it and in the cell above,
               // i.e. a passage at least two blocks high.
               if((x == minX || x == maxX || z == minZ || z == maxZ) && y == 0 && world.isAirBlock(pos) && world.isAirBlock(pos.up())) {
                  ++openings;
               }
            }
         }
      }

      if(openings >= 1 && openings <= 5) {
         // hollow out the room and build its walls and floor
         for(int x = minX; x <= maxX; ++x) {
            // Runs top down from y 3, leaving the ceiling layer at 4 as it is. Interior cells
            // become air unless they hold a chest; boundary cells at world y 0 or above with a
            // non-solid block below become air, and remaining solid ones become cobblestone, floor
            // cells mossy with chance 3 in 4.
            for(y = 3; y >= -1; --y) {
               for(int z = minZ; z <= maxZ; ++z) {
                  GridVector pos = origin.offset(x, y, z);
                  if(x != minX && y != -1 && z != minZ && x != maxX && y != 4 && z != maxZ) {
                     if(world.getBlockState(pos).getBlock() != Blocks.chest) {
                        world.setBlockToAir(pos);
                     }
                  } else if(pos.getY() >= 0 && !world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
                     world.setBlockToAir(pos);
                  } else if(world.getBlockState(pos).getBlock().getMaterial().isSolid() && world.getBlockState(pos).getBlock() != Blocks.chest) {
                     if(y == -1 && random.nextInt(4) != 0) {
                        world.setBlockState(pos, Blocks.mossyCobblestone.getItemBlock(), 2);
                     } else {
                        world.setBlockState(pos, Blocks.COBBLESTONE.getItemBlock(), 2);
                     }
                  }
               }
            }
         }

         // place up to two chests, each against exactly one solid wall
         for(int attempt = 0; attempt < 2; ++attempt) {
            for(int tries = 0; tries < 3; ++tries) {
               // Chest spots are drawn at floor height from the interior only, -range to range on
               // each axis.
               int x = origin.getX() + random.nextInt(rangeX * 2 + 1) - rangeX;
               y = origin.getY();
               int z = origin.getZ() + random.nextInt(rangeZ * 2 + 1) - rangeZ;
               GridVector pos = new GridVector(x, y, z);
               if(world.isAirBlock(pos)) {
                  int solidNeighbors = 0;

                  for(Direction dir : (Iterable<Direction>)HorizontalDirections.HORIZONTAL) {
                     if(world.getBlockState(pos.step(dir)).getBlock().getMaterial().isSolid()) {
                        ++solidNeighbors;
                     }
                  }

                  // The break ends this attempt's three tries once a chest is placed, so each of
                  // the two attempts adds at most one.
                  if(solidNeighbors == 1) {
                     world.setBlockState(pos, Blocks.chest.findConnectionDirection(world, pos, Blocks.chest.getItemBlock()), 2);
                     // The fixed entry list is extended with a random enchanted-book entry, and
                     // the result is handed to LootTable.distribute with a count of 8.
                     List loot = LootTable.appendEntries(lootEntries, Items.ENCHANTED_BOOK.getRandomLoot(random));
                     TileEntity blockEntity = world.getTileEntity(pos);
                     if(blockEntity instanceof ChestEntity) {
                        LootTable.distribute(random, loot, (ChestEntity)blockEntity, 8);
                     }
                     break;
                  }
               }
            }
         }

         world.setBlockState(origin, Blocks.MOB_SPAWNER.getItemBlock(), 2);
         TileEntity blockEntity = world.getTileEntity(origin);
         // If the block entity at the origin isn't an ItemHandlerEntity, no entity id is set and
         // an error with the coordinates is logged, but place still returns true.
         if(blockEntity instanceof ItemHandlerEntity) {
            ((ItemHandlerEntity)blockEntity).getItemHandler().setEntityId(this.pickName(random));
         } else {
            logger.error(StringTable.strings[0xa7&0x2aa7] + origin.getX() + NameTable.strings[0x51d3&0x8d6] + origin.getY() + NameTable.strings[0x23d3&~0x730d] + origin.getZ() + NameTable.strings[0x414f&0x4c7]);
         }

         return true;
      } else {
         return false;
      }
   }

   private String pickName(Random random) {
      // Each entry of names is equally likely.
      return names[random.nextInt(names.length)];
   }
}
