/*
 * Defines a block that, when placed or when a neighbor changes while it is unpowered, clears water
 * around itself and becomes POWERED if at least one water block was removed. floodPower does the
 * removal breadth-first and holds back neighbor notifications until the search ends; updatePower
 * then writes the flag and plays a world event. Once powered, the block shows particles on its
 * open faces and reports light value 1. Metadata holds POWERED in its lowest bit.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

public class RedstoneWireBlock extends Block
{
    
    public static final BooleanProperty POWERED = BooleanProperty.create(StringPool.strings[0x3e9 & ~0x6c86]);

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block block)
    {
        updatePower(world, pos, state);
        super.onNeighborBlockChange(world, pos, state, block);
    }

    // Breadth-first search over adjacent water blocks (up to 6 steps, stops after more than 64 blocks)
    private boolean floodPower(World world, GridVector pos)
    {
        // No visited set is kept: each water block found becomes air at once, so later scans
        // cannot count or enqueue it again.
        Queue<Pair<GridVector , Integer>> spreadQueue = Lists.newLinkedList();
        ArrayList<GridVector> markedBlocks = Lists.newArrayList();
        spreadQueue.add(new Pair<GridVector, Integer>(pos, 0));
        int total = 0;
        
        while(!spreadQueue.isEmpty()){
            
            Pair<GridVector, Integer> entry = spreadQueue.poll();
            GridVector currentPos = entry.getFirst();
            int entryDistance = entry.getSecond();
            
            for(Direction query : Direction.values()){
                GridVector adj = currentPos.step(query);
                BlockState2 block = world.getBlockState(adj);
                if(block.getBlock().getMaterial() == Material.WATER) {
                    world.setBlockState(adj, Blocks.AIR.getItemBlock(), 2);
                    markedBlocks.add(adj);
                    total++;
                    // An entry at distance d removes its neighbors but queues them at d + 1 only
                    // while d is below 6, so queued entries reach distance 6 and removal reaches 7
                    // steps from pos.
                    if(entryDistance < 6) spreadQueue.add(new Pair<GridVector, Integer>(adj, entryDistance + 1));
                }
            }
            
            // Checked once per dequeued entry after all six sides, so the total can overshoot: at
            // 64, one more entry may still add up to 6, giving at most 70.
            if(total > 64) break;
        }
        
        for(GridVector currentPos : markedBlocks)
            world.notifyNeighborsOfStateChange(currentPos, Blocks.AIR);
        
        // True when anything was removed, which is what lets updatePower set the flag.
        return total > 0;
    }

    @Override
    public String getLocalizedName()
    {
        // The key is the unlocalized name plus a fixed suffix taken from StringPool.
        return I18n.translate(getUnlocalizedName() + StringPool.strings[0x536b & 0xf6c]);
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state)
    {
        updatePower(world, pos, state);
    }

    protected void updatePower(World world, GridVector pos, BlockState2 state)
    {
        
        // Only the unpowered state tries; nothing here turns POWERED off again.
        if(!state.getValue(POWERED))
        {
            if(floodPower(world, pos))
            {
                world.setBlockState(pos, state.withProperty(POWERED, true), 2);
                // Plays event 2001 at pos, with the id of Blocks.REDSTONE_BLOCK as its data.
                world.playEvent(2001, pos, getIdOf(Blocks.REDSTONE_BLOCK));
            }
        }
    }

    @Override
    public void randomDisplayTick(World world, GridVector pos, BlockState2 state, Random random)
    {
        if(state.getValue(POWERED))
        {
            Direction facing = Direction.random(random);

            // UP is skipped, and so is any side whose neighbor has a solid top, so particles
            // appear only on the underside or on open sides.
            if(facing != Direction.UP && !World.isTopSolid(world, pos.step(facing)))
            {
                double baseX = pos.getX();
                double baseY = pos.getY();
                double baseZ = pos.getZ();
                double particleY;
                double particleX;
                double particleZ;

                // DOWN puts the particle 0.05 below the base; WEST and NORTH place it 0.05 in from
                // the low edge, EAST and SOUTH on the far edge at +1.0. The remaining coordinates
                // are random across the face, and on the sides the height is at most 0.8 above the
                // base.
                if(facing == Direction.DOWN)
                {
                    particleY = baseY - 0.05D;
                    particleX = baseX + random.nextDouble();
                    particleZ = baseZ + random.nextDouble();
                }
                else
                {
                    particleY = baseY + random.nextDouble() * 0.8D;

                    if(facing.getAxis() == Axis.X)
                    {
                        particleZ = baseZ + random.nextDouble();

                        if(facing == Direction.EAST)
                        {
                            particleX = baseX + 1.0D;
                        }
                        else
                        {
                            particleX = baseX + 0.05D;
                        }
                    }
                    else
                    {
                        particleX = baseX + random.nextDouble();

                        if(facing == Direction.SOUTH)
                        {
                            particleZ = baseZ + 1.0D;
                        }
                        else
                        {
                            particleZ = baseZ + 0.05D;
                        }
                    }
                }

                world.spawnParticle(ParticleType.REDSTONE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }
    }

    @Override
    public int getLightValue(BlockState2 state)
    {
        return state.getValue(POWERED)?1:0;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Reads the lowest bit only; getCheckedValue writes 1 or 0 back.
        return this.getItemBlock().withProperty(POWERED, (meta & 1) == 1);
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list)
    {
        // Both states are listed as items, with damage 0 and 1.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(POWERED)?1:0;
    }

    @Override
    protected StateDefinition createBlockState()
    {
        return new StateDefinition(this, POWERED);
    }

    protected RedstoneWireBlock()
    {
        super(Material.YELLOW_COLOR);
        setItemBlock(stateContainer.getDefaultState().withProperty(POWERED, false));
        setCreativeTab(CreativeTab.FOOD);
    }

}
