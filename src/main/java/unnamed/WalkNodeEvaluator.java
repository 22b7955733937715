/*
 * Finds walking neighbours for path search by testing the entity's footprint at each candidate
 * with evaluateClearance, which returns 2, 1, 0, -1, -2, -3 or -4. getNodeWithStep allows a
 * one-block step up where there is headroom, then lowers the node to the surface and refuses falls
 * that are too long. getStartNode turns avoidDrops off when it lifts a start node out of water,
 * and reset restores it from defaultAvoidDrops. That default is captured in initialize, so
 * setAvoidDrops must be called before initialize for the value to last.
 */
package unnamed;

public class WalkNodeEvaluator extends NodeEvaluator {
   private boolean canClimb;
   private boolean avoidDrops;
   private boolean canPassDoors;
   private boolean defaultAvoidDrops;
   private boolean canSwim;

   public void reset() {
      super.reset();
      this.avoidDrops = this.defaultAvoidDrops;
   }

   /**
    * With canClimb set and the entity in water, the start height rises to the first non-water
    * block above the feet. avoidDrops is then off until reset.
    */
   public PathPoint getStartNode(Entity entity) {
      int y;
      if (this.canClimb && entity.isInWater()) {
         y = (int)entity.getBoundingBox().minY;
         BlockPosSet pos = new BlockPosSet(MathHelper.floor(entity.posX), y, MathHelper.floor(entity.posZ));

         for(Block block = this.level.getBlockState(pos).getBlock(); block == Blocks.FLOWING_WATER || block == Blocks.WATER; block = this.level.getBlockState(pos).getBlock()) {
            ++y;
            pos.set(MathHelper.floor(entity.posX), y, MathHelper.floor(entity.posZ));
         }

         this.avoidDrops = false;
      } else {
         y = MathHelper.floor(entity.getBoundingBox().minY + 0.5D);
      }

      return this.getOrCreateNode(MathHelper.floor(entity.getBoundingBox().minX), y, MathHelper.floor(entity.getBoundingBox().minZ));
   }

   public void setCanSwim(boolean canClimb) {
      this.canSwim = canClimb;
   }

   public void setCanPassDoors(boolean b) {
      this.canPassDoors = b;
   }

   public void setAvoidDrops(boolean canBreakDoorsIn) {
      this.avoidDrops = canBreakDoorsIn;
   }

   public int findNeighbors(PathPoint[] dest, Entity e, PathPoint oldNode, PathPoint targetNode, float dist) {
      int i = 0;
      int h = 0;
      // If the space above the current node is clear (result 1), the neighbours may step up one
      // block.
      if (this.evaluateAt(e, oldNode.blockX, oldNode.blockY + 1, oldNode.blockZ) == 1) {
         h = 1;
      }

      PathPoint zUpNode = this.getNodeWithStep(e, oldNode.blockX, oldNode.blockY, oldNode.blockZ + 1, h);
      PathPoint xDownNode = this.getNodeWithStep(e, oldNode.blockX - 1, oldNode.blockY, oldNode.blockZ, h);
      PathPoint xUpNode = this.getNodeWithStep(e, oldNode.blockX + 1, oldNode.blockY, oldNode.blockZ, h);
      PathPoint zDownNode = this.getNodeWithStep(e, oldNode.blockX, oldNode.blockY, oldNode.blockZ - 1, h);
      // Only nodes that are not closed and are nearer the target than dist are added, in the order
      // +z, -x, +x, -z, so dest needs room for four.
      if (zUpNode != null && !zUpNode.closed && zUpNode.distance(targetNode) < dist) {
         dest[i++] = zUpNode;
      }

      if (xDownNode != null && !xDownNode.closed && xDownNode.distance(targetNode) < dist) {
         dest[i++] = xDownNode;
      }

      if (xUpNode != null && !xUpNode.closed && xUpNode.distance(targetNode) < dist) {
         dest[i++] = xUpNode;
      }

      if (zDownNode != null && !zDownNode.closed && zDownNode.distance(targetNode) < dist) {
         dest[i++] = zDownNode;
      }

      return i;
   }

   /**
    * A result of 2 returns the node at once, with no drop check. A result of 1 takes the node at
    * this height. Otherwise, if upIncrement is set and the result is not -3 or -4, a clear spot
    * one step higher is taken. Any taken node is then lowered while the block below it is clear.
    */
   private PathPoint getNodeWithStep(Entity entity, int x, int y, int z, int upIncrement) {
      PathPoint point = null;
      int clearance = this.evaluateAt(entity, x, y, z);
      if (clearance == 2) {
         return this.getOrCreateNode(x, y, z);
      } else {
         if (clearance == 1) {
            point = this.getOrCreateNode(x, y, z);
         }

         if (point == null && upIncrement > 0 && clearance != -3 && clearance != -4 && this.evaluateAt(entity, x, y + upIncrement, z) == 1) {
            point = this.getOrCreateNode(x, y + upIncrement, z);
            y += upIncrement;
         }

         if (point != null) {
            int length = 0;
            int type = 0;

            // Walk down until solid ground, giving up past the entity's maximum fall height.
            while(y > 0) {
               // Each clear block below moves the node down one. For example, with a max fall
               // height of 3, the fourth clear block below returns null.
               type = this.evaluateAt(entity, x, y - 1, z);
               // When avoidDrops is on, water below (-1) rejects the node.
               if (this.avoidDrops && type == -1) {
                  return null;
               }

               if (type != 1) {
                  break;
               }

               if (length++ >= entity.getMaxFallHeight()) {
                  return null;
               }

               if (--y <= 0) {
                  return null;
               }

               point = this.getOrCreateNode(x, y, z);
            }

            // -2 means the surface reached is lava and the entity is not immune to fire.
            if (type == -2) {
               return null;
            }
         }

         return point;
      }
   }

   public boolean getCanSwim() {
      return this.canSwim;
   }

   public boolean getAvoidDrops() {
      return this.avoidDrops;
   }

   public PathPoint getNodeAt(Entity entity, double x, double y, double z) {
      // Unlike getStartNode, y is floored here without adding 0.5.
      return this.getOrCreateNode(MathHelper.floor(x - (double)(entity.width / 2.0F)), MathHelper.floor(y), MathHelper.floor(z - (double)(entity.width / 2.0F)));
   }

   /**
    * Scans each block of the sizeX by sizeY by sizeZ box at x1, y1, z1. It returns 0 for a
    * non-replaceable block, or for a wooden RedstoneWire2 block unless b3 is set. It returns -1
    * for water when b1 is set, -2 for lava the entity is not immune to, -3 for fences, gates and
    * walls, and -4 for a non-replaceable trapdoor. If none of these occur, it returns 2 when water
    * or a trapdoor was seen and 1 otherwise.
    */
   public static int evaluateClearance(IBlockAccess level, Entity entity, int x1, int y1, int z1, int sizeX, int sizeY, int sizeZ, boolean b1, boolean b2, boolean b3) {
      int bs = 0;
      GridVector pos0 = new GridVector(entity);
      BlockPosSet pos1 = new BlockPosSet();

      for(int x2 = x1; x2 < x1 + sizeX; ++x2) {
         for(int y2 = y1; y2 < y1 + sizeY; ++y2) {
            for(int z2 = z1; z2 < z1 + sizeZ; ++z2) {
               pos1.set(x2, y2, z2);
               Block block = level.getBlockState(pos1).getBlock();
               if (block.getMaterial() != Material.AIR) {
                  if (block != Blocks.trapdoor && block != Blocks.iron_trapdoor) {
                     if (block != Blocks.FLOWING_WATER && block != Blocks.WATER) {
                        if (!b3 && block instanceof RedstoneWire2 && block.getMaterial() == Material.WOOD) {
                           return 0;
                        }
                     } else {
                        if (b1) {
                           return -1;
                        }

                        bs = 1;
                     }
                  } else {
                     bs = 1;
                  }

                  // A position holding an AbstractRedstoneWire block passes only when the entity
                  // stands on or just above another one; otherwise the result is -3.
                  if (entity.world.getBlockState(pos1).getBlock() instanceof AbstractRedstoneWire) {
                     if (!(entity.world.getBlockState(pos0).getBlock() instanceof AbstractRedstoneWire) && !(entity.world.getBlockState(pos0.down()).getBlock() instanceof AbstractRedstoneWire)) {
                        return -3;
                     }
                  } else if (!block.isReplaceableWith(level, pos1) && (!b2 || !(block instanceof RedstoneWire2) || block.getMaterial() != Material.WOOD)) {
                     if (!(block instanceof FenceBlock) && !(block instanceof FenceGateBlock) && !(block instanceof BlockWall)) {
                        if (block != Blocks.trapdoor && block != Blocks.iron_trapdoor) {
                           if (block.getMaterial() != Material.LAVA) {
                              return 0;
                           }

                           if (!entity.isImmuneToFire()) {
                              return -2;
                           }
                        } else {
                           return -4;
                        }
                     } else {
                        return -3;
                     }
                  }
               }
            }
         }
      }

      // For example, a box of air gives 1, and a box containing water with b1 off gives 2.
      return bs != 0 ? 2 : 1;
   }

   public void setCanClimb(boolean canFly) {
      this.canClimb = canFly;
   }

   private int evaluateAt(Entity entity, int x1, int y1, int z1) {
      // Passes avoidDrops, canPassDoors and canSwim as b1, b2 and b3.
      return evaluateClearance(this.level, entity, x1, y1, z1, this.sizeX, this.sizeY, this.sizeZ, this.avoidDrops, this.canPassDoors, this.canSwim);
   }

   public boolean getCanClimb() {
      return this.canClimb;
   }

   public void initialize(IBlockAccess sourceIn, Entity entitylivingIn) {
      super.initialize(sourceIn, entitylivingIn);
      // Captures the current avoidDrops so reset can undo the change getStartNode makes in water.
      this.defaultAvoidDrops = this.avoidDrops;
   }
}
