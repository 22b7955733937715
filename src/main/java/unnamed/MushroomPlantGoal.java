/*
 * A random-stroll goal that sometimes plants the mob instead of walking. One time in ten, when the
 * mob has no summoner and its navigation is done, canUse picks a random direction and sets
 * planting if the adjacent block is valid ground. start then replaces that block with a
 * monster_egg state that carries the block's FlowerType, spawns particles and kills the mob. When
 * planting is false, the goal behaves as a plain stroll.
 */
package unnamed;

import java.util.Random;

class MushroomPlantGoal extends RandomStrollGoal
{
    private final SmallHostileMob mob;
    private boolean planting;
    private Direction randomPos;
    @Override
    public boolean canContinueToUse()
    {
        // A planting run ends after its single start call; only strolling runs continue.
        return !planting && super.canContinueToUse();
    }
    @Override
    public void start()
    {
        if(!planting)
            super.start();
        else
        {
            final World world = mob.world;
            // The position is rebuilt from the direction chosen in canUse, so the block is checked
            // again before it is replaced.
            GridVector pos = new GridVector(mob.posX, mob.posY + 0.5D, mob.posZ).step(randomPos);
            BlockState2 state = world.getBlockState(pos);
            if(FlowerBlock.isValidGround(state))
            {
                // The new state records the replaced block's FlowerType in plantType3, which
                // MushroomSpreadGoal reads to restore it.
                world.setBlockState(pos, Blocks.monster_egg.getItemBlock().withProperty(FlowerBlock.plantType3, FlowerType.fromState(state)), 3);
                mob.spawnParticles();
                mob.setDead();
            }
        }
    }
    @Override
    public boolean canUse()
    {
        if(mob.getSummoner() != null)
            return false;
        if(!mob.getController().isDone())
            return false;
        final Random random = mob.getRandom();
        if(random.nextInt(10) == 0)
        {
            randomPos = Direction.random(random);
            GridVector pos = new GridVector(mob.posX, mob.posY + 0.5D, mob.posZ).step(randomPos);
            if(FlowerBlock.isValidGround(mob.world.getBlockState(pos)))
            {
                planting = true;
                return true;
            }
        }
        // Resetting planting makes a failed roll fall back to strolling.
        planting = false;
        return super.canUse();
    }
    public MushroomPlantGoal(SmallHostileMob mob)
    {
        super(mob, 1.0, 10);
        this.mob = mob;
        setFlags(1);
    }
}
