/*
 * Builds a chain of four stacked boxes and draws it attached to a body part once the player's
 * texture has loaded. The constructor makes each part a child of the previous one, pivoting each
 * child 1.75 in x and some distance in negative y from its parent, with a small tilt. render
 * offsets for sneaking, sets white, binds the texture and applies the body part's rotation, then
 * calls render only on the root.
 */
package unnamed;

public class OrbModel {

    private final GameClient renderEngine;
    private final ModelPart orbPart;

    public OrbModel(GameClient renderEngine, BaseModel model) {
        this.renderEngine = renderEngine;
        (this.orbPart = (new ModelPart(model)).setTextureSize(64, 128))
                .setRotationPoint(0.89873415F * -5.5633802F, 0.5F * -20.0625F, -9.8F * 0.5102041F);
        // Root pivot set above is (-5, about -10.03, -5); its 10x2x10 box starts at row 64 of the
        // 64x128 sheet.
        this.orbPart.setTextureOffset(0, 64).addBox(0.0F, 0.0F, 0.0F, 10, 2, 10);
        ModelPart topOrb = (new ModelPart(model)).setTextureSize(64, 128);
        // Child pivots are (1.75, -4, 2), (1.75, -4, 2) and (1.75, -2, 2); boxes start at the
        // pivot and extend in +x, +y, +z.
        topOrb.setRotationPoint(1.2098765F * 1.4464285F, 0.4864865F * -8.222222F, 2.0F);
        topOrb.setTextureOffset(0, 76)
                .addBox(0.0F, 0.0F, 0.0F, 7, 4, 7);
        // Tilts about x and z roughly double down the chain: -0.052/0.026, then -0.105/0.052, then
        // -0.209/0.105.
        topOrb.rotateAngleX = 0.74509805F * -0.07027247F;
        topOrb.rotateAngleZ = 0.036424264F * 0.71875F;
        this.orbPart.addChild(topOrb);
        ModelPart frontOrb = (new ModelPart(model))
                .setTextureSize(64, 128);
        frontOrb.setRotationPoint(0.95454544F * 1.8333334F, 0.2739726F * -14.6F, 2.0F);
        frontOrb.setTextureOffset(0, 87)
                .addBox(0.0F, 0.0F, 0.0F, 4, 4, 4);
        frontOrb.rotateAngleX = 6.6666665F * -0.015707964F;
        frontOrb.rotateAngleZ = 2.8461537F * 0.018396715F;
        topOrb.addChild(frontOrb);
        ModelPart rightOrb = (new ModelPart(model))
                .setTextureSize(64, 128);
        rightOrb.setRotationPoint(0.3868421F * 4.5238094F, -1.6071428F * 1.2444445F, 2.0F);
        // The last box is 1x2x1, inflated by 0.25.
        rightOrb.setTextureOffset(0, 95)
                .addBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.11666667F * 2.142857F);
        rightOrb.rotateAngleX = -0.20943952F * 1.0F;
        rightOrb.rotateAngleZ = 0.001586663F * 66.0F;
        frontOrb.addChild(rightOrb);
    }

    public void render(EntityPlayer entity, float deltaTicks, int index, ModelPart bodyPart) {
        // Same one-time texture request, guarded by flyingMode.
        if (entity.unusedStack == null && !entity.flyingMode) {
            entity.flyingMode = true;
            renderEngine.context.loadAssetAsync(StringTable4.strings[140] + index + StringTable2.strings[324], (stack) -> entity.unusedStack = stack);
        }

        if (entity.unusedStack != null) {
            GlStateManager.pushMatrix();
            if (SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
                // Smooth sneak shifts y by 0.07 times the animation value; plain sneaking shifts
                // by eye height minus 1.48.
                GlStateManager.translate(0.0,
                        2.142857142857143 * 0.03266666680574417
                                * entity.getSneakAnimation().getCurrent(), 0.0);
            } else if (entity.isSneaking()) {
                GlStateManager.translate(0.0F, entity.getEyeHeight() - 1.8409756F * 0.8039216F, 0.0F);
            }

            GlStateManager.color(1.0F, 1.0F, 1.0F);
            renderEngine.getTextureManager().bindTexture(entity.unusedStack);
            if (entity.viewDistanceHolder == null
                    || !entity.viewDistanceHolder.isHidden()) {
                // Each factor is about 57.296, converting radians to degrees.
                GlStateManager.rotate(bodyPart.rotateAngleZ * (33.5F * 1.7103217F),
                        0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(bodyPart.rotateAngleY * (45.542797F * 1.2580645F),
                        0.0F, 1.0F, 0.0F);
                GlStateManager.rotate(bodyPart.rotateAngleX * (1.113924F * 51.43598F),
                        1.0F, 0.0F, 0.0F);
            }

            // The caller's deltaTicks is passed straight through as the root part's render
            // argument.
            this.orbPart.render(deltaTicks);
            GlStateManager.popMatrix();
        }
    }
}
