/*
 * Chooses the nearest player as the mob's summoner. canUse searches EntityPlayer instances within
 * the follow range sideways and 4 vertically, filtered by PlayerPredicate, then takes the nearest
 * by DistanceComparator. start passes that player to setSummoner. canContinueToUse drops the
 * summoner if it is null, dead, in creative (checked by abilities and by game mode), on the same
 * non-null team as the mob, or beyond follow range. getFollowRange also serves PlayerPredicate,
 * and it defaults to 16 when the mob lacks the FOLLOW_RANGE attribute.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NearestPlayerTargetGoal extends Goal {
    private static final Logger logger = LogManager.getLogger();
    final OwnableMob mob;
    private LivingEntity target;
    private final DistanceComparator sorter;
    private final Predicate<Entity> targetSelector;

    public NearestPlayerTargetGoal(OwnableMob livingMob) {
        this.mob = livingMob;
        if (livingMob instanceof TargetingMob) {
            logger.warn(SharedStrings.strings[989]);
        }
        // The predicate keeps this goal to reach mob and getFollowRange, so mob is assigned first.
        this.targetSelector = new PlayerPredicate(this);
        this.sorter = new DistanceComparator(livingMob);
    }

    @Override
    public boolean canUse() {
        double d = getFollowRange();
        List list = mob.world.getEntitiesWithinAABB(EntityPlayer.class,
                mob.getBoundingBox().grow(d, 4.0, d),
                targetSelector);
        Collections.sort(list, sorter);
        if (list.isEmpty()) {
            return false;
        }
        target = (LivingEntity) list.get(0);
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity candidate = mob.getSummoner();
        if (candidate == null) {
            return false;
        }
        if (!candidate.isAlive()) {
            return false;
        }
        if (candidate instanceof EntityPlayer
                && ((EntityPlayer) candidate).abilities.creativeMode) {
            return false;
        }
        Team team = mob.getTeam();
        Team targetScoreboard = candidate.getTeam();
        // Teams are compared by identity, and a mob without a team skips this check.
        if (team != null && targetScoreboard == team) {
            return false;
        }
        double d = getFollowRange();
        // Squared distance is compared with the squared range, so range 16 allows up to 256.
        if (mob.getDistanceSqToEntity(candidate) > d * d) {
            return false;
        }
        return !(candidate instanceof Player)
        || !((Player) candidate).gameModeState.isCreativeMode();
    }

    protected double getFollowRange() {
        AttributeInstance attributeInstance = mob.getAttribute(WorldSaveHelper.FOLLOW_RANGE);
        return attributeInstance == null ? 16.0 : attributeInstance.getBaseValue();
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
}
