/*
 * Moves a mob toward a wanted point one tick at a time. setWantedPosition stores the point and a
 * speed factor and marks a request. tick consumes the request once: it turns the body yaw by at
 * most 30 degrees toward the point, sets move speed to the factor times the mob's MOVEMENT_SPEED
 * attribute value, and may ask for a jump. Forward input is zeroed every tick, so a request must
 * be renewed each tick to keep the mob moving.
 */
package unnamed;

public class MoveControl {

    protected OwnableMob mob;
    protected double wantedZ;
    protected double wantedY;
    protected double speed;
    protected boolean active;
    protected double wantedX;

    public boolean isActive() {
        return this.active;
    }

    public double getZ() {
        return this.wantedZ;
    }

    public void tick() {
        this.mob.setMoveForward(0.0F);
        if (this.active) {
            this.active = false;
            // Height is compared against the floor of the box bottom plus 0.5. A mob with minY
            // 64.0 counts as 64, and one at 64.6 counts as 65.
            int floorY = MathHelper.floor(this.mob.getBoundingBox().minY + 0.5D);
            double dx = this.wantedX - this.mob.posX;
            double dz = this.wantedZ - this.mob.posZ;
            double dy = this.wantedY - (double) floorY;
            // Nothing else happens when the point is within about 0.0005 blocks, since the squared
            // threshold is about 2.5e-7.
            if (dx * dx + dy * dy + dz * dz >= 2.500000277905201E-7D) {
                float yaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
                this.mob.rotationYaw = this.clampRotation(this.mob.rotationYaw, yaw, 30.0F);
                this.mob.setAIMoveSpeed((float) (this.speed * this.mob.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getAttributeValue()));
                // jump when the target is higher and horizontally close
                if (dy > 0.0D && dx * dx + dz * dz < 1.0D) {
                    // The jump goes through the mob's behavior object rather than setting the jump
                    // flag directly.
                    this.mob.getMobBehavior().jump();
                }

            }
        }
    }

    public double getSpeed() {
        return this.speed;
    }

    public double getX() {
        return this.wantedX;
    }

    public double getY() {
        return this.wantedY;
    }

    /**
     * Clamps the wrapped delta to plus or minus maxStep, then folds the result into 0..360 with a
     * single add or subtract. For example, current 10 with a delta of -30 gives -20, which is
     * stored as 340.
     */
    protected float clampRotation(float current, float wanted, float maxStep) {
        float delta = MathHelper.wrapDegrees(wanted - current);
        if (delta > maxStep) {
            delta = maxStep;
        }

        if (delta < -maxStep) {
            delta = -maxStep;
        }

        float result = current + delta;
        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }

        return result;
    }

    public MoveControl(OwnableMob mob) {
        this.mob = mob;
        // Starts with the wanted point at the mob's own position and active false, so tick does
        // nothing until setWantedPosition is called.
        this.wantedX = mob.posX;
        this.wantedY = mob.posY;
        this.wantedZ = mob.posZ;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speed = speed;
        this.active = true;
    }
}
