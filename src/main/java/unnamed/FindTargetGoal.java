/*
 * Target goal for an IronGolem that picks the village's nearest aggressor, ignoring creepers. If
 * that entity fails canAttack, there is a 1 in 20 chance to try the village's nearest trusted
 * player instead. canUse stores the choice in target, and start passes it to setSummoner before
 * the parent's start.
 */
package unnamed;

public class FindTargetGoal extends TargetGoal2 {
    IronGolem entity;
    LivingEntity target;

    public FindTargetGoal(IronGolem entity) {
        super(entity, false, true);
        this.entity = entity;
        setFlags(1);
    }

    @Override
    public void start() {
        entity.setSummoner(target);
        super.start();
    }

    @Override
    public boolean canUse() {
        Village villageObj = entity.getTargetInfo();
        if (villageObj == null) {
            return false;
        }
        target = (LivingEntity) villageObj.getNearestAggressor(entity);
        // A creeper ends the check at once, without trying the fallback player.
        if (target instanceof Creeper) {
            return false;
        }
        if (!canAttack(target, false)) {
            if (mob.getRandom().nextInt(20) == 0) {
                target = villageObj.findNearestTrustedPlayer(entity);
                return canAttack(target, false);
            }
            return false;
        }
        return true;
    }
}
