/*
 * Once startSpreading arms a 20-tick countdown, this goal scans the blocks around the mob for
 * monster_egg blocks. It either destroys each one it finds or turns it back into the plant state
 * stored in it, depending on a game rule. Offsets are visited nearest first, and after each hit
 * the scan stops with even odds. canUse stays true only while the countdown is positive.
 */
package unnamed;

import java.util.Random;

class MushroomSpreadGoal extends Goal
{
    private final SmallHostileMob mob;
    /**
     * Ticks left before the scan runs; zero means idle.
     */
    private int spreadTimer;
    
    public MushroomSpreadGoal(SmallHostileMob mob) {
        this.mob = mob;
    }
    
    @Override
    public boolean canUse() {
        return this.spreadTimer > 0;
    }
    
    @Override
    public void tick() {
        --this.spreadTimer;
        // Reaching zero runs the scan on this tick and also ends the goal, since canUse needs a
        // positive value.
        if (this.spreadTimer <= 0) {
            final World world = this.mob.world;
            final Random random = this.mob.getRandom();
            // The scan covers dy from -5 to 5 and dx, dz from -10 to 10, which is at most 11 × 21
            // × 21 = 4851 blocks.
            final GridVector origin = new GridVector(this.mob);
            // offsets are visited in the order 0, 1, -1, 2, -2, ...
            for (int dy = 0; dy <= 5 && dy >= -5; dy = dy <= 0 ? 1 - dy : 0 - dy) {
                for (int dx = 0; dx <= 10 && dx >= -10; dx = dx <= 0 ? 1 - dx : 0 - dx) {
                    for (int dz = 0; dz <= 10 && dz >= -10; dz = dz <= 0 ? 1 - dz : 0 - dz) {
                        final GridVector pos = origin.offset(dx, dy, dz);
                        final BlockState2 state = world.getBlockState(pos);
                        if (state.getBlock() == Blocks.monster_egg) {
                            // When the game rule is true, the block is broken with drops;
                            // otherwise it becomes the model state of the plant type stored in
                            // plantType3.
                            if (world.getGameRules().getBoolean(SharedStrings.strings[~0x7c13 & 0x6bfc])) {
                                world.destroyBlock(pos, true);
                            }
                            else {
                                world.setBlockState(pos, state.getValue(FlowerBlock.plantType3).getModelState(), 3);
                            }
                            // Each converted block has a one in two chance of ending the whole
                            // scan.
                            if (random.nextBoolean()) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
    
    public void startSpreading() {
        // Calls made while a countdown is running do not restart it.
        if (this.spreadTimer == 0) {
            this.spreadTimer = 20;
        }
    }
}
