/*
 * Boat entity that floats, carries a rider and is steered by the rider's movement input. Hurt
 * time, hurt direction and accumulated damage sit in data watcher slots so both sides see them;
 * attackEntityFrom raises the damage and onEntityUpdate lets it decay. Each update either
 * interpolates toward server-sent positions (on a client with controlled set) or runs buoyancy,
 * thrust, speed limits, block clearing, crash checks and turning. Hard landings and fast side
 * collisions destroy the boat on the server, dropping materials when a game rule allows.
 */
package unnamed;

import java.util.List;

public class RowBoat extends Entity {
    /**
     * When true, a client only interpolates toward positions from setPositionAndRotation2 instead
     * of simulating. The constructor sets it true and setControlled changes it.
     */
    private boolean controlled;
/**
 * Ticks left to reach the target; each tick covers 1/lerpSteps of the remaining gap.
 */
private int lerpSteps;
    private double targetX;
    private double targetY;
    private double targetZ;
    /**
     * Scales rider thrust; onEntityUpdate keeps it between 0.07 and 0.35.
     */
    private double speedMultiplier;
    private double targetYaw;
    private double targetPitch;
    /**
     * Last velocity from setVelocity, restored when a new interpolation target arrives and zeroed
     * on a teleport snap.
     */
    private double prevMotionX;
    private double prevMotionY;
    private double prevMotionZ;
    public RowBoat(World world) {
        super(world);
        controlled = true;
        speedMultiplier = 0.07;
        preventEntitySpawning = true;
        // 1.5 wide and 0.6 tall; buoyancy samples the hull over this height.
        setSize(1.5f, 0.6f);
    }
    @Override
    public void setPositionAndRotation2(final double x, final double y, final double z, final float yaw, final float pitch, final int increments, final boolean teleport) {
        // A teleport while ridingEntity is set snaps position and clears motion and interpolation
        // instead of gliding.
        if (teleport && this.ridingEntity != null) {
            this.prevPosX = x;
            this.posX = x;
            this.prevPosY = y;
            this.posY = y;
            this.prevPosZ = z;
            this.posZ = z;
            this.rotationYaw = yaw;
            this.rotationPitch = pitch;
            this.lerpSteps = 0;
            this.setPosition(x, y, z);
            this.motionX = (this.prevMotionX = 0.0);
            this.motionY = (this.prevMotionY = 0.0);
            this.motionZ = (this.prevMotionZ = 0.0);
        }
        else {
            if (this.controlled) {
                // Controlled boats take five ticks more than requested; increments 3 gives 8
                // steps.
                this.lerpSteps = increments + 5;
            }
            else {
                double dx = x - this.posX;
                double dy = y - this.posY;
                double dz = z - this.posZ;
                // small corrections are ignored for boats that are not controlled
                if (dx * dx + dy * dy + dz * dz <= 1.0) {
                    return;
                }
                // Larger jumps are covered in 3 ticks.
                this.lerpSteps = 3;
            }
            this.targetX = x;
            this.targetY = y;
            this.targetZ = z;
            this.targetYaw = yaw;
            this.targetPitch = pitch;
            // Motion is taken back from the last setVelocity values, so an interpolating client
            // keeps the server's velocity.
            this.motionX = this.prevMotionX;
            this.motionY = this.prevMotionY;
            this.motionZ = this.prevMotionZ;
        }
    }
    @Override
    public void performHurtAnimation() {
        this.setHurtDirection(-this.getHurtDirection());
        this.setHurtTime(10);
        this.setDamageTaken(this.getDamageTaken() * 11.0f);
    }
    public float getDamageTaken() {
        return this.dataWatcher.getFloat(19);
    }
    public void setDamageTaken(final float damage) {
        this.dataWatcher.setValue(19, damage);
    }
    public void setHurtTime(final int hurtTime) {
        this.dataWatcher.setValue(17, hurtTime);
    }
    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
    public RowBoat(final World world, final double x, final double y, final double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionZ = 0.0;
        this.motionY = 0.0;
        this.motionX = 0.0;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }
    @Override
    protected void entityInit() {
        // Slots: 17 is hurt time, 18 is hurt direction, and 19 is accumulated damage. Direction
        // starts at 1, so the first hit flips it to -1.
        this.dataWatcher.define(17, 0);
        this.dataWatcher.define(18, 1);
        this.dataWatcher.define(19, 0.0f);
    }
    @Override
    public BoundingBox getCollisionBoundingBox() {
        // Returning its own box makes the boat a solid obstacle for other entities.
        return this.getBoundingBox();
    }
    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }
    @Override
    public boolean canBePushed() {
        return true;
    }
    @Override
    public void setVelocity(final double x, final double y, final double z) {
        this.motionX = x;
        this.prevMotionX = x;
        this.motionY = y;
        this.prevMotionY = y;
        this.motionZ = z;
        this.prevMotionZ = z;
    }
    @Override
    public void updateRiderPosition() {
        if (this.ridingEntity != null) {
            // ridingEntity is placed 0.4 blocks along the yaw, with cos for x and sin for z. Its
            // height is posY - 0.3 plus its own offset; yaw 0 puts it 0.4 toward +x.
            double offsetX = Math.cos(this.rotationYaw * 3.141592653589793 / 180.0) * 0.4;
            double offsetZ = Math.sin(this.rotationYaw * 3.141592653589793 / 180.0) * 0.4;
            this.ridingEntity.setPosition(this.posX + offsetX, this.posY + this.getYOffset() + this.ridingEntity.getYOffset(), this.posZ + offsetZ);
        }
    }
    @Override
    public double getYOffset() {
        return -0.3;
    }
    @Override
    public boolean interact(final EntityPlayer player) {
        // Another player already riding blocks the click but still reports it handled.
        if (this.ridingEntity != null && this.ridingEntity instanceof EntityPlayer && this.ridingEntity != player) {
            return true;
        }
        if (!this.world.isRemote) {
            // Mounting happens only on the server; the client just returns true.
            player.mountEntity(this);
        }
        return true;
    }
    @Override
    protected void updateFallState(final double distance, final boolean onGround, final Block block, final GridVector pos) {
        if (onGround) {
            // Landing after more than 3 blocks of fall breaks the boat on the server; fallDistance
            // is reset either way.
            if (this.fallDistance > 3.0f) {
                this.fall(this.fallDistance, 1.0f);
                if (!this.world.isRemote && !this.isDead) {
                    this.setDead();
                    if (this.world.getGameRules().getBoolean(StringTable2.strings[0x3ce3 & 0x3e3])) {
                        for (int plank = 0; plank < 3; ++plank) {
                            this.dropItemWithOffset(Item.fromKey(Blocks.PLANKS), 1, 0.0f);
                        }
                        for (int stick = 0; stick < 2; ++stick) {
                            this.dropItemWithOffset(Items.item178, 1, 0.0f);
                        }
                    }
                }
                this.fallDistance = 0.0f;
            }
        }
        else if (this.world.getBlockState(new GridVector(this).down()).getBlock().getMaterial() != Material.WATER && distance < 0.0) {
            this.fallDistance = (float)(this.fallDistance - distance);
        }
    }
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        if (!this.world.isRemote && !this.isDead) {
            // Indirect damage traced back to ridingEntity, such as its own projectile, is ignored.
            if (this.ridingEntity != null && this.ridingEntity == source.getTrueSource() && source instanceof EntityDamageSourceIndirect) {
                return false;
            }
            this.setHurtDirection(-this.getHurtDirection());
            this.setHurtTime(10);
            // Each damage point adds 10 and each tick removes 1, so the total must pass 40 before
            // it drains. A 5-point hit reaches 50 and breaks at once; two 2-point hits ten ticks
            // apart reach only 30.
            this.setDamageTaken(this.getDamageTaken() + amount * 10.0f);
            this.setBeenAttacked();
            final boolean creative = source.getTrueSource() instanceof EntityPlayer && ((EntityPlayer)source.getTrueSource()).abilities.creativeMode;
            // A creative-mode attacker breaks it in one hit and gets no boat item.
            if (creative || this.getDamageTaken() > 40.0f) {
                if (this.ridingEntity != null) {
                    this.ridingEntity.mountEntity(this);
                }
                if (!creative && this.world.getGameRules().getBoolean(StringTable2.strings[0x8e3 & 0x40f3])) {
                    this.dropItemWithOffset(Items.BOAT, 1, 0.0f);
                }
                this.setDead();
            }
            return true;
        }
        // On a client, or once dead, the hit is reported handled without changing anything.
        return true;
    }
    public void setControlled(boolean shit) {
        this.controlled = shit;
    }
    public int getHurtDirection() {
        return this.dataWatcher.getInt(18);
    }
    public int getHurtTime() {
        return this.dataWatcher.getInt(17);
    }
    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
    }
    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
    }
    public void setHurtDirection(final int direction) {
        this.dataWatcher.setValue(18, direction);
    }
    @Override
    public BoundingBox getCollisionBox(Entity other) {
        return other.getBoundingBox();
    }
    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();
        // Hurt time and damage each count down by one per tick until zero.
        if (this.getHurtTime() > 0) {
            this.setHurtTime(this.getHurtTime() - 1);
        }
        if (this.getDamageTaken() > 0.0f) {
            this.setDamageTaken(this.getDamageTaken() - 1.0f);
        }
        // Position before this tick's move, compared afterwards to find the heading.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        int slices = 5;
        double submerged = 0.0;
        // fraction of the hull's height that lies in water
        for (int slice = 0; slice < slices; slice++) {
            // The hull is cut into 5 slices shifted down 0.125; each slice touching water adds
            // 0.2, so 3 wet slices give 0.6.
            final double sliceMinY = this.getBoundingBox().minY + (this.getBoundingBox().maxY - this.getBoundingBox().minY) * slice / slices - 0.125;
            final double sliceMaxY = this.getBoundingBox().minY + (this.getBoundingBox().maxY - this.getBoundingBox().minY) * (slice + 1) / slices - 0.125;
            BoundingBox sliceBox = new BoundingBox(this.getBoundingBox().minX, sliceMinY, this.getBoundingBox().minZ, this.getBoundingBox().maxX, sliceMaxY, this.getBoundingBox().maxZ);
            if (this.world.isMaterialInBB(sliceBox, Material.WATER)) {
                submerged += 1.0 / slices;
            }
        }
        double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        // Spray appears only above 0.2975 blocks per tick, with 1 + speed × 60 particles; speed
        // 0.3 yields 19.
        if (speed > 0.2975) {
            double cos = Math.cos(this.rotationYaw * 3.141592653589793 / 180.0);
            double sin = Math.sin(this.rotationYaw * 3.141592653589793 / 180.0);
            for (int particle = 0; particle < 1.0 + speed * 60.0; ++particle) {
                double along = this.random.nextFloat() * 2.0f - 1.0f;
                // side is ±0.7. Half the particles land along either side of the hull, the rest
                // across the end one block along the yaw.
                double side = (this.random.nextInt(2) * 2 - 1) * 0.7;
                if (this.random.nextBoolean()) {
                    final double particleX = this.posX - cos * along * 0.8 + sin * side;
                    final double particleZ = this.posZ - sin * along * 0.8 - cos * side;
                    this.world.spawnParticle(ParticleType.WATER_SPLASH, particleX, this.posY - 0.125, particleZ, this.motionX, this.motionY, this.motionZ);
                }
                else {
                    final double particleX = this.posX + cos + sin * along * 0.7;
                    final double particleZ = this.posZ + sin - cos * along * 0.7;
                    this.world.spawnParticle(ParticleType.WATER_SPLASH, particleX, this.posY - 0.125, particleZ, this.motionX, this.motionY, this.motionZ);
                }
            }
        }
        // Only a client with controlled set skips physics; the server, and any client whose boat
        // is not controlled, simulate below.
        if (this.world.isRemote && this.controlled) {
            // move towards the last position received from the server
            if (this.lerpSteps > 0) {
                // With lerpSteps 4 and a target 8 blocks away, each tick moves 2 blocks and
                // arrives on the fourth. Yaw uses the wrapped difference, so it turns the short
                // way.
                final double newX = this.posX + (this.targetX - this.posX) / this.lerpSteps;
                final double newY = this.posY + (this.targetY - this.posY) / this.lerpSteps;
                final double newZ = this.posZ + (this.targetZ - this.posZ) / this.lerpSteps;
                final double yawDelta = MathHelper.wrapDegrees(this.targetYaw - this.rotationYaw);
                this.rotationYaw = (float)(this.rotationYaw + yawDelta / this.lerpSteps);
                this.rotationPitch = (float)(this.rotationPitch + (this.targetPitch - this.rotationPitch) / this.lerpSteps);
                --this.lerpSteps;
                this.setPosition(newX, newY, newZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
            else {
                // With no target left, it dead-reckons with the current motion and the same
                // damping as the server.
                this.setPosition(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
                if (this.onGround) {
                    this.motionX *= 0.5;
                    this.motionY *= 0.5;
                    this.motionZ *= 0.5;
                }
                this.motionX *= 0.99f;
                this.motionY *= 0.95f;
                this.motionZ *= 0.99f;
            }
        }
        else {
            if (submerged < 1.0) {
                // Maps submerged 0..1 onto -1..1. A value of 0.6 gives 0.2 and lifts by 0.008,
                // while 0.2 gives -0.6 and pulls down by 0.024.
                final double buoyancy = submerged * 2.0 - 1.0;
                this.motionY += 0.04f * buoyancy;
            }
            else {
                // Fully submerged: any sinking is halved and a small lift is added, so the boat
                // rises.
                if (this.motionY < 0.0) {
                    this.motionY /= 2.0;
                }
                this.motionY += 0.007f;
            }
            if (this.ridingEntity instanceof LivingEntity) {
                final LivingEntity rider = (LivingEntity)this.ridingEntity;
                // Strafing turns the thrust direction by 90 degrees per unit of input. Thrust is
                // speedMultiplier × moveForward × 0.05, which is 0.0035 per tick at the starting
                // multiplier with full forward input.
                float moveYaw = this.ridingEntity.rotationYaw + -rider.moveStrafing * 90.0f;
                this.motionX += -Math.sin(moveYaw * 3.1415927f / 180.0f) * this.speedMultiplier * rider.moveForward * 0.05000000074505806;
                this.motionZ += Math.cos(moveYaw * 3.1415927f / 180.0f) * this.speedMultiplier * rider.moveForward * 0.05000000074505806;
            }
            double newSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            // Horizontal speed is capped at 0.35 by scaling both axes; (0.3, 0.3) has speed about
            // 0.424 and is scaled by about 0.825.
            if (newSpeed > 0.35) {
                final double scale = 0.35 / newSpeed;
                this.motionX *= scale;
                this.motionZ *= scale;
                newSpeed = 0.35;
            }
            // The multiplier grows by 1/35 of its gap to 0.35 while speeding up and otherwise
            // shrinks by 1/35 of its excess over 0.07. From 0.07, the first step adds 0.008.
            if (newSpeed > speed && this.speedMultiplier < 0.35) {
                this.speedMultiplier += (0.35 - this.speedMultiplier) / 35.0;
                if (this.speedMultiplier > 0.35) {
                    this.speedMultiplier = 0.35;
                }
            }
            else {
                this.speedMultiplier -= (this.speedMultiplier - 0.07) / 35.0;
                if (this.speedMultiplier < 0.07) {
                    this.speedMultiplier = 0.07;
                }
            }
            for (int corner = 0; corner < 4; ++corner) {
                // corner % 2 and corner / 2 give ±0.4 offsets on x and z. Four points and two
                // block layers are probed; lily pads are removed and ice is broken with drops.
                final int blockX = MathHelper.floor(this.posX + (corner % 2 - 0.5) * 0.8);
                final int blockZ = MathHelper.floor(this.posZ + (corner / 2 - 0.5) * 0.8);
                for (int layer = 0; layer < 2; ++layer) {
                    final int blockY = MathHelper.floor(this.posY) + layer;
                    GridVector blockPos = new GridVector(blockX, blockY, blockZ);
                    final Block block = this.world.getBlockState(blockPos).getBlock();
                    if (block == Blocks.waterlily) {
                        this.world.setBlockToAir(blockPos);
                        this.isCollidedHorizontally = false;
                    }
                    else if (block == Blocks.ICE) {
                        this.world.destroyBlock(blockPos, true);
                        this.isCollidedHorizontally = false;
                    }
                }
            }
            if (this.onGround) {
                this.motionX *= 0.5;
                this.motionY *= 0.5;
                this.motionZ *= 0.5;
            }
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            // The crash test uses speed from before this tick's thrust. A side collision faster
            // than 0.2975 destroys the boat on the server, dropping 3 planks and 2 item178 when
            // the game rule allows. Otherwise motion is damped.
            if (this.isCollidedHorizontally && speed > 0.2975) {
                if (!this.world.isRemote && !this.isDead) {
                    this.setDead();
                    if (this.world.getGameRules().getBoolean(StringTable2.strings[0x4e3 & 0x63eb])) {
                        for (int plank = 0; plank < 3; ++plank) {
                            this.dropItemWithOffset(Item.fromKey(Blocks.PLANKS), 1, 0.0f);
                        }
                        for (int stick = 0; stick < 2; ++stick) {
                            this.dropItemWithOffset(Items.item178, 1, 0.0f);
                        }
                    }
                }
            }
            else {
                this.motionX *= 0.99f;
                this.motionY *= 0.95f;
                this.motionZ *= 0.99f;
            }
            this.rotationPitch = 0.0f;
            double headingYaw = this.rotationYaw;
            final double deltaX = this.prevPosX - this.posX;
            final double deltaZ = this.prevPosZ - this.posZ;
            if (deltaX * deltaX + deltaZ * deltaZ > 0.001) {
                // Heading comes from this tick's position change. It is used only when the boat
                // moved more than about 0.03 blocks (0.001 squared); otherwise the yaw is kept.
                headingYaw = (float)(MathHelper.atan2(deltaZ, deltaX) * 180.0 / 3.141592653589793);
            }
            // turn towards the direction of travel by at most 20 degrees per tick
            double yawChange = MathHelper.wrapDegrees(headingYaw - this.rotationYaw);
            if (yawChange > 20.0) {
                yawChange = 20.0;
            }
            if (yawChange < -20.0) {
                yawChange = -20.0;
            }
            this.rotationYaw = (float)(this.rotationYaw + yawChange);
            this.setRotation(this.rotationYaw, this.rotationPitch);
            if (!this.world.isRemote) {
                // Only other RowBoats inside a box widened by 0.2 are pushed, and ridingEntity is
                // skipped.
                List<Entity> nearby = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().grow(0.20000000298023224, 0.0, 0.20000000298023224));
                if (nearby != null && !nearby.isEmpty()) {
                    for (int index = 0; index < nearby.size(); ++index) {
                        Entity other = nearby.get(index);
                        if (other != this.ridingEntity && other.canBePushed() && other instanceof RowBoat) {
                            other.applyEntityCollision(this);
                        }
                    }
                }
                // A dead ridingEntity is dropped, so updateRiderPosition stops placing it.
                if (this.ridingEntity != null && this.ridingEntity.isDead) {
                    this.ridingEntity = null;
                }
            }
        }
    }
}
