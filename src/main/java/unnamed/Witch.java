/*
 * Defines a hostile mob that drinks potions on itself and throws potions at its target. On the
 * non-remote side, onLivingUpdate switches between two states kept in byte watcher slot 21, which
 * setAggressive writes. While the flag is clear, it may pick a potion, hold it, start
 * potionUseTimer and slow itself with drinkingSpeedModifier. While the flag is set, it counts the
 * timer down, then applies the held potion's effects and removes the slowdown. onAttack throws
 * only while the flag is clear, damage from itself is ignored, and projectile damage is cut.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class Witch extends AbstractHostileMob implements RangedAttackMob
{
    private static final AttributeModifier drinkingSpeedModifier;
    // The id is made from the table text's bytes: a text that is no UUID (a hidden one) still gives
    // this modifier its own fixed id.
    private static final UUID speedModifierUuid = UUID.nameUUIDFromBytes(FallbackStrings.strings[0x42f3 & 0x22f3].getBytes());
    private int potionUseTimer;
    private static final Item[] potionDrops;

    static
    {
        // This uses speedModifierUuid, whose initializer comes earlier in textual order; Java runs
        // static initializers in that order, so moving this block above the field would pass null.
        drinkingSpeedModifier = new AttributeModifier(speedModifierUuid, FallbackStrings.strings[~0x7c0b & 0x52f5], -0.25D, 0).setEnabled(false);
        // item178 is listed twice, so each pick chooses it 2 times in 8 and every other item 1
        // time in 8.
        potionDrops = new Item[] {Items.glowstoneDust, Items.item163, Items.redstone, Items.spiderEye, Items.glassBottle, Items.gunpowder, Items.item178, Items.item178};
    }

    public void setAggressive(boolean flag)
    {
        getDataWatcher().setValue(21, Byte.valueOf((byte)(flag ? 1 : 0)));
    }

    public boolean isAggressive()
    {
        return getDataWatcher().getByte(21) == 1;
    }

    @Override
    public void onAttack(LivingEntity target, float distanceFactor)
    {
        if (!isAggressive())
        {
            // Potion data 32732 is the default throw, kept when none of the branches below
            // replaces it.
            ThrownPotion entitypotion = new ThrownPotion(world, this, 32732);
            // Aims 1.1 below the target's eye height, and adding the target's motion to x and z
            // leads a moving target.
            double d0 = target.posY + target.getEyeHeight() - 1.100000023841858D;
            // Subtracting -20 raises rotationPitch by 20.
            entitypotion.rotationPitch -= -20.0F;
            double d1 = target.posX + target.motionX - posX;
            double d2 = d0 - posY;
            double d3 = target.posZ + target.motionZ - posZ;
            float f1 = MathHelper.sqrt(d1 * d1 + d3 * d3);

            // The branches are checked in order. First: far (horizontal distance at least 8) and
            // not slowed. Then: target health at least 8 without the wither effect. Last: close
            // (at most 3), not weakened, and a 25% roll.
            if (f1 >= 8.0F && !target.isPotionActive(KeyMapping.slownessEffect))
            {
                entitypotion.setPotionData(32698);
            }
            else if (target.getHealth() >= 8.0F && !target.isPotionActive(KeyMapping.witherEffect))
            {
                entitypotion.setPotionData(32660);
            }
            else if (f1 <= 3.0F && !target.isPotionActive(KeyMapping.weaknessEffect) && random.nextFloat() < 0.25F)
            {
                entitypotion.setPotionData(32696);
            }

            // Vertical aim grows with distance; at f1 = 10 it adds 2 to d2.
            entitypotion.spawnEffect(d1, d2 + f1 * 0.2F, d3, 0.75F, 8.0F);
            world.spawnEntity(entitypotion);
        }
    }

    @Override
    public float getEyeHeight()
    {
        return 1.62F;
    }

    @Override
    protected float applyPotionDamageCalculations(DamageSource damagesource, float f)
    {
        f = super.applyPotionDamageCalculations(damagesource, f);

        // Own damage becomes 0 first; a projectile hit then keeps 15%, e.g. 10 becomes 1.5.
        if (damagesource.getTrueSource() == this)
        {
            f = 0.0F;
        }

        if (damagesource.isProjectile())
        {
            f = (float)((double)f * 0.15D);
        }

        return f;
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        getDataWatcher().define(21, Byte.valueOf((byte)0));
    }

    @Override
    public void onLivingUpdate()
    {
        if (!world.isRemote)
        {
            if (isAggressive())
            {
                // The post-decrement compares the old value, so a timer set to D finishes on the
                // (D+1)th update.
                if (potionUseTimer-- <= 0)
                {
                    // finished drinking: apply the held potion's effects to itself
                    setAggressive(false);
                    ItemStack itemstack = getHeldItem();
                    setCurrentItemOrArmor(0, (ItemStack)null);

                    if (itemstack != null && itemstack.getItem() == Items.potion)
                    {
                        List list = Items.potion.getEffects(itemstack);

                        if (list != null)
                        {
                            Iterator iterator = list.iterator();

                            while (iterator.hasNext())
                            {
                                PotionEffect potioneffect = (PotionEffect)iterator.next();
                                addPotionEffect(new PotionEffect(potioneffect));
                            }
                        }
                    }

                    getAttribute(WorldSaveHelper.MOVEMENT_SPEED).removeModifier(drinkingSpeedModifier);
                }
            }
            else
            {
                // -1 means no potion. Each branch below rolls its own random number, and the first
                // one that passes picks the potion data.
                int i = -1;

                if (random.nextFloat() < 0.15F && isInsideOfMaterial(Material.WATER) && !isPotionActive(KeyMapping.fireResistanceEffect))
                {
                    i = 8237;
                }
                else if (random.nextFloat() < 0.15F && isBurning() && !isPotionActive(KeyMapping.fireEffect))
                {
                    i = 16307;
                }
                else if (random.nextFloat() < 0.05F && getHealth() < getMaxHealth())
                {
                    i = 16341;
                }
                else if (random.nextFloat() < 0.25F && getSummoner() != null && !isPotionActive(KeyMapping.speedEffect) && getSummoner().getDistanceSqToEntity(this) > 121.0D)
                {
                    i = 16274;
                }
                else if (random.nextFloat() < 0.25F && getSummoner() != null && !isPotionActive(KeyMapping.speedEffect) && getSummoner().getDistanceSqToEntity(this) > 121.0D)
                {
                    i = 16274;
                }

                if (i > -1)
                {
                    setCurrentItemOrArmor(0, new ItemStack(Items.potion, 1, i));
                    // The timer starts at the held potion's use duration, read after the stack is
                    // set.
                    potionUseTimer = getHeldItem().getUseDuration();
                    setAggressive(true);
                    AttributeInstance iattributeinstance = getAttribute(WorldSaveHelper.MOVEMENT_SPEED);
                    // Removing first keeps a single copy of the same modifier attached.
                    iattributeinstance.removeModifier(drinkingSpeedModifier);
                    iattributeinstance.addModifier(drinkingSpeedModifier);
                }
            }

            // About 0.075% of updates send status byte 15, which handleStatusUpdate turns into
            // particles.
            if (random.nextFloat() < 0.00075F)
            {
                world.setEntityState(this, (byte)15);
            }
        }

        super.onLivingUpdate();
    }

    @Override
    protected void dropFewItems(boolean flag, int i)
    {
        // This makes 1 to 3 picks. Each pick drops 0 to 2 of a random item, plus 0 to i more when
        // i is above 0, e.g. up to 4 when i is 2.
        int j = random.nextInt(3) + 1;

        for (int k = 0; k < j; ++k)
        {
            int l = random.nextInt(3);
            Item item = potionDrops[random.nextInt(potionDrops.length)];

            if (i > 0)
            {
                l += random.nextInt(i + 1);
            }

            for (int i1 = 0; i1 < l; ++i1)
            {
                dropItem(item, 1);
            }
        }
    }

    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(26.0D);
        getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    public void handleStatusUpdate(byte b0)
    {
        // status 15 spawns a burst of particles around the witch
        if (b0 == 15)
        {
            // The bound is redrawn on each pass. So at least 10 particles spawn, and the loop ends
            // once a fresh bound (10 to 44) is no greater than the count so far.
            for (int i = 0; i < random.nextInt(35) + 10; ++i)
            {
                world.spawnParticle(ParticleType.SPELL_WITCH, posX + random.nextGaussian() * 0.12999999523162842D, getBoundingBox().minY + 0.5D + random.nextGaussian() * 0.12999999523162842D, posZ + random.nextGaussian() * 0.12999999523162842D, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }
        else
        {
            super.handleStatusUpdate(b0);
        }
    }

    @Override
    protected String getDeathSound()
    {
        return null;
    }

    @Override
    protected String getHurtSound()
    {
        return null;
    }

    @Override
    protected String getSpawnKey()
    {
        return null;
    }

    public Witch(World world)
    {
        super(world);
        setSize(0.6F, 1.95F);
        tickerPrimary.addGoal(1, new FloatGoal(this));
        tickerPrimary.addGoal(2, new RangedAttackGoal2(this, 1.0D, 60, 10.0F));
        tickerPrimary.addGoal(2, new RandomStrollGoal(this, 1.0D));
        tickerPrimary.addGoal(3, new NearestTargetGoal4(this, EntityPlayer.class, 8.0F));
        tickerPrimary.addGoal(3, new AIEmitSmokeRandomly(this));
        tickerSecondary.addGoal(1, new AIAlertAllies(this, false));
        tickerSecondary.addGoal(2, new NearestTargetGoal3(this, EntityPlayer.class, true));
    }
}
