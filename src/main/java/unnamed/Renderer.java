package unnamed;

/**
 * A layer drawn over a living entity's model after the model itself (armour, held items, glowing
 * eyes, ...). LivingEntityRenderer calls every layer it holds with the same animation values it
 * used for the model.
 */
public interface Renderer<T extends LivingEntity> {
    void renderLayer(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);

    /**
     * Whether the layer is drawn with the entity's hurt/flash colour kept on (the renderer restores
     * its texture state after such a layer).
     */
    boolean isTranslucent();
}
