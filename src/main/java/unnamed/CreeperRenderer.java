/*
 * Renders a TeleportingMonster with a HumanoidModel, an EntityLightmapLayer and an
 * ItemModelRenderer layer. All three render entry points go to renderCreeper. renderCreeper sets
 * the model flags from the entity's state, jitters the position while aggressive, and then passes
 * to the parent doRender2.
 */
package unnamed;

import java.util.Random;

public class CreeperRenderer extends FishingLineRenderer {
    private final HumanoidModel creeperModel;
    private static final ResourceLocation CREEPER_TEXTURE = new ResourceLocation(StringTable2.strings[~0x36a2 & 0x155c]);
    /**
     * A single Random per renderer, used only for the aggressive jitter.
     */
    private final Random random = new Random();

    protected ResourceLocation getEntityTexture(TeleportingMonster creeperEntity) {
        return CREEPER_TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((TeleportingMonster) entity);
    }

    @Override
    public void doRender2(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderCreeper((TeleportingMonster) entity, x, y, z, entityYaw, partialTicks);
    }

    public CreeperRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn, new HumanoidModel(0f), 0.5f);
        creeperModel = ((HumanoidModel) (mainModel));
        addLayer(new EntityLightmapLayer(this));
        addLayer(new ItemModelRenderer(this));
    }

    @Override
    public void doRender2(OwnableMob entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderCreeper((TeleportingMonster) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderCreeper((TeleportingMonster) entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderCreeper(TeleportingMonster entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // holdingBow is true when the carried block's material is not AIR, and sneaking mirrors
        // isAggressive. Both are written on every call, so the shared model never keeps values
        // left from a previous entity.
        creeperModel.holdingBow = !(entity.getCarriedBlock().getBlock().getMaterial() == Material.AIR);
        creeperModel.sneaking = entity.isAggressive();

        // Adds Gaussian jitter with standard deviation 0.02 on X and Z only, drawn fresh each
        // frame. x and z are parameters, so the caller's values are unchanged.
        if (entity.isAggressive()) {
            double d3 = 0.02D;
            x += random.nextGaussian() * d3;
            z += random.nextGaussian() * d3;
        }

        super.doRender2(entity, x, y, z, entityYaw, partialTicks);
    }
}
