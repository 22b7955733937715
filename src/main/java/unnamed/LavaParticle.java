package unnamed;

/**
 * A glowing blob that pops out of lava, falls back and trails smoke.
 */
public class LavaParticle extends ParticleEffect {
    private final float baseScale;

    public LavaParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.8D;
        this.motionY *= 0.8D;
        this.motionZ *= 0.8D;
        this.motionY = (double) (random.nextFloat() * 0.4F + 0.05F);
        this.red = this.green = this.blue = 1.0F;
        this.particleScale *= random.nextFloat() * 2.0F + 0.2F;
        this.baseScale = this.particleScale;
        this.lifetime = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
        this.canCollide = true;
        this.setTextureIndex(49);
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

        float progress = (float) this.age / (float) this.lifetime;
        if (random.nextFloat() > progress) {
            this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ);
        }

        this.motionY -= 0.03D;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.999D;
        this.motionY *= 0.999D;
        this.motionZ *= 0.999D;
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }

    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float progress = ((float) this.age + partialTicks) / (float) this.lifetime;
        this.particleScale = this.baseScale * (1.0F - progress * progress);
        super.renderQuads(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }
}
