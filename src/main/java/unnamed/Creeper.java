package unnamed;

/**
 * A creeper: walks up to its target, swells for fuseTime ticks and explodes. Watched slots: 16 the
 * fuse state (-1 idle, 1 swelling), 17 powered (struck by lightning: a stronger blast), 18
 * ignited (lit by flint and steel: swells whatever the target).
 */
public class Creeper extends AbstractHostileMob {
    /**
     * Sounds and keys this class uses. Their text is hidden like the rest of the program's strings,
     * so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[6];
    private int lastActiveTime;
    private int timeSinceIgnited;
    private int fuseTime = 30;
    private int explosionRadius = 3;
    /** Heads dropped by mobs this powered creeper killed; only one is allowed. */
    private int droppedSkulls;

    public Creeper(World world) {
        super(world);
        this.tickerPrimary.addGoal(1, new IgniteGoal(this));
        this.tickerPrimary.addGoal(2, new FollowTargetGoal(this));
        this.tickerPrimary.addGoal(3, new TargetGoal(this, Ocelot.class, 6.0F, 1.0D, 1.2D));
        this.tickerPrimary.addGoal(4, new NearestAttackableGoal(this, 1.0D, false));
        this.tickerPrimary.addGoal(5, new RandomStrollGoal(this, 0.8D));
        this.tickerPrimary.addGoal(6, new NearestTargetGoal4(this, EntityPlayer.class, 8.0F));
        this.tickerPrimary.addGoal(6, new AIEmitSmokeRandomly(this));
        this.tickerSecondary.addGoal(1, new NearestTargetGoal3(this, EntityPlayer.class, true));
        this.tickerSecondary.addGoal(2, new AIAlertAllies(this, false));
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    /**
     * Falls do not hurt as much as they shorten the fuse.
     */
    @Override
    public void fall(float distance, float damageMultiplier) {
        super.fall(distance, damageMultiplier);
        this.timeSinceIgnited = (int) ((float) this.timeSinceIgnited + distance * 1.5F);

        if (this.timeSinceIgnited > this.fuseTime - 5) {
            this.timeSinceIgnited = this.fuseTime - 5;
        }
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(16, Byte.valueOf((byte) -1));
        this.dataWatcher.define(17, Byte.valueOf((byte) 0));
        this.dataWatcher.define(18, Byte.valueOf((byte) 0));
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);

        if (this.isPowered()) {
            tag.putBoolean(KEYS[0], true);
        }

        tag.putShort(KEYS[1], (short) this.fuseTime);
        tag.putByte(KEYS[2], (byte) this.explosionRadius);
        tag.putBoolean(KEYS[3], this.hasIgnited());
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.dataWatcher.setValue(17, Byte.valueOf((byte) (tag.getBoolean(KEYS[0]) ? 1 : 0)));

        if (tag.hasType(KEYS[1], 99)) {
            this.fuseTime = tag.getShort(KEYS[1]);
        }

        if (tag.hasType(KEYS[2], 99)) {
            this.explosionRadius = tag.getByte(KEYS[2]);
        }

        if (tag.getBoolean(KEYS[3])) {
            this.ignite();
        }
    }

    /**
     * Counts the swelling up or down; a full fuse explodes.
     */
    @Override
    public void onUpdate() {
        if (this.isAlive()) {
            this.lastActiveTime = this.timeSinceIgnited;

            if (this.hasIgnited()) {
                this.setFuseState(1);
            }

            int state = this.getFuseState();

            if (state > 0 && this.timeSinceIgnited == 0) {
                this.playSound(KEYS[4], 1.0F, 0.5F);
            }

            this.timeSinceIgnited += state;

            if (this.timeSinceIgnited < 0) {
                this.timeSinceIgnited = 0;
            }

            if (this.timeSinceIgnited >= this.fuseTime) {
                this.timeSinceIgnited = this.fuseTime;
                this.explode();
            }
        }

        super.onUpdate();
    }

    @Override
    protected String getHurtSound() {
        return KEYS[5];
    }

    @Override
    protected String getDeathSound() {
        return KEYS[5];
    }

    @Override
    public boolean attackEntityAsMob(Entity target) {
        return true;
    }

    public boolean isPowered() {
        return this.dataWatcher.getByte(17) == 1;
    }

    /**
     * Struck by lightning: hurt as any entity is, and powered.
     */
    @Override
    public void collideWith(EntityEvokerFangs lightning) {
        super.collideWith(lightning);
        this.dataWatcher.setValue(17, Byte.valueOf((byte) 1));
    }

    /**
     * How far the swelling has gone, from 0 to 1, between ticks.
     */
    public float getFlashIntensity(float partialTicks) {
        return ((float) this.lastActiveTime + (float) (this.timeSinceIgnited - this.lastActiveTime) * partialTicks) / (float) (this.fuseTime - 2);
    }

    @Override
    protected Item getDropItem() {
        return Items.gunpowder;
    }

    public int getFuseState() {
        return this.dataWatcher.getByte(16);
    }

    public void setFuseState(int state) {
        this.dataWatcher.setValue(16, Byte.valueOf((byte) state));
    }

    /**
     * A player using flint and steel on the creeper lights it.
     */
    @Override
    protected boolean handleSpecialInteract(EntityPlayer player) {
        ItemStack stack = player.inventory.getSelectedStack();

        if (stack != null && stack.getItem() == Items.FLINT_AND_STEEL) {
            this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, KEYS[4], 1.0F, this.random.nextFloat() * 0.4F + 0.8F);
            player.swingItem();

            if (!this.world.isRemote) {
                this.ignite();
                stack.shrinkCount(1, player);
                return true;
            }
        }

        return super.handleSpecialInteract(player);
    }

    /**
     * Blows up with the creeper's radius (doubled when powered), breaking blocks if the mob
     * griefing rule allows, and goes.
     */
    private void explode() {
        if (!this.world.isRemote) {
            boolean griefing = this.world.getGameRules().getBoolean(SharedStrings.strings[0xbec & 0x23ec]);
            float strength = this.isPowered() ? 2.0F : 1.0F;
            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float) this.explosionRadius * strength, griefing);
            this.setDead();
        }
    }

    public boolean hasIgnited() {
        return this.dataWatcher.getByte(18) != 0;
    }

    public void ignite() {
        this.dataWatcher.setValue(18, Byte.valueOf((byte) 1));
    }

    /**
     * A powered creeper's blast drops the head of one mob it kills.
     */
    public boolean canDropSkulls() {
        // the mob loot rule, as AIBreedWithMate reads it
        return this.droppedSkulls < 1 && this.world.getGameRules().getBoolean(DefaultStrings.strings[0x23d & 0x477c]);
    }

    public void incrementDroppedSkulls() {
        ++this.droppedSkulls;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'Creeper." + i + "'";
        }
    }
}
