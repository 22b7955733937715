/*
 * Effect type flagged as instant, whose tick check passes on every tick while at least one tick of
 * duration remains.
 */
package unnamed;

public class InstantEffect extends KeyMapping {
    public InstantEffect(int id, ResourceLocation location, boolean isNegative, int color) {
        super(id, location, isNegative, color);
    }

    @Override
    public boolean isInstant() {
        return true;
    }

    @Override
    public boolean shouldApplyTick(int duration, int amplifier) {
        return duration >= 1;
    }
}
