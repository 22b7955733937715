/*
 * Effect type whose removal first drops its attribute modifiers and then clamps current health
 * down to the possibly lowered maximum.
 */
package unnamed;

public class HealthCapEffect extends KeyMapping {

    public HealthCapEffect(int id, ResourceLocation key, boolean isNegative, int color) {
        super(id, key, isNegative, color);
    }

    @Override
    public void removeAttributeModifiers(LivingEntity entity, AttributeRegistry registry, int strength) {
        super.removeAttributeModifiers(entity, registry, strength);

        // For example, a maximum falling from 24 to 20 with health 22 leaves health at 20.
        if (entity.getHealth() > entity.getMaxHealth()) {
            entity.setHealth(entity.getMaxHealth());
        }
    }
}
