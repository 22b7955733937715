/*
 * Callback that receives a target and a factor, which RangedAttackGoal2 clamps to 0.1–1.
 */
package unnamed;

public interface RangedAttackMob
{
    void onAttack(LivingEntity target, float distanceFactor);

}
