package unnamed;

/**
 * A puff of smoke (also clouds, redstone dust, snow and explosion puffs, with their own colour and
 * size): rises slowly and plays the eight smoke cells of the particle sheet backwards as it ages.
 */
public class SmokeParticle extends ParticleEffect {
    private final float baseScale;

    public SmokeParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, float size) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX = this.motionX * 0.1D + motionX;
        this.motionY = this.motionY * 0.1D + motionY;
        this.motionZ = this.motionZ * 0.1D + motionZ;
        float shade = (float) (Math.random() * 0.3D);
        this.red = this.green = this.blue = shade;
        this.particleScale *= 0.75F * size;
        this.baseScale = this.particleScale;
        this.lifetime = (int) ((float) (int) (8.0D / (Math.random() * 0.8D + 0.2D)) * size);
        this.canCollide = true;
    }

    @Override
    public void tickMotion() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.setTextureIndex(7 - this.age * 8 / this.lifetime);
        this.motionY += 0.004D;
        this.move(this.motionX, this.motionY, this.motionZ);
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= 0.96D;
        this.motionY *= 0.96D;
        this.motionZ *= 0.96D;
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }

    /**
     * Grows to full size during the first part of its life.
     */
    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float growth = MathHelper.clamp(((float) this.age + partialTicks) / (float) this.lifetime * 32.0F, 0.0F, 1.0F);
        this.particleScale = this.baseScale * growth;
        super.renderQuads(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }
}
