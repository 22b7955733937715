/*
 * Defines a small flying mob with two states: hanging from a solid block above it, or flying
 * toward a random nearby target block. The hanging state is bit 0 of the byte at data watcher
 * index 16, defined in entityInit, saved and restored whole through NBT, and read and set by
 * isHanging and setHanging. onTickHook switches between the states: being attacked, losing the
 * block above or a player coming close ends hanging, and a random chance under a solid block
 * starts it. onUpdate then freezes a hanging mob in place or slows vertical motion while flying.
 */
package unnamed;

import java.util.Calendar;

public class HangingFlyer extends AbstractPassiveMob {
    private GridVector roostTarget;

    @Override
    protected void collideWithEntity(Entity entity) {
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount){
        if (this.isInvulnerableTo(source)) {
            return false;
        } else {
            // Disturb when attacked
            if (!this.world.isRemote && this.isHanging()) {
                this.setHanging(false);
            }
            return super.attackEntityFrom(source, amount);
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound) {
        super.writeEntityToNBT(compound);
        // The whole flags byte is stored, not just the hanging bit, and readEntityFromNBT writes
        // it back unchanged.
        compound.putByte(StringTable.strings[0x857 & 0x3517], super.dataWatcher.getByte(16));
    }

    public void setHanging(boolean hanging) {
        byte flags = this.dataWatcher.getByte(16);

        if (hanging) {
            this.dataWatcher.setValue(16, Byte.valueOf((byte) (flags | 1)));
        } else {
            // & -2 clears bit 0 and keeps every other bit; the branch above sets it with | 1.
            this.dataWatcher.setValue(16, Byte.valueOf((byte) (flags & -2)));
        }
    }

    @Override
    protected void updateFallState(double y, boolean onGroundIn, Block block, GridVector pos) {
    }

    @Override
    protected void entityInit(){
        super.entityInit();
        // Index 16 must be defined here before setHanging or isHanging read it.
        this.dataWatcher.define(16, (byte) 0);
    }

    @Override
    protected void onTickHook(){
        super.onTickHook();
        GridVector pos = new GridVector(this);
        GridVector above = pos.up();

        if (this.isHanging()) {
            // Without a solid full cube above, the mob lets go and plays world event 1015 at its
            // position; the same happens when a player is within 4 blocks.
            if (!world.getBlockState(above).getBlock().isSolidFullCube()) {
                setHanging(false);
                this.world.playEvent(null, 1015, pos, 0);
            } else {
                // About once per 200 ticks it picks a random yaw velocity from 0 to 359 while
                // hanging.
                if (random.nextInt(200) == 0) {
                    this.randomYawVelocity = random.nextInt(360);
                }

                if (this.world.getClosestPlayer(this, 4d) != null) {
                    this.setHanging(false);
                    this.world.playEvent(null, 1015, pos, 0);
                }
            }
        } else {
            // flying logic

            if (roostTarget != null && (!this.world.isBlockLoaded(roostTarget) || roostTarget.getY() < 1)) {
                roostTarget = null;
            }

            // A new target is picked when there is none, by a 1-in-30 chance each tick, or once
            // within squared distance 4 (2 blocks). Offsets are -6..6 on X and Z and -2..3 on Y.
            if (roostTarget == null || random.nextInt(30) == 0 || roostTarget.distanceSq((int) posX, (int) posY, (int) posZ) < 4) {
                roostTarget = new GridVector((int) this.posX + random.nextInt(7) - random.nextInt(7), (int) this.posY + random.nextInt(6) - 2, (int) this.posZ + random.nextInt(7) - random.nextInt(7));
            }

            double deltaX = (double) roostTarget.getX() + 0.5D - this.posX;
            double deltaY = (double) roostTarget.getY() + 0.1D - this.posY;
            double deltaZ = (double) roostTarget.getZ() + 0.5D - this.posZ;

            // calculate pseudo 'heading' of movement
            this.motionX += (Math.signum(deltaX) * 0.5D - this.motionX) * 0.10000000149011612D;
            this.motionY += (Math.signum(deltaY) * 0.699999988079071D - this.motionY) * 0.10000000149011612D;
            this.motionZ += (Math.signum(deltaZ) * 0.5D - this.motionZ) * 0.10000000149011612D;

            // The motion heading in degrees, minus 90 and minus the current yaw, wrapped to
            // -180..180, is the turn needed; adding it makes the mob face its motion within one
            // tick.
            float wantedAngle = MathHelper.wrapDegrees((float) (MathHelper.atan2(this.motionZ, this.motionX) * 180d / 3.141592653589793d) - 90f - this.rotationYaw);
            this.moveForward = 0.5F;
            this.rotationYaw += wantedAngle;

            // A 1-in-100 chance per tick to start hanging when the block above is a solid full
            // cube.
            if (this.random.nextInt(100) == 0 && this.world.getBlockState(above).getBlock().isSolidFullCube()) {
                this.setHanging(true);
            }

        }
    }

    @Override
    protected String getDeathSound() {
        return StringTable.strings[~0x7f41 & 0x757];
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    public boolean isAiEnabled() {
        // Checks the block at the mob's feet: at or above sea level it always returns false.
        GridVector pos = new GridVector(this.posX, this.getBoundingBox().minY, this.posZ);

        if (pos.getY() >= world.getSeaLevel()){
            return false;
        } else {
            int light = world.getLightFromNeighbors(pos);
            int range = 4;
            // Calendar month is zero-based, hence the + 1 in isHalloweenSeason; from October 20 to
            // November 3 the range is 7, otherwise half the calls fail at once and the range is 4.
            if (isHalloweenSeason(world.getCalendar())){
                range = 7;
            } else if (this.random.nextBoolean()){
                return false;
            }
            // Light must not exceed a random 0..range-1: with range 4 and light 3 this passes one
            // time in four, and light 4 or more never passes.
            return light <= random.nextInt(range) && super.isAiEnabled();
        }
    }

    @Override
    public boolean isPushedByWater(){
        return true;
    }

    @Override
    protected String getHurtSound() {
        return StringTable.strings[~0x188a & 0x15];
    }

    public HangingFlyer(World world) {
        super(world);
        this.setSize(0.5F, 0.9F);
        this.setHanging(true);
    }

    private boolean isHalloweenSeason(Calendar calendar){
        return (calendar.get(2) + 1 == 10 && calendar.get(5) >= 20) || (calendar.get(2) + 1 == 11 && calendar.get(5) <= 3);
    }

    @Override
    public void onUpdate(){
        super.onUpdate();

        if (this.isHanging()) {
            // A hanging mob is held still and its Y is snapped so its top touches the block above:
            // posY 64.3 with height 0.9 becomes 64.1.
            this.motionZ = motionY = motionX = 0;
            this.posY = MathHelper.floor(this.posY) + 1d - this.height;
        } else {
            this.motionY *= 0.6000000238418579D;
        }
    }

    @Override
    public boolean canBeCollidedWith(){
        return false;
    }

    @Override
    public float getEyeHeight(){
        return this.height / 2;
    }

    @Override
    protected String getSpawnKey() {
        // While hanging, three of four calls return null.
        return this.isHanging() && random.nextInt(4) != 0 ? null : StringTable.strings[0x917 & 0x434];
    }

    @Override
    protected float getSoundPitch(){
        return super.getSoundPitch() * 0.95f;
    }

    @Override
    protected boolean canTriggerWalking(){
        return false;
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
        super.readEntityFromNBT(compound);
        this.dataWatcher.setValue(16, compound.getByte(StringTable.strings[0x1217 & 0x6c57]));
    }

    @Override
    protected void collideWithNearbyEntities() {
    }

    @Override
    protected float getSoundVolume() {
        return 0.1f;
    }

    public boolean isHanging() {
        return (dataWatcher.getByte(16) & 1) != 0;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(6.0D);
    }
}
