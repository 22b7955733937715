/*
 * Nearest-player targeting that can only start while the owning TimedOwnedMob's timer is running.
 */
package unnamed;

class ActiveOwnerTargetGoal extends NearestTargetGoal3<EntityPlayer> {
    public ActiveOwnerTargetGoal(TimedOwnedMob zombie) {
        super(zombie, EntityPlayer.class, true);
    }

    @Override
    public boolean canUse() {
        return ((TimedOwnedMob) mob).isTimerActive() && super.canUse();
    }
}
