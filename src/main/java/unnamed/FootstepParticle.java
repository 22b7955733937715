package unnamed;

/**
 * A footprint lying flat on the ground, fading out over ten seconds.
 */
public class FootstepParticle extends ParticleEffect {
    public FootstepParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.lifetime = 200;
        this.red = this.green = this.blue = 0.2F;
        this.setTextureIndex(0);
    }

    @Override
    public void tickMotion() {
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
    }

    /**
     * A horizontal quad just above the ground; fully visible for the first fifth of its life.
     */
    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float fade = ((float) this.age + partialTicks) / (float) this.lifetime;
        fade = MathHelper.clamp((1.0F - fade) * 2.0F, 0.0F, 1.0F) * 0.2F;
        float minU = (float) (this.textureIndex % 16) / 16.0F;
        float maxU = minU + 0.0624375F;
        float minV = (float) (this.textureIndex / 16) / 16.0F;
        float maxV = minV + 0.0624375F;
        float size = 0.125F;
        float x = (float) (this.posX - interpPosX);
        float y = (float) (this.posY - interpPosY) + 0.015625F;
        float z = (float) (this.posZ - interpPosZ);
        int brightness = this.getBrightnessForRender(partialTicks);
        int skyLight = brightness >> 16 & 65535;
        int blockLight = brightness & 65535;
        buffer.vertex((double) (x - size), (double) y, (double) (z + size)).putUV((double) minU, (double) maxV).color(this.red, this.green, this.blue, fade).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x + size), (double) y, (double) (z + size)).putUV((double) maxU, (double) maxV).color(this.red, this.green, this.blue, fade).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x + size), (double) y, (double) (z - size)).putUV((double) maxU, (double) minV).color(this.red, this.green, this.blue, fade).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x - size), (double) y, (double) (z - size)).putUV((double) minU, (double) minV).color(this.red, this.green, this.blue, fade).putRawUV(skyLight, blockLight).beginVertex();
    }
}
