/*
 * Two-part bed block in which each half stores which part it is, a horizontal direction and an
 * occupied flag, and only the head keeps that flag in metadata. Activation on the server is
 * resolved to the head half and first checks that the world allows respawning there. It then
 * clears an occupied flag left behind with no sleeper and asks the player to sleep. Where
 * respawning is not allowed, both halves are removed and an explosion follows. Neighbour changes
 * remove a half whose partner is gone, only the foot drops the bed item, and findSpawn scans
 * squares around the bed for free standing room.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class BedBlock extends AbstractBlockBase {
   /**
    * Property telling whether this half is the FOOT or the HEAD.
    */
   public static final EnumTypedProperty half = EnumTypedProperty.create(StringTable.strings[0x297f & ~0x2ad0], BedPart.class);
   /**
    * Occupied flag; metadata stores it only for the head, and a foot copies it from the head in
    * getStateForPlacement.
    */
   public static final BooleanProperty powered = BooleanProperty.create(StringTable.strings[0x934 & 0x5578]);

   // Returns the free position number "skip" around the bed, or null if there are not that many.
   public static GridVector findSpawn(World world, GridVector pos, int skip) {
      // Scans two 3x3 squares at the bed's height, first centred on pos, then one step against the
      // stored direction, running through x and then z; skip 1 returns the second valid spot met.
      // The squares overlap, so a spot in the overlap is counted twice.
      Direction direction = world.getBlockState(pos).getValue(HALF);
      int x = pos.getX();
      int y = pos.getY();
      int z = pos.getZ();

      for(int step = 0; step <= 1; ++step) {
         int minX = x - direction.getOffsetX() * step - 1;
         int minZ = z - direction.getOffsetZ() * step - 1;
         int maxX = minX + 2;
         int maxZ = minZ + 2;

         for(int checkX = minX; checkX <= maxX; ++checkX) {
            for(int checkZ = minZ; checkZ <= maxZ; ++checkZ) {
               GridVector candidate = new GridVector(checkX, y, checkZ);
               if (isValidSpawn(world, candidate)) {
                  if (skip <= 0) {
                     return candidate;
                  }

                  --skip;
               }
            }
         }
      }

      return null;
   }

   @Override
   public PushReaction getMobilityFlag() {
      return PushReaction.BLOCK;
   }

   public BedBlock() {
      super(Material.WOOL);
      this.setItemBlock(this.stateContainer.getDefaultState().withProperty(half, BedPart.FOOT).withProperty(powered, false));
      this.setCollisionShape();
   }

   @Override
   public int getCheckedValue(BlockState2 state) {
      int meta = 0;
      // Low bits hold the horizontal index, 8 marks the head and 4 the head's occupied flag; a
      // head at index 2 that is occupied gives 2 | 8 | 4 = 14.
      meta |= state.getValue(HALF).getHorizontalIndex();
      if (state.getValue(half) == BedPart.HEAD) {
         meta |= 8;
         if (state.getValue(powered)) {
            meta |= 4;
         }
      }

      return meta;
   }

   /**
    * A spot needs a solid top beneath it and non-solid materials at its own height and the one
    * above.
    */
   protected static boolean isValidSpawn(World world, GridVector pos) {
      return World.isTopSolid(world, pos.down())
         && !world.getBlockState(pos).getBlock().getMaterial().isSolid()
         && !world.getBlockState(pos.up()).getBlock().getMaterial().isSolid();
   }

   @Override
   public Item createTileEntity(World world, GridVector pos) {
      return Items.BED;
   }

   @Override
   public void getPlayerStrength(World world, GridVector pos, BlockState2 state, EntityPlayer player) {
      // In creative mode, breaking the head also clears the foot, found one step against the
      // stored direction.
      if (player.abilities.creativeMode && state.getValue(half) == BedPart.HEAD) {
         GridVector otherPos = pos.step(state.getValue(HALF).getOpposite());
         if (world.getBlockState(otherPos).getBlock() == this) {
            world.setBlockToAir(otherPos);
         }
      }
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   private EntityPlayer findEntityAt(World world, GridVector pos) {
      // Returns the first sleeping player whose bedPos equals pos, or null when none matches.
      Iterator iterator = world.playerEntities.iterator();

      EntityPlayer player;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         player = (EntityPlayer)iterator.next();
      } while(!player.isSleeping() || !player.bedPos.equals(pos));

      return player;
   }

   @Override
   public void onNeighborChange(IBlockAccess reader, GridVector pos) {
      this.setCollisionShape();
   }

   @Override
   public boolean isEntityBlock() {
      return false;
   }

   @Override
   public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
      // The head looks for its foot one step against the stored direction, and the foot looks for
      // its head one step along it; a half whose partner is missing clears itself, and only a lone
      // foot drops the item, on the server.
      Direction direction = state.getValue(HALF);
      if (state.getValue(half) == BedPart.HEAD) {
         if (world.getBlockState(pos.step(direction.getOpposite())).getBlock() != this) {
            world.setBlockToAir(pos);
         }
      } else if (world.getBlockState(pos.step(direction)).getBlock() != this) {
         world.setBlockToAir(pos);
         if (!world.isRemote) {
            this.dropBlock(world, pos, state, 0);
         }
      }
   }

   @Override
   public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
      // The head yields no item, so a broken bed gives its item from the foot alone.
      return state.getValue(half) == BedPart.HEAD ? null : Items.BED;
   }

   @Override
   public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
      // Only the foot drops anything, and fortune is forced to 0.
      if (state.getValue(half) == BedPart.FOOT) {
         super.dropWithChance(world, pos, state, chance, 0);
      }
   }

   private void setCollisionShape() {
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
   }

   @Override
   public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
      // A foot takes its occupied flag from the head beside it, because metadata stores the flag
      // only on the head.
      if (state.getValue(half) == BedPart.FOOT) {
         BlockState2 otherState = reader.getBlockState(pos.step(state.getValue(HALF)));
         if (otherState.getBlock() == this) {
            state = state.withProperty(powered, otherState.getValue(powered));
         }
      }

      return state;
   }

   @Override
   public int getPushReaction() {
      return 1;
   }

   @Override
   protected StateDefinition createBlockState() {
      return new StateDefinition(this, HALF, half, powered);
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      Direction direction = Direction.byHorizontalIndex(meta);
      // Decodes the layout from getCheckedValue: bit 8 selects the head and then bit 4 is read as
      // occupied, while a foot keeps the occupied value of the default state.
      return (meta & 8) > 0
         ? this.getItemBlock().withProperty(half, BedPart.HEAD).withProperty(HALF, direction).withProperty(powered, (meta & 4) > 0)
         : this.getItemBlock().withProperty(half, BedPart.FOOT).withProperty(HALF, direction);
   }

   @Override
   public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
      if (world.isRemote) {
         return true;
      } else {
         // A click on the foot is redirected to the head one step along the stored direction; if
         // that block is not this bed, nothing else happens.
         if (state.getValue(half) != BedPart.HEAD) {
            pos = pos.step(state.getValue(HALF));
            state = world.getBlockState(pos);
            if (state.getBlock() != this) {
               return true;
            }
         }

         // Sleeping is allowed only where the provider allows respawning and the biome is not
         // monsterBiome; otherwise the bed is destroyed below.
         if (world.provider.canRespawnHere() && world.getBiome(pos) != BiomeId.monsterBiome) {
            // An occupied head with no sleeping player at pos has its flag cleared before sleeping
            // is tried, and if someone is sleeping there the player gets a message instead.
            if (state.getValue(powered)) {
               EntityPlayer sleeper = this.findEntityAt(world, pos);
               if (sleeper != null) {
                  player.sendMessage(new ChatComponent(StringTable.strings[0x1ac & 0xd2c]));
                  return true;
               }

               state = state.withProperty(powered, false);
               world.setBlockState(pos, state, 4);
            }

            // Only OK sets the occupied flag; two other results send a message, and any other
            // result does nothing more.
            SleepResult result = player.sleepInBed(pos);
            if (result == SleepResult.OK) {
               state = state.withProperty(powered, true);
               world.setBlockState(pos, state, 4);
               return true;
            }

            if (result == SleepResult.NOT_POSSIBLE_NOW) {
               player.sendMessage(new ChatComponent(StringTable.strings[0x632f & ~0x7ec2]));
            } else if (result == SleepResult.NOT_SAFE) {
               player.sendMessage(new ChatComponent(StringTable.strings[0x11be & 0x412e]));
            }

            return true;
         }

         // Both halves are removed before the explosion, which is centred on the head with
         // strength 5.0.
         world.setBlockToAir(pos);
         GridVector otherPos = pos.step(state.getValue(HALF).getOpposite());
         if (world.getBlockState(otherPos).getBlock() == this) {
            world.setBlockToAir(otherPos);
         }

         world.createExplosion(null, (double)pos.getX() + 0.5, (double)pos.getY() + 0.5, (double)pos.getZ() + 0.5, 5.0F, true, true);
         return true;
      }
   }
}
