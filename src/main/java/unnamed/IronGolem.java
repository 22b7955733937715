package unnamed;

/**
 * The iron golem: guards the village it belongs to, attacks monsters and the village's enemies,
 * throws what it hits into the air, and drops iron and flowers. Watched slot 16 bit 0: built by a
 * player (such golems never attack players).
 */
public class IronGolem extends BaseMob {
    /**
     * Sounds and keys this class uses. Their text is hidden like the rest of the program's strings,
     * so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[5];
    /** Ticks until it looks for its village again. */
    private int homeCheckTimer;
    private Village village;
    private int attackTimer;
    /** Ticks left holding out a flower to a villager child. */
    private int holdRoseTick;

    public IronGolem(World world) {
        super(world);
        this.setSize(1.4F, 2.9F);
                this.tickerPrimary.addGoal(1, new NearestAttackableGoal(this, 1.0D, true));
        this.tickerPrimary.addGoal(2, new FollowTargetTask(this, 0.9D, 32.0F));
        this.tickerPrimary.addGoal(3, new AIVisitVillageDoor(this, 0.6D, true));
        this.tickerPrimary.addGoal(4, new AIRandomStroll(this, 1.0D));
        this.tickerPrimary.addGoal(5, new AIFindMate(this));
        this.tickerPrimary.addGoal(6, new RandomStrollGoal(this, 0.6D));
        this.tickerPrimary.addGoal(7, new NearestTargetGoal4(this, EntityPlayer.class, 6.0F));
        this.tickerPrimary.addGoal(8, new AIEmitSmokeRandomly(this));
        this.tickerSecondary.addGoal(1, new FindTargetGoal(this));
        this.tickerSecondary.addGoal(2, new AIAlertAllies(this, false));
        this.tickerSecondary.addGoal(3, new NearestTargetGoal3(this, OwnableMob.class, 10, false, true, Enemy.SELECTOR));
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(16, Byte.valueOf((byte) 0));
    }

    /**
     * Every few seconds the golem looks for the village around it and stays near its centre.
     */
    @Override
    protected void onTickHook() {
        if (--this.homeCheckTimer <= 0) {
            this.homeCheckTimer = 70 + this.random.nextInt(50);
            this.village = this.world.getVillageCollection().getNearestVillage(new GridVector(this), 32);

            if (this.village == null) {
                this.clearTarget();
            } else {
                GridVector center = this.village.getCenter();
                this.setTargetPos(center, (int) ((float) this.village.getRadius() * 0.6F));
            }
        }

        super.onTickHook();
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(100.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    protected int decreaseAirSupply(int air) {
        return air;
    }

    /**
     * Pushing a monster makes it the golem's target now and then.
     */
    @Override
    protected void collideWithEntity(Entity other) {
        if (other instanceof Enemy && !(other instanceof Creeper) && this.getRandom().nextInt(20) == 0) {
            this.setSummoner((LivingEntity) other);
        }

        super.collideWithEntity(other);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();

        if (this.attackTimer > 0) {
            --this.attackTimer;
        }

        if (this.holdRoseTick > 0) {
            --this.holdRoseTick;
        }

        // Walking throws up dust of the block below.
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 2.500000277905201E-7D && this.random.nextInt(5) == 0) {
            int x = MathHelper.floor(this.posX);
            int y = MathHelper.floor(this.posY - 0.20000000298023224D);
            int z = MathHelper.floor(this.posZ);
            BlockState2 state = this.world.getBlockState(new GridVector(x, y, z));

            if (state.getBlock().getMaterial() != Material.AIR) {
                this.world.spawnParticle(ParticleType.BLOCK_CRACK, this.posX + ((double) this.random.nextFloat() - 0.5D) * (double) this.width, this.getBoundingBox().minY + 0.1D, this.posZ + ((double) this.random.nextFloat() - 0.5D) * (double) this.width, 4.0D * ((double) this.random.nextFloat() - 0.5D), 0.5D, ((double) this.random.nextFloat() - 0.5D) * 4.0D, new int[] {Block.getCombinedId(state)});
            }
        }
    }

    /**
     * A golem built by a player leaves players alone.
     */
    @Override
    public boolean canAttackClass(Class targetClass) {
        return this.isPlayerCreated() && EntityPlayer.class.isAssignableFrom(targetClass) ? false : super.canAttackClass(targetClass);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putBoolean(KEYS[0], this.isPlayerCreated());
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.setHasPumpkin(tag.getBoolean(KEYS[0]));
    }

    /**
     * Hits for 7 to 21 and throws the target up.
     */
    @Override
    public boolean attackEntityAsMob(Entity target) {
        this.attackTimer = 10;
        this.world.setEntityState(this, (byte) 4);
        boolean hit = target.attackEntityFrom(DamageSource.causeEntityDamage(this), (float) (7 + this.random.nextInt(15)));

        if (hit) {
            target.motionY += 0.4000000059604645D;
            this.onEntityHit(this, target);
        }

        this.playSound(KEYS[1], 1.0F, 1.0F);
        return hit;
    }

    /**
     * Status 4 starts the swing of its arms on the client.
     */
    @Override
    public void handleStatusUpdate(byte status) {
        if (status == 4) {
            this.attackTimer = 10;
            this.playSound(KEYS[1], 1.0F, 1.0F);
        } else if (status == 11) {
            this.holdRoseTick = 400;
        } else if (status == 34) {
            this.holdRoseTick = 0;
        } else {
            super.handleStatusUpdate(status);
        }
    }

    /**
     * The village it guards, or null.
     */
    public Village getTargetInfo() {
        return this.village;
    }

    public int getAttackTimer() {
        return this.attackTimer;
    }

    /**
     * Holds a flower out (400 ticks) or puts it away; the clients see it through status 11 and
     * 34.
     */
    public void setPumpkinEquipped(boolean holding) {
        this.holdRoseTick = holding ? 400 : 0;
        this.world.setEntityState(this, (byte) (holding ? 11 : 34));
    }

    public int getPumpkinTimer() {
        return this.holdRoseTick;
    }

    @Override
    protected String getHurtSound() {
        return KEYS[2];
    }

    @Override
    protected String getDeathSound() {
        return KEYS[3];
    }

    @Override
    protected void playStepSound(GridVector pos, Block block) {
        this.playSound(KEYS[4], 1.0F, 1.0F);
    }

    /**
     * Drops up to two poppies and three to five iron ingots.
     */
    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        int flowers = this.random.nextInt(3);

        for (int i = 0; i < flowers; ++i) {
            this.entityDropItem(new ItemStack(Blocks.redFlower, 1, 0), 0.0F);
        }

        int iron = 3 + this.random.nextInt(3);

        for (int i = 0; i < iron; ++i) {
            this.dropItem(Items.ironIngot, 1);
        }
    }

    public boolean isPlayerCreated() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    /**
     * Marks the golem as built by a player.
     */
    public void setHasPumpkin(boolean playerCreated) {
        byte flags = this.dataWatcher.getByte(16);

        if (playerCreated) {
            this.dataWatcher.setValue(16, Byte.valueOf((byte) (flags | 1)));
        } else {
            this.dataWatcher.setValue(16, Byte.valueOf((byte) (flags & -2)));
        }
    }

    /**
     * When killed by a player, the village remembers it against that player.
     */
    @Override
    public void onDeath(DamageSource source) {
        if (!this.isPlayerCreated() && this.attackingPlayer != null && this.village != null) {
            this.village.adjustReputation(this.attackingPlayer.getName(), -5);
        }

        super.onDeath(source);
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'IronGolem." + i + "'";
        }
    }
}
