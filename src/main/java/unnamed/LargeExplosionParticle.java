package unnamed;

/**
 * One large flash of an explosion: a big, full-bright, short-lived puff that does not move, its
 * size given by the spawner (motionX).
 */
public class LargeExplosionParticle extends ParticleEffect {
    public LargeExplosionParticle(World world, double x, double y, double z, double size) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.lifetime = 6 + random.nextInt(4);
        this.red = this.green = this.blue = random.nextFloat() * 0.6F + 0.4F;
        this.particleScale = 20.0F * (1.0F - (float) size * 0.5F);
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

        this.setTextureIndex(7 - this.age * 8 / this.lifetime);
    }
}
