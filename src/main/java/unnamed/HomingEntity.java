/*
 * Short-lived glowing flier that moves toward a target set by setTargetPos, turns gradually toward
 * its motion and leaves smoke or bubble particles. Motion is applied on both sides, but steering
 * and the lifetime counter run only on the server. After 80 server ticks it dies and either drops
 * an ender eye item or plays world event 2003, depending on a roll made when the target was set.
 * Target fields default to 0 until setTargetPos is called, and none of the state is saved to NBT.
 */
package unnamed;

public class HomingEntity extends Entity {
    private int lifeTicks;
    private double targetX;
    private double targetY;
    private double targetZ;
    private boolean spawnsItem;

    public HomingEntity(World world, double x, double y, double z) {
        super(world);
        this.lifeTicks = 0;
        this.setSize(0.25F, 0.25F);
        this.setPosition(x, y, z);
    }

    public HomingEntity(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isInRangeToRender(double distance) {
        // Render range scales with box size: an edge of 0.25 gives 1.0 × 64 = 64. That range is
        // squared before comparing, so the argument is treated as a squared distance.
        double d1 = this.getBoundingBox().getAverageEdgeLength() * 4.0D;

        // A NaN edge length from a degenerate box falls back to 4.
        if (Double.isNaN(d1)) {
            d1 = 4.0D;
        }

        d1 = d1 * 64.0D;
        return distance < d1 * d1;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        super.onUpdate();

        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;

        float rawSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (MathHelper.atan2(this.motionX, this.motionZ) * 180D / Math.PI);

        // This empty-bodied loop computes the pitch, then shifts prevRotationPitch by 360 until
        // the difference lies in [−180, 180), as the while loops below do. This lets the 20% blend
        // turn the short way round.
        for (this.rotationPitch = (float) (MathHelper.atan2(this.motionY, rawSpeed) * 180D / Math.PI); this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
        }

        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        // Facing moves 20% of the way toward the motion direction each tick, so a turn from 0 to
        // 90 gives 18.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;

        if (!this.world.isRemote) {
            // steer horizontally towards the target and drift vertically towards its height
            double d0 = this.targetX - this.posX;
            double d1 = this.targetZ - this.posZ;
            float f2 = (float) Math.sqrt(d0 * d0 + d1 * d1);
            float f3 = (float) MathHelper.atan2(d1, d0);
            // Horizontal speed creeps toward the remaining distance by 0.25% of the gap each tick:
            // speed 0.5 with distance 10.5 becomes 0.525.
            double d2 = rawSpeed + (f2 - rawSpeed) * 0.0025D;

            // Within one block of the target, both horizontal and vertical speed are damped to
            // 80%.
            if (f2 < 1.00F) {
                d2 *= 0.8D;
                this.motionY *= 0.8D;
            }

            this.motionX = Math.cos(f3) * d2;
            this.motionZ = Math.sin(f3) * d2;

            if (this.posY < this.targetY) {
                // motionY eases 1.5% of the way toward +1 when below the target height and toward
                // −1 otherwise.
                this.motionY += (1.0D - this.motionY) * 0.014999999664723873D;
            } else {
                this.motionY += (-1.0D - this.motionY) * 0.014999999664723873D;
            }
        }

        // Particles spawn a quarter of one tick's motion behind the current position.
        float f5 = 0.25F;

        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double) f5, this.posY - this.motionY * (double) f5, this.posZ - this.motionZ * (double) f5, this.motionX, this.motionY, this.motionZ, new int[0]);
            }
        } else {
            this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX - this.motionX * (double) f5 + this.random.nextDouble() * 0.6D - 0.3D, this.posY - this.motionY * (double) f5 - 0.5D, this.posZ - this.motionZ * (double) f5 + this.random.nextDouble() * 0.6D - 0.3D, this.motionX, this.motionY, this.motionZ, new int[0]);
        }

        if (!this.world.isRemote) {
            this.setPosition(this.posX, this.posY, this.posZ);
            ++this.lifeTicks;

            // The counter passes 80 on the 81st server tick after the last setTargetPos or
            // construction.
            if (this.lifeTicks > 80 && !this.world.isRemote) {
                this.setDead();
                if (this.spawnsItem) {
                    this.world.spawnEntity(new Container(this.world, this.posX, this.posY, this.posZ, new ItemStack(Items.enderEye)));
                } else {
                    this.world.playEvent(2003, new GridVector(this), 0);
                }
            }
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tagCompound) {
    }

    @Override
    public void readEntityFromNBT(CompoundTag tagCompound) {
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;

        // Facing snaps to the velocity only while both previous angles are still zero, so the
        // first launch faces its motion without a blended turn.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float f = MathHelper.sqrt(x * x + z * z);
            this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(x, z) * 180D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(y, f) * 180D / Math.PI);
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    public void setTargetPos(GridVector targetPos) {
        double x = targetPos.getX();
        int y = targetPos.getY();
        double z = targetPos.getZ();

        double dx = x - this.posX;
        double dz = z - this.posZ;
        float xzDist = MathHelper.sqrt(dx * dx + dz * dz);

        // A target more than 12 blocks away horizontally is replaced by a point 12 blocks in the
        // same direction and 8 above the current height. For example, a target 20 blocks east
        // becomes 12 east, y + 8.
        if (xzDist > 12.0F) {
            this.targetX = this.posX + dx / (double) xzDist * 12.0D;
            this.targetZ = this.posZ + dz / (double) xzDist * 12.0D;
            this.targetY = this.posY + 8.0D;
        } else {
            this.targetX = x;
            this.targetY = y;
            this.targetZ = z;
        }

        // Retargeting restarts the lifetime and re-rolls the drop: nextInt(5) > 0 holds 4 times in
        // 5.
        this.lifeTicks = 0;
        this.spawnsItem = this.random.nextInt(5) > 0;
    }
}
