/*
 * Makes the mob stop now and then to eat grass. canUse fires with odds of 1 in 50 for babies and 1
 * in 1000 otherwise, and only when the mob stands in tall grass of the GRASS variant or on a grass
 * block. start sets a 40-tick timer, passes entity state 10 to the world and stops navigation.
 * tick counts the timer down; at 4 it removes the tall grass or turns the grass block below into
 * dirt, then calls onSpawnHook. A game rule looked up by string controls only the block changes,
 * not the hook.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class EatGrassGoal extends Goal {
    /**
     * Counts down from 40 set in start to 0, and canContinueToUse is false at 0.
     */
    int eatTimer;
    private final OwnableMob mob;
    private final World world;
    private static final Predicate<BlockState2> grassPredicate =
            BlockStatePredicate.of(Blocks.tallgrass)
                    .where(LeavesBlock3.VARIANT, Predicates.equalTo(LeavesType.GRASS));

    public EatGrassGoal(OwnableMob mob) {
        this.mob = mob;
        this.world = mob.world;
        setFlags(7);
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextInt(mob.isBaby() ? 50 : 1000) != 0) {
            return false;
        }
        GridVector pos = new GridVector(mob.posX,
                mob.posY,
                mob.posZ);
        // The block at the mob's position is checked first, then the block beneath it.
        return grassPredicate.apply(world.getBlockState(pos))
                || world.getBlockState(pos.down()).getBlock() == Blocks.GRASS;
    }

    @Override
    public void start() {
        eatTimer = 40;
        world.setEntityState(mob, (byte) 10);
        mob.getController().stop();
    }

    @Override
    public void stop() {
        eatTimer = 0;
    }

    @Override
    public boolean canContinueToUse() {
        return eatTimer > 0;
    }

    public int getEatTimer() {
        return eatTimer;
    }

    @Override
    public void tick() {
        // Math.max keeps the timer at 0 if tick runs again after it has reached 0.
        eatTimer = Math.max(0, eatTimer - 1);
        // Starting from 40, the 36th tick brings the timer to 4, so eating happens once per use.
        if (eatTimer == 4) {
            GridVector headPos = new GridVector(
                    mob.posX,
                    mob.posY,
                    mob.posZ);
            // The blocks are checked again here because they may have changed since canUse. If
            // neither matches, nothing is eaten and onSpawnHook is not called.
            if (grassPredicate.apply(world.getBlockState(headPos))) {
                if (world.getGameRules().getBoolean(SharedStrings.strings[1004])) {
                    world.destroyBlock(headPos, false);
                }
                mob.onSpawnHook();
            } else {
                GridVector footPos = headPos.down();
                if (world.getBlockState(footPos).getBlock() == Blocks.GRASS) {
                    if (world.getGameRules().getBoolean(SharedStrings.strings[1004])) {
                        world.playEvent(2001, footPos, Block.getIdOf(Blocks.GRASS));
                        world.setBlockState(footPos, Blocks.DIRT.getItemBlock(), 2);
                    }
                    mob.onSpawnHook();
                }
            }
        }
    }
}
