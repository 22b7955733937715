package unnamed;

import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

/**
 * Water or lava that is spreading. On its tick a stream takes one level more than its highest
 * neighbour (lava in the Overworld two), falls onto what is below, or spreads sideways toward the
 * nearest way down within four blocks; water between two sources becomes a source. A liquid whose
 * level no longer changes turns into the still liquid.
 */
public class FlowingLiquidBlock extends FluidBlock {
    private int adjacentSourceBlocks;

    protected FlowingLiquidBlock(Material material) {
        super(material);
    }

    private void placeStaticBlock(World world, GridVector pos, BlockState2 state) {
        world.setBlockState(pos, getStaticBlock(this.material).getItemBlock().withProperty(LEVEL, state.getValue(LEVEL)), 2);
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        int level = ((Integer) state.getValue(LEVEL)).intValue();
        int step = 1;

        if (this.material == Material.LAVA && !world.provider.hasCustomSky()) {
            step = 2;
        }

        int tickRate = this.getTickRate(world);

        if (level > 0) {
            int lowest = -100;
            this.adjacentSourceBlocks = 0;

            for (Direction side : HorizontalDirections.HORIZONTAL) {
                lowest = this.checkAdjacentBlock(world, pos.step(side), lowest);
            }

            int newLevel = lowest + step;

            if (newLevel >= 8 || lowest < 0) {
                newLevel = -1;
            }

            if (this.getLevel((IBlockAccess) world, pos.up()) >= 0) {
                int above = this.getLevel((IBlockAccess) world, pos.up());

                if (above >= 8) {
                    newLevel = above;
                } else {
                    newLevel = above + 8;
                }
            }

            if (this.adjacentSourceBlocks >= 2 && this.material == Material.WATER) {
                BlockState2 below = world.getBlockState(pos.down());

                if (below.getBlock().getMaterial().isSolid()) {
                    newLevel = 0;
                } else if (below.getBlock().getMaterial() == this.material && ((Integer) below.getValue(LEVEL)).intValue() == 0) {
                    newLevel = 0;
                }
            }

            if (this.material == Material.LAVA && level < 8 && newLevel < 8 && newLevel > level && random.nextInt(4) != 0) {
                tickRate *= 4;
            }

            if (newLevel == level) {
                this.placeStaticBlock(world, pos, state);
            } else {
                level = newLevel;

                if (newLevel < 0) {
                    world.setBlockToAir(pos);
                } else {
                    state = state.withProperty(LEVEL, Integer.valueOf(newLevel));
                    world.setBlockState(pos, state, 2);
                    world.scheduleBlockUpdate(pos, this, tickRate);
                    world.notifyNeighborsOfStateChange(pos, this);
                }
            }
        } else {
            this.placeStaticBlock(world, pos, state);
        }

        BlockState2 below = world.getBlockState(pos.down());

        if (this.canFlowInto(world, pos.down(), below)) {
            if (this.material == Material.LAVA && below.getBlock().getMaterial() == Material.WATER) {
                world.setBlockState(pos.down(), Blocks.STONE.getItemBlock(), 3);
                this.triggerMixEffects(world, pos.down());
                return;
            }

            if (level >= 8) {
                this.tryFlowInto(world, pos.down(), below, level);
            } else {
                this.tryFlowInto(world, pos.down(), below, level + 8);
            }
        } else if (level >= 0 && (level == 0 || this.isBlocked(world, pos.down(), below))) {
            Set<Direction> directions = this.getPossibleFlowDirections(world, pos);
            int spread = level + step;

            if (level >= 8) {
                spread = 1;
            }

            if (spread >= 8) {
                return;
            }

            for (Direction side : directions) {
                this.tryFlowInto(world, pos.step(side), world.getBlockState(pos.step(side)), spread);
            }
        }
    }

    private void tryFlowInto(World world, GridVector pos, BlockState2 state, int level) {
        if (this.canFlowInto(world, pos, state)) {
            if (state.getBlock().getMaterial() != Material.AIR) {
                if (this.material == Material.LAVA) {
                    this.triggerMixEffects(world, pos);
                } else {
                    state.getBlock().dropBlock(world, pos, state, 0);
                }
            }

            world.setBlockState(pos, this.getItemBlock().withProperty(LEVEL, Integer.valueOf(level)), 3);
        }
    }

    /**
     * How many steps sideways it takes from pos to reach a place where the liquid can fall, up to
     * four; 1000 when there is none.
     */
    private int getSlopeDistance(World world, GridVector pos, int distance, Direction cameFrom) {
        int best = 1000;

        for (Direction side : HorizontalDirections.HORIZONTAL) {
            if (side != cameFrom) {
                GridVector next = pos.step(side);
                BlockState2 state = world.getBlockState(next);

                if (!this.isBlocked(world, next, state) && (state.getBlock().getMaterial() != this.material || ((Integer) state.getValue(LEVEL)).intValue() > 0)) {
                    if (!this.isBlocked(world, next.down(), world.getBlockState(next.down()))) {
                        return distance;
                    }

                    if (distance < 4) {
                        int further = this.getSlopeDistance(world, next, distance + 1, side.getOpposite());

                        if (further < best) {
                            best = further;
                        }
                    }
                }
            }
        }

        return best;
    }

    /**
     * The sides with the shortest way down; all open sides when no way down is near.
     */
    private Set<Direction> getPossibleFlowDirections(World world, GridVector pos) {
        int best = 1000;
        Set<Direction> result = EnumSet.noneOf(Direction.class);

        for (Direction side : HorizontalDirections.HORIZONTAL) {
            GridVector next = pos.step(side);
            BlockState2 state = world.getBlockState(next);

            if (!this.isBlocked(world, next, state) && (state.getBlock().getMaterial() != this.material || ((Integer) state.getValue(LEVEL)).intValue() > 0)) {
                int distance;

                if (this.isBlocked(world, next.down(), world.getBlockState(next.down()))) {
                    distance = this.getSlopeDistance(world, next, 1, side.getOpposite());
                } else {
                    distance = 0;
                }

                if (distance < best) {
                    result.clear();
                }

                if (distance <= best) {
                    result.add(side);
                    best = distance;
                }
            }
        }

        return result;
    }

    /**
     * Doors, signs, ladders and reeds hold liquid back, as does any material that blocks motion.
     */
    private boolean isBlocked(World world, GridVector pos, BlockState2 state) {
        Block block = state.getBlock();
        return block instanceof RedstoneWire2 || block instanceof TileEntityBlock || block instanceof LadderBlock || block instanceof ReedBlock3 ? true : block.getMaterial().isBlocksMotion();
    }

    private int checkAdjacentBlock(World world, GridVector pos, int currentMin) {
        int level = this.getLevel((IBlockAccess) world, pos);

        if (level < 0) {
            return currentMin;
        } else {
            if (level == 0) {
                ++this.adjacentSourceBlocks;
            }

            if (level >= 8) {
                level = 0;
            }

            return currentMin >= 0 && level >= currentMin ? currentMin : level;
        }
    }

    private boolean canFlowInto(World world, GridVector pos, BlockState2 state) {
        Material material = state.getBlock().getMaterial();
        return material != this.material && material != Material.LAVA && !this.isBlocked(world, pos, state);
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        if (!this.checkForMixing(world, pos, state)) {
            world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
        }
    }
}
