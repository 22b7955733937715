/*
 * Keeps a slime facing its summoner while that entity is alive and is not a player in creative
 * mode, for at most 300 ticks per run. Each tick it turns the slime toward the target and passes
 * the resulting yaw to SlimeMoveControl. It asks for shorter jump delays when the slime can split.
 */
package unnamed;

class SlimeAttackGoal extends Goal
{
    private final Slime slime;
    private int attackTimer;
    
    @Override
    public void start() {
        this.attackTimer = 300;
        super.start();
    }
    
    @Override
    public boolean canContinueToUse() {
        final LivingEntity target = this.slime.getSummoner();
        // Because of the pre-decrement, the run ends on the 300th check after start.
        return target != null && target.isAlive() && (!(target instanceof EntityPlayer) || !((EntityPlayer)target).abilities.creativeMode) && --this.attackTimer > 0;
    }
    
    @Override
    public boolean canUse() {
        final LivingEntity target = this.slime.getSummoner();
        return target != null && target.isAlive() && (!(target instanceof EntityPlayer) || !((EntityPlayer)target).abilities.creativeMode);
    }
    
    @Override
    public void tick() {
        this.slime.lookAt(this.slime.getSummoner(), 10.0f, 10.0f);
        ((SlimeMoveControl)this.slime.getActionHelper()).setTargetYaw(this.slime.rotationYaw, this.slime.canSplit());
    }
    
    public SlimeAttackGoal(final Slime slime) {
        this.slime = slime;
        // Flag 2 matches SlimeRandomDirectionGoal, which also sets the target yaw.
        this.setFlags(2);
    }
}
