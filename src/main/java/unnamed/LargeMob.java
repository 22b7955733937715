/*
 * Hostile mob scaled to six times the parent's size, with high health, speed and attack damage.
 */
package unnamed;

/**
 * A large mob.
 */
public class LargeMob extends AbstractHostileMob {

    public LargeMob(World world) {
        super(world);
        // Multiplies the width and height set by the parent constructor, so it has to run after
        // super.
        setSize(width * 6.0F, height * 6.0F);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(100.0D);
        getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.5D);
        getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(50.0D);
    }

    @Override
    public float getEyeHeight() {
        return 10.440001F;
    }

    @Override
    public float getAttackAngle(GridVector pos) {
        // Returns the light brightness at pos minus 0.5: brightness 1.0 gives 0.5, and darkness
        // gives -0.5.
        return world.getLightBrightness(pos) - 0.5F;
    }

}
