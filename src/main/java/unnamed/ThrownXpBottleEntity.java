/*
 * Lightly weighted throwable (gravity 0.07, speed 0.7, pitch offset −20). On a server-side hit it
 * plays event 2002, spawns 3 to 11 experience as orbs and removes itself.
 */
package unnamed;

public class ThrownXpBottleEntity extends AbstractArrow {
    public ThrownXpBottleEntity(World worldIn) {
        super(worldIn);
    }

    public ThrownXpBottleEntity(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    public ThrownXpBottleEntity(World worldIn, LivingEntity everIgnoredPlayer) {
        super(worldIn, everIgnoredPlayer);
    }

    @Override
    protected float getGravityVelocity() {
        return 0.07F;
    }

    @Override
    protected float getShootSpeed() {
        return 0.7F;
    }

    @Override
    protected float getShootPitchOffset() {
        return -20.0F;
    }

    @Override
    protected void onHit(HitResult result) {
        if (!this.world.isRemote) {
            this.world.playEvent(2002, new GridVector(this), 0);
            // Three plus two rolls of 0..4 gives 3..11, most often 7.
            int i = 3 + this.world.rand.nextInt(5) + this.world.rand.nextInt(5);

            // Each pass takes one orb's share from the remaining total until nothing is left.
            while (i > 0) {
                int j = ExperienceOrb.getXpSplit(i);
                i -= j;
                this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, j));
            }

            this.setDead();
        }
    }
}
