/*
 * Attack goal that chases any Entity at speed 1.4, with squared reach of 4 plus the target's
 * width.
 */
package unnamed;

class ApproachPreyGoal extends NearestAttackableGoal {
  public ApproachPreyGoal(StatefulMob mob) {
    super(mob, Entity.class, 1.4, true);
  }

  @Override
  protected double getAttackReachSqr(LivingEntity entity) {
    return 4.0F + entity.width;
  }
}
