/*
 * Renders a DragonEntity with a DragonModel plus a LightmapOverlayLayer and a TotemOverlayLayer.
 * doRender and both doRender2 overloads route to renderBoat. renderBoat applies DisplayConfig,
 * hands drawing to the parent doRender2, and draws a beam to nearestCrystal when that is set. The
 * rotateCorpse and renderModel overrides delegate to applyBoatRotation and renderBoatParts. Three
 * textures are used: BOAT_TEXTURE for the beam, BOAT_TEXTURE_ALT as the entity texture, and
 * BOAT_OVERLAY_TEXTURE while dying.
 */
package unnamed;

public class BoatRenderer extends FishingLineRenderer {
    private static final ResourceLocation BOAT_TEXTURE = new ResourceLocation(BlockStrings.strings[0x37ee & 0xf6]);
    /**
     * This is the same object as mainModel, cast once in the constructor to keep a typed
     * reference.
     */
    protected DragonModel boatModel;
    private static final ResourceLocation BOAT_TEXTURE_ALT = new ResourceLocation(BlockStrings.strings[0x32fc & 0xe9]);
    private static final ResourceLocation BOAT_OVERLAY_TEXTURE = new ResourceLocation(BlockStrings.strings[0x40f7 & 0x20e7]);

    /**
     * Draws the same model in up to three passes: a death overlay while deathTicks > 0, the normal
     * textured pass, and a red tint while hurtTime > 0.
     */
    protected void renderBoatParts(DragonEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        // The overlay is drawn with alpha test GREATER against deathTicks/200, so more of it is cut
        // away as deathTicks rises. The model is then drawn at depth EQUAL so it only fills the
        // overlay's own pixels.
        if (entitylivingbaseIn.deathTicks > 0) {
            // For example, deathTicks 100 gives a threshold of 0.5, so only overlay texels with
            // alpha above 0.5 are written.
            float f = (entitylivingbaseIn.deathTicks / 200f);
            // 515 is the less-or-equal depth test, so the overlay writes depth that the EQUAL test
            // set afterwards can match.
            GlStateManager.depthFunc(515);
            GlStateManager.enableAlpha();
            GlStateManager.alphaFunc(516, f);
            bindTexture(BOAT_OVERLAY_TEXTURE);
            mainModel.render(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
            // The alpha threshold goes back to 0.1 so later passes are not clipped by the death
            // value.
            GlStateManager.alphaFunc(516, 0.1F);
            GlStateManager.depthFunc(514);
        }

        tryBindTexture(entitylivingbaseIn);
        mainModel.render(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        // With depth EQUAL, texturing off and alpha blending (770, 771), the model is redrawn in
        // red at alpha 0.5 over the pixels just drawn. Texturing, blending and less-or-equal depth
        // are then restored.
        if (entitylivingbaseIn.hurtTime > 0) {
            GlStateManager.depthFunc(514);
            GlStateManager.disableTexture2D();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(770, 771);
            GlStateManager.color(1f, 0f, 0f, 0.5f);
            mainModel.render(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
            GlStateManager.enableTexture2D();
            GlStateManager.disableBlend();
            GlStateManager.depthFunc(515);
        }
    }

    /**
     * DisplayConfig.apply runs before the body is drawn. The beam is drawn afterwards and only
     * when nearestCrystal is non-null, because renderBoatLeash reads the crystal's fields
     * throughout.
     */
    public void renderBoat(DragonEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        DisplayConfig.apply(entity, false);
        super.doRender2(entity, x, y, z, entityYaw, partialTicks);
        if (entity.nearestCrystal != null)
            renderBoatLeash(entity, x, y, z, partialTicks);
    }

    protected ResourceLocation getEntityTexture(DragonEntity boatEntity) {
        return BOAT_TEXTURE_ALT;
    }

    protected void applyBoatRotation(DragonEntity boatEntity, float ageInTicks, float rotationYaw, float partialTicks) {
        // Yaw comes from the first value of getPositionAt(7). Pitch is the height difference
        // between entries 5 and 10, at 10 degrees per unit, applied before a one-unit shift along
        // Z.
        float f1 = (float) boatEntity.getPositionAt(7, partialTicks)[0];
        float f2 = (float) (boatEntity.getPositionAt(5, partialTicks)[1] - boatEntity.getPositionAt(10, partialTicks)[1]);
        GlStateManager.rotate(-f1, 0f, 1f, 0f);
        GlStateManager.rotate(f2 * 10f, 1f, 0f, 0f);
        GlStateManager.translate(0f, 0f, 1f);

        if (boatEntity.deathTime > 0) {
            // The death roll grows as sqrt((deathTime + partialTicks - 1) / 20 * 1.6), capped at
            // 1. For example, deathTime 11 at partialTicks 0 gives sqrt(0.8), about 0.89 of
            // getDeathMaxRotation.
            float f = MathHelper.sqrt((boatEntity.deathTime + partialTicks - 1f) / 20f * 1.6f);

            if (f > 1f)
                f = 1f;

            GlStateManager.rotate(f * getDeathMaxRotation((LivingEntity) boatEntity), 0f, 0f, 1f);
        }
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((DragonEntity) entity);
    }

    // draws a textured beam from this entity to its holder
    protected void renderBoatLeash(DragonEntity livingEntity, double x, double y, double z, float partialTicks) {
        // f pulses between 0 and 1 with the crystal's age. f0 = (f * f + f) * 0.2 then raises the
        // beam's far end by between 0 and 0.4.
        float f = (MathHelper.sin((livingEntity.nearestCrystal.ageTicks + partialTicks) * 0.2f) / 2f + 0.5f);
        float f0 = ((f * f + f) * 0.2f);
        // f1 to f3 are the offset from the entity's interpolated position to the crystal. The term
        // (last - pos) * (1 - partialTicks) steps back from the current position towards the
        // previous tick. f4 is the horizontal length and f5 the full length.
        float f1 = ((float) (livingEntity.nearestCrystal.posX - livingEntity.posX - (livingEntity.lastTickPosX - livingEntity.posX) * (1f - partialTicks)));
        float f2 = ((float) (f0 + livingEntity.nearestCrystal.posY - 1d - livingEntity.posY - (livingEntity.lastTickPosY - livingEntity.posY) * (1f - partialTicks)));
        float f3 = ((float) (livingEntity.nearestCrystal.posZ - livingEntity.posZ - (livingEntity.lastTickPosZ - livingEntity.posZ) * (1f - partialTicks)));
        float f4 = MathHelper.sqrt(f1 * f1 + f3 * f3);
        float f5 = MathHelper.sqrt(f1 * f1 + f2 * f2 + f3 * f3);
        GlStateManager.pushMatrix();
        // The beam starts 2 units above the entity. The two atan2 rotations point local Z along
        // the offset, so the strip can be built along Z out to length f5.
        GlStateManager.translate(((float) (x)), ((float) (y)) + 2f, ((float) (z)));
        GlStateManager.rotate(((float) (-Math.atan2(f3, f1)) * 180f / (float) Math.PI - 90f), 0f, 1f, 0f);
        GlStateManager.rotate(((float) (-Math.atan2(f4, f2)) * 180f / (float) Math.PI - 90f), 1f, 0f, 0f);
        BufferedRenderer tessellator = (BufferedRenderer.getDefault());
        VertexBuilder vertexbuffer = tessellator.getBuffer();
        GlLighting.disableItemLighting();
        GlStateManager.disableLighting();
        bindTexture(BOAT_TEXTURE);
        GlStateManager.shadeModel(7425);
        // V shifts by 0.01 per tick so the texture scrolls. The near end f7 and the far end f6
        // differ by length / 32, so the texture repeats once every 32 units.
        float f6 = 0f - (livingEntity.ticksExisted + partialTicks) * 0.01f;
        float f7 = (MathHelper.sqrt(f1 * f1 + f2 * f2 + f3 * f3) / 32f - (livingEntity.ticksExisted + partialTicks) * 0.01f);
        // Builds a triangle strip (mode 5) of nine vertex pairs, where k = 8 repeats angle 0 to
        // close the tube. The near ring has radius 0.15 and is black; the far ring has radius 0.75
        // and is white, and smooth shading (7425) blends between them.
        vertexbuffer.begin(5, DefaultVertexFormats.POSITION_TEX_COLOR);
        int j = 8;
        for (int k = 0; k <= 8; ++k) {
            float f15 = MathHelper.sin(k % 8 * (float) Math.PI * 2f / 8f) * 0.75f;
            float f16 = MathHelper.cos(k % 8 * (float) Math.PI * 2f / 8f) * 0.75f;
            float f17 = k % 8 * 1f / 8;
            vertexbuffer.vertex((f15 * 0.2f), (f16 * 0.2f), 0f).putUV(f17, f7).colorInt(0, 0, 0, 255).beginVertex();
            vertexbuffer.vertex((f15), (f16), (f5)).putUV(f17, f6).colorInt(255, 255, 255, 255).beginVertex();
        }
        tessellator.upload();
        // Lighting, flat shading (7424) and item lighting are restored before the matrix is
        // popped.
        GlStateManager.enableLighting();
        GlStateManager.shadeModel(7424);
        GlLighting.setupLighting();
        GlStateManager.popMatrix();
    }

    @Override
    protected void rotateCorpse(LivingEntity bat, float ageInTicks, float rotationYaw, float partialTicks) {
        applyBoatRotation((DragonEntity) bat, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderBoat((DragonEntity) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void doRender2(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderBoat((DragonEntity) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected void renderModel(LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        renderBoatParts((DragonEntity) entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
    }

    /**
     * mainModel is cast once here into boatModel, and the two layers are added in this order.
     */
    public BoatRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn, new DragonModel(0f), 0.5f);
        boatModel = ((DragonModel) (mainModel));
        addLayer(new LightmapOverlayLayer(this));
        addLayer(new TotemOverlayLayer());
    }

    @Override
    public void doRender2(OwnableMob entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderBoat((DragonEntity) entity, x, y, z, entityYaw, partialTicks);
    }
}
