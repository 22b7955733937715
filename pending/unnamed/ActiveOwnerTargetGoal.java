package unnamed;

/**
 * Picks the nearest player only while the timer runs.
 */
class ActiveOwnerTargetGoal extends NearestTargetGoal<PlayerEntity> {
    public ActiveOwnerTargetGoal(TimedOwnedMob zombie) {
        super(zombie, PlayerEntity.class, true);
    }

    @Override
    public boolean shouldExecute() {
        return ((TimedOwnedMob) taskOwner).isTimerActive() && super.shouldExecute();
    }
}
