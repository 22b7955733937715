/*
 * Picks a random nearby block for a TargetingMob. findRandomPos samples in any direction.
 * findPosAround and findPosAwayFrom first store a direction vector, toward or away from a point,
 * in the shared static lastPos and keep only samples in that horizontal half-space. tryRandomPos
 * takes ten samples and may pull them toward the mob's target position and confine them to attack
 * range. It scores each sample with getAttackAngle and returns the best one, or null if none
 * passed.
 */
package unnamed;

import java.util.Random;

public class RandomPositionGenerator {
    /**
     * Static, so it is shared by all callers; it holds only the most recently computed direction.
     */
    private static Vec3 lastPos = new Vec3(0.0D, 0.0D, 0.0D);

    public static Vec3 findPosAround(TargetingMob me, int maxHorizontal, int maxVertical, Vec3 need) {
        // The direction points from the mob toward need.
        lastPos = need.subtract(me.posX, me.posY, me.posZ);
        return tryRandomPos(me, maxHorizontal, maxVertical, lastPos);
    }

    public static Vec3 findPosAwayFrom(TargetingMob me, int maxHorizontal, int maxVertical, Vec3 awayFrom) {
        lastPos = (new Vec3(me.posX, me.posY, me.posZ)).subtract(awayFrom);
        return tryRandomPos(me, maxHorizontal, maxVertical, lastPos);
    }

    private static Vec3 tryRandomPos(TargetingMob mob, int horizontal, int vertical, Vec3 direction) {
        Random random = mob.getRandom();
        boolean found = false;
        int bestX = 0;
        int bestY = 0;
        int bestZ = 0;
        float bestWeight = -99999.0F;
        boolean restrictToRange;
        if (mob.hasTarget()) {
            // Range restriction applies only when the squared distance to the target position,
            // plus 4, is under the square of targetRange plus horizontal. For example, with range
            // 10, horizontal 6 and the mob 12 blocks away, 148 is less than 256, so samples are
            // restricted.
            double distanceSq = mob.getTargetPos().distanceSq(MathHelper.floor(mob.posX), MathHelper.floor(mob.posY), MathHelper.floor(mob.posZ)) + 4.0D;
            double maxDistance = (double) (mob.getTargetRange() + (float) horizontal);
            restrictToRange = distanceSq < maxDistance * maxDistance;
        } else {
            restrictToRange = false;
        }

        for (int attempt = 0; attempt < 10; ++attempt) {
            // Offsets are uniform in -horizontal..horizontal. nextInt needs a positive bound, so a
            // negative size throws.
            int x = random.nextInt(2 * horizontal + 1) - horizontal;
            int y = random.nextInt(2 * vertical + 1) - vertical;
            int z = random.nextInt(2 * horizontal + 1) - horizontal;
            // The dot product keeps offsets whose horizontal part points along the direction or at
            // right angles to it.
            if (direction == null || (double) x * direction.xCoord + (double) z * direction.zCoord >= 0.0D) {
                // bias the offset back toward the target position
                if (mob.hasTarget() && horizontal > 1) {
                    GridVector targetPos = mob.getTargetPos();
                    if (mob.posX > (double) targetPos.getX()) {
                        x -= random.nextInt(horizontal / 2);
                    } else {
                        x += random.nextInt(horizontal / 2);
                    }

                    if (mob.posZ > (double) targetPos.getZ()) {
                        z -= random.nextInt(horizontal / 2);
                    } else {
                        z += random.nextInt(horizontal / 2);
                    }
                }

                x += MathHelper.floor(mob.posX);
                y += MathHelper.floor(mob.posY);
                z += MathHelper.floor(mob.posZ);
                GridVector pos = new GridVector(x, y, z);
                // Without range restriction, every sample in the half-space is scored.
                if (!restrictToRange || mob.isWithinAttackRange(pos)) {
                    float weight = mob.getAttackAngle(pos);
                    // The comparison is strictly greater, so on a tie the earliest sample wins,
                    // and any weight above -99999 can be chosen.
                    if (weight > bestWeight) {
                        bestWeight = weight;
                        bestX = x;
                        bestY = y;
                        bestZ = z;
                        found = true;
                    }
                }
            }
        }

        if (found) {
            return new Vec3(bestX, bestY, bestZ);
        } else {
            return null;
        }
    }

    public static Vec3 findRandomPos(TargetingMob mob, int maxHorizontal, int maxVertical) {
        return tryRandomPos(mob, maxHorizontal, maxVertical, (Vec3) null);
    }

}
