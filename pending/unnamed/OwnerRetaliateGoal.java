package unnamed;

/**
 * Hurt-by goal that also restarts the timer on whoever gets picked.
 */
class OwnerRetaliateGoal extends AIAlertAllies {
    public OwnerRetaliateGoal(TimedOwnedMob zombie) {
        super(zombie, true);
    }

    @Override
    protected void setAttackTarget(TargetingMob creature, LivingEntity entity) {
        super.setAttackTarget(creature, entity);

        if (creature instanceof TimedOwnedMob) {
            ((TimedOwnedMob) creature).resetState(entity);
        }
    }
}
