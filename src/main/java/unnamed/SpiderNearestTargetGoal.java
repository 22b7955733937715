/*
 * Target-picking goal that lets a spider choose a new target only at brightness below 0.5.
 */
package unnamed;

class SpiderNearestTargetGoal<T extends LivingEntity> extends NearestTargetGoal3<T>
{
    public SpiderNearestTargetGoal(Spider spider, Class<T> oclass)
    {
        super(spider, oclass, true);
    }

    @Override
    public boolean canUse()
    {
        float f = mob.getBrightness(1.0F);
        return f >= 0.5F ? false : super.canUse();
    }
}
