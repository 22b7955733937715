/*
 * Turns a mob's head toward a wanted point. setLookAt or setWantedPosition store the point and
 * per-tick turn limits and mark a request. tick consumes that request once, turning pitch and head
 * yaw by at most those limits; without a request it eases the head back toward the body yaw by 10
 * degrees a tick. A request therefore has to be renewed every tick to keep looking.
 */
package unnamed;

public class LookHelper {
    private double wantedX;
    private double wantedY;
    private boolean hasWanted;
    private float yawSpeed;
    private final OwnableMob mob;
    private float pitchSpeed;
    private double wantedZ;

    public void setLookAt(Entity target, float yawSpeed, float pitchSpeed) {
        this.wantedX = target.posX;
        if (target instanceof LivingEntity) {
            // Living targets are aimed at eye height, other entities at the vertical middle of
            // their bounding box.
            this.wantedY = target.posY + (double) target.getEyeHeight();
        } else {
            this.wantedY = (target.getBoundingBox().minY + target.getBoundingBox().maxY) / 2.0D;
        }

        this.wantedZ = target.posZ;
        this.yawSpeed = yawSpeed;
        this.pitchSpeed = pitchSpeed;
        this.hasWanted = true;
    }

    public double getX() {
        return this.wantedX;
    }

    public double getY() {
        return this.wantedY;
    }

    public void setWantedPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yawSpeed = yawSpeed;
        this.pitchSpeed = pitchSpeed;
        this.hasWanted = true;
    }

    public double getZ() {
        return this.wantedZ;
    }

    public LookHelper(OwnableMob mob) {
        this.mob = mob;
    }

    public void tick() {
        // Pitch is reset to 0 each tick, so any new pitch is capped at pitchSpeed away from level,
        // and the pitch stays level when there is no request.
        this.mob.rotationPitch = 0.0F;
        if (this.hasWanted) {
            this.hasWanted = false;
            double dx = this.wantedX - this.mob.posX;
            double dy = this.wantedY - (this.mob.posY + (double) this.mob.getEyeHeight());
            double dz = this.wantedZ - this.mob.posZ;
            double horizontalDistance = (double) MathHelper.sqrt(dx * dx + dz * dz);
            // atan2 measures the angle from the x axis, and subtracting 90 shifts it to this yaw
            // convention. For example, a point straight along positive z (dx 0, dz 1) gives 90
            // minus 90, which is 0.
            float yaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
            // Negated so a point above eye level gives a negative pitch. For example, dy 1 at
            // horizontal distance 1 gives -45.
            float pitch = (float) (-(MathHelper.atan2(dy, horizontalDistance) * 180.0D / 3.141592653589793D));
            this.mob.rotationPitch = this.rotateTowards(this.mob.rotationPitch, pitch, this.pitchSpeed);
            this.mob.rotationYawHead = this.rotateTowards(this.mob.rotationYawHead, yaw, this.yawSpeed);
        } else {
            this.mob.rotationYawHead = this.rotateTowards(this.mob.rotationYawHead, this.mob.renderYawOffset, 10.0F);
        }

        // keep the head within 75 degrees of the body while moving
        float headOffset = MathHelper.wrapDegrees(this.mob.rotationYawHead - this.mob.renderYawOffset);
        // With head yaw 100 and body yaw 0, the offset exceeds 75 and the head is set to 75.
        if (!this.mob.getController().isDone()) {
            if (headOffset < -75.0F) {
                this.mob.rotationYawHead = this.mob.renderYawOffset - 75.0F;
            }

            if (headOffset > 75.0F) {
                this.mob.rotationYawHead = this.mob.renderYawOffset + 75.0F;
            }
        }

    }

    private float rotateTowards(float current, float wanted, float maxStep) {
        // The difference goes through wrapDegrees and is then clamped to plus or minus maxStep.
        // For example, a delta of 40 with maxStep 10 returns current plus 10.
        float delta = MathHelper.wrapDegrees(wanted - current);
        if (delta > maxStep) {
            delta = maxStep;
        }

        if (delta < -maxStep) {
            delta = -maxStep;
        }

        return current + delta;
    }

    public boolean isActive() {
        return this.hasWanted;
    }
}
