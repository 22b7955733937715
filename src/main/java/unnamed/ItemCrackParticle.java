package unnamed;

/**
 * A crumb of an item's icon (a breaking tool, a thrown snowball, slime): a small random piece of
 * the item's particle sprite, falling with full gravity.
 */
public class ItemCrackParticle extends ParticleEffect {
    private final float pieceU;
    private final float pieceV;

    public ItemCrackParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, Item item) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.setParticleTexture(GameClient.getInstance().getMobRenderer().getRenderCache().getModel(item));
        this.red = this.green = this.blue = 1.0F;
        this.particleGravity = 1.0F;
        this.particleScale /= 2.0F;
        this.pieceU = random.nextFloat() * 3.0F;
        this.pieceV = random.nextFloat() * 3.0F;
        this.motionX = this.motionX * 0.1D + motionX;
        this.motionY = this.motionY * 0.1D + motionY;
        this.motionZ = this.motionZ * 0.1D + motionZ;
    }

    public ItemCrackParticle(World world, double x, double y, double z, Item item) {
        this(world, x, y, z, 0.0D, 0.0D, 0.0D, item);
    }

    @Override
    public int getFxLayer() {
        return 1;
    }

    /**
     * Draws a quarter-by-quarter piece of the sprite, picked at random when the crumb was made.
     */
    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float minU = ((float) this.textureIndex + this.pieceU / 4.0F) / 16.0F;
        float maxU = minU + 0.015609375F;
        float minV = this.pieceV / 4.0F / 16.0F;
        float maxV = minV + 0.015609375F;
        if (this.particleTexture != null) {
            minU = this.particleTexture.interpolateU((double) (this.pieceU / 4.0F * 16.0F));
            maxU = this.particleTexture.interpolateU((double) ((this.pieceU + 1.0F) / 4.0F * 16.0F));
            minV = this.particleTexture.interpolateV((double) (this.pieceV / 4.0F * 16.0F));
            maxV = this.particleTexture.interpolateV((double) ((this.pieceV + 1.0F) / 4.0F * 16.0F));
        }

        float size = 0.1F * this.particleScale;
        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - interpPosX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - interpPosY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - interpPosZ);
        int brightness = this.getBrightnessForRender(partialTicks);
        int skyLight = brightness >> 16 & 65535;
        int blockLight = brightness & 65535;
        buffer.vertex((double) (x - rotationX * size - rotationXY * size), (double) (y - rotationZ * size), (double) (z - rotationYZ * size - rotationXZ * size)).putUV((double) minU, (double) maxV).color(this.red, this.green, this.blue, 1.0F).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x - rotationX * size + rotationXY * size), (double) (y + rotationZ * size), (double) (z - rotationYZ * size + rotationXZ * size)).putUV((double) minU, (double) minV).color(this.red, this.green, this.blue, 1.0F).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x + rotationX * size + rotationXY * size), (double) (y + rotationZ * size), (double) (z + rotationYZ * size + rotationXZ * size)).putUV((double) maxU, (double) minV).color(this.red, this.green, this.blue, 1.0F).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x + rotationX * size - rotationXY * size), (double) (y - rotationZ * size), (double) (z + rotationYZ * size - rotationXZ * size)).putUV((double) maxU, (double) maxV).color(this.red, this.green, this.blue, 1.0F).putRawUV(skyLight, blockLight).beginVertex();
    }
}
