/*
 * Draws a sagging line made of two crossed strips from an owned mob to its owner, on top of the
 * normal living-entity render. It also widens culling so the mob stays drawn while only its owner
 * is on screen. Every render entry point casts to T and funnels into doRender2(T), which runs the
 * superclass render first and then the line. Name tags show only when the superclass allows it and
 * the tag is forced, or the named mob is the dispatcher's target.
 */
package unnamed;

public abstract class FishingLineRenderer<T extends OwnableMob> extends LivingEntityRenderer {

    public FishingLineRenderer(EntityRenderDispatcher renderManager, BaseModel model, float shadowIn) {
        super(renderManager, model, shadowIn);
    }

    /**
     * Skipped when a shader pack is loaded and shaders are enabled, or when the mob has no owner;
     * otherwise the line runs from a point near the owner's eyes to a point beside the mob's head.
     */
    protected void doRender(T entity, double x, double y, double z, float yaw, float partialTicks) {
        if (!DisplayManager.isShaderPackLoaded() || !Shaders.shadersEnabled){
            Entity followingEntity = entity.getOwner();

            if (followingEntity != null) {
                // Lowers the mob end by half of what the mob's height falls short of 1.6; a mob
                // 0.6 tall moves it down by 0.5.
                y -= (1.6 - entity.height) * 0.5D;
                BufferedRenderer tessellator = BufferedRenderer.getDefault();
                VertexBuilder worldrenderer = tessellator.getBuffer();
                // Owner yaw and pitch are interpolated with half the partial tick, then converted
                // from degrees to radians; lerp takes the current value first and the previous one
                // second.
                double d4 = this.lerp(followingEntity.rotationYaw, followingEntity.prevRotationYaw, partialTicks * 0.5F) * 0.01745329238474369D;
                double d5 = this.lerp(followingEntity.rotationPitch, followingEntity.prevRotationPitch, partialTicks * 0.5F) * 0.01745329238474369D;
                double d6 = Math.cos(d4);
                double d7 = Math.sin(d4);
                double d8 = Math.sin(d5);

                // A hanging owner ignores its rotation: the anchor sits at its x and z, at 0.7 of
                // its eye height plus 0.25, since -d8 * 0.5 - 0.25 becomes +0.25.
                if (followingEntity instanceof HangingEntity) {
                    d6 = 0.0D;
                    d7 = 0.0D;
                    d8 = -1.0D;
                }

                double d9 = Math.cos(d5);
                // Owner anchor is offset from its interpolated position by 0.7 along the yaw axis
                // and by 0.5 times the pitch cosine along the perpendicular, then lowered by half
                // the pitch sine and 0.25.
                double d10 = this.lerp(followingEntity.posX, followingEntity.prevPosX, partialTicks) - d6 * 0.7D - d7 * 0.5D * d9;
                double d11 = this.lerp(followingEntity.posY + (double) followingEntity.getEyeHeight()*0.7D, followingEntity.prevPosY + (double) followingEntity.getEyeHeight()*0.7D, partialTicks) - d8 * 0.5D - 0.25D;
                double d12 = this.lerp(followingEntity.posZ, followingEntity.prevPosZ, partialTicks) - d7 * 0.7D + d6 * 0.5D * d9;
                // Mob anchor is the head yaw plus a quarter turn, pushed out by 0.4 of the mob's
                // width; x and z take the same shift so the strips start there.
                double d13 = this.lerp(entity.rotationYawHead, entity.prevRotationYawHead, partialTicks) * 0.01745329238474369D + Math.PI/2D;
                double d14 = Math.cos(d13) * (double) entity.width * 0.4D;
                double d15 = Math.sin(d13) * (double) entity.width * 0.4D;
                double d16 = this.lerp(entity.posX, entity.prevPosX, partialTicks) + d14;
                double d17 = this.lerp(entity.posY, entity.prevPosY, partialTicks);
                double d18 = this.lerp(entity.posZ, entity.prevPosZ, partialTicks) + d15;
                x += d14;
                z += d15;
                // Span from the mob anchor to the owner anchor, passed through float precision;
                // every vertex adds a fraction p of this span to x, y and z.
                double d19 = (float) (d10 - d16);
                double d20 = (float) (d11 - d17);
                double d21 = (float) (d12 - d18);

                // Attributes are pushed here and popped at the end; texturing and lighting are off
                // so only the vertex colours show.
                GlStateManager.pushAttrib();
                GlStateManager.disableTexture2D();
                GlStateManager.disableLighting();

                // Only reached when shaders are not enabled, so this pass, paired with
                // endShaderPass, applies when a pack is loaded but switched off.
                if(DisplayManager.isShaderPackLoaded()){
                    Shaders.beginShaderPass();
                }

                /* First layer */
                int stride = 1;
                double lw = 0.025D;
                // First strip: each of the 25 steps emits a vertex pair split by lw on x and y,
                // giving a flat ribbon.
                worldrenderer.begin(5, DefaultVertexFormats.POSITION_COLOR);

                for (int i = 0; i <= 24; ++i) {
                    float r = 0.5F;
                    float g = 0.4F;
                    float b = 0.3F;

                    // Even steps are darkened to 70%, so colours alternate between (0.35, 0.28,
                    // 0.21) and (0.5, 0.4, 0.3) along the line.
                    if (i % 2 == 0) {
                        r *= 0.7F;
                        g *= 0.7F;
                        b *= 0.7F;
                    }

                    float p = (float) i / (float) 24;
                    // Height is dy * (p² + p) / 2 plus a sag term (24 - i) / 18 + 0.125: at p = 0
                    // it sits about 1.458 above y, at p = 1 it reaches dy + 0.125.
                    worldrenderer.vertex(x + d19 * (double) p + 0.0D, y + d20 * (double) (p * p + p) * 0.5D + (double) ((24.0F - (float) i) / 18.0F + 0.125F), z + d21 * (double) p).color(r, g, b, 1.0f).beginVertex();
                    worldrenderer.vertex(x + d19 * (double) p + lw, y + d20 * (double) (p * p + p) * 0.5D + (double) ((24.0F - (float) i) / 18.0F + 0.125F) + lw, z + d21 * (double) p).color(r, g, b, 1.0f).beginVertex();
                }

                tessellator.upload();
                // Second strip splits each pair on x and z, with the lw height step moved to the
                // first vertex, so it crosses the first ribbon at an angle.
                worldrenderer.begin(5, DefaultVertexFormats.POSITION_COLOR);

                for (int i = 0; i <= 24; ++i) {
                    float r = 0.5F;
                    float g = 0.4F;
                    float b = 0.3F;

                    if (i % 2 == 0) {
                        r *= 0.7F;
                        g *= 0.7F;
                        b *= 0.7F;
                    }

                    float p = (float) i / (float) 24;
                    worldrenderer.vertex(x + d19 * (double) p + 0.0D, y + d20 * (double) (p * p + p) * 0.5D + (double) ((24.0F - (float) i) / 18.0F + 0.125F) + lw, z + d21 * (double) p).color(r, g, b, 1.0f).beginVertex();
                    worldrenderer.vertex(x + d19 * (double) p + lw, y + d20 * (double) (p * p + p) * 0.5D + (double) ((24.0F - (float) i) / 18.0F + 0.125F), z + d21 * (double) p + lw).color(r, g, b, 1.0f).beginVertex();
                }

                tessellator.upload();

                if(DisplayManager.isShaderPackLoaded()){
                    Shaders.endShaderPass();
                }

                // Restores texturing and lighting and turns blending off before popping the pushed
                // attributes.
                GlStateManager.enableTexture2D();
                GlStateManager.disableBlend();
                GlStateManager.enableLighting();
                GlStateManager.popAttrib();
            }
        }
    }

    /**
     * Returns prev + (value - prev) * t, e.g. value 10, prev 20, t 0.25 gives 17.5.
     */
    private double lerp(double value, double prev, double partialTicks) {
        return prev + (value - prev) * partialTicks;
    }


    /**
     * Splits the packed brightness by 65536 into remainder and quotient and sends them as lightmap
     * coordinates; 15728880 gives 240 and 240.
     */
    public void applyLightmap(T par1EntityItem, float par2) {
        int brightness = par1EntityItem.getBrightnessForRender(par2);
        int j = brightness % 65536;
        int k = brightness / 65536;
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, j / 1.0F, k / 1.0F);
    }

    @Override
    protected boolean isRenderable(Entity entity) {
        // Uses the same name-tag rule as canRenderName.
        T entitySelf = (T) entity;
        return getDeathMaxRotation(entitySelf);
    }

    public boolean isInFrustum(T entity, Culler camera, double camX, double camY, double camZ) {
        // When the mob is outside the frustum but following a non-null owner, the owner's bounding
        // box decides instead, so the mob and its line are not culled while the owner is visible.
        if (super.isInFrustum(entity, camera, camX, camY, camZ)) {
            return true;
        } else if (entity.isFollowingOwner() && entity.getOwner() != null) {
            BoundingBox axisalignedbb = entity.getOwner().getBoundingBox();
            return camera.isVisible(axisalignedbb);
        } else {
            return false;
        }
    }

    /**
     * True only when the superclass allows a name and either the tag is forced on or the mob has a
     * custom name and is the dispatcher's target entity; && binds before ||.
     */
    protected boolean getDeathMaxRotation(T entityLivingBaseIn) {
        return super.canRenderName(entityLivingBaseIn) && (entityLivingBaseIn.getAlwaysRenderNameTag() || entityLivingBaseIn.hasCustomName() && entityLivingBaseIn == this.renderManager.targetEntity);
    }

    @Override
    protected boolean canRenderName(LivingEntity entityLivingBaseIn) {
        return this.getDeathMaxRotation((T) entityLivingBaseIn);
    }

    @Override
    public boolean isInFrustum(Entity entity, Culler camera, double camX, double camY, double camZ) {
        return this.isInFrustum((T) entity, camera, camX, camY, camZ);
    }

    public void doRender2(T aa, double x, double y, double z, float yaw, float partialTicks) {
        // Superclass render runs first, then the line; this.doRender resolves to the T overload
        // rather than doRender(Entity), so the call does not loop back.
        super.doRender2(aa, x, y, z, yaw, partialTicks);
        this.doRender(aa, x, y, z, yaw, partialTicks);
    }

    @Override
    public void doRender2(LivingEntity ac, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender2((T) ac, x, y, z, yaw, partialTicks);
    }

    /**
     * Casts to T and routes into doRender2(T), so this entry point, like the LivingEntity one,
     * draws the mob and then its line.
     */
    @Override
    public void doRender(Entity n, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender2((T) n, x, y, z, yaw, partialTicks);
    }

}
