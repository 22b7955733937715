/*
 * Ally-alerting goal that, after the superclass alert, restarts each alerted TimedOwnedMob's timer
 * and aims it at the aggressor.
 */
package unnamed;

class OwnerRetaliateGoal extends AIAlertAllies {
    public OwnerRetaliateGoal(TimedOwnedMob zombie) {
        super(zombie, true);
    }

    @Override
    protected void alertEntity(TargetingMob creature, Entity entity) {
        super.alertEntity(creature, entity);

        if (creature instanceof TimedOwnedMob) {
            ((TimedOwnedMob) creature).resetState(entity);
        }
    }
}
