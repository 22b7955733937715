package unnamed;

import java.util.List;
import java.util.UUID;

/**
 * Base of thrown projectiles (snowballs, potions, pearls, bottles): flies under gravity and drag,
 * stops on the first block or entity in its path and hands the hit to onHit. A projectile stuck in
 * the ground shakes and, if its block goes, falls again; after 1200 ticks on the ground it goes.
 */
public abstract class AbstractArrow extends Entity implements Projectile {
    /**
     * Keys this class saves. Their text is hidden like the rest of the program's strings, so each
     * slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[7];
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    private Block inTile;
    protected boolean inGround;
    public int throwableShake;
    private LivingEntity shooter;
    /** Name of the shooter read from a save, resolved to the player once it is online. */
    private String shooterName;
    private int ticksInGround;
    private int ticksInAir;

    public AbstractArrow(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isInRangeToRender(double distanceSq) {
        double edge = this.getBoundingBox().getAverageEdgeLength() * 4.0D;

        if (Double.isNaN(edge)) {
            edge = 4.0D;
        }

        edge = edge * 64.0D;
        return distanceSq < edge * edge;
    }

    /**
     * Thrown from the shooter's eyes, a little to the side of its hand, in the direction it looks.
     */
    public AbstractArrow(World world, LivingEntity shooter) {
        super(world);
        this.shooter = shooter;
        this.setSize(0.25F, 0.25F);
        this.setLocationAndAngles(shooter.posX, shooter.posY + (double) shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.posX -= (double) (MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F);
        this.posY -= 0.10000000149011612D;
        this.posZ -= (double) (MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F);
        this.setPosition(this.posX, this.posY, this.posZ);
        float speed = 0.4F;
        this.motionX = (double) (-MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI) * speed);
        this.motionZ = (double) (MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI) * speed);
        this.motionY = (double) (-MathHelper.sin((this.rotationPitch + this.getShootPitchOffset()) / 180.0F * (float) Math.PI) * speed);
        this.spawnEffect(this.motionX, this.motionY, this.motionZ, this.getShootSpeed(), 1.0F);
    }

    public AbstractArrow(World world, double x, double y, double z) {
        super(world);
        this.ticksInGround = 0;
        this.setSize(0.25F, 0.25F);
        this.setPosition(x, y, z);
    }

    /**
     * Speed the shooter throws with.
     */
    protected float getShootSpeed() {
        return 1.5F;
    }

    /**
     * Degrees added to the shooter's pitch when thrown (negative throws higher).
     */
    protected float getShootPitchOffset() {
        return 0.0F;
    }

    /**
     * Sends the projectile along the given direction at the given speed, spread by up to
     * inaccuracy, and turns it that way.
     */
    @Override
    public void spawnEffect(double x, double y, double z, float velocity, float inaccuracy) {
        float length = MathHelper.sqrt(x * x + y * y + z * z);
        x /= (double) length;
        y /= (double) length;
        z /= (double) length;
        x += this.random.nextGaussian() * 0.007499999832361937D * (double) inaccuracy;
        y += this.random.nextGaussian() * 0.007499999832361937D * (double) inaccuracy;
        z += this.random.nextGaussian() * 0.007499999832361937D * (double) inaccuracy;
        x *= (double) velocity;
        y *= (double) velocity;
        z *= (double) velocity;
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        float horizontal = MathHelper.sqrt(x * x + z * z);
        this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0D / Math.PI);
        this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(y, (double) horizontal) * 180.0D / Math.PI);
        this.ticksInGround = 0;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;

        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float horizontal = MathHelper.sqrt(x * x + z * z);
            this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(y, (double) horizontal) * 180.0D / Math.PI);
        }
    }

    @Override
    public void onUpdate() {
        this.lastTickPosX = this.posX;
        this.lastTickPosY = this.posY;
        this.lastTickPosZ = this.posZ;
        super.onUpdate();

        if (this.throwableShake > 0) {
            --this.throwableShake;
        }

        if (this.inGround) {
            if (this.world.getBlockState(new GridVector(this.xTile, this.yTile, this.zTile)).getBlock() == this.inTile) {
                ++this.ticksInGround;

                if (this.ticksInGround == 1200) {
                    this.setDead();
                }

                return;
            }

            // The block it stuck in is gone: fall again with a little random motion.
            this.inGround = false;
            this.motionX *= (double) (this.random.nextFloat() * 0.2F);
            this.motionY *= (double) (this.random.nextFloat() * 0.2F);
            this.motionZ *= (double) (this.random.nextFloat() * 0.2F);
            this.ticksInGround = 0;
            this.ticksInAir = 0;
        } else {
            ++this.ticksInAir;
        }

        Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        HitResult hit = this.world.rayTraceBlocks(start, end);
        start = new Vec3(this.posX, this.posY, this.posZ);
        end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);

        if (hit != null) {
            end = new Vec3(hit.hitVec.xCoord, hit.hitVec.yCoord, hit.hitVec.zCoord);
        }

        if (!this.world.isRemote) {
            // The nearest entity along the path that can be hit; the shooter only after five
            // ticks of flight.
            Entity nearest = null;
            List<Entity> near = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().stretch(this.motionX, this.motionY, this.motionZ).grow(1.0D, 1.0D, 1.0D));
            double nearestDistance = 0.0D;
            LivingEntity shooter = this.getShooter();

            for (Entity candidate : near) {
                if (candidate.canBeCollidedWith() && (candidate != shooter || this.ticksInAir >= 5)) {
                    float border = 0.3F;
                    BoundingBox box = candidate.getBoundingBox().grow((double) border, (double) border, (double) border);
                    HitResult entityHit = box.clip(start, end);

                    if (entityHit != null) {
                        double distance = start.squareDistanceTo(entityHit.hitVec);

                        if (distance < nearestDistance || nearestDistance == 0.0D) {
                            nearest = candidate;
                            nearestDistance = distance;
                        }
                    }
                }
            }

            if (nearest != null) {
                hit = new HitResult(nearest);
            }
        }

        if (hit != null) {
            if (hit.type == EntityState.BLOCK && this.world.getBlockState(hit.getBlockPos()).getBlock() == Blocks.PORTAL) {
                this.setPortal(hit.getBlockPos());
            } else {
                this.onHit(hit);
            }
        }

        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);

        for (this.rotationPitch = (float) (MathHelper.atan2(this.motionY, (double) horizontal) * 180.0D / Math.PI); this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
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

        // Rotation follows the flight direction a fifth of the way each tick.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        float drag = 0.99F;
        float gravity = this.getGravityVelocity();

        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                float back = 0.25F;
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double) back, this.posY - this.motionY * (double) back, this.posZ - this.motionZ * (double) back, this.motionX, this.motionY, this.motionZ, new int[0]);
            }

            drag = 0.8F;
        }

        this.motionX *= (double) drag;
        this.motionY *= (double) drag;
        this.motionZ *= (double) drag;
        this.motionY -= (double) gravity;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    /**
     * Downward speed added each tick.
     */
    protected float getGravityVelocity() {
        return 0.03F;
    }

    /**
     * The projectile hit a block or an entity.
     */
    protected abstract void onHit(HitResult hit);

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        tag.putShort(KEYS[0], (short) this.xTile);
        tag.putShort(KEYS[1], (short) this.yTile);
        tag.putShort(KEYS[2], (short) this.zTile);
        ResourceLocation tile = Block.registry.getNameForObject(this.inTile);
        tag.putString(KEYS[3], tile == null ? "" : tile.toString());
        tag.putByte(KEYS[4], (byte) this.throwableShake);
        tag.putByte(KEYS[5], (byte) (this.inGround ? 1 : 0));

        if ((this.shooterName == null || this.shooterName.length() == 0) && this.shooter instanceof EntityPlayer) {
            this.shooterName = this.shooter.getName();
        }

        tag.putString(KEYS[6], this.shooterName == null ? "" : this.shooterName);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.xTile = tag.getShort(KEYS[0]);
        this.yTile = tag.getShort(KEYS[1]);
        this.zTile = tag.getShort(KEYS[2]);
        this.inTile = Block.getBlockByName(tag.getString(KEYS[3]));
        this.throwableShake = tag.getByte(KEYS[4]) & 255;
        this.inGround = tag.getByte(KEYS[5]) == 1;
        this.shooter = null;
        this.shooterName = tag.getString(KEYS[6]);

        if (this.shooterName != null && this.shooterName.length() == 0) {
            this.shooterName = null;
        }

        this.shooter = this.getShooter();
    }

    /**
     * Who threw it; a shooter known only by name from a save is looked up among the players.
     */
    public LivingEntity getShooter() {
        if (this.shooter == null && this.shooterName != null && this.shooterName.length() > 0) {
            this.shooter = this.world.getPlayerByName(this.shooterName);

            if (this.shooter == null && this.world instanceof WorldServer) {
                try {
                    Entity byId = ((WorldServer) this.world).getEntityByUuid(UUID.fromString(this.shooterName));

                    if (byId instanceof LivingEntity) {
                        this.shooter = (LivingEntity) byId;
                    }
                } catch (Throwable t) {
                    this.shooter = null;
                }
            }
        }

        return this.shooter;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'AbstractArrow." + i + "'";
        }
    }
}
