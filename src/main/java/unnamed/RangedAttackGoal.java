/*
 * Makes the mob look at and beg from the nearest player within attackRange who holds a bow or an
 * item the mob counts as food. start turns begging on and sets a cooldown of 40 to 79 ticks. tick
 * aims the jump helper at the player's eyes and lowers the cooldown. The goal lasts while the
 * player is alive, in range and still holding a qualifying item, until the cooldown runs out. stop
 * turns begging off and clears the target.
 */
package unnamed;

public class RangedAttackGoal extends Goal {
    private final EntityLiving shooter;
    private final World world;
    private EntityPlayer target;
    private int attackCooldown;
    private final float attackRange;

    public RangedAttackGoal(EntityLiving shooter, float attackRange) {
        this.shooter = shooter;
        this.world = shooter.world;
        this.attackRange = attackRange;
        setFlags(2);
    }

    @Override
    public boolean canUse() {
        target = world.getClosestPlayer(shooter, attackRange);
        return target != null && isValidTarget(target);
    }

    @Override
    public void start() {
        shooter.setBegging(true);
        attackCooldown = 40 + shooter.getRandom().nextInt(40);
    }

    private boolean isValidTarget(EntityPlayer target) {
        ItemStack heldItem = target.inventory.getSelectedStack();
        // The grouping is (not sitting and bow) or food, so food counts even while sitting, and an
        // empty hand (null stack) never counts.
        return heldItem != null
                && (!shooter.isSitting()
                        && heldItem.getItem() == Items.bow
                        || shooter.isFoodItem(heldItem));
    }

    @Override
    public void tick() {
        shooter.getJumpHelper().setWantedPosition(target.posX,
                target.posY + target.getEyeHeight(),
                target.posZ,
                10.0f,
                shooter.getIdleCooldown());
        attackCooldown--;
    }

    @Override
    public void stop() {
        shooter.setBegging(false);
        target = null;
    }

    @Override
    public boolean canContinueToUse() {
        // target is non-null here because canUse required it. Range is compared squared.
        return target.isAlive()
                && !(shooter.getDistanceSqToEntity(target)
                        > attackRange * attackRange)
                && attackCooldown > 0
                && isValidTarget(target);
    }
}
