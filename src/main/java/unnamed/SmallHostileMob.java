/*
 * Small undead hostile mob with 8 health, 0.25 speed and 1 attack damage. Its primary goals are
 * floating, mushroom spreading, melee against players and mushroom planting. Its secondary goals
 * alert allies and pick the nearest player. It skips the darkness spawn check, scores blocks above
 * grass at 10, and turns its AI off while any player is within 5 blocks.
 */
package unnamed;

public class SmallHostileMob extends AbstractHostileMob {
    private final MushroomSpreadGoal attackAI;

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(8.0D);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.25D);
        this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(1.0D);
    }

    public SmallHostileMob(World world) {
        super(world);
        this.setSize(0.4F, 0.3F);

        this.tickerPrimary.addGoal(1, new FloatGoal(this));
        // The spread goal is kept in attackAI so that attackEntityFrom can trigger it.
        this.tickerPrimary.addGoal(3, attackAI = new MushroomSpreadGoal(this));
        this.tickerPrimary.addGoal(4, new NearestAttackableGoal(this, EntityPlayer.class, 1.0D, false));
        this.tickerPrimary.addGoal(5, new MushroomPlantGoal(this));

        this.tickerSecondary.addGoal(1, new AIAlertAllies(this, true));
        this.tickerSecondary.addGoal(2, new NearestTargetGoal3(this, EntityPlayer.class, true));
    }

    @Override
    public MobType getMobType() {
        return MobType.UNDEAD;
    }

    @Override
    public double getMountedYOffset() {
        return 0.2D;
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void playStepSound(GridVector blockpos, Block block) {
        this.playSound(ContainerKeys.strings[0x17ef & 0x1c3], 0.15F, 1.0F);
    }

    @Override
    protected boolean checkSpawnConditions() {
        return true;
    }

    @Override
    public boolean isAiEnabled() {
        // While any player is within 5 blocks, this returns false on top of the inherited
        // difficulty check.
        return super.isAiEnabled() && this.world.getClosestPlayer(this, 5.0D) == null;
    }

    @Override
    public void onUpdate() {
        // Body yaw is copied from the facing yaw before the inherited update runs.
        this.renderYawOffset = this.rotationYaw;
        super.onUpdate();
    }

    @Override
    protected Item getDropItem() {
        return null;
    }

    @Override
    protected String getSpawnKey() {
        return ContainerKeys.strings[~0x4c1f & 0x45de];
    }

    @Override
    protected String getHurtSound() {
        return ContainerKeys.strings[~0x5a3a & 0x53c3];
    }

    @Override
    protected String getDeathSound() {
        return ContainerKeys.strings[0xdcb & 0x11c6];
    }

    @Override
    public float getEyeHeight() {
        return 0.1F;
    }

    @Override
    public float getAttackAngle(GridVector blockPos) {
        // Grass below the block gives 10, well above the inherited maximum of 0.5.
        return this.world.getBlockState(blockPos.down()).getBlock() == Blocks.GRASS ? 10.0F : super.getAttackAngle(blockPos);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float damage) {
        if(isInvulnerableTo(source)) {
            return false;
        }
        // Only indirect entity damage and fall damage start spreading. Invulnerable sources have
        // already been rejected above.
        if (source instanceof EntityDamageSourceIndirect || source == DamageSource.fall) {
            this.attackAI.startSpreading();
        }

        return super.attackEntityFrom(source, damage);
    }
}
