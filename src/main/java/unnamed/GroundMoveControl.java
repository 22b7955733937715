/*
 * Move control that sets the mob's speed to 0 while grounded and not charging, then runs normal
 * movement.
 */
package unnamed;

class GroundMoveControl extends MoveControl {
  private final StatefulMob owner;

  public GroundMoveControl(StatefulMob owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void tick() {
    if (this.owner.onGround && !this.owner.isCharging()) {
      this.owner.setSpeed(0.0);
    }

    super.tick();
  }
}
