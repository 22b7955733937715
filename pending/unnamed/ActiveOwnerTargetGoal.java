package unnamed;

/**
 * Picks the nearest player only while the timer runs.
 */
class ActiveOwnerTargetGoal extends NearestTargetGoal<EntityPlayer> {
    public ActiveOwnerTargetGoal(TimedOwnedMob zombie) {
        super(zombie, EntityPlayer.class, true);
    }

    @Override
    public boolean shouldExecute() {
        return ((TimedOwnedMob) taskOwner).isTimerActive() && super.shouldExecute();
    }
}
