package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

/**
 * The enderman: a tall monster that carries a block around, turns on players who stare at it (and
 * runs faster then), teleports away from water, sunlight and projectiles, and drops a pearl.
 * Watched slots: 16 the carried block's state id, 18 the aggressive (screaming) flag.
 */
public class TeleportingMonster extends AbstractHostileMob {
    /**
     * Sounds and keys this class uses. Their text is hidden like the rest of the program's strings,
     * so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[6];
    private static final UUID SPEED_BOOST_ID = new UUID(0x54656c65706f7274L, 0x426f6f7374L);
    /** Speed added while it attacks a player who looked at it. */
    public static final AttributeModifier speedBoostModifier;
    /**
     * The blocks ReplaceBlockGoal may pick up. No code of the project names them, so the set is
     * empty and no block is taken.
     */
    public static final Set<Block> teleportSafeBlocks = Sets.newIdentityHashSet();
    /** Set while a staring player provokes it. */
    public boolean provoked;

    public TeleportingMonster(World world) {
        super(world);
        this.setSize(0.6F, 2.9F);
        this.stepHeight = 1.0F;
        this.tickerPrimary.addGoal(0, new IgniteGoal(this));
        this.tickerPrimary.addGoal(2, new NearestAttackableGoal(this, 1.0D, false));
        this.tickerPrimary.addGoal(7, new RandomStrollGoal(this, 1.0D));
        this.tickerPrimary.addGoal(8, new NearestTargetGoal4(this, EntityPlayer.class, 8.0F));
        this.tickerPrimary.addGoal(8, new AIEmitSmokeRandomly(this));
        this.tickerPrimary.addGoal(10, new PlaceBlockGoal(this));
        this.tickerPrimary.addGoal(11, new ReplaceBlockGoal(this));
        this.tickerSecondary.addGoal(1, new AIAlertAllies(this, false));
        this.tickerSecondary.addGoal(2, new NearestTargetGoal(this));
        this.tickerSecondary.addGoal(3, new NearestTargetGoal3(this, ExpiringMob.class, 10, true, false, new EntityFilterPredicate(this)));
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(40.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
        this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(7.0D);
        this.getAttribute(WorldSaveHelper.FOLLOW_RANGE).setBaseValue(64.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(16, Integer.valueOf(0));
        this.dataWatcher.define(18, Byte.valueOf((byte) 0));
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(KEYS[0], this.dataWatcher.getInt(16));
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.dataWatcher.setValue(16, Integer.valueOf(tag.getInt(KEYS[0])));
    }

    /**
     * Whether the player looks straight at its head (not through a pumpkin), with nothing in
     * between.
     */
    public boolean isLookingAtMe(EntityPlayer player) {
        ItemStack helmet = player.getEquipmentInSlot(4);

        if (helmet != null && helmet.getItem() == Item.fromKey(Blocks.pumpkin)) {
            return false;
        }

        Vec3 look = player.getLook(1.0F).normalize();
        Vec3 toHead = new Vec3(this.posX - player.posX, this.getBoundingBox().minY + (double) (this.height / 2.0F) - (player.posY + (double) player.getEyeHeight()), this.posZ - player.posZ);
        double distance = toHead.lengthVector();
        toHead = toHead.normalize();
        double facing = look.dotProduct(toHead);
        return facing > 1.0D - 0.025D / distance && player.canSee(this);
    }

    @Override
    public float getEyeHeight() {
        return 2.55F;
    }

    /**
     * Water hurts it; in daylight under the open sky it may stop attacking and teleport away.
     */
    @Override
    public void onLivingUpdate() {
        if (this.world.isRemote) {
            for (int i = 0; i < 2; ++i) {
                this.world.spawnParticle(ParticleType.PORTAL, this.posX + (this.random.nextDouble() - 0.5D) * (double) this.width, this.posY + this.random.nextDouble() * (double) this.height - 0.25D, this.posZ + (this.random.nextDouble() - 0.5D) * (double) this.width, (this.random.nextDouble() - 0.5D) * 2.0D, -this.random.nextDouble(), (this.random.nextDouble() - 0.5D) * 2.0D, new int[0]);
            }
        }

        this.jumping = false;
        super.onLivingUpdate();
    }

    @Override
    protected void onTickHook() {
        if (this.isWet()) {
            this.attackEntityFrom(DamageSource.drown, 1.0F);
        }

        if (this.world.isDaytime() && this.ticksExisted >= 0 && this.random.nextInt(100) == 0) {
            float brightness = this.getBrightness(1.0F);

            if (brightness > 0.5F && this.world.canSeeSky(new GridVector(this)) && this.random.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F) {
                this.setSummoner(null);
                this.setAggressive(false);
                this.provoked = false;
                this.teleportRandomly();
            }
        }

        super.onTickHook();
    }

    /**
     * Teleports to a random spot within 32 blocks across and 64 up or down.
     */
    protected boolean teleportRandomly() {
        double x = this.posX + (this.random.nextDouble() - 0.5D) * 64.0D;
        double y = this.posY + (double) (this.random.nextInt(64) - 32);
        double z = this.posZ + (this.random.nextDouble() - 0.5D) * 64.0D;
        return this.teleportTo(x, y, z);
    }

    /**
     * Teleports toward the entity: along the line to it, 16 blocks short, with some spread.
     */
    protected boolean teleportNearEntity(Entity target) {
        Vec3 away = new Vec3(this.posX - target.posX, this.getBoundingBox().minY + (double) (this.height / 2.0F) - target.posY + (double) target.getEyeHeight(), this.posZ - target.posZ);
        away = away.normalize();
        double step = 16.0D;
        double x = this.posX + (this.random.nextDouble() - 0.5D) * 8.0D - away.xCoord * step;
        double y = this.posY + (double) (this.random.nextInt(16) - 8) - away.yCoord * step;
        double z = this.posZ + (this.random.nextDouble() - 0.5D) * 8.0D - away.zCoord * step;
        return this.teleportTo(x, y, z);
    }

    /**
     * Moves down from the point to the first solid ground and stands there if the spot is free of
     * blocks and liquid; otherwise stays put. A trail of particles marks the jump.
     */
    protected boolean teleportTo(double x, double y, double z) {
        double fromX = this.posX;
        double fromY = this.posY;
        double fromZ = this.posZ;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        boolean moved = false;
        GridVector pos = new GridVector(this.posX, this.posY, this.posZ);

        if (this.world.isBlockLoaded(pos)) {
            boolean ground = false;

            while (!ground && pos.getY() > 0) {
                GridVector below = pos.down();
                Block block = this.world.getBlockState(below).getBlock();

                if (block.getMaterial().isBlocking()) {
                    ground = true;
                } else {
                    --this.posY;
                    pos = below;
                }
            }

            if (ground) {
                this.sendPositionUpdate(this.posX, this.posY, this.posZ);

                if (this.world.getCollidingBoundingBoxes(this, this.getBoundingBox()).isEmpty() && !this.world.containsAnyLiquid(this.getBoundingBox())) {
                    moved = true;
                }
            }
        }

        if (!moved) {
            this.setPosition(fromX, fromY, fromZ);
            return false;
        }

        int count = 128;

        for (int i = 0; i < count; ++i) {
            double along = (double) i / ((double) count - 1.0D);
            double px = fromX + (this.posX - fromX) * along + (this.random.nextDouble() - 0.5D) * (double) this.width * 2.0D;
            double py = fromY + (this.posY - fromY) * along + this.random.nextDouble() * (double) this.height;
            double pz = fromZ + (this.posZ - fromZ) * along + (this.random.nextDouble() - 0.5D) * (double) this.width * 2.0D;
            this.world.spawnParticle(ParticleType.PORTAL, px, py, pz, (double) ((this.random.nextFloat() - 0.5F) * 0.2F), (double) ((this.random.nextFloat() - 0.5F) * 0.2F), (double) ((this.random.nextFloat() - 0.5F) * 0.2F), new int[0]);
        }

        this.world.playSound(fromX, fromY, fromZ, KEYS[1], 1.0F, 1.0F);
        this.playSound(KEYS[1], 1.0F, 1.0F);
        return true;
    }

    @Override
    protected String getSpawnKey() {
        return this.isAggressive() ? KEYS[2] : KEYS[3];
    }

    @Override
    protected String getHurtSound() {
        return KEYS[4];
    }

    @Override
    protected String getDeathSound() {
        return KEYS[5];
    }

    @Override
    protected Item getDropItem() {
        return Items.enderPearl;
    }

    /**
     * Drops pearls, and the block it carries.
     */
    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        Item item = this.getDropItem();

        if (item != null) {
            int count = this.random.nextInt(2 + looting);

            for (int i = 0; i < count; ++i) {
                this.dropItem(item, 1);
            }
        }

        BlockState2 carried = this.getCarriedBlock();

        if (carried.getBlock().getMaterial() != Material.AIR) {
            this.entityDropItem(new ItemStack(carried.getBlock(), 1, carried.getBlock().getCheckedValue(carried)), 0.0F);
        }
    }

    public void setCarriedBlock(BlockState2 state) {
        this.dataWatcher.setValue(16, Integer.valueOf(Block.getCombinedId(state) & 65535));
    }

    public BlockState2 getCarriedBlock() {
        return Block.getStateFromId(this.dataWatcher.getInt(16) & 65535);
    }

    /**
     * Projectiles never hit it: it teleports away instead. Other hits provoke it.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }

        if (source.getTrueSource() == null || !(source instanceof EntityDamageSourceIndirect)) {
            boolean hurt = super.attackEntityFrom(source, amount);

            if (source.isBypassesArmor() && this.random.nextInt(10) != 0) {
                this.teleportRandomly();
            }

            return hurt;
        }

        for (int i = 0; i < 64; ++i) {
            if (this.teleportRandomly()) {
                return true;
            }
        }

        return false;
    }

    public boolean isAggressive() {
        return this.dataWatcher.getByte(18) > 0;
    }

    public void setAggressive(boolean aggressive) {
        this.dataWatcher.setValue(18, Byte.valueOf((byte) (aggressive ? 1 : 0)));
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'TeleportingMonster." + i + "'";
        }

        speedBoostModifier = new AttributeModifier(SPEED_BOOST_ID, KEYS[0], 0.15000000596046448D, 0).setEnabled(false);
    }
}
