/*
 * Lit TNT that falls, bounces and explodes when its fuse runs out. Each update applies gravity,
 * moves, applies drag and then decrements the fuse. When the fuse runs out, the entity is killed
 * and, on the server only, a strength-4 explosion is made just above its position.
 */
package unnamed;

public class PrimedTnt extends Entity {
    public int fuse;
    private LivingEntity source;

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        // The fuse is stored as a byte; the starting value of 80 fits.
        tag.putByte(StringTable5.strings[~0x500d & 0x13f6], (byte)this.fuse);
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Gravity is 0.04 per update, followed by 2% drag. On the ground, horizontal speed drops
        // further and vertical motion reverses at half strength, which makes it bounce.
        this.motionY -= 0.03999999910593033D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;
        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
            this.motionY *= -0.5D;
        }

        // The post-decrement compares the old value, so a fuse of 80 explodes on the 81st update.
        if (this.fuse-- <= 0) {
            this.kill();
            if (!this.world.isRemote) {
                this.explode();
            }
        } else {
            this.updateFluidState();
            this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
        }

    }

    public PrimedTnt(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.98F);
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    public LivingEntity getSource() {
        return this.source;
    }

    private void explode() {
        // With height 0.98, the blast sits about 0.06 above the entity's position.
        this.world.createExplosion(this, this.posX, this.posY + (double)(this.height / 16.0F), this.posZ, 4.0F, true);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.fuse = tag.getByte(StringTable5.strings[0x67f7 & 0x1bf2]);
    }

    @Override
    protected void entityInit() {
    }

    public PrimedTnt(World world, double x, double y, double z, LivingEntity source) {
        this(world);
        this.setPosition(x, y, z);
        // Random horizontal direction at speed 0.02, with upward speed 0.2.
        float angle = (float)(Math.random() * 3.141592653589793D * 2.0D);
        this.motionX = (double)(-((float)Math.sin((double)angle)) * 0.02F);
        this.motionY = 0.20000000298023224D;
        this.motionZ = (double)(-((float)Math.cos((double)angle)) * 0.02F);
        this.fuse = 80;
        // The previous position is set to match the starting position.
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.source = source;
    }
}
