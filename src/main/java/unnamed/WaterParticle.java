package unnamed;

/**
 * Water particles: bubbles that rise while in water, falling rain drops and splashes, and the wake
 * behind a fish. A bubble leaving the water or a drop landing is gone.
 */
public class WaterParticle extends ParticleEffect {
    public static final int BUBBLE = 0;
    public static final int DROP = 1;
    public static final int SPLASH = 2;
    public static final int WAKE = 3;
    private final int kind;

    public WaterParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, int kind) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.kind = kind;
        this.canCollide = kind != BUBBLE;
        this.setSize(0.02F, 0.02F);
        if (kind == BUBBLE) {
            this.setTextureIndex(32);
            this.particleScale *= random.nextFloat() * 0.6F + 0.2F;
            this.motionX = motionX * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
            this.motionY = motionY * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
            this.motionZ = motionZ * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
            this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        } else if (kind == WAKE) {
            this.setTextureIndex(19);
            this.red = 0.3F;
            this.green = 0.5F;
            this.blue = 1.0F;
            this.motionX *= 0.3D;
            this.motionY = Math.random() * 0.2D + 0.1D;
            this.motionZ *= 0.3D;
            this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        } else {
            this.setTextureIndex(19 + random.nextInt(4));
            this.motionX *= 0.3D;
            this.motionY = Math.random() * 0.2D + 0.1D;
            this.motionZ *= 0.3D;
            this.particleGravity = 0.06F;
            if (kind == SPLASH && motionY == 0.0D && (motionX != 0.0D || motionZ != 0.0D)) {
                this.motionX = motionX;
                this.motionY = motionY + 0.1D;
                this.motionZ = motionZ;
            }

            this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        }
    }

    @Override
    public void tickMotion() {
        if (this.kind == BUBBLE) {
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            this.motionY += 0.002D;
            this.move(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.85D;
            this.motionY *= 0.85D;
            this.motionZ *= 0.85D;
            if (this.world.getBlockState(new GridVector(this)).getBlock().getMaterial() != Material.WATER || this.lifetime-- <= 0) {
                this.setDead();
            }

            return;
        }

        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= (double) this.particleGravity;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;
        if (this.lifetime-- <= 0) {
            this.setDead();
        }

        if (this.onGround) {
            if (Math.random() < 0.5D) {
                this.setDead();
            }

            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }

        Material material = this.world.getBlockState(new GridVector(this)).getBlock().getMaterial();
        if (this.kind != WAKE && (material.isLiquid() || material.isSolid())) {
            this.setDead();
        }
    }
}
