package unnamed;

/**
 * The emitter of a big explosion: invisible itself, it spawns large explosion flashes around its
 * position for eight ticks.
 */
public class HugeExplosionParticle extends ParticleEffect {
    private int timeSinceStart;
    private final int maximumTime = 8;

    public HugeExplosionParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
    }

    @Override
    public void tickMotion() {
        for (int i = 0; i < 6; ++i) {
            double x = this.posX + (random.nextDouble() - random.nextDouble()) * 4.0D;
            double y = this.posY + (random.nextDouble() - random.nextDouble()) * 4.0D;
            double z = this.posZ + (random.nextDouble() - random.nextDouble()) * 4.0D;
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, x, y, z, (double) ((float) this.timeSinceStart / (float) this.maximumTime), 0.0D, 0.0D);
        }

        ++this.timeSinceStart;
        if (this.timeSinceStart == this.maximumTime) {
            this.setDead();
        }
    }
}
