/*
 * Melee attack goal for spiders that adds the target's width to its reach and may drop a target in
 * light.
 */
package unnamed;

class SpiderAttackTargetGoal extends NearestAttackableGoal
{
    @Override
    protected double getAttackReachSqr(LivingEntity entity)
    {
        // Reach is 4 plus the target's width, e.g. 4.6 for a target of width 0.6.
        return 4.0F + entity.width;
    }

    @Override
    public boolean canContinueToUse()
    {
        float f = mob.getBrightness(1.0F);

        // in bright light the spider occasionally gives up its target
        if (f >= 0.5F && mob.getRandom().nextInt(100) == 0)
        {
            mob.setSummoner((LivingEntity)null);
            return false;
        }
        else
        {
            return super.canContinueToUse();
        }
    }

    public SpiderAttackTargetGoal(Spider spider, Class<? extends Entity> entity)
    {
        super(spider, entity, 1.0D, true);
    }
}
