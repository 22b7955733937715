/*
 * Effect type that ignores the template amount and derives one from strength: weaknessEffect's id
 * gets -0.5 × (strength + 1), and any other id gets 1.3 × (strength + 1).
 */
package unnamed;

public class ScalingEffect extends KeyMapping {

    protected ScalingEffect(int scaleIn, ResourceLocation valueIn, boolean colorIn, int parEffectColor) {
        super(scaleIn, valueIn, colorIn, parEffectColor);
    }

    @Override
    public double calculateModifierAmount(int strengthIn, AttributeModifier modifier) {
        // Strength 1 gives -1.0 for weaknessEffect and 2.6 otherwise.
        return this.effectId == KeyMapping.weaknessEffect.effectId ? -0.5F * (float) (strengthIn + 1) : 1.3D * (double) (strengthIn + 1);
    }
}
