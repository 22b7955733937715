package unnamed;

import java.util.Random;

/**
 * Water or lava at rest. A change next to it turns it back into the flowing liquid; still lava
 * sets fire to flammable blocks near it now and then.
 */
public class StillLiquidBlock extends FluidBlock {
    protected StillLiquidBlock(Material material) {
        super(material);
        this.setRandomTick(false);

        if (material == Material.LAVA) {
            this.setRandomTick(true);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        if (!this.checkForMixing(world, pos, state)) {
            this.updateLiquid(world, pos, state);
        }
    }

    private void updateLiquid(World world, GridVector pos, BlockState2 state) {
        FlowingLiquidBlock flowing = getFlowingBlock(this.material);
        world.setBlockState(pos, flowing.getItemBlock().withProperty(LEVEL, state.getValue(LEVEL)), 2);
        world.scheduleBlockUpdate(pos, flowing, this.getTickRate(world));
    }

    /**
     * BlockWall walks up to two steps upward and sideways looking for air beside something flammable,
     * or, when it does not climb, tries three places on its own level for flammable ground.
     */
    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        if (this.material == Material.LAVA && world.getGameRules().getBoolean(NameTable.strings[0x1ff & 0x11a7])) {
            int climb = random.nextInt(3);

            if (climb > 0) {
                GridVector current = pos;

                for (int i = 0; i < climb; ++i) {
                    current = current.offset(random.nextInt(3) - 1, 1, random.nextInt(3) - 1);
                    Block block = world.getBlockState(current).getBlock();

                    if (block.getMaterial() == Material.AIR) {
                        if (this.isSurroundingBlockFlammable(world, current)) {
                            world.setBlockState(current, Blocks.fire.getItemBlock(), 3);
                            return;
                        }
                    } else if (block.getMaterial().isBlocksMotion()) {
                        return;
                    }
                }
            } else {
                for (int i = 0; i < 3; ++i) {
                    GridVector target = pos.offset(random.nextInt(3) - 1, 0, random.nextInt(3) - 1);

                    if (world.isAirBlock(target.up()) && this.getCanBlockBurn(world, target)) {
                        world.setBlockState(target.up(), Blocks.fire.getItemBlock(), 3);
                    }
                }
            }
        }
    }

    private boolean isSurroundingBlockFlammable(World world, GridVector pos) {
        for (Direction side : Direction.values()) {
            if (this.getCanBlockBurn(world, pos.step(side))) {
                return true;
            }
        }

        return false;
    }

    private boolean getCanBlockBurn(World world, GridVector pos) {
        return world.getBlockState(pos).getBlock().getMaterial().isFlammable();
    }
}
