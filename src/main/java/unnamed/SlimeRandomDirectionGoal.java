/*
 * While the slime has no summoner and is on the ground or in water or lava, this goal picks a new
 * random yaw every 40 to 99 ticks. Each tick it passes that yaw to SlimeMoveControl with slow
 * jumping off.
 */
package unnamed;

class SlimeRandomDirectionGoal extends Goal
{
    private float randomYaw;
    private int changeTimer;
    private final Slime slime;
    
    public SlimeRandomDirectionGoal(final Slime slime) {
        this.slime = slime;
        this.setFlags(2);
    }
    
    @Override
    public boolean canUse() {
        return this.slime.getSummoner() == null && (this.slime.onGround || this.slime.isInWater() || this.slime.isInLava());
    }
    
    @Override
    public void tick() {
        // changeTimer starts at 0, so the first tick picks a direction at once.
        if (--this.changeTimer <= 0) {
            this.changeTimer = 40 + this.slime.getRandom().nextInt(60);
            // The yaw is a whole number of degrees from 0 to 359.
            this.randomYaw = this.slime.getRandom().nextInt(360);
        }
        ((SlimeMoveControl)this.slime.getActionHelper()).setTargetYaw(this.randomYaw, false);
    }
}
