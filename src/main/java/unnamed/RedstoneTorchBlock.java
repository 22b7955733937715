/*
 * Models a torch that exists as a lit and an unlit block instance, with the lit one returning 15
 * from getFireSpreadSpeed on every side but the one FACING points to. On a neighbor change it
 * compares its lit flag with whether the neighbor opposite FACING is powered and, if the two
 * match, schedules an update two ticks later. dropBlockWithChance then places the other torch
 * block with the same FACING. Each lit-to-unlit switch is logged in a per-world list shared by
 * every instance. Entries older than 60 world-time units are pruned, and eight logged switches at
 * one position keep the torch unlit, make smoke and reschedule it 160 ticks later.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class RedstoneTorchBlock extends TorchBlock {
    /**
     * Fixed at construction: switching is done by placing the other torch block, never by changing
     * this flag.
     */
    private final boolean lit;
    /**
     * Shared by both torch instances and keyed weakly, so an entry can be discarded once its World
     * is no longer strongly reachable; lists are created lazily in checkBurnout and pruned by age
     * in dropBlockWithChance.
     */
    private static final Map<World, List<BurnoutRecord>> burnoutRecords = new WeakHashMap<>();

    @Override
    public boolean isOpaque() {
        return true;
    }

    private boolean isPowered(World world, GridVector pos, BlockState2 state) {
        // Tests the neighbor on the side opposite FACING, passing that same direction as the side
        // to check.
        Direction direction = state.getValue(FACING).getOpposite();
        return world.isSidePowered(pos.step(direction), direction);
    }

    // True once this position has at least eight recorded toggles.
    private boolean checkBurnout(World world, GridVector pos, boolean addRecord) {
        // Creates the world's list on first use, so the get below never returns null.
        if (!burnoutRecords.containsKey(world)) {
            burnoutRecords.put(world, Lists.newArrayList());
        }

        List<BurnoutRecord> records = burnoutRecords.get(world);

        // Only the lit-to-unlit switch passes true, so the list counts switch-offs within the
        // pruning window.
        if (addRecord) {
            records.add(new BurnoutRecord(pos, world.getWorldTime()));
        }

        int count = 0;

        for (int i = 0; i < records.size(); ++i) {
            BurnoutRecord record = records.get(i);
            // count advances only on a position match, so records at other positions are skipped;
            // with seven matches the loop ends false, and the eighth returns true at once.
            if (record.pos.equals(pos) && ++count >= 8) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getLightValueAt(IBlockAccess blockAccess, GridVector pos, BlockState2 state, Direction side) {
        // Nonzero only for DOWN, where it forwards to getFireSpreadSpeed; a lit torch whose FACING
        // is not DOWN therefore gives 15 here.
        return side == Direction.DOWN ? getFireSpreadSpeed(blockAccess, pos, state, side) : 0;
    }

    @Override
    public Item createNewTileEntity(BlockState2 par1, Random random, int i) {
        // Returns the lit torch's key for either instance, as createTileEntity does too.
        return Item.fromKey(Blocks.REDSTONE_TORCH);
    }

    @Override
    public void randomTick(World worldIn, GridVector pos, BlockState2 state, Random rand) {
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        // Only the lit torch notifies, and it does so around each of the six adjacent positions
        // rather than around pos alone, reaching blocks two steps away.
        if (lit) {
            Direction[] directions = Direction.values();
            int count = directions.length;

            for (int i = 0; i < count; ++i) {
                Direction direction = directions[i];
                world.notifyNeighborsOfStateChange(pos.step(direction), this);
            }
        }
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        if (lit) {
            Direction[] directions = Direction.values();
            int count = directions.length;

            for (int i = 0; i < count; ++i) {
                Direction direction = directions[i];
                world.notifyNeighborsOfStateChange(pos.step(direction), this);
            }
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block block) {
        // Continues only when dropIfUnsupported returns false.
        if (!this.dropIfUnsupported(world, pos, state)) {
            boolean isPowered = isPowered(world, pos, state);

            // Equal values mean the torch is in the wrong state: a lit torch with a powered
            // neighbor must go out, and an unlit one with an unpowered neighbor must relight; the
            // switch waits getTickRate ticks.
            if (lit == isPowered) {
                world.scheduleBlockUpdate(pos, this, getTickRate(world));
            }
        }
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Item.fromKey(Blocks.REDSTONE_TORCH);
    }

    @Override
    public int getTickRate(World world) {
        // The two-tick delay onNeighborBlockChange uses before the switch.
        return 2;
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random rand) {
        boolean isPowered = isPowered(world, pos, state);
        List<BurnoutRecord> list = burnoutRecords.get(world);

        // Pruning from the front relies on records being appended in time order; at time 100 a
        // record from 39 is removed (61 > 60) and one from 40 is kept. A world with no list yet is
        // skipped.
        while (list != null && !list.isEmpty() && world.getWorldTime() - list.get(0).time > 60L) {
            list.remove(0);
        }

        if (lit) {
            if (isPowered) {
                // Switches to the unlit block with the same FACING before the burnout check below.
                world.setBlockState(pos, Blocks.UNLIT_REDSTONE_TORCH.getItemBlock().withProperty(FACING, state.getValue(FACING)), 3);

                // Passing true logs this switch before counting, so the eighth switch-off at this
                // position within the window sets off burnout.
                if (checkBurnout(world, pos, true)) {
                    // The pitch varies around 2.6 by less than 0.8 either way, since the
                    // difference of two world random floats lies between -1 and 1.
                    world.playSound((pos.getX() + 0.5F), (pos.getY() + 0.5F), (pos.getZ() + 0.5F), NbtKeysW.strings[0x17ef & 0x42ed], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

                    for (int i = 0; i < 5; ++i) {
                        // Each coordinate lands between 0.2 and 0.8 into the block, keeping the
                        // smoke inside its cell.
                        double x = pos.getX() + rand.nextDouble() * 0.6D + 0.2D;
                        double y = pos.getY() + rand.nextDouble() * 0.6D + 0.2D;
                        double z = pos.getZ() + rand.nextDouble() * 0.6D + 0.2D;
                        world.spawnParticle(ParticleType.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D);
                    }

                    // Reschedules whatever block now sits at pos, normally the unlit torch just
                    // placed, 160 ticks later, when older records may have been pruned.
                    world.scheduleBlockUpdate(pos, (world.getBlockState(pos).getBlock()), 160);
                }
            }
        } else if (!isPowered && !checkBurnout(world, pos, false)) {
            // An unlit torch relights only if its neighbor is unpowered and fewer than eight
            // switch-offs at this position remain; passing false means relighting is never logged.
            world.setBlockState(pos, Blocks.REDSTONE_TORCH.getItemBlock().withProperty(FACING, state.getValue(FACING)), 3);
        }
    }

    @Override
    public int getFireSpreadSpeed(IBlockAccess blockAccess, GridVector pos, BlockState2 state, Direction side) {
        // Unlit torches return 0 from every side.
        return lit && state.getValue(FACING) != side ? 15 : 0;
    }

    @Override
    public boolean isEqualTo(Block block) {
        // Treats the lit and unlit torch blocks as the same block.
        return block == Blocks.UNLIT_REDSTONE_TORCH || block == Blocks.REDSTONE_TORCH;
    }

    protected RedstoneTorchBlock(boolean isActive) {
        this.lit = isActive;
        // Enables random ticks, which randomTick ignores; the scheduled switches do not depend on
        // them.
        setRandomTick(true);
        setCreativeTab(null);
    }

    @Override
    public void randomDisplayTick(World world, GridVector pos, BlockState2 state, Random rand) {
        if (lit) {
            // Places smoke within 0.1 of the block center on X and Z, around height 0.7.
            double x = pos.getX() + 0.5D + (rand.nextDouble() - 0.5D) * 0.2D;
            double y = pos.getY() + 0.7D + (rand.nextDouble() - 0.5D) * 0.2D;
            double z = pos.getZ() + 0.5D + (rand.nextDouble() - 0.5D) * 0.2D;
            Direction facing = state.getValue(FACING);

            // For a horizontal FACING, shifts the smoke 0.27 toward the side opposite FACING and
            // raises it by 0.22.
            if (facing.getAxis().isHorizontal()) {
                Direction opposite = facing.getOpposite();
                x += 0.27D * opposite.getOffsetX();
                y += 0.22D;
                z += 0.27D * opposite.getOffsetZ();
            }

            world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0D, 0.0D, 0.0D);
        }
    }
}
