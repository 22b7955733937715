/*
 * Fires a fireball at the owner's summoner on a timed charge cycle while the summoner is within 64
 * blocks and visible. It also copies the charge phase into the owner's charged flag on every tick.
 * canUse admits the goal only when getSummoner() is non-null, and start zeroes the counter.
 */
package unnamed;

/**
 * An entity behavior to shot the charge shot.
 */
class ChargeShotGoal extends Goal {

    private final ShooterMob owner;
    /**
     * Charge counter: it rises while the target is in range and seen, fires at 20 and then drops
     * to -40, so the next shot in sight comes 60 ticks later.
     */
    public int attackTime;

    public ChargeShotGoal(ShooterMob owner) {
        this.owner = owner;
    }

    @Override
    public void tick() {
        LivingEntity target = owner.getSummoner();
        double range = 64.0D;

        // The squared distance is compared with 64*64 = 4096, which avoids a square root.
        if (target.getDistanceSqToEntity(owner) < range * range && owner.canSee(target)) {
            World world = owner.world;
            ++attackTime;

            if (attackTime == 10) {
                world.playEvent(null, 1007, new GridVector(owner), 0);
            }

            if (attackTime == 20) {
                double offsetDistance = 4.0D;
                Vec3 look = owner.getLook(1.0F);
                double dx = target.posX - (owner.posX + look.xCoord * offsetDistance);
                // Aims from the fireball's spawn height, the owner's mid-height plus 0.5 as set
                // below, to the target's mid-height.
                double dy = target.getBoundingBox().minY + target.height / 2.0F - (0.5D + owner.posY + owner.height / 2.0F);
                double dz = target.posZ - (owner.posZ + look.zCoord * offsetDistance);
                world.playEvent(null, 1008, new GridVector(owner), 0);

                ThrownFireball fireball = new ThrownFireball(world, owner, dx, dy, dz);
                // The owner's variant becomes the fireball's power.
                fireball.fireballPower = owner.getVariant();
                fireball.posX = owner.posX + look.xCoord * offsetDistance;
                fireball.posY = owner.posY + owner.height / 2.0F + 0.5D;
                fireball.posZ = owner.posZ + look.zCoord * offsetDistance;
                world.spawnEntity(fireball);

                attackTime = -40;
            }
        } else if (attackTime > 0) {
            --attackTime;
        }

        // Charged is true only for counts 11 to 19, because a count of 20 is reset to -40 earlier
        // in the same tick.
        owner.setCharged(attackTime > 10);
    }

    @Override
    public void stop() {
        owner.setCharged(false);
    }

    @Override
    public boolean canUse() {
        return owner.getSummoner() != null;
    }

    @Override
    public void start() {
        attackTime = 0;
    }

}
