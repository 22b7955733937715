package unnamed;

/**
 * The cave spider: a small spider whose bite poisons on normal (7 seconds) and hard (15 seconds).
 */
public class CaveSpider extends Spider {
    public CaveSpider(World world) {
        super(world);
        this.setSize(0.7F, 0.5F);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(12.0D);
    }

    @Override
    public boolean attackEntityAsMob(Entity target) {
        if (super.attackEntityAsMob(target)) {
            if (target instanceof LivingEntity) {
                int seconds = 0;

                if (this.world.getDifficulty() == Difficulty.NORMAL) {
                    seconds = 7;
                } else if (this.world.getDifficulty() == Difficulty.HARD) {
                    seconds = 15;
                }

                if (seconds > 0) {
                    // effect 19 is poison
                    ((LivingEntity) target).addPotionEffect(new PotionEffect(KeyMapping.witherEffect.effectId, seconds * 20, 0));
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public float getEyeHeight() {
        return 0.45F;
    }
}
