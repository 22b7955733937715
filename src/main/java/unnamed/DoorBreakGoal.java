/*
 * Lets the mob break a door it is standing near, on top of the door-finding base goal. canUse also
 * requires a game rule, looked up by string, to be on, and RedstoneWire2.isPowered to be false for
 * the door position. Each tick it counts breakTime up and sends the break progress in steps of
 * tenths. On hard difficulty it replaces the door with air when the count reaches 240. stop clears
 * the shown progress by sending -1.
 */
package unnamed;

public class DoorBreakGoal extends DoorGoal {
    private int breakTime;
    /**
     * Starts at -1, which the computed stage (0 to 10) never equals, so the first stage of the
     * first run is always sent.
     */
    private int lastProgress = -1;

    public DoorBreakGoal(OwnableMob mob) {
        super(mob);
    }

    @Override
    public boolean canUse() {
        if (!super.canUse()) {
            return false;
        }
        if (!mob.world.getGameRules().getBoolean(SharedStrings.strings[1004])) {
            return false;
        }
        return !RedstoneWire2.isPowered((IBlockAccess) mob.world, doorPos);
    }

    @Override
    public void start() {
        super.start();
        breakTime = 0;
    }

    @Override
    public boolean canContinueToUse() {
        double distanceSq = mob.getDistanceSq(doorPos);
        // This replaces the parent's passed-door test. breakTime may equal 240, so the tick that
        // reaches 240 still runs and the goal ends one tick later. A squared distance under 4
        // means within 2 blocks.
        return breakTime <= 240
                && !RedstoneWire2.isPowered((IBlockAccess) mob.world, doorPos)
                && distanceSq < 4.0;
    }

    @Override
    public void stop() {
        super.stop();
        mob.world.sendBlockBreakProgress(mob.getEntityId(), doorPos, -1);
    }

    @Override
    public void tick() {
        super.tick();
        if (mob.getRandom().nextInt(20) == 0) {
            mob.world.playEvent(1010, doorPos, 0);
        }
        breakTime++;
        // The result runs from 0 to 10. For example, breakTime 120 gives 120/240*10 = 5 and 240
        // gives 10, so the stage changes about every 24 ticks.
        int progress = (int) (breakTime / 240f * 10f);
        if (progress != lastProgress) {
            mob.world.sendBlockBreakProgress(mob.getEntityId(), doorPos, progress);
            lastProgress = progress;
        }
        // This is checked only on the tick the count is exactly 240. On other difficulties the
        // count runs past 240 and the goal ends with the door still in place.
        if (breakTime == 240 && mob.world.getDifficulty() == Difficulty.HARD) {
            mob.world.setBlockToAir(doorPos);
            mob.world.playEvent(1012, doorPos, 0);
            mob.world.playEvent(2001, doorPos, Block.getIdOf(door));
        }
    }
}
