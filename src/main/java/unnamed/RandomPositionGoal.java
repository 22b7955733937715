/*
 * Moves a burning mob in daylight to a random nearby block without sky view. canUse requires
 * daytime, burning, and sky view from the mob's feet. It then runs the search and stores the
 * chosen spot. start issues a single moveTo at the set speed, and the goal lasts until the
 * navigator reports done.
 */
package unnamed;

import java.util.Random;

public class RandomPositionGoal extends Goal {
    private final TargetingMob mob;
    private final double speed;
    private final World world;
    private double targetX;
    private double targetY;
    private double targetZ;

    public RandomPositionGoal(TargetingMob livingMob, double d) {
        this.mob = livingMob;
        this.speed = d;
        this.world = livingMob.world;
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        if (!this.world.isDaytime()) {
            return false;
        }
        if (!this.mob.isBurning()) {
            return false;
        }
        if (!this.world.canSeeSky(new GridVector(this.mob.posX,
                this.mob.getBoundingBox().minY,
                this.mob.posZ))) {
            return false;
        }
        Vec3 vec3 = findRandomPosition();
        if (vec3 == null) {
            return false;
        }
        this.targetX = vec3.xCoord;
        this.targetY = vec3.yCoord;
        this.targetZ = vec3.zCoord;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getController().isDone();
    }

    @Override
    public void start() {
        this.mob.getController().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    private Vec3 findRandomPosition() {
        Random random = this.mob.getRandom();
        GridVector livingPos = new GridVector(this.mob.posX,
                this.mob.getBoundingBox().minY,
                this.mob.posZ);
        // There are at most 10 tries. The offsets run from -10 to 9 on X and Z and from -3 to 2 on
        // Y, and failing all 10 returns null, so canUse returns false.
        for (int i = 0; i < 10; i++) {
            GridVector blockPos2 = livingPos.offset(random.nextInt(20) - 10,
                    random.nextInt(6) - 3,
                    random.nextInt(20) - 10);
            // A candidate must lack sky view and also give getAttackAngle below 0.
            if (!this.world.canSeeSky(blockPos2)
                    && this.mob.getAttackAngle(blockPos2) < 0.0f) {
                // Block corner coordinates are returned, not the block centre.
                return new Vec3(blockPos2.getX(), blockPos2.getY(), blockPos2.getZ());
            }
        }
        return null;
    }
}
