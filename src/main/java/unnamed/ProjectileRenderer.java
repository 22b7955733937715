/*
 * Draws a mesh, picked from a MeshSet by index i, attached to a body part once the player's
 * texture has loaded. render requests the texture once and looks up the mesh. If the mesh exists,
 * render applies a sneak offset, the body-part rotation, a fixed flip and a uniform scale, then
 * binds the texture and draws the mesh.
 */
package unnamed;

public class ProjectileRenderer {

    private final GameClient renderEngine;
    private final MeshSet sprites;

    public ProjectileRenderer(GameClient renderEngine) {
        // MeshSet is built from the same GameClient.
        this.sprites = new MeshSet(renderEngine);
        this.renderEngine = renderEngine;
    }

    public void render(EntityPlayer entity, int i, ModelPart bodyPart) {
        if (entity.unusedStack == null && !entity.flyingMode) {
            entity.flyingMode = true;
            renderEngine.context.loadAssetAsync(StringTable4.strings[140] + i + StringTable2.strings[324], stack -> entity.unusedStack = stack);
        }

        if (entity.unusedStack != null) {
            // When no mesh exists for i, nothing is drawn, although the texture request above has
            // already been made.
            ModelMesh projectileRenderer = this.sprites.meshes.get(i);
            if (projectileRenderer != null) {
                GlStateManager.pushMatrix();
                // Sneak offsets are 0.07 times the animation value, or eye height minus 1.48; the
                // rotation factors below are about 57.296.
                if (SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
                    GlStateManager.translate(0.0,
                            1.4181818181818182 * 0.04935897456911894
                                    * entity.getSneakAnimation().getCurrent(), 0.0);
                } else if (entity.isSneaking()) {
                    GlStateManager.translate(0.0F, entity.getEyeHeight() - 2.6249058F * 0.5638298F, 0.0F);
                }

                if (entity.viewDistanceHolder == null
                        || !entity.viewDistanceHolder.isHidden()) {
                    GlStateManager.rotate(bodyPart.rotateAngleZ * (136.07747F * 0.42105263F),
                            0.0F, 0.0F, 1.0F);
                    GlStateManager.rotate(bodyPart.rotateAngleY * (63.992683F * 0.89534885F),
                            0.0F, 1.0F, 0.0F);
                    GlStateManager.rotate(bodyPart.rotateAngleX * (63.3726F * 0.9041096F),
                            1.0F, 0.0F, 0.0F);
                }

                // Shifts 0.035 along z; the next call turns -180 degrees about the x axis, given
                // as vector (40, 0, 0).
                GlStateManager.translate(0.0, 0.0, 0.013461538461538462 * 2.6);
                GlStateManager.rotate(-125.71429F * 1.4318181F,
                        1.3846154F * 28.888887F, 0.0F,
                        0.0F);
                // Uniform scale of 0.065 on all three axes.
                GlStateManager.scale(0.6933333F * 0.09375F, 0.012786885F * 5.0833335F,
                        0.06355555F * 1.0227273F);
                renderEngine.getTextureManager().bindTexture(entity.unusedStack);
                projectileRenderer.draw();
                GlStateManager.popMatrix();
            }
        }
    }

}
