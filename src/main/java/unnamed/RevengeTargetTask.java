package unnamed;

public class RevengeTargetTask extends TargetGoal2 {
    OwnableEntity targetSource;
    LivingEntity candidate;
    private int lastTargetId;
    public RevengeTargetTask(final OwnableEntity source) {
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
        this.candidate = owner.getRevengeTarget();
        // The owner's revenge id is remembered at start, so the same event does not retarget
        // twice. Only applies while isTamed is true.
        return owner.getRevengeTimer() != this.lastTargetId && this.canAttack(this.candidate, false) && this.targetSource.canAttackEntity(this.candidate, owner);
    }
    @Override
    public void start() {
        this.mob.setSummoner(this.candidate);
        final LivingEntity owner = this.targetSource.getOwner();
        if (owner != null) {
            this.lastTargetId = owner.getRevengeTimer();
        }
        super.start();
    }
}
