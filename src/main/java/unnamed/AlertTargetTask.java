/*
 * Picks the owner's last attacker as the target for a tamed ownable mob. canUse reads the attacker
 * and its timestamp from the owner. start passes the attacker to setSummoner and records that
 * timestamp, so the same attack is not picked again.
 */
package unnamed;

public class AlertTargetTask extends TargetGoal2 {
    OwnableEntity targetSource;
    LivingEntity candidate;
    private int lastThreatId;
    public AlertTargetTask(final OwnableEntity source) {
        super(source, false);
        this.targetSource = source;
        this.setFlags(1);
    }
    @Override
    public boolean canUse() {
        if (!this.targetSource.isTamed()) {
            return false;
        }
        final LivingEntity owner = this.targetSource.getOwner();
        if (owner == null) {
            return false;
        }
        // candidate is stored even when the checks below fail; start uses whatever the latest
        // canUse left here.
        this.candidate = owner.getLastAttacker();
        // The attacker id is remembered at start, so the same attack does not retarget twice. Only
        // applies while isTamed is true.
        return owner.getLastAttackerTime() != this.lastThreatId && this.canAttack(this.candidate, false) && this.targetSource.canAttackEntity(this.candidate, owner);
    }
    @Override
    public void start() {
        this.mob.setSummoner(this.candidate);
        final LivingEntity owner = this.targetSource.getOwner();
        if (owner != null) {
            // If the owner is gone at start, the previously recorded timestamp is kept.
            this.lastThreatId = owner.getLastAttackerTime();
        }
        super.start();
    }
}
