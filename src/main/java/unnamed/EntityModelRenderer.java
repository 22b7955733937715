package unnamed;

/**
 * The rank 6 cosmetic: the add-on's mesh for the rank, with the texture loaded per entity, held to
 * the body part it follows (as the other rank cosmetics are) and lowered while sneaking.
 */
public class EntityModelRenderer {
    private final GameClient renderEngine;
    private final MeshSet meshes;

    public EntityModelRenderer(GameClient renderEngine, BaseModel model) {
        this.renderEngine = renderEngine;
        this.meshes = new MeshSet(renderEngine);
    }

    public void renderPart(EntityPlayer entity, float scale, int index, float swingProgress, ModelPart bodyPart) {
        if (entity.unusedStack == null && !entity.flyingMode) {
            entity.flyingMode = true;
            this.renderEngine.context.loadAssetAsync(StringTable4.strings[140] + index + StringTable2.strings[324], stack -> entity.unusedStack = stack);
        }

        ModelMesh mesh = this.meshes.meshes.get(index);

        if (entity.unusedStack != null && mesh != null) {
            GlStateManager.pushMatrix();

            // Lowered as the other rank cosmetics are: by the eased sneak value, or by the eye
            // height drop while sneaking.
            if (SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
                GlStateManager.translate(0.0D, 0.07D * entity.getSneakAnimation().getCurrent(), 0.0D);
            } else if (entity.isSneaking()) {
                GlStateManager.translate(0.0F, entity.getEyeHeight() - 1.48F, 0.0F);
            }

            if (entity.viewDistanceHolder == null || !entity.viewDistanceHolder.isHidden()) {
                bodyPart.postRender(scale);
            }

            this.renderEngine.getTextureManager().bindTexture(entity.unusedStack);
            GlStateManager.scale(scale, scale, scale);
            mesh.draw();
            GlStateManager.popMatrix();
        }
    }
}
