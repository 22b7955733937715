/*
 * Base for mobs that take nothing from falls, since the fall override is empty, and that are never
 * despawned. Their sound and spawn keys are read from StringTable2 by index.
 */
package unnamed;

/**
 * An abstract mob that ignores falls and never despawns.
 */
public abstract class BaseMob extends TargetingMob implements Animal {

    @Override
    public void fall(float distance, float damage) {
    }

    @Override
    protected boolean canDespawn() {
        return false;
    }

    @Override
    protected String getHurtSound() {
        return StringTable2.strings[0x24a5 & 0x2d];
    }

    @Override
    protected String getDeathSound() {
        return StringTable2.strings[0x167 & ~0x3fc2];
    }

    public BaseMob(World world) {
        super(world);
    }

    @Override
    protected String getSpawnKey() {
        return StringTable2.strings[0x7f & ~0x37da];
    }

    @Override
    public int getRespawnCooldown() {
        // Fixed value of 120, in whatever unit callers of getRespawnCooldown use.
        return 120;
    }

}
