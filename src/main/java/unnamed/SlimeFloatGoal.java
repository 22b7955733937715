/*
 * While the slime is in water or lava, it jumps on about 80% of ticks and requests speed 1.2 from
 * SlimeMoveControl.
 */
package unnamed;

class SlimeFloatGoal extends Goal
{
    private final Slime slime;
    
    public SlimeFloatGoal(final Slime slime) {
        this.slime = slime;
        this.setFlags(5);
        ((GroundPathNavigator)slime.getController()).setCanPassDoors(true);
    }
    
    @Override
    public boolean canUse() {
        return this.slime.isInWater() || this.slime.isInLava();
    }
    
    @Override
    public void tick() {
        if (this.slime.getRandom().nextFloat() < 0.8f) {
            this.slime.getMobBehavior().jump();
        }
        ((SlimeMoveControl)this.slime.getActionHelper()).setSpeed(1.2);
    }
}
