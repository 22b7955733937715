/*
 * Renders an ExperienceOrb as one camera-facing quad. The texture cell comes from getRotation, the
 * lightmap from getBrightnessForRender, and the colour from xpColor. ColorMapManager can replace
 * that colour when DisplayManager.isEnabledFlagE is true. The constructor sets shadow size 0.15
 * and opacity 0.75.
 */
package unnamed;

public class ItemFrameRenderer extends Render {
    private static final ResourceLocation ITEM_FRAME_TEXTURE = new ResourceLocation(BlockStrings.strings[0xbdc & 0x607e]);

    protected ResourceLocation getEntityTexture(ExperienceOrb itemFrameEntity) {
        return ITEM_FRAME_TEXTURE;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderItemFrame((ExperienceOrb) entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderItemFrame(ExperienceOrb itemFrame, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.pushMatrix();
        GlStateManager.translate(((float) (x)), ((float) (y)), ((float) (z)));
        tryBindTexture(itemFrame);
        // For example, an index of 5 picks column 5 % 4 = 1 and row 5 / 4 = 1, so both u and v
        // span 0.25 to 0.5.
        int i = itemFrame.getRotation();
        // 16x16 cells on a 64x64 texture, four per row
        float u0 = (i % 4 * 16 + 0) / 64f;
        float u1 = (i % 4 * 16 + 16) / 64f;
        float v0 = (i / 4 * 16 + 0) / 64f;
        float v1 = (i / 4 * 16 + 16) / 64f;
        // The quad spans x from -0.5 to 0.5 and y from -0.25 to 0.75 before the 0.3 scale.
        float f11 = 1f;
        float f12 = 0.5f;
        float f13 = 0.25f;
        int brightness = itemFrame.getBrightnessForRender(partialTicks);
        // The low 16 bits and the high bits become the second texture unit's coordinates. For
        // example, 0x00F000A0 splits into 160 and 240.
        int brightness_low = ((brightness % 65536));
        int brightness_high = ((brightness / 65536));
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, ((float) (brightness_low)), ((float) (brightness_high)));
        GlStateManager.color(1f, 1f, 1f, 1f);
        // time advances half a unit per tick. Red cycles over 0..255 with sin(time), blue over
        // 0..51 with sin shifted by 4.1887903 radians, and green stays at 255.
        float time = (itemFrame.xpColor + partialTicks) / 2f;
        int red = (int) ((MathHelper.sin(time + 0f) + 1f) * 0.5f * 255f);
        int green = 255;
        int blue = (int) ((MathHelper.sin(time + 4.1887903f) + 1f) * 0.1f * 255f);
        // Turning by the render manager's yaw and pitch keeps the quad facing the camera.
        GlStateManager.rotate(180.0F - renderManager.rotationYaw, 0.0F, 1F, 0.0F);
        GlStateManager.rotate(-renderManager.rotationPitch, 1F, 0F, 0F);
        GlStateManager.scale(0.3f, 0.3f, 0.3f);
        BufferedRenderer tessellator = (BufferedRenderer.getDefault());
        VertexBuilder vertexbuffer = tessellator.getBuffer();
        vertexbuffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR_NORMAL);
        // A non-negative colour from ColorMapManager is unpacked as 0xRRGGBB into all three
        // channels. A negative result keeps the computed colour.
        if (DisplayManager.isEnabledFlagE()) {
            int color = ColorMapManager.getTemperatureColor(time);
            if (color >= 0) {
                red = ((color >> 16) & 255);
                green = ((color >> 8) & 255);
                blue = (color & 255);
            }
        }
        // Each of the four vertices uses alpha 128 and normal (0, 1, 0).
        vertexbuffer
                .vertex(0f - f12, 0f - f13, 0f)
                .putUV(u0, v1)
                .colorInt(red, green, blue, 128)
                .normal(0f, 1f, 0f)
                .beginVertex();
        vertexbuffer
                .vertex(f11 - f12, 0f - f13, 0f)
                .putUV(u1, v1)
                .colorInt(red, green, blue, 128)
                .normal(0f, 1f, 0f)
                .beginVertex();
        vertexbuffer
                .vertex(f11 - f12, 1f - f13, 0f)
                .putUV(u1, v0)
                .colorInt(red, green, blue, 128)
                .normal(0f, 1f, 0f)
                .beginVertex();
        vertexbuffer
                .vertex(0f - f12, 1f - f13, 0f)
                .putUV(u0, v0)
                .colorInt(red, green, blue, 128)
                .normal(0f, 1f, 0f)
                .beginVertex();
        tessellator.upload();
        GlStateManager.disableBlend();
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        super.doRender(itemFrame, x, y, z, entityYaw, partialTicks);
    }

    public ItemFrameRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn);
        shadowSize = 0.15f;
        shadowOpacity = 0.75f;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((ExperienceOrb) entity);
    }
}
