/*
 * Draws four copies of a ring-and-crystal model around the player, turned 90 degrees apart about
 * y, once the player's texture has loaded. The constructor builds two parts on the given
 * BaseModel: a ring of six boxes and a one-box crystal, every box inflated by 0.2. Each pass sets
 * up its own matrix with the body-part rotation, a uniform scale and a sneak offset. It then draws
 * the ring and draws the crystal three times in a row under a dark, translucent colour before
 * restoring white.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class EntityModelRenderer2 {

    private final ModelPart ringModel;
    private final ModelPart crystalModel;
    private final GameClient renderEngine;

    public EntityModelRenderer2(GameClient renderEngine, BaseModel model) {
        this.renderEngine = renderEngine;
        // Texture sheet is 22x7; the first box is 8x2x1 at (-4, 0, -5).
        ringModel = (new ModelPart(model, 0, 0)).setTextureSize(22, 7);
        ringModel.setTextureOffset(4, 0)
                .addBox(-4.183908F * 0.95604396F, 0.0F, -2.375F * 2.1052632F,
                        8, 2, 1, 0.16666666F * 1.2F);
        ringModel.setTextureOffset(0, 0)
                .addBox(59.0F * -0.084745765F, -0.58536583F * 3.4166667F, 1.1029412F * -4.5333333F,
                        1, 4, 1, 1.1525424F * 0.17352942F);
        ringModel.setTextureOffset(0, 5)
                .addBox(1.082353F * -3.695652F, -12.25F * 0.08163265F, -1.7164179F * 2.9130435F,
                        1, 1, 1, 0.18611111F * 1.0746269F);
        ringModel.setTextureOffset(0, 5)
                .addBox(0.26415095F * 11.357142F, -0.6727273F * 1.4864864F, -4.78022F * 1.045977F,
                        1, 1, 1, 6.909091F * 0.028947368F);
        ringModel.setTextureOffset(4, 5)
                .addBox(-5.175F * 0.28985506F, 1.3333334F * -0.75F, -1.2698413F * 3.9375F,
                        3, 1, 1, 0.5625F * 0.35555556F);
        ringModel.setTextureOffset(0, 5)
                .addBox(-0.42857143F * 1.1666666F, 2.128205F * -0.9397591F, -0.1010101F * 49.5F,
                        1, 1, 1, 0.20789473F * 0.96202534F);
        // Constructor pose is x 0.4, z 0.5 and z rotation 0.8; render sets 0.4, 0.6 and 0.8 on
        // every pass, so the z pivot of 0.5 holds only until the first render.
        crystalModel = (new ModelPart(model, 12, 5)).setTextureSize(22, 7);
        crystalModel.addBox(1.425F * -0.3508772F, 1.2325581F * -0.0F, 0.9594595F * -6.253521F,
                1, 1, 1, 0.19565217F * 1.0222223F);
        crystalModel.rotateAngleZ = 0.61111116F * 1.3090909F;
        crystalModel.rotationPointZ = 2.9130435F * 0.1716418F;
        crystalModel.rotationPointX = 1.1097561F * 0.36043957F;
    }

    public void render(EntityPlayer entity, int i, ModelPart bodyPart) {
        // Same one-time texture request as the other renderers, guarded by flyingMode.
        if (entity.unusedStack == null && !entity.flyingMode) {
            entity.flyingMode = true;
            renderEngine.context.loadAssetAsync(StringTable4.strings[140] + i + StringTable2.strings[324], stack -> entity.unusedStack = stack);
        }

        if (entity.unusedStack != null) {
            // One pass per quarter turn; each pass pushes and pops its own matrix, so the 90·j
            // rotation does not accumulate across passes.
            for (int j = 0; j < 4; j++) {
                GlStateManager.pushMatrix();
                GlStateManager.color(1.0F, 1.0F, 1.0F);
                if (entity.viewDistanceHolder == null
                        || !entity.viewDistanceHolder.isHidden()) {
                    // Factors are about 57.296, converting radians to degrees; unlike
                    // AnimatedEntityModel, zero angles are still passed in.
                    GlStateManager.rotate(bodyPart.rotateAngleZ * (130.63437F * 0.4385965F),
                            0.0F, 0.0F, 1.0F);
                    GlStateManager.rotate(bodyPart.rotateAngleY * (10.222222F * 5.6050215F),
                            0.0F, 1.0F, 0.0F);
                    GlStateManager.rotate(bodyPart.rotateAngleX * (126.050705F * 0.45454547F),
                            1.0F, 0.0F, 0.0F);
                }
                // Uniform scale of about 1.085.
                float f2 = 10.857142F * 0.09993422F;
                GlStateManager.scale(f2, f2, f2);
                // With the smooth-sneak module on, y shifts by 0.07 times the sneak animation
                // value; otherwise a sneaking player shifts by eye height minus 1.48.
                if (SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
                    GlStateManager.translate(0.0,
                            0.05816901433216015 * 1.2033898305084745
                                    * entity.getSneakAnimation()
                                    .getCurrent(), 0.0);
                } else if (entity.isSneaking()) {
                    GlStateManager.translate(0.0F, entity.getEyeHeight() - 12.025001F * 0.12307692F, 0.0F);
                }

                GlStateManager.rotate(90 * j, 0.0F, 1.0F, 0.0F);
                // After the quarter-turn rotation, each copy is shifted by -0.475 along y.
                GlStateManager.translate(0.0,
                        -0.024065822784810127 * 19.75,
                        0.0);
                renderEngine.getTextureManager().bindTexture(entity.unusedStack);
                // Ring render scale is about 0.0571.
                ringModel.render(0.050755557F * 1.125F);
                crystalModel.rotateAngleZ = 1.6181818F * 0.49438202F;
                crystalModel.rotationPointZ = 0.72727275F * 0.825F;
                crystalModel.rotationPointX = 0.46857142F * 0.85365856F;
                // Shifts -0.22 along x before the crystal row.
                GlStateManager.translate(-0.039402984F * 5.5833335F, 0.0F, 0.0F);
                GlStateManager.color(1.0F, 1.0F, 1.0F);
                float f3 = 1.0F;
                // RGBA of about (0.01, 0.01, 0.01, 0.5): near-black at half alpha for the
                // crystals.
                GL11.glColor4f(0.023809524F * 0.42F, 0.027999999F * 0.35714287F, 1.1969697F * 0.00835443F,
                        1.7878788F * 0.27966103F);
                // Three crystals at scale about 0.0561, each 0.218 further along x, because the
                // translation builds up in this pass's matrix.
                for (int k = 0; k < 3; k++) {
                    crystalModel.render(9.875F * 0.0056810128F);
                    GlStateManager.translate(0.51428574F * 0.42388886F, 0.0F, 0.0F);
                }

                // Colour is set back to white through both calls, so later draws are not tinted by
                // the crystal colour.
                GL11.glColor3d(1.0D, 1.0D, 1.0D);
                GlStateManager.color(1.0F, 1.0F, 1.0F);
                GlStateManager.popMatrix();
            }

        }
    }

}
