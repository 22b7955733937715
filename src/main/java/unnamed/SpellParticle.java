package unnamed;

/**
 * A potion swirl: rises slowly, sways and plays eight sheet cells backwards from its base cell
 * (128 for potions, 144 for instant effects).
 */
public class SpellParticle extends ParticleEffect {
    private int baseTextureIndex = 128;

    public SpellParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.motionY *= 0.2D;
        if (motionX == 0.0D && motionZ == 0.0D) {
            this.motionX *= 0.1D;
            this.motionZ *= 0.1D;
        }

        this.particleScale *= 0.75F;
        this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        this.canCollide = false;
    }

    public void setBaseTextureIndex(int index) {
        this.baseTextureIndex = index;
    }

    @Override
    public void tickMotion() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.setTextureIndex(this.baseTextureIndex + (7 - this.age * 8 / this.lifetime));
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
}
