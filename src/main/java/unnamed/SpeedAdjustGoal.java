/*
 * Follow goal that pushes its speed onto the owner's movement after each base tick.
 */
package unnamed;

class SpeedAdjustGoal extends FollowGoal {
  private final StatefulMob owner;

  public SpeedAdjustGoal(StatefulMob owner, double speed) {
    super(owner, speed);
    this.owner = owner;
  }

  @Override
  public void tick() {
    super.tick();
    this.owner.setSpeed(this.speed);
  }
}
