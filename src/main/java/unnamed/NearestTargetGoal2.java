/*
 * Target goal that passes mob, class, range and both speeds to TargetGoal unchanged; tick only
 * defers.
 */
package unnamed;

class NearestTargetGoal2<T extends Entity> extends TargetGoal<T> {
  @Override
  public void tick() {
    super.tick();
  }

  public NearestTargetGoal2(StatefulMob mob, Class<T> targetClass, float range, double nearSpeed, double farSpeed) {
    super(mob, targetClass, range, nearSpeed, farSpeed);
  }
}
