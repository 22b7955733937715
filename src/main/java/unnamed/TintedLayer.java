/*
 * Binds a fixed overlay texture and sets the GL colour from the entity's collar dye through
 * Sheep.getColorArray. ColorMapManager replaces that colour when DisplayManager.isEnabledFlagE is
 * on. The main model is then drawn again.
 */
package unnamed;

/**
 * Translucent layer that tints the main model with the entity's dye colour while it is tamed and
 * visible.
 */
public class TintedLayer implements Renderer {

    private static final ResourceLocation tintLocation = new ResourceLocation(FallbackStrings.strings[0x27 & ~0x7fd8]);
    private final SpiderRenderer renderer;

    @Override
    public boolean isTranslucent() {
        return true;
    }

    public TintedLayer(SpiderRenderer capeLayer) {
        this.renderer = capeLayer;
    }

    public void renderLayer(EntityLiving entity, float swing, float speed, float partialTicks, float age, float headYaw, float headPitch, float scale) {
        // Untamed entities and invisible ones draw nothing.
        if (entity.isTamed() && !entity.isInvisible()) {
            this.renderer.bindTexture(tintLocation);
            // The collar colour is turned into a DyeColor by its metadata value.
            DyeColor color = DyeColor.byMetadata(entity.getCollarColor().getMetadata());
            float[] cappedColor = Sheep.getColorArray(color);
            if (DisplayManager.isEnabledFlagE()) {
                cappedColor = ColorMapManager.getWaterBiomeTint(color, cappedColor);
            }
            GlStateManager.color(cappedColor[0], cappedColor[1], cappedColor[2]);
            this.renderer.getMainModel().render(entity, swing, speed, age, headYaw, headPitch, scale);
        }
    }


    @Override
    public void renderLayer(LivingEntity entity, float swing, float speed, float partialTicks, float age, float headYaw, float headPitch, float scale) {
        // Throws ClassCastException for any entity that is not an EntityLiving.
        renderLayer((EntityLiving) entity, swing, speed, partialTicks, age, headYaw, headPitch, scale);
    }
}
