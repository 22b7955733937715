/*
 * Non-clipping 2×2 entity that counts its age up from a random start and copies fuseTicks into
 * data watcher slot 8 every tick. When the world provider is an EndProvider, it keeps the block at
 * its floored position set to fire. Any damage it is not invulnerable to, taken on the server
 * while alive, kills it with a size 6 explosion. Nothing is written to or read from NBT.
 */
package unnamed;

public class BlockPlacingEntity extends Entity {
    public int fuseTicks;
    public int ageTicks;

    public BlockPlacingEntity(World worldIn, double x, double y, double z) {
        this(worldIn);
        this.setPosition(x, y, z);
    }

    public BlockPlacingEntity(World worldIn) {
        super(worldIn);
        this.noClip = true;
        this.setSize(2.0F, 2.0F);
        this.fuseTicks = 5;
        // The starting age is random in 0..99999 and only ever counts up.
        ageTicks = random.nextInt(100000);
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
        // Slot 8 must be defined here before onUpdate writes to it with setValue.
        this.dataWatcher.define(8, this.fuseTicks);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        ++ageTicks;
        this.dataWatcher.setValue(8, this.fuseTicks);

        int x = MathHelper.floor(this.posX);
        int y = MathHelper.floor(this.posY);
        int z = MathHelper.floor(this.posZ);

        // Only in this dimension type is the block at its floored position set back to fire
        // whenever it changes.
        if (this.world.provider instanceof EndProvider && this.world.getBlockState(new GridVector(x, y, z)).getBlock() != Blocks.fire) {
            this.world.setBlockState(new GridVector(x, y, z), Blocks.fire.getItemBlock());
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float damage) {
        if (this.isInvulnerableTo(source)) {
            return false;
        } else if (!this.isDead && !this.world.isRemote) {
            this.fuseTicks = 0;
            this.setDead();

            if (!this.world.isRemote) {
                this.world.createExplosion(null, this.posX, this.posY, this.posZ, 6.0F, true);
            }

            return true;
        } else {
            // On the client, or when already dead, the hit is still reported as handled but no
            // explosion happens.
            return true;
        }
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tagCompound) {

    }

    @Override
    protected void writeEntityToNBT(CompoundTag tagCompound) {

    }

}
