package unnamed;

/**
 * A firework spark: coloured, slowly falling, fading to its fade colour and flickering out at the
 * end of its life.
 */
public class FireworkSparkParticle extends ParticleEffect {
    private float fadeRed;
    private float fadeGreen;
    private float fadeBlue;
    private boolean fades;

    public FireworkSparkParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.particleScale *= 0.75F;
        this.lifetime = 48 + random.nextInt(12);
        this.canCollide = false;
        this.setTextureIndex(160);
    }

    public void setFadeColor(int color) {
        this.fadeRed = (float) ((color & 16711680) >> 16) / 255.0F;
        this.fadeGreen = (float) ((color & 65280) >> 8) / 255.0F;
        this.fadeBlue = (float) (color & 255) / 255.0F;
        this.fades = true;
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

        if (this.age > this.lifetime / 2) {
            this.alpha = 1.0F - ((float) this.age - (float) (this.lifetime / 2)) / (float) this.lifetime;
            if (this.fades) {
                this.red += (this.fadeRed - this.red) * 0.2F;
                this.green += (this.fadeGreen - this.green) * 0.2F;
                this.blue += (this.fadeBlue - this.blue) * 0.2F;
            }
        }

        this.setTextureIndex(160 + (7 - this.age * 8 / this.lifetime));
        this.motionY -= 0.004D;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.91D;
        this.motionY *= 0.91D;
        this.motionZ *= 0.91D;
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }

    /**
     * Flickers during the last third of its life.
     */
    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        if (this.age < this.lifetime / 3 || (this.age + this.lifetime) / 3 % 2 == 0) {
            super.renderQuads(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
        }
    }
}
