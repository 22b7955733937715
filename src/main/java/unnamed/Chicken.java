/*
 * Defines a chicken mob that lays eggs on a timer, animates its wings from whether it is on the
 * ground, falls slowly, and can act as a jockey carrying a rider. Each tick, onLivingUpdate
 * updates the animation fields, damps falling, then counts eggTimer down and lays an egg when it
 * runs out. The jockey flag and eggTimer are written to and read back from NBT. The constructor
 * sets the size, the first egg delay and eight AI goals.
 */
package unnamed;

public class Chicken extends AbstractTimedMob {
    /**
     * The time until the next egg is spawned.
     */
    public int eggTimer;

    public float flapSpeed = 1;
    public float wingFlap;
    public float prevWingFlap;
    public float prevWingAngle;
    public float wingFlapTick;
    public boolean chickenJockey;

    /**
     * The parent argument is ignored; the child is a fresh chicken in this chicken's world, and
     * makeChild simply forwards here.
     */
    public Chicken createChild(TamableMob object) {
        return new Chicken(world);
    }

    @Override
    protected void playStepSound(GridVector pos, Block block) {
        this.playSound(NameTable.strings[~0x6a01 & 0x69fe], 0.15f, 1f);
    }

    @Override
    public float getEyeHeight(){
        return this.height;
    }

    public boolean isChickenJockey(){
        return chickenJockey;
    }

    public TamableMob makeChild(TamableMob s) {
        return createChild(s);
    }

    @Override
    public void onLivingUpdate(){
        super.onLivingUpdate();
        // The old values are saved before this tick's update: prevWingFlap takes wingFlapTick and
        // prevWingAngle takes wingFlap.
        this.prevWingFlap = this.wingFlapTick;
        this.prevWingAngle = this.wingFlap;
        // Rises by 1.2 per tick in the air and falls by 0.3 on the ground, then is clamped to
        // 0..1, so one airborne tick takes it from 0 to 1.
        this.wingFlap = (float)((double)this.wingFlap + (double)(this.onGround ? -1 : 4) * 0.3D);
        this.wingFlap = MathHelper.clamp(this.wingFlap, 0.0F, 1.0F);

        // In the air flapSpeed is raised to at least 1 before the 0.9 decay, so it holds at 0.9
        // while airborne and shrinks as 0.9, 0.81, ... on the ground.
        if (!this.onGround && this.flapSpeed < 1.0F){
            this.flapSpeed = 1.0F;
        }

        this.flapSpeed = (float)((double)this.flapSpeed * 0.9D);

        // Downward speed is cut to 60% each tick, giving a slow fall; the empty fall() override
        // runs no fall handling.
        if (!this.onGround && motionY < 0.0D){
            motionY *= 0.6D;
        }

        this.wingFlapTick += this.flapSpeed * 2;

        // Only on the server, for adults that are not jockeys; because && short-circuits, eggTimer
        // counts down only then and stays frozen otherwise. After laying, the next delay is 6000
        // to 11999 ticks.
        if (!this.world.isRemote && !isBaby() && !this.isChickenJockey() && --this.eggTimer <= 0) {
            this.playSound(NameTable.strings[0x1fb & 0x51fb], 1, (random.nextFloat() - random.nextFloat()) * 0.2f + 1);
            this.dropItem(Items.EGG, 1);
            this.eggTimer = random.nextInt(6000) + 6000;
        }
    }

    public void setChickenJockey(boolean flag){
        chickenJockey = flag;
    }

    @Override
    protected String getHurtSound() {
        return NameTable.strings[~0x3c02 & 0x25ff];
    }

    @Override
    protected int getExperiencePoints(EntityPlayer player){
        // Jockeys always give 10 experience regardless of the base amount.
        return isChickenJockey()?10:super.getExperiencePoints(player);
    }

    @Override
    public void updateRiderPosition(){
        super.updateRiderPosition();
        // Yaw is turned from degrees to radians; the rider sits 0.1 ahead along (cos, -sin), so at
        // yaw 0 it is at posX + 0.1 with posZ unchanged, and at half the chicken's height plus the
        // rider's own Y offset.
        float cos = MathHelper.cos(this.renderYawOffset * 3.1415927F / 180F);
        float sin = MathHelper.sin(this.renderYawOffset * 3.1415927F / 180F);
        float offset = 0.1F;
        riddenByEntity.setPosition(this.posX + offset * cos, this.posY + this.height * 0.5F + riddenByEntity.getYOffset() + 0.0F, this.posZ - offset * sin);

        // A living rider is turned to face the same way as the chicken.
        if (riddenByEntity instanceof LivingEntity){
            ((LivingEntity)this.riddenByEntity).renderYawOffset = this.renderYawOffset;
        }

    }

    @Override
    public void writeEntityToNBT(CompoundTag compound){
        super.writeEntityToNBT(compound);
        compound.putBoolean(NameTable.strings[0x9ff & ~0x5e00], this.chickenJockey);
        compound.putInt(NameTable.strings[~0x7db7 & 0x6a06], this.eggTimer);
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }


    @Override
    protected boolean canDespawn(){
        // Only a jockey with no rider may despawn; ordinary chickens stay.
        return isChickenJockey() && riddenByEntity == null;
    }

    @Override
    protected String getSpawnKey() {
        return NameTable.strings[~0x5e01 & 0x3fc];
    }

    @Override
    protected String getDeathSound() {
        return NameTable.strings[0x71ff & ~0x7a02];
    }

    @Override
    protected void applyEntityAttributes(){
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(4.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.250d);
    }

    @Override
    public boolean isFoodItem(ItemStack stack){
        return stack != null && stack.getItem() == Items.wheatSeeds;
    }

    public Chicken(World world) {
        super(world);
        this.setSize(0.4F, 0.7F);
        // The first egg comes after 6000 to 11999 ticks; readEntityFromNBT overrides this only
        // when the saved tag holds the key.
        this.eggTimer = this.random.nextInt(6000) + 6000;
        tickerPrimary.addGoal(0, new IgniteGoal(this));
        tickerPrimary.addGoal(1, new FollowGoal(this, 1.4d));
        tickerPrimary.addGoal(2, new AIBreedWithMate(this, 1.0d));
        tickerPrimary.addGoal(3, new TemptGoal(this, 1.0D, Items.wheatSeeds, false));
        tickerPrimary.addGoal(4, new AIFollowNearestFriend(this, 1.1D));
        tickerPrimary.addGoal(5, new RandomStrollGoal(this, 1d));
        tickerPrimary.addGoal(6, new NearestTargetGoal4(this, EntityPlayer.class, 6.0F));
        tickerPrimary.addGoal(7, new AIEmitSmokeRandomly(this));
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
        super.readEntityFromNBT(compound);
        chickenJockey = compound.getBoolean(NameTable.strings[~0x3c00 & 0x1ff]);
        if (compound.containsKey(NameTable.strings[0x24a & ~0x407f])) {
            this.eggTimer = compound.getInt(NameTable.strings[0x1240 & 0x612]);
        }
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingModifier)
    {
        // Gives 0..2 plus 0..lootingModifier copies of item50; with looting 2 that is 0 to 4. One
        // meat item is always added, cooked if the chicken is burning at that moment.
        int count = this.random.nextInt(3) + this.random.nextInt(1 + lootingModifier);
        for (int i = 0; i < count; ++i)
        {
            this.dropItem(Items.item50, 1);
        }
    if (this.isBurning()) {
        this.dropItem(Items.cookedChicken, 1);
    } else {
        this.dropItem(Items.rawChicken, 1);
    }
    }

    @Override
    protected Item getDropItem(){
        return Items.item50;
    }
}
