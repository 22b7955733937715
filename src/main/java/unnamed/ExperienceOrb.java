package unnamed;

/**
 * An orb of experience: falls, drifts toward the nearest player within eight blocks and gives its
 * value to the player who touches it. It lasts 6000 ticks and five points of damage.
 */
public class ExperienceOrb extends Entity {
    /**
     * Keys and sounds this class uses. Their text is hidden like the rest of the program's strings,
     * so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[4];
    /** Orb sizes a total is split into, largest first. */
    private static final int[] ORB_TIERS = {2000, 1000, 500, 200, 100, 50, 20, 10, 5, 2};
    /** Ticks alive; renderers colour the orb by it. */
    public int xpColor;
    public int xpOrbAge;
    public int delayBeforeCanPickup;
    private int xpOrbHealth = 5;
    private int xpValue;
    private EntityPlayer closestPlayer;
    private int xpTargetColor;

    public ExperienceOrb(World world, double x, double y, double z, int value) {
        super(world);
        this.setSize(0.5F, 0.5F);
        this.setPosition(x, y, z);
        this.rotationYaw = (float) (Math.random() * 360.0D);
        this.motionX = (double) ((float) (Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F);
        this.motionY = (double) ((float) (Math.random() * 0.2D) * 2.0F);
        this.motionZ = (double) ((float) (Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F);
        this.xpValue = value;
    }

    public ExperienceOrb(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
    }

    /**
     * Glows: the block light is at least half bright.
     */
    @Override
    public int getBrightnessForRender(float partialTicks) {
        float ratio = 0.5F;
        ratio = MathHelper.clamp(ratio, 0.0F, 1.0F);
        int light = super.getBrightnessForRender(partialTicks);
        int block = light & 255;
        int sky = light >> 16 & 255;
        block += (int) (ratio * 15.0F * 16.0F);

        if (block > 240) {
            block = 240;
        }

        return block | sky << 16;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (this.delayBeforeCanPickup > 0) {
            --this.delayBeforeCanPickup;
        }

        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.029999999329447746D;

        // In lava it hops out and fizzles.
        if (this.world.getBlockState(new GridVector(this)).getBlock().getMaterial() == Material.LAVA) {
            this.motionY = 0.20000000298023224D;
            this.motionX = (double) ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
            this.motionZ = (double) ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
            this.playSound(KEYS[0], 0.4F, 2.0F + this.random.nextFloat() * 0.4F);
        }

        this.updateFluidState();
        double range = 8.0D;

        // The target player is looked for again every 20 ticks.
        if (this.xpTargetColor < this.xpColor - 20 + this.getEntityId() % 100) {
            if (this.closestPlayer == null || this.closestPlayer.getDistanceSqToEntity(this) > range * range) {
                this.closestPlayer = this.world.getClosestPlayer(this, range);
            }

            this.xpTargetColor = this.xpColor;
        }

        if (this.closestPlayer != null && this.closestPlayer.isSpectator()) {
            this.closestPlayer = null;
        }

        if (this.closestPlayer != null) {
            // Pulled toward the player's middle, harder the nearer it is.
            double dx = (this.closestPlayer.posX - this.posX) / range;
            double dy = (this.closestPlayer.posY + (double) this.closestPlayer.getEyeHeight() / 2.0D - this.posY) / range;
            double dz = (this.closestPlayer.posZ - this.posZ) / range;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double pull = 1.0D - distance;

            if (pull > 0.0D) {
                pull = pull * pull;
                this.motionX += dx / distance * pull * 0.1D;
                this.motionY += dy / distance * pull * 0.1D;
                this.motionZ += dz / distance * pull * 0.1D;
            }
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        float friction = 0.98F;

        if (this.onGround) {
            friction = this.world.getBlockState(new GridVector(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.98F;
        }

        this.motionX *= (double) friction;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= (double) friction;

        if (this.onGround) {
            this.motionY *= -0.8999999761581421D;
        }

        ++this.xpColor;
        ++this.xpOrbAge;

        if (this.xpOrbAge >= 6000) {
            this.setDead();
        }
    }

    @Override
    public boolean updateFluidState() {
        return this.world.handleMaterialAcceleration(this.getBoundingBox(), Material.WATER, this);
    }

    @Override
    protected void dealFireDamage(int amount) {
        this.attackEntityFrom(DamageSource.inWall, (float) amount);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }

        this.setBeenAttacked();
        this.xpOrbHealth = (int) ((float) this.xpOrbHealth - amount);

        if (this.xpOrbHealth <= 0) {
            this.setDead();
        }

        return false;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        tag.putShort(KEYS[1], (short) ((byte) this.xpOrbHealth));
        tag.putShort(KEYS[2], (short) this.xpOrbAge);
        tag.putShort(KEYS[3], (short) this.xpValue);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.xpOrbHealth = tag.getShort(KEYS[1]) & 255;
        this.xpOrbAge = tag.getShort(KEYS[2]);
        this.xpValue = tag.getShort(KEYS[3]);
    }

    /**
     * A player touching it takes its experience, one orb every two ticks.
     */
    @Override
    public void onCollideWithPlayer(EntityPlayer player) {
        if (!this.world.isRemote && this.delayBeforeCanPickup == 0 && player.cooldownTicks == 0) {
            player.cooldownTicks = 2;
            this.world.playSound(player, KEYS[0], 0.1F, 0.5F * ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.8F));
            player.onItemPickup(this, 1);
            player.addFoodSaturation(this.xpValue);
            this.setDead();
        }
    }

    /**
     * The experience this orb gives.
     */
    public int getValue() {
        return this.xpValue;
    }

    /**
     * The orb's sprite cell, 0 to 10: one more for every orb tier its value reaches, so the largest
     * tier draws cell 10 and an orb below the smallest tier cell 0.
     */
    public int getRotation() {
        for (int i = 0; i < ORB_TIERS.length; ++i) {
            if (this.xpValue >= ORB_TIERS[i]) {
                return ORB_TIERS.length - i;
            }
        }

        return 0;
    }

    /**
     * Size of the next orb to split off a total: the largest orb tier that is not more than the
     * total, so a large total drops a few big orbs and the rest in small ones.
     */
    public static int getXpSplit(int total) {
        for (int size : ORB_TIERS) {
            if (total >= size) {
                return size;
            }
        }

        return 1;
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'ExperienceOrb." + i + "'";
        }
    }
}
