package unnamed;

import java.util.List;

/**
 * Base of fireballs: flies straight, sped up each tick by its acceleration, without gravity, and
 * hands the first block or entity it meets to onHit. Hitting it turns it around toward where the
 * attacker looks. It burns and leaves smoke.
 */
public abstract class AbstractProjectile extends Entity {
    /**
     * Keys this class saves. Their text is hidden like the rest of the program's strings, so each
     * slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[6];
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    private Block inTile;
    private boolean inGround;
    public LivingEntity shooter;
    private int ticksAlive;
    private int ticksInAir;
    public double accelerationX;
    public double accelerationY;
    public double accelerationZ;

    public AbstractProjectile(World world) {
        super(world);
        this.setSize(1.0F, 1.0F);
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

    public AbstractProjectile(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world);
        this.setSize(1.0F, 1.0F);
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
        this.setPosition(x, y, z);
        this.setAcceleration(accelX, accelY, accelZ);
    }

    /**
     * Shot by the shooter from its position toward the given direction, which is spread a little.
     */
    public AbstractProjectile(World world, LivingEntity shooter, double accelX, double accelY, double accelZ) {
        super(world);
        this.shooter = shooter;
        this.setSize(1.0F, 1.0F);
        this.setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.motionX = this.motionY = this.motionZ = 0.0D;
        accelX = accelX + this.random.nextGaussian() * 0.4D;
        accelY = accelY + this.random.nextGaussian() * 0.4D;
        accelZ = accelZ + this.random.nextGaussian() * 0.4D;
        this.setAcceleration(accelX, accelY, accelZ);
    }

    /**
     * The acceleration is the given direction scaled to a length of 0.1.
     */
    private void setAcceleration(double x, double y, double z) {
        double length = (double) MathHelper.sqrt(x * x + y * y + z * z);
        this.accelerationX = x / length * 0.1D;
        this.accelerationY = y / length * 0.1D;
        this.accelerationZ = z / length * 0.1D;
    }

    @Override
    public void onUpdate() {
        // Gone once its shooter is gone, or while the chunk below is not loaded.
        if (!this.world.isRemote && (this.shooter != null && this.shooter.isDead || !this.world.isBlockLoaded(new GridVector(this)))) {
            this.setDead();
            return;
        }

        super.onUpdate();
        this.setFire(1);

        if (this.inGround) {
            if (this.world.getBlockState(new GridVector(this.xTile, this.yTile, this.zTile)).getBlock() == this.inTile) {
                ++this.ticksAlive;

                if (this.ticksAlive == 600) {
                    this.setDead();
                }

                return;
            }

            this.inGround = false;
            this.motionX *= (double) (this.random.nextFloat() * 0.2F);
            this.motionY *= (double) (this.random.nextFloat() * 0.2F);
            this.motionZ *= (double) (this.random.nextFloat() * 0.2F);
            this.ticksAlive = 0;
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

        // The nearest entity along the path; the shooter only after 25 ticks of flight.
        Entity nearest = null;
        List<Entity> near = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().stretch(this.motionX, this.motionY, this.motionZ).grow(1.0D, 1.0D, 1.0D));
        double nearestDistance = 0.0D;

        for (Entity candidate : near) {
            if (candidate.canBeCollidedWith() && (!candidate.isPartOf(this.shooter) || this.ticksInAir >= 25)) {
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

        if (hit != null) {
            this.onHit(hit);
        }

        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (MathHelper.atan2(this.motionZ, this.motionX) * 180.0D / Math.PI) + 90.0F;

        for (this.rotationPitch = (float) (MathHelper.atan2((double) horizontal, this.motionY) * 180.0D / Math.PI) - 90.0F; this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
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

        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        float drag = this.getMotionFactor();

        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                float back = 0.25F;
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double) back, this.posY - this.motionY * (double) back, this.posZ - this.motionZ * (double) back, this.motionX, this.motionY, this.motionZ, new int[0]);
            }

            drag = 0.8F;
        }

        this.motionX += this.accelerationX;
        this.motionY += this.accelerationY;
        this.motionZ += this.accelerationZ;
        this.motionX *= (double) drag;
        this.motionY *= (double) drag;
        this.motionZ *= (double) drag;
        this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    /**
     * Share of its motion the projectile keeps each tick.
     */
    protected float getMotionFactor() {
        return 0.95F;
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
        tag.putByte(KEYS[4], (byte) (this.inGround ? 1 : 0));
        tag.put(KEYS[5], this.newDoubleNBTList(this.motionX, this.motionY, this.motionZ));
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.xTile = tag.getShort(KEYS[0]);
        this.yTile = tag.getShort(KEYS[1]);
        this.zTile = tag.getShort(KEYS[2]);
        this.inTile = Block.getBlockByName(tag.getString(KEYS[3]));
        this.inGround = tag.getByte(KEYS[4]) == 1;

        if (tag.hasType(KEYS[5], 9)) {
            ListTag motion = tag.getList(KEYS[5], 6);
            this.motionX = motion.getDouble(0);
            this.motionY = motion.getDouble(1);
            this.motionZ = motion.getDouble(2);
        } else {
            this.setDead();
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public float getCollisionBorderSize() {
        return 1.0F;
    }

    /**
     * A hit sends it back the way the attacker looks, now counting as the attacker's.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }

        this.setBeenAttacked();
        Entity attacker = source.getTrueSource();

        if (attacker != null) {
            Vec3 look = attacker.getLook(1.0F);

            if (look != null) {
                this.motionX = look.xCoord;
                this.motionY = look.yCoord;
                this.motionZ = look.zCoord;
                this.accelerationX = this.motionX * 0.1D;
                this.accelerationY = this.motionY * 0.1D;
                this.accelerationZ = this.motionZ * 0.1D;
            }

            if (attacker instanceof LivingEntity) {
                this.shooter = (LivingEntity) attacker;
            }

            return true;
        }

        return false;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'AbstractProjectile." + i + "'";
        }
    }
}
