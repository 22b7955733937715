/*
 * Always-runnable goal that sets the ShooterMob's body and head yaw on each tick. With no summoner
 * it faces its direction of travel; otherwise it faces the summoner when that is within 64 blocks.
 */
package unnamed;

/**
 * The behavior to make the shooter mob look at the target.
 */
class LookAtTargetGoal extends Goal {

    private final ShooterMob owner;

    public LookAtTargetGoal(ShooterMob owner) {
        this.owner = owner;
        setFlags(2);
    }

    @Override
    public boolean canUse() {
        return true;
    }

    @Override
    public void tick() {
        if (owner.getSummoner() == null) {
            // Yaw in degrees from motion: motion (0, 1) on x and z gives 0, and (1, 0) gives -90.
            owner.rotationYawHead = owner.rotationYaw = -(float) MathHelper.atan2(owner.motionX, owner.motionZ) * 180.0F / 3.1415927F;
        } else {
            LivingEntity target = owner.getSummoner();
            double range = 64.0D;

            // Beyond 64 blocks the yaw is left unchanged.
            if (target.getDistanceSqToEntity(owner) < range * range) {
                double dx = target.posX - owner.posX;
                double dz = target.posZ - owner.posZ;
                owner.rotationYawHead = owner.rotationYaw = -(float) MathHelper.atan2(dx, dz) * 180.0F / 3.1415927F;
            }
        }
    }

}
