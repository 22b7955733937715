package unnamed;

/**
 * A flame over torches, furnaces and spawners: full bright, barely moving, shrinking away at the
 * end of its life.
 */
public class FlameParticle extends ParticleEffect {
    private final float baseScale;

    public FlameParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.motionX = this.motionX * 0.01D + motionX;
        this.motionY = this.motionY * 0.01D + motionY;
        this.motionZ = this.motionZ * 0.01D + motionZ;
        this.baseScale = this.particleScale;
        this.red = this.green = this.blue = 1.0F;
        this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
        this.canCollide = false;
        this.setTextureIndex(48);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    @Override
    public void tickMotion() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.96D;
        this.motionY *= 0.96D;
        this.motionZ *= 0.96D;
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }

    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float progress = ((float) this.age + partialTicks) / (float) this.lifetime;
        this.particleScale = this.baseScale * (1.0F - progress * progress * 0.5F);
        super.renderQuads(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }
}
