package unnamed;

/**
 * A music note over a note block; its colour walks round the colour wheel with the pitch, which
 * the block passes as motionX (0..1 for the 24 notes).
 */
public class NoteParticle extends ParticleEffect {
    private final float baseScale;

    public NoteParticle(World world, double x, double y, double z, double pitch) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.01D;
        this.motionY *= 0.01D;
        this.motionZ *= 0.01D;
        this.motionY += 0.2D;
        this.red = MathHelper.sin(((float) pitch + 0.0F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.green = MathHelper.sin(((float) pitch + 0.33333334F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.blue = MathHelper.sin(((float) pitch + 0.6666667F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.particleScale *= 1.5F;
        this.baseScale = this.particleScale;
        this.lifetime = 6;
        this.canCollide = false;
        this.setTextureIndex(64);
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

        this.motionX *= 0.66D;
        this.motionY *= 0.66D;
        this.motionZ *= 0.66D;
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
