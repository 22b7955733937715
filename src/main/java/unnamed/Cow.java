/*
 * Defines a cow mob with eight AI goals, a bucket interaction that yields a milk bucket, and death
 * drops of leather and beef that come out cooked when it burns.
 */
package unnamed;

public class Cow extends AbstractTimedMob {

    @Override
    protected float getSoundVolume()
    {
        return 0.4F;
    }

    @Override
    protected String getHurtSound()
    {
        return StringTable.strings[0x23e4 & ~0x2c91];
    }

    public Cow createChild(TamableMob parent)
    {
        return new Cow(world);
    }

    @Override
    protected String getDeathSound()
    {
        return StringTable.strings[0x7e4 & 0xb6c];
    }

    public Cow(World world) {
        super(world);
        this.setSize(0.9F, 1.3F);
        ((GroundPathNavigator) this.getController()).setAvoidSun(true);
        tickerPrimary.addGoal(0, new IgniteGoal(this));
        tickerPrimary.addGoal(1, new FollowGoal(this, 2.0d));
        tickerPrimary.addGoal(2, new AIBreedWithMate(this, 1.0d));
        tickerPrimary.addGoal(3, new TemptGoal(this, 1.25D, Items.wheat, false));
        tickerPrimary.addGoal(4, new AIFollowNearestFriend(this, 1.25D));
        tickerPrimary.addGoal(5, new RandomStrollGoal(this, 1d));
        tickerPrimary.addGoal(6, new NearestTargetGoal4(this, EntityPlayer.class, 6.0F));
        tickerPrimary.addGoal(7, new AIEmitSmokeRandomly(this));
    }

    @Override
    public float getEyeHeight(){
        return this.height;
    }

    @Override
    protected void applyEntityAttributes(){
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(10.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
    }

    public TamableMob makeChild(TamableMob s) {
        return createChild(s);
    }

    @Override
    public boolean handleSpecialInteract(EntityPlayer player) {
        ItemStack stack = player.inventory.getSelectedStack();
        // Milking needs a bucket in the selected slot, a player not in creative mode and an adult
        // cow; otherwise the parent class handles the interaction.
        if (stack != null && stack.getItem() == Items.BUCKET && !player.abilities.creativeMode && !isBaby()) {
            // Post-decrement: if the stack held exactly one bucket, the slot is replaced by the
            // milk bucket; with three buckets, two remain and the milk goes elsewhere in the
            // inventory.
            if (stack.count-- == 1) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, new ItemStack(Items.milkBucket));
            } else if (!player.inventory.insertStack(new ItemStack(Items.milkBucket))) {
                player.dropItem(new ItemStack(Items.milkBucket, 1, 0), false);
            }
            return true;
        } else {
            return super.handleSpecialInteract(player);
        }
    }

    @Override
    protected Item getDropItem(){
        return Items.leather;
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingModifier) {
        // Leather: 0..2 plus 0..lootingModifier. Beef: 1..3 plus 0..lootingModifier, so at least
        // one beef always drops; with looting 1 beef ranges from 1 to 4.
        int leatherCount = this.random.nextInt(3) + this.random.nextInt(1 + lootingModifier);

        for (int k = 0; k < leatherCount; ++k) {
            this.dropItem(Items.leather, 1);
        }

        int beefCount = this.random.nextInt(3) + 1 + this.random.nextInt(1 + lootingModifier);

        for (int j = 0; j < beefCount; ++j) {
            // Burning is checked for each beef drop, so cooked and raw follow the state at that
            // moment.
            if (this.isBurning()) {
                this.dropItem(Items.cookedBeef, 1);
            } else {
                this.dropItem(Items.rawBeef, 1);
            }
        }
    }

    @Override
    protected void playStepSound(GridVector pos, Block block) {
        this.playSound(StringTable.strings[0x4b67 & ~0x789a], 0.15f, 1f);
    }

    @Override
    protected String getSpawnKey() {
        return StringTable.strings[~0x6c98 & 0x4b63];
    }
}
