/*
 * Defines a hostile arthropod mob that climbs walls, picks targets only in the dark, and may gain
 * a rider and a lasting effect. On the non-remote side, each onUpdate copies horizontal collision
 * into bit 0 of watcher slot 16 through setClimbing, and isOnLadder reads that bit back through
 * isClimbing. entityInit must therefore define the slot before either method reads it.
 * randomizeSpeed may mount a SpiderWebTrap, then applies the group's SpiderEffectData effect for
 * Integer.MAX_VALUE ticks.
 */
package unnamed;

public class Spider extends AbstractHostileMob
{
    @Override
    protected void playStepSound(GridVector blockpos, Block block)
    {
        playSound(StringTable4.strings[0x284 & 0x2094], 0.15F, 1.0F);
    }

    @Override
    public MobType getMobType()
    {
        return MobType.ARTHROPOD;
    }

    public void setClimbing(boolean climbing)
    {
        // bit 0 of watcher slot 16 holds the climbing flag
        byte b0 = dataWatcher.getByte(16);

        if (climbing)
        {
            b0 = (byte)(b0 | 1);
        }
        else
        {
            // -2 is all ones except bit 0, so this clears only the climbing bit and keeps the rest
            // of the byte.
            b0 = (byte)(b0 & -2);
        }

        dataWatcher.setValue(16, Byte.valueOf(b0));
    }

    @Override
    public boolean isPotionApplicable(PotionEffect potioneffect)
    {
        // An effect whose id matches the wither effect is always refused; every other id goes to
        // the inherited check.
        return potioneffect.getEffectTypeId() == KeyMapping.witherEffect.effectId ? false : super.isPotionApplicable(potioneffect);
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Slot 16 starts at 0, meaning not climbing; getByte(16) in setClimbing and isClimbing
        // relies on this definition.
        dataWatcher.define(16, Byte.valueOf((byte)0));
    }

    @Override
    public boolean isOnLadder()
    {
        return isClimbing();
    }

    @Override
    protected PathNavigator createMoveController(World world)
    {
        return new PointPathNavigator(this, world);
    }

    @Override
    protected String getDeathSound()
    {
        return StringTable4.strings[0x2683 & 0x418f];
    }

    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(16.0D);
        getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
    }

    public Spider(World world)
    {
        super(world);
        setSize(1.4F, 0.9F);
        // Primary goals move and attack, and secondary ones pick targets. The numbers are addGoal
        // priorities, and the two attack goals share priority 4.
        tickerPrimary.addGoal(1, new FloatGoal(this));
        tickerPrimary.addGoal(3, new AIFollowMoveTarget(this, 0.4F));
        tickerPrimary.addGoal(4, new SpiderAttackTargetGoal(this, EntityPlayer.class));
        tickerPrimary.addGoal(4, new SpiderAttackTargetGoal(this, IronGolem.class));
        tickerPrimary.addGoal(5, new RandomStrollGoal(this, 0.8D));
        tickerPrimary.addGoal(6, new NearestTargetGoal4(this, EntityPlayer.class, 8.0F));
        tickerPrimary.addGoal(6, new AIEmitSmokeRandomly(this));
        tickerSecondary.addGoal(1, new AIAlertAllies(this, false));
        tickerSecondary.addGoal(2, new SpiderNearestTargetGoal(this, EntityPlayer.class));
        tickerSecondary.addGoal(3, new SpiderNearestTargetGoal(this, IronGolem.class));
    }

    @Override
    public void setInWeb() {}

    public boolean isClimbing()
    {
        return (dataWatcher.getByte(16) & 1) != 0;
    }

    @Override
    public double getMountedYOffset()
    {
        return height * 0.5F;
    }

    @Override
    public LivingData randomizeSpeed(LocalDifficulty difficultyinstance, LivingData spawnGroupData)
    {
        spawnGroupData = super.randomizeSpeed(difficultyinstance, spawnGroupData);

        // About 1 call in 100 creates a SpiderWebTrap at the spider's position and yaw, and mounts
        // the trap on this spider.
        if (world.rand.nextInt(100) == 0)
        {
            SpiderWebTrap webTrap = new SpiderWebTrap(world);
            webTrap.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
            webTrap.randomizeSpeed(difficultyinstance, null);
            world.spawnEntity(webTrap);
            webTrap.mountEntity(this);
        }

        if (spawnGroupData == null)
        {
            spawnGroupData = new SpiderEffectData();

            // This only happens on hard difficulty. With a clamped factor of 0.5 the chance is
            // 0.05, or 1 in 20. Without the roll, effectId stays 0 and nothing is applied below.
            if (world.getDifficulty() == Difficulty.HARD && world.rand.nextFloat() < 0.1F * difficultyinstance.getClampedFactor())
            {
                ((SpiderEffectData)spawnGroupData).randomizeEffect(world.rand);
            }
        }

        if (spawnGroupData instanceof SpiderEffectData)
        {
            int i = ((SpiderEffectData)spawnGroupData).effectId;

            // An id of 0, or one with no entry in effectArray, is skipped, so an unrolled
            // SpiderEffectData adds nothing.
            if (i > 0 && KeyMapping.effectArray[i] != null)
            {
                addPotionEffect(new PotionEffect(i, Integer.MAX_VALUE));
            }
        }

        return spawnGroupData;
    }

    @Override
    public float getEyeHeight()
    {
        return 0.65F;
    }

    @Override
    protected Item getDropItem()
    {
        return Items.string;
    }

    @Override
    protected String getHurtSound()
    {
        return StringTable4.strings[~0x736d & 0x308e];
    }

    @Override
    protected void dropFewItems(boolean flag, int i)
    {
        super.dropFewItems(flag, i);

        // This only happens when flag is set. With i 0, nextInt(1) is always 0, so the eye drops 1
        // time in 3. With i 2, the second roll alone passes 2 times in 3.
        if (flag && (random.nextInt(3) == 0 || random.nextInt(1 + i) > 0))
        {
            dropItem(Items.spiderEye, 1);
        }
    }

    @Override
    protected String getSpawnKey()
    {
        return StringTable4.strings[0x609a & 0x4c3];
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();

        if (!world.isRemote)
        {
            // Only the non-remote side writes the flag; isClimbing reads the same watcher slot
            // wherever it runs.
            setClimbing(isCollidedHorizontally);
        }
    }
}
