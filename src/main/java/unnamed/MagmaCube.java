package unnamed;

/**
 * The magma cube: a slime of the nether that does not burn, jumps higher, hits harder, trails
 * flames and drops magma cream.
 */
public class MagmaCube extends Slime {
    public MagmaCube(World world) {
        super(world);
        this.isImmuneToFire = true;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    @Override
    protected ParticleType getParticleType() {
        return ParticleType.FLAME;
    }

    @Override
    protected Slime createChild() {
        return new MagmaCube(this.world);
    }

    @Override
    protected Item getDropItem() {
        return Items.MAGMA_CREAM;
    }

    @Override
    public boolean isBurning() {
        return false;
    }

    @Override
    protected int getJumpDelay() {
        return super.getJumpDelay() * 4;
    }

    /**
     * Jumps higher the bigger it is.
     */
    @Override
    protected void jump() {
        this.motionY = (double) (0.42F + (float) this.getSize() * 0.1F);
        this.isAirBorne = true;
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    protected int getAttackDamage() {
        return super.getAttackDamage() + 2;
    }
}
