package unnamed;

import java.util.List;

/**
 * An arrow: flies under gravity, hurts the first entity in its path by its speed times its damage
 * (more when critical) and sticks in the first block it hits, where a player can pick it up
 * (pickup 1, or 2 for creative players only). Watched slot 16 holds the critical flag.
 */
public class Arrow extends Entity implements Projectile {
    /**
     * Keys and sounds this class uses. Their text is hidden like the rest of the program's strings,
     * so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[12];
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    private Block inTile;
    private int inData;
    private boolean inGround;
    /** 0 cannot be picked up, 1 can, 2 only by creative players. */
    public int pickup;
    /** Ticks the arrow still quivers after sticking in a block. */
    public int shake;
    public Entity shooter;
    private int ticksInGround;
    private int ticksInAir;
    private double damage = 2.0D;
    private int knockbackStrength;

    public Arrow(World world) {
        super(world);
        this.renderDistanceWeight = 10.0D;
        this.setSize(0.5F, 0.5F);
    }

    public Arrow(World world, double x, double y, double z) {
        super(world);
        this.renderDistanceWeight = 10.0D;
        this.setSize(0.5F, 0.5F);
        this.setPosition(x, y, z);
    }

    /**
     * Shot by a mob at a target: aimed a little above the target's feet, higher the farther it is.
     */
    public Arrow(World world, LivingEntity shooter, LivingEntity target, float velocity, float inaccuracy) {
        super(world);
        this.renderDistanceWeight = 10.0D;
        this.shooter = shooter;

        if (shooter instanceof EntityPlayer) {
            this.pickup = 1;
        }

        this.posY = shooter.posY + (double) shooter.getEyeHeight() - 0.10000000149011612D;
        double dx = target.posX - shooter.posX;
        double dy = target.getBoundingBox().minY + (double) (target.height / 3.0F) - this.posY;
        double dz = target.posZ - shooter.posZ;
        double horizontal = (double) MathHelper.sqrt(dx * dx + dz * dz);

        if (horizontal >= 1.0E-7D) {
            float yaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            float pitch = (float) (-(MathHelper.atan2(dy, horizontal) * 180.0D / Math.PI));
            double offsetX = dx / horizontal;
            double offsetZ = dz / horizontal;
            this.setLocationAndAngles(shooter.posX + offsetX, this.posY, shooter.posZ + offsetZ, yaw, pitch);
            float lift = (float) (horizontal * 0.20000000298023224D);
            this.spawnEffect(dx, dy + (double) lift, dz, velocity, inaccuracy);
        }
    }

    /**
     * Shot by the shooter in the direction it looks; velocity is the bow's charge times two.
     */
    public Arrow(World world, LivingEntity shooter, float velocity) {
        super(world);
        this.renderDistanceWeight = 10.0D;
        this.shooter = shooter;

        if (shooter instanceof EntityPlayer) {
            this.pickup = 1;
        }

        this.setSize(0.5F, 0.5F);
        this.setLocationAndAngles(shooter.posX, shooter.posY + (double) shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.posX -= (double) (MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F);
        this.posY -= 0.10000000149011612D;
        this.posZ -= (double) (MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.motionX = (double) (-MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI));
        this.motionZ = (double) (MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI));
        this.motionY = (double) (-MathHelper.sin(this.rotationPitch / 180.0F * (float) Math.PI));
        this.spawnEffect(this.motionX, this.motionY, this.motionZ, velocity * 1.5F, 1.0F);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(16, Byte.valueOf((byte) 0));
    }

    /**
     * Sends the arrow along the given direction at the given speed, spread by up to inaccuracy.
     */
    @Override
    public void spawnEffect(double x, double y, double z, float velocity, float inaccuracy) {
        float length = MathHelper.sqrt(x * x + y * y + z * z);
        x /= (double) length;
        y /= (double) length;
        z /= (double) length;
        x += this.random.nextGaussian() * (double) (this.random.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
        y += this.random.nextGaussian() * (double) (this.random.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
        z += this.random.nextGaussian() * (double) (this.random.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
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
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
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
            this.prevRotationPitch = this.rotationPitch;
            this.prevRotationYaw = this.rotationYaw;
            this.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.ticksInGround = 0;
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(this.motionY, (double) horizontal) * 180.0D / Math.PI);
        }

        GridVector tilePos = new GridVector(this.xTile, this.yTile, this.zTile);
        BlockState2 tileState = this.world.getBlockState(tilePos);
        Block tile = tileState.getBlock();

        if (tile.getMaterial() != Material.AIR) {
            BoundingBox box = tile.getCollisionBox(this.world, tilePos, tileState);

            if (box != null && box.contains(new Vec3(this.posX, this.posY, this.posZ))) {
                this.inGround = true;
            }
        }

        if (this.shake > 0) {
            --this.shake;
        }

        if (this.inGround) {
            if (tile == this.inTile && tile.getCheckedValue(tileState) == this.inData) {
                ++this.ticksInGround;

                if (this.ticksInGround >= 1200) {
                    this.setDead();
                }
            } else {
                // The block it stuck in changed: fall again with a little random motion.
                this.inGround = false;
                this.motionX *= (double) (this.random.nextFloat() * 0.2F);
                this.motionY *= (double) (this.random.nextFloat() * 0.2F);
                this.motionZ *= (double) (this.random.nextFloat() * 0.2F);
                this.ticksInGround = 0;
                this.ticksInAir = 0;
            }

            return;
        }

        ++this.ticksInAir;
        Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        HitResult hit = this.world.rayTraceBlocks(start, end, false, true, false);
        start = new Vec3(this.posX, this.posY, this.posZ);
        end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);

        if (hit != null) {
            end = new Vec3(hit.hitVec.xCoord, hit.hitVec.yCoord, hit.hitVec.zCoord);
        }

        // The nearest entity along the path; the shooter only after five ticks of flight.
        Entity nearest = null;
        List<Entity> near = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().stretch(this.motionX, this.motionY, this.motionZ).grow(1.0D, 1.0D, 1.0D));
        double nearestDistance = 0.0D;

        for (Entity candidate : near) {
            if (candidate.canBeCollidedWith() && (candidate != this.shooter || this.ticksInAir >= 5)) {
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

        // A player the shooter may not attack is not hit.
        if (hit != null && hit.entity instanceof EntityPlayer && this.shooter instanceof EntityPlayer && !((EntityPlayer) this.shooter).canAttackPlayer((EntityPlayer) hit.entity)) {
            hit = null;
        }

        if (hit != null) {
            if (hit.entity != null) {
                this.hitEntity(hit.entity);
            } else {
                this.hitBlock(hit);
            }
        }

        if (this.getIsCritical()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(ParticleType.CRIT, this.posX + this.motionX * (double) i / 4.0D, this.posY + this.motionY * (double) i / 4.0D, this.posZ + this.motionZ * (double) i / 4.0D, -this.motionX, -this.motionY + 0.2D, -this.motionZ, new int[0]);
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

        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        float drag = 0.99F;

        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                float back = 0.25F;
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double) back, this.posY - this.motionY * (double) back, this.posZ - this.motionZ * (double) back, this.motionX, this.motionY, this.motionZ, new int[0]);
            }

            drag = 0.6F;
        }

        if (this.isWet()) {
            this.extinguish();
        }

        this.motionX *= (double) drag;
        this.motionY *= (double) drag;
        this.motionZ *= (double) drag;
        this.motionY -= 0.05000000074505806D;
        this.setPosition(this.posX, this.posY, this.posZ);
        this.doBlockCollisions();
    }

    /**
     * Hurts the entity by the arrow's speed times its damage (a random bonus when critical), sets
     * it burning if the arrow burns and knocks it back; an entity that is not hurt turns the arrow
     * back.
     */
    private void hitEntity(Entity target) {
        float speed = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        int amount = MathHelper.ceil((double) speed * this.damage);

        if (this.getIsCritical()) {
            amount += this.random.nextInt(amount / 2 + 2);
        }

        DamageSource source = DamageSource.causeProjectileDamage(this, this.shooter == null ? this : this.shooter);

        if (this.isBurning() && !(target instanceof BlockPlacingEntity)) {
            target.setFire(5);
        }

        if (target.attackEntityFrom(source, (float) amount)) {
            if (target instanceof LivingEntity) {
                LivingEntity living = (LivingEntity) target;

                if (!this.world.isRemote) {
                    living.setArrowCount(living.getArrowCount() + 1);
                }

                if (this.knockbackStrength > 0) {
                    float push = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);

                    if (push > 0.0F) {
                        target.addVelocity(this.motionX * (double) this.knockbackStrength * 0.6000000238418579D / (double) push, 0.1D, this.motionZ * (double) this.knockbackStrength * 0.6000000238418579D / (double) push);
                    }
                }

                if (this.shooter instanceof LivingEntity) {
                    EnchantmentHelper.applyUserEffects(living, this.shooter);
                    EnchantmentHelper.applyTargetEffects((LivingEntity) this.shooter, living);
                }
            }

            this.playSound(KEYS[0], 1.0F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));

            if (!(target instanceof BlockPlacingEntity)) {
                this.setDead();
            }
        } else {
            this.motionX *= -0.10000000149011612D;
            this.motionY *= -0.10000000149011612D;
            this.motionZ *= -0.10000000149011612D;
            this.rotationYaw += 180.0F;
            this.prevRotationYaw += 180.0F;
            this.ticksInAir = 0;
        }
    }

    /**
     * Sticks in the block at the hit point, and lets the block react.
     */
    private void hitBlock(HitResult hit) {
        GridVector pos = hit.getBlockPos();
        this.xTile = pos.getX();
        this.yTile = pos.getY();
        this.zTile = pos.getZ();
        BlockState2 state = this.world.getBlockState(pos);
        this.inTile = state.getBlock();
        this.inData = this.inTile.getCheckedValue(state);
        this.motionX = (double) ((float) (hit.hitVec.xCoord - this.posX));
        this.motionY = (double) ((float) (hit.hitVec.yCoord - this.posY));
        this.motionZ = (double) ((float) (hit.hitVec.zCoord - this.posZ));
        float length = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        this.posX -= this.motionX / (double) length * 0.05000000074505806D;
        this.posY -= this.motionY / (double) length * 0.05000000074505806D;
        this.posZ -= this.motionZ / (double) length * 0.05000000074505806D;
        this.playSound(KEYS[0], 1.0F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
        this.inGround = true;
        this.shake = 7;
        this.setCritical(false);

        if (this.inTile.getMaterial() != Material.AIR) {
            this.inTile.onBlockPlayed(this.world, pos, state, this);
        }
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        tag.putShort(KEYS[1], (short) this.xTile);
        tag.putShort(KEYS[2], (short) this.yTile);
        tag.putShort(KEYS[3], (short) this.zTile);
        tag.putShort(KEYS[4], (short) this.ticksInGround);
        ResourceLocation tile = Block.registry.getNameForObject(this.inTile);
        tag.putString(KEYS[5], tile == null ? "" : tile.toString());
        tag.putByte(KEYS[6], (byte) this.inData);
        tag.putByte(KEYS[7], (byte) this.shake);
        tag.putByte(KEYS[8], (byte) (this.inGround ? 1 : 0));
        tag.putByte(KEYS[9], (byte) this.pickup);
        tag.putDouble(KEYS[10], this.damage);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.xTile = tag.getShort(KEYS[1]);
        this.yTile = tag.getShort(KEYS[2]);
        this.zTile = tag.getShort(KEYS[3]);
        this.ticksInGround = tag.getShort(KEYS[4]);
        this.inTile = Block.getBlockByName(tag.getString(KEYS[5]));
        this.inData = tag.getByte(KEYS[6]) & 255;
        this.shake = tag.getByte(KEYS[7]) & 255;
        this.inGround = tag.getByte(KEYS[8]) == 1;

        if (tag.hasType(KEYS[10], 99)) {
            this.damage = tag.getDouble(KEYS[10]);
        }

        if (tag.hasType(KEYS[9], 99)) {
            this.pickup = tag.getByte(KEYS[9]);
        }
    }

    /**
     * A player touching an arrow in the ground picks it up, if the arrow allows it.
     */
    @Override
    public void onCollideWithPlayer(EntityPlayer player) {
        if (!this.world.isRemote && this.inGround && this.shake <= 0) {
            boolean taken = this.pickup == 1 || this.pickup == 2 && player.abilities.creativeMode;

            if (this.pickup == 1 && !player.inventory.insertStack(new ItemStack(Items.arrow, 1))) {
                taken = false;
            }

            if (taken) {
                this.playSound(KEYS[11], 0.2F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
                player.onItemPickup(this, 1);
                this.setDead();
            }
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return this.damage;
    }

    public void setKnockback(int strength) {
        this.knockbackStrength = strength;
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    /**
     * A critical arrow (from a fully drawn bow) hits harder and trails sparks.
     */
    public void setCritical(boolean critical) {
        byte flags = this.dataWatcher.getByte(16);

        if (critical) {
            this.dataWatcher.setValue(16, Byte.valueOf((byte) (flags | 1)));
        } else {
            this.dataWatcher.setValue(16, Byte.valueOf((byte) (flags & -2)));
        }
    }

    public boolean getIsCritical() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'Arrow." + i + "'";
        }
    }
}
