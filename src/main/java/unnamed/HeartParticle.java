package unnamed;

/**
 * A heart (or an angry cloud, with another sheet cell) that floats up and swells in; it ignores
 * gravity and blocks.
 */
public class HeartParticle extends ParticleEffect {
    private final float baseScale;

    public HeartParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, float size) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.01D;
        this.motionY *= 0.01D;
        this.motionZ *= 0.01D;
        this.motionY += 0.1D;
        this.particleScale *= 0.75F * size;
        this.baseScale = this.particleScale;
        this.lifetime = 16;
        this.canCollide = false;
        this.setTextureIndex(80);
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
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= 0.86D;
        this.motionY *= 0.86D;
        this.motionZ *= 0.86D;
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }

    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float growth = MathHelper.clamp(((float) this.age + partialTicks) / (float) this.lifetime * 32.0F, 0.0F, 1.0F);
        this.particleScale = this.baseScale * growth;
        super.renderQuads(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }
}
