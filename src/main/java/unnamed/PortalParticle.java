package unnamed;

/**
 * A purple speck drawn along a curve into its end point (portals), or a glyph flying from its
 * offset into an enchanting table. It passes through blocks.
 */
public class PortalParticle extends ParticleEffect {
    private final double startX;
    private final double startY;
    private final double startZ;
    private final boolean glyph;

    public PortalParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, boolean glyph) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.glyph = glyph;
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.startX = x;
        this.startY = y;
        this.startZ = z;
        if (glyph) {
            this.posX = x + motionX;
            this.posY = y + motionY;
            this.posZ = z + motionZ;
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            this.red = this.green = this.blue = random.nextFloat() * 0.6F + 0.4F;
            this.red *= 0.9F;
            this.green *= 0.9F;
            this.particleScale *= random.nextFloat() * 0.5F + 0.2F;
            this.lifetime = (int) (Math.random() * 10.0D) + 30;
            this.setTextureIndex((int) (Math.random() * 26.0D + 1.0D + 224.0D));
        } else {
            float shade = random.nextFloat() * 0.6F + 0.4F;
            this.red = this.green = this.blue = shade;
            this.green *= 0.3F;
            this.red *= 0.9F;
            this.particleScale = random.nextFloat() * 0.2F + 0.5F;
            this.lifetime = (int) (Math.random() * 10.0D) + 40;
            this.setTextureIndex((int) (Math.random() * 8.0D));
        }

        this.canCollide = false;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        int light = super.getBrightnessForRender(partialTicks);
        float progress = (float) this.age / (float) this.lifetime;
        int blockLight = light & 255;
        int skyLight = light >> 16 & 255;
        blockLight += (int) (progress * progress * progress * progress * 240.0F);
        return Math.min(blockLight, 240) | skyLight << 16;
    }

    @Override
    public void tickMotion() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        float progress = (float) this.age / (float) this.lifetime;
        if (this.glyph) {
            float remaining = 1.0F - progress;
            remaining = 1.0F - remaining * remaining * remaining;
            this.posX = this.startX + this.motionX * (double) (1.0F - remaining);
            this.posY = this.startY + this.motionY * (double) (1.0F - remaining) - (double) (remaining * 1.2F);
            this.posZ = this.startZ + this.motionZ * (double) (1.0F - remaining);
        } else {
            float curve = -progress + progress * progress * 2.0F;
            float inward = 1.0F - curve;
            this.posX = this.startX + this.motionX * (double) inward;
            this.posY = this.startY + this.motionY * (double) inward + (double) (1.0F - progress);
            this.posZ = this.startZ + this.motionZ * (double) inward;
        }

        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
    }
}
