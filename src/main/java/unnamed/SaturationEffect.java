/*
 * Effect type that raises absorption by 4 × (strength + 1) when its modifiers are added and lowers
 * it by the same amount on removal, each time before running the base attribute handling.
 */
package unnamed;

public class SaturationEffect extends KeyMapping {

    protected SaturationEffect(int id, ResourceLocation key, boolean isNegative, int color) {
        super(id, key, isNegative, color);
    }

    @Override
    public void addAttributeModifiers(LivingEntity entity, AttributeRegistry registry, int strength) {
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() + (float) (4 * (1 + strength)));
        super.addAttributeModifiers(entity, registry, strength);
    }

    @Override
    public void removeAttributeModifiers(LivingEntity entity, AttributeRegistry registry, int strength) {
        // The totals balance only if removal uses the same strength as adding; strength 1 adds and
        // later removes 8.
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() - (float) (4 * (1 + strength)));
        super.removeAttributeModifiers(entity, registry, strength);
    }
}
