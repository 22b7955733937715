/*
 * Keeps an entity's body yaw (renderYawOffset) and head yaw (rotationYawHead) within a bounded
 * angle of each other, called once per update. When the owner has moved horizontally, the body
 * snaps to rotationYaw and the head is pulled to within 75 degrees of it. When the owner stands
 * still, the body follows the head instead, and the allowed gap shrinks to zero once the head has
 * stayed within 15 degrees of lastYaw for more than 10 updates.
 */
package unnamed;

public class BodyRotationHelper {
    private int stillTicks;
    private final LivingEntity owner;
    private float lastYaw;

    public BodyRotationHelper(LivingEntity owner) {
        this.owner = owner;
    }

    /**
     * Returns reference unchanged (modulo 360) when it lies within limit of yaw; otherwise returns
     * the point exactly limit degrees from yaw on reference's side. Example: yaw 100, reference 0,
     * limit 75 gives delta 100, clamped to 75, result 25.
     */
    private float clampRotation(float yaw, float reference, float limit) {
        float delta = MathHelper.wrapDegrees(yaw - reference);
        if (delta < -limit) {
            delta = -limit;
        }

        if (delta >= limit) {
            delta = limit;
        }

        return yaw - delta;
    }

    public void updateRotation() {
        double dx = this.owner.posX - this.owner.prevPosX;
        double dz = this.owner.posZ - this.owner.prevPosZ;
        // Squared horizontal step threshold, about 0.0005 blocks of movement since the previous
        // position.
        if (dx * dx + dz * dz > 2.500000277905201E-7) {
            this.owner.renderYawOffset = this.owner.rotationYaw;
            this.owner.rotationYawHead = this.clampRotation(this.owner.renderYawOffset, this.owner.rotationYawHead, 75.0F);
            this.lastYaw = this.owner.rotationYawHead;
            this.stillTicks = 0;
        } else {
            float limit = 75.0F;
            if (Math.abs(this.owner.rotationYawHead - this.lastYaw) > 15.0F) {
                this.stillTicks = 0;
                this.lastYaw = this.owner.rotationYawHead;
            } else {
                ++this.stillTicks;
                if (this.stillTicks > 10) {
                    // Example: 15 still updates give (1 - 0.5) * 75 = 37.5 degrees; from 20 on the
                    // limit is 0, so the body is set onto the head yaw.
                    limit = Math.max(1.0F - (float) (this.stillTicks - 10) / 10.0F, 0.0F) * 75.0F;
                }
            }

            this.owner.renderYawOffset = this.clampRotation(this.owner.rotationYawHead, this.owner.renderYawOffset, limit);
        }
    }
}
