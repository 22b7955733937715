/*
 * Picks the closest living entity of a given class and sets it as the mob's summoner. canUse
 * searches entities of targetType inside the mob's box, grown by the follow range sideways and by
 * 4 vertically and filtered by TargetSelector. It sorts them with DistanceComparator and keeps the
 * first, which start passes to setSummoner. canContinueToUse checks the mob's current summoner
 * rather than the stored target. Follow range is the FOLLOW_RANGE base value, or 16 when the
 * attribute is missing.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NearestLivingTargetGoal extends Goal {
    private static final Logger logger = LogManager.getLogger();
    final OwnableMob mob;
    private final Class<? extends LivingEntity> targetType;
    private final DistanceComparator sorter;
    private final Predicate<LivingEntity> targetSelector;
    private LivingEntity target;

    public NearestLivingTargetGoal(OwnableMob mob, Class<? extends LivingEntity> targetType) {
        this.mob = mob;
        this.targetType = targetType;
        // A TargetingMob only causes a logged warning; construction goes on.
        if (mob instanceof TargetingMob) {
            logger.warn(SharedStrings.strings[989]);
        }
        // The selector keeps this goal so it can read mob and getFollowRange, and mob is already
        // assigned at this point.
        targetSelector = new TargetSelector(this);
        sorter = new DistanceComparator(mob);
    }

    @Override
    public boolean canUse() {
        double followRange = getFollowRange();
        List targets = mob.world.getEntitiesWithinAABB(targetType,
                mob.getBoundingBox().grow(followRange, 4.0, followRange),
                targetSelector);
        // The list is sorted nearest first before the empty check, which is harmless on an empty
        // list.
        Collections.sort(targets, sorter);
        if (targets.isEmpty()) {
            return false;
        }
        target = (LivingEntity) targets.get(0);
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity livingEntity = mob.getSummoner();
        if (livingEntity == null) {
            return false;
        }
        if (!livingEntity.isAlive()) {
            return false;
        }
        double followRange = getFollowRange();
        // Squared distance is compared with the squared range. With range 16 the limit is 256, so
        // a summoner 17 blocks away (289) fails.
        if (mob.getDistanceSqToEntity(livingEntity) > followRange * followRange) {
            return false;
        }
        return !(livingEntity instanceof Player) || !((Player) livingEntity).gameModeState.isCreativeMode();
    }

    @Override
    public void start() {
        mob.setSummoner(target);
        super.start();
    }

    @Override
    public void stop() {
        mob.setSummoner(null);
        super.start();
    }

    protected double getFollowRange() {
        AttributeInstance attributeInstance = mob.getAttribute(WorldSaveHelper.FOLLOW_RANGE);
        return attributeInstance == null ? 16.0 : attributeInstance.getBaseValue();
    }
}
