/*
 * An always-usable goal that requests speed 1.0 from SlimeMoveControl on each tick it runs.
 */
package unnamed;

class SlimeIdleGoal extends Goal
{
    private final Slime slime;
    
    public SlimeIdleGoal(final Slime slime) {
        this.slime = slime;
        this.setFlags(5);
    }
    
    @Override
    public boolean canUse() {
        return true;
    }
    
    @Override
    public void tick() {
        ((SlimeMoveControl)this.slime.getActionHelper()).setSpeed(1.0);
    }
}
