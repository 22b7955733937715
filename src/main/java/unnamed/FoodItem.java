/*
 * Base edible item. It stores nutrition and saturation, an optional chance-based potion effect and
 * an always-edible flag. updateStack starts the eating use when the player may eat, and
 * finishUsing applies the results in a fixed order. applyEffect is the hook subclasses override.
 */
package unnamed;

public class FoodItem extends Item
{
    private final float saturation;
    private final boolean wolfFood;
    /**
     * An id of 0 or less disables the effect, since applyEffect requires a positive id.
     */
    private int effectId;
    /**
     * Fixed at 32. It serves as getCooldown's value, which updateStack passes to startUsingItem.
     */
    public final int useDuration;
    private boolean alwaysEdible;
    private int effectDuration;
    private int effectAmplifier;
    private final int nutrition;
    private float effectChance;

    /**
     * Chainable setter. The chance is compared against rand.nextFloat(), so 1.0 always applies the
     * effect and 0 never does.
     */
    public FoodItem setPotionEffect(int result, int duration, int amplifier, float chance)
    {
        this.effectId = result;
        this.effectDuration = duration;
        this.effectAmplifier = amplifier;
        this.effectChance = chance;
        return this;
    }

    public int getNutrition(ItemStack stack)
    {
        return this.nutrition;
    }

    @Override
    public int getCooldown(ItemStack stack)
    {
        return this.useDuration;
    }

    public FoodItem(int nutrition, float saturation, boolean wolfFood)
    {
        this.useDuration = 32;
        this.nutrition = nutrition;
        this.wolfFood = wolfFood;
        this.saturation = saturation;
        this.setMaterial(CreativeTab.BOW);
    }

    @Override
    public UseAction getUseAction(ItemStack stack)
    {
        return UseAction.EAT;
    }

    /**
     * Whether wolves can eat this food item.
     */
    public boolean isWolfFood()
    {
        return this.wolfFood;
    }

    public FoodItem(int nutrition, boolean wolfFood)
    {
        // The default saturation is 0.6.
        this(nutrition, 0.6F, wolfFood);
    }

    protected void applyEffect(ItemStack stack, World world, EntityPlayer player)
    {
        if (!world.isRemote && this.effectId > 0 && world.rand.nextFloat() < this.effectChance)
        {
            // The stored duration is multiplied by 20 when the effect is created.
            player.addPotionEffect(new PotionEffect(this.effectId, this.effectDuration * 20, this.effectAmplifier));
        }
    }

    @Override
    public ItemStack finishUsing(ItemStack stack, World world, EntityPlayer player)
    {
        // The count drops first, then food stats update, the sound plays, applyEffect runs and the
        // use stat is recorded.
        --stack.count;
        player.getFoodStats().eat(this, stack);
        world.playSound((Entity)player, StringTable6.strings[~0x6f66 & 0x4b19], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
        this.applyEffect(stack, world, player);
        player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
        return stack;
    }

    public FoodItem setAlwaysEdible()
    {
        this.alwaysEdible = true;
        return this;
    }

    public float getSaturation(ItemStack stack)
    {
        return this.saturation;
    }

    @Override
    public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player)
    {
        // The alwaysEdible flag lets canEat permit use under conditions it would otherwise reject.
        // Otherwise the stack is returned untouched.
        if (player.canEat(this.alwaysEdible))
        {
            player.startUsingItem(stack, this.getCooldown(stack));
        }

        return stack;
    }
}
