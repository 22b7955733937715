package unnamed;

/**
 * Sprays particles of one kind around an entity for a few ticks (the sparks of a critical hit);
 * the particle manager ticks it and drops it once it is dead.
 */
public class TrackedEffect {
    private final World world;
    private final Entity entity;
    private final ParticleType type;
    private final int lifetime = 3;
    private int age;
    public boolean isDead;

    public TrackedEffect(World world, Entity entity, ParticleType type) {
        this.world = world;
        this.entity = entity;
        this.type = type;
        this.tickMotion();
    }

    /**
     * Spawns sixteen particles at random points of the entity's box, moving outward, and counts the
     * tick.
     */
    public void tickMotion() {
        for (int i = 0; i < 16; ++i) {
            double dx = (double) (this.world.rand.nextFloat() * 2.0F - 1.0F);
            double dy = (double) (this.world.rand.nextFloat() * 2.0F - 1.0F);
            double dz = (double) (this.world.rand.nextFloat() * 2.0F - 1.0F);

            // Only directions inside the unit sphere, so the spray is round.
            if (dx * dx + dy * dy + dz * dz <= 1.0D) {
                double x = this.entity.posX + dx * (double) this.entity.width / 4.0D;
                double y = this.entity.getBoundingBox().minY + (double) (this.entity.height / 2.0F) + dy * (double) this.entity.height / 4.0D;
                double z = this.entity.posZ + dz * (double) this.entity.width / 4.0D;
                this.world.spawnParticle(this.type, false, x, y, z, dx, dy + 0.2D, dz, new int[0]);
            }
        }

        ++this.age;

        if (this.age >= this.lifetime) {
            this.isDead = true;
        }
    }
}
