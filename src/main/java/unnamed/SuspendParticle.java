package unnamed;

/**
 * A speck hanging in water, drifting slowly; gone once it is out of the water.
 */
public class SuspendParticle extends ParticleEffect {
    public SuspendParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y - 0.125D, z, motionX, motionY, motionZ);
        this.red = 0.4F;
        this.green = 0.4F;
        this.blue = 0.7F;
        this.setTextureIndex(0);
        this.setSize(0.01F, 0.01F);
        this.particleScale *= random.nextFloat() * 0.6F + 0.2F;
        this.motionX = motionX * 0.0D;
        this.motionY = motionY * 0.0D;
        this.motionZ = motionZ * 0.0D;
        this.lifetime = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void tickMotion() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.move(this.motionX, this.motionY, this.motionZ);
        if (this.world.getBlockState(new GridVector(this)).getBlock().getMaterial() != Material.WATER) {
            this.setDead();
        }

        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }
}
