package unnamed;

/**
 * A critical-hit spark thrown off a hit entity; slows down quickly and shrinks in.
 */
public class CritParticle extends ParticleEffect {
    private final float baseScale;

    public CritParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, float size) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX = this.motionX * 0.1D + motionX * 0.4D;
        this.motionY = this.motionY * 0.1D + motionY * 0.4D;
        this.motionZ = this.motionZ * 0.1D + motionZ * 0.4D;
        this.red = this.green = this.blue = (float) (Math.random() * 0.3D + 0.6D);
        this.particleScale *= 0.75F * size;
        this.baseScale = this.particleScale;
        this.lifetime = (int) ((float) (int) (6.0D / (Math.random() * 0.8D + 0.6D)) * size);
        this.canCollide = false;
        this.setTextureIndex(65);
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
        this.green *= 0.96F;
        this.blue *= 0.9F;
        this.motionX *= 0.7D;
        this.motionY *= 0.7D;
        this.motionZ *= 0.7D;
        this.motionY -= 0.02D;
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
