package unnamed;

import java.util.Random;

/**
 * A particle: a small short-lived entity the particle manager ticks and draws as a camera-facing
 * quad. Layer 0 draws a cell of the 16x16 particle sheet (textureIndex), layer 1 a block atlas
 * sprite (particleTexture); the colour, alpha and size are the particle's own. It moves with gravity
 * and air drag and dies when its lifetime is used up.
 */
public class ParticleEffect extends Entity {
    protected static final Random random = new Random();
    /** The camera position of the frame, subtracted from every particle position when drawing. */
    public static double interpPosX;
    public static double interpPosY;
    public static double interpPosZ;
    protected int textureIndex;
    protected BakedModel particleTexture;
    public int age;
    protected int lifetime;
    protected float particleScale;
    protected float particleGravity;
    protected float red;
    protected float green;
    protected float blue;
    protected float alpha = 1.0F;
    protected boolean canCollide;

    protected ParticleEffect(World world, double x, double y, double z) {
        super(world);
        this.setSize(0.2F, 0.2F);
        this.setPosition(x, y, z);
        this.prevPosX = this.lastTickPosX = x;
        this.prevPosY = this.lastTickPosY = y;
        this.prevPosZ = this.lastTickPosZ = z;
        this.red = this.green = this.blue = 1.0F;
        this.particleScale = (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
        // Between 4 and 40 ticks, most of them short.
        this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    /**
     * Starts with the given motion spread a little in every direction.
     */
    protected ParticleEffect(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this(world, x, y, z);
        this.motionX = motionX + (random.nextDouble() * 2.0D - 1.0D) * 0.4D;
        this.motionY = motionY + (random.nextDouble() * 2.0D - 1.0D) * 0.4D;
        this.motionZ = motionZ + (random.nextDouble() * 2.0D - 1.0D) * 0.4D;
        double speed = (random.nextDouble() + random.nextDouble() + 1.0D) * 0.15D;
        double length = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        if (length > 0.0D) {
            this.motionX = this.motionX / length * speed * 0.4D;
            this.motionY = this.motionY / length * speed * 0.4D + 0.1D;
            this.motionZ = this.motionZ / length * speed * 0.4D;
        }
    }

    @Override
    protected void entityInit() {
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
    }

    /**
     * One tick: ages, falls by the particle's gravity, moves and slows down.
     */
    public void tickMotion() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.motionY -= 0.04D * (double) this.particleGravity;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }

    /**
     * Moves by the offset; through blocks unless the particle collides.
     */
    public void move(double dx, double dy, double dz) {
        this.noClip = !this.canCollide;
        this.moveEntity(dx, dy, dz);
    }

    /**
     * Speeds the particle up or slows it down; the upward push of a new particle is kept.
     */
    public ParticleEffect multiplyVelocity(float factor) {
        this.motionX *= (double) factor;
        this.motionY = (this.motionY - 0.1D) * (double) factor + 0.1D;
        this.motionZ *= (double) factor;
        return this;
    }

    public ParticleEffect scale(float factor) {
        this.setSize(0.2F * factor, 0.2F * factor);
        this.particleScale *= factor;
        return this;
    }

    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return this.alpha;
    }

    /**
     * The cell of the 16x16 particle sheet, counted row by row.
     */
    public void setTextureIndex(int index) {
        this.textureIndex = index;
    }

    public void setParticleTexture(BakedModel texture) {
        this.particleTexture = texture;
    }

    /**
     * 0: particle sheet, 1: block atlas, 3: drawn with the lit particles.
     */
    public int getFxLayer() {
        return 0;
    }

    /**
     * Adds the particle's quad, facing the camera, to the buffer (position, uv, colour, light).
     */
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float minU = (float) (this.textureIndex % 16) / 16.0F;
        float maxU = minU + 0.0624375F;
        float minV = (float) (this.textureIndex / 16) / 16.0F;
        float maxV = minV + 0.0624375F;
        if (this.particleTexture != null) {
            minU = this.particleTexture.getMinU();
            maxU = this.particleTexture.getMaxU();
            minV = this.particleTexture.getMinV();
            maxV = this.particleTexture.getMaxV();
        }

        float size = 0.1F * this.particleScale;
        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - interpPosX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - interpPosY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - interpPosZ);
        int brightness = this.getBrightnessForRender(partialTicks);
        int skyLight = brightness >> 16 & 65535;
        int blockLight = brightness & 65535;
        buffer.vertex((double) (x - rotationX * size - rotationXY * size), (double) (y - rotationZ * size), (double) (z - rotationYZ * size - rotationXZ * size)).putUV((double) maxU, (double) maxV).color(this.red, this.green, this.blue, this.alpha).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x - rotationX * size + rotationXY * size), (double) (y + rotationZ * size), (double) (z - rotationYZ * size + rotationXZ * size)).putUV((double) maxU, (double) minV).color(this.red, this.green, this.blue, this.alpha).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x + rotationX * size + rotationXY * size), (double) (y + rotationZ * size), (double) (z + rotationYZ * size + rotationXZ * size)).putUV((double) minU, (double) minV).color(this.red, this.green, this.blue, this.alpha).putRawUV(skyLight, blockLight).beginVertex();
        buffer.vertex((double) (x + rotationX * size - rotationXY * size), (double) (y - rotationZ * size), (double) (z + rotationYZ * size - rotationXZ * size)).putUV((double) minU, (double) maxV).color(this.red, this.green, this.blue, this.alpha).putRawUV(skyLight, blockLight).beginVertex();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + ", Pos (" + this.posX + "," + this.posY + "," + this.posZ + "), RGBA (" + this.red + "," + this.green + "," + this.blue + "," + this.alpha + "), Age " + this.age;
    }
}
