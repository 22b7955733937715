/*
 * Turns the slime toward a target yaw by up to 30 degrees per tick and turns speed requests into
 * hops. setSpeed marks the control active, and tick clears that flag, so goals must call setSpeed
 * every tick to keep the slime moving. On the ground the slime stands still between jumps while a
 * delay from getJumpDelay counts down; the delay is cut to a third when slowJumping is set.
 */
package unnamed;

class SlimeMoveControl extends MoveControl
{
    private float targetYaw;
    private final Slime slime;
    private int jumpDelay;
    private boolean slowJumping;
    
    public void setTargetYaw(final float targetYaw, final boolean slowJumping) {
        this.targetYaw = targetYaw;
        this.slowJumping = slowJumping;
    }
    
    @Override
    public void tick() {
        // Yaw turns toward targetYaw by at most 30 degrees per tick, and the body and head follow
        // it.
        this.mob.rotationYaw = this.clampRotation(this.mob.rotationYaw, this.targetYaw, 30.0f);
        this.mob.renderYawOffset = this.mob.rotationYaw;
        this.mob.rotationYawHead = this.mob.rotationYaw;
        // With no speed request this tick, forward movement stops.
        if (!this.active) {
            this.mob.setMoveForward(0.0f);
        }
        else {
            this.active = false;
            if (this.mob.onGround) {
                this.mob.setAIMoveSpeed((float)(this.speed * this.mob.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getAttributeValue()));
                // The post-decrement means a jump happens once the counter was already 0 or lower;
                // the new delay is 10 to 29 ticks, or 3 to 9 after dividing by 3.
                if (this.jumpDelay-- <= 0) {
                    this.jumpDelay = this.slime.getJumpDelay();
                    if (this.slowJumping) {
                        this.jumpDelay /= 3;
                    }
                    this.slime.getMobBehavior().jump();
                    // The jump sound plays for any positive size.
                    if (this.slime.isNotTiny()) {
                        this.slime.playSound(this.slime.getJumpSound(), this.slime.getSoundVolume(), ((this.slime.getRandom().nextFloat() - this.slime.getRandom().nextFloat()) * 0.2f + 1.0f) * 0.8f);
                    }
                }
                else {
                    // Between hops, the limb swing and the speed are zeroed so the slime sits
                    // still.
                    this.slime.limbSwing = 0.0f;
                    this.slime.limbSwingAmount = 0.0f;
                    this.mob.setAIMoveSpeed(0.0f);
                }
            }
            else {
                // In the air, the requested speed is kept.
                this.mob.setAIMoveSpeed((float)(this.speed * this.mob.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getAttributeValue()));
            }
        }
    }
    
    public void setSpeed(final double speed) {
        this.speed = speed;
        this.active = true;
    }
    
    public SlimeMoveControl(final Slime slime) {
        super(slime);
        this.slime = slime;
    }
}
