package unnamed;

/**
 * A drop hanging under a block, then falling; water drops are blue, lava drops glow and darken
 * from yellow to red while they hang. It is gone when it enters liquid or a solid block; a landed
 * drop lies as a splash until its lifetime ends.
 */
public class DripParticle extends ParticleEffect {
    private final boolean lava;
    private int hangTime;

    public DripParticle(World world, double x, double y, double z, boolean lava) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.lava = lava;
        this.motionX = this.motionY = this.motionZ = 0.0D;
        if (lava) {
            this.red = 1.0F;
            this.green = 1.0F;
            this.blue = 0.0F;
        } else {
            this.red = 0.0F;
            this.green = 0.0F;
            this.blue = 1.0F;
        }

        this.setTextureIndex(113);
        this.setSize(0.01F, 0.01F);
        this.particleGravity = 0.06F;
        this.hangTime = 40;
        this.lifetime = (int) (64.0D / (Math.random() * 0.8D + 0.2D));
        this.canCollide = true;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return this.lava ? 257 : super.getBrightnessForRender(partialTicks);
    }

    @Override
    public void tickMotion() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.lava) {
            // Cools from yellow to red while it hangs.
            this.green = 16.0F / (float) (40 - this.hangTime + 16);
            this.blue = 4.0F / (float) (40 - this.hangTime + 8);
        }

        this.motionY -= (double) this.particleGravity;
        if (this.hangTime-- > 0) {
            this.motionX *= 0.02D;
            this.motionY *= 0.02D;
            this.motionZ *= 0.02D;
            this.setTextureIndex(113);
        } else {
            this.setTextureIndex(112);
        }

        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;
        if (this.lifetime-- <= 0) {
            this.setDead();
        }

        if (this.onGround) {
            // A landed drop shows the splash cell and slides to a stop.
            this.setTextureIndex(114);
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }

        Material material = this.world.getBlockState(new GridVector(this)).getBlock().getMaterial();
        if (material.isLiquid() || material.isSolid()) {
            this.setDead();
        }
    }
}
