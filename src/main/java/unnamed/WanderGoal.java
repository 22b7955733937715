/*
 * Picks a random point within 16 blocks on each axis as the ShooterMob's flight target. Because
 * canContinueToUse is false, it runs once per start. canUse admits it when the move helper is
 * idle, the target is under 1 block away, or the target is over 60 blocks away. FlightMoveHelper
 * clears active when its path is blocked, which also makes canUse true.
 */
package unnamed;

import java.util.Random;

/**
 * The behavior to wander around.
 */
class WanderGoal extends Goal {

    private final ShooterMob owner;

    public WanderGoal(ShooterMob owner) {
        this.owner = owner;
        setFlags(1);
    }

    @Override
    public boolean canContinueToUse() {
        return false;
    }

    @Override
    public boolean canUse() {
        MoveControl moveControl = owner.getActionHelper();

        if (!moveControl.isActive()) {
            return true;
        } else {
            double dx = moveControl.getX() - owner.posX;
            double dy = moveControl.getY() - owner.posY;
            double dz = moveControl.getZ() - owner.posZ;
            double distSq = dx * dx + dy * dy + dz * dz;
            // These are squared distances: under 1 means arrived, and over 3600 means more than 60
            // blocks off.
            return distSq < 1.0D || distSq > 3600.0D;
        }
    }

    @Override
    public void start() {
        Random random = owner.getRandom();
        // Each axis offset is (2r - 1) * 16 for r in [0, 1), which gives a range of [-16, 16).
        double x = owner.posX + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
        double y = owner.posY + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
        double z = owner.posZ + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;

        owner.getActionHelper().setWantedPosition(x, y, z, 1.0D);
    }

}
