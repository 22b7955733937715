package unnamed;

/**
 * A light puff thrown out of an explosion or a dying mob: pale grey, rising, playing the smoke
 * cells backwards.
 */
public class ExplosionParticle extends ParticleEffect {
    public ExplosionParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.motionX = motionX + (Math.random() * 2.0D - 1.0D) * 0.05D;
        this.motionY = motionY + (Math.random() * 2.0D - 1.0D) * 0.05D;
        this.motionZ = motionZ + (Math.random() * 2.0D - 1.0D) * 0.05D;
        this.red = this.green = this.blue = random.nextFloat() * 0.3F + 0.7F;
        this.particleScale = random.nextFloat() * random.nextFloat() * 6.0F + 1.0F;
        this.lifetime = (int) (16.0D / ((double) random.nextFloat() * 0.8D + 0.2D)) + 2;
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
        this.motionX *= 0.9D;
        this.motionY *= 0.9D;
        this.motionZ *= 0.9D;
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }
}
