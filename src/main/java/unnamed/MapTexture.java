/*
 * Keeps a 128 by 128 dynamic texture for one map. updatePixels converts the map's color bytes into
 * pixels and uploads them. draw renders that texture as a quad and then each decoration icon on
 * top of it. The owning MapTextureCache supplies the texture manager and the decoration texture.
 */
package unnamed;

class MapTexture {
    final ResourceLocation texture;
    private final ChunkTarget mapData;
    private final int[] pixels;
    final MapTextureCache manager;
    private final DynamicTexture dynamicTexture;

    final void draw(boolean onlyVisible) {
        int x = 0;
        int y = 0;
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder buffer = renderer.getBuffer();
        float inset = 0.0f;
        manager.textureManager.bindTexture(texture);
        GlStateManager.enableBlend();
        // Color blends with ONE and ONE_MINUS_SRC_ALPHA, while the alpha factors ZERO and ONE keep
        // the destination alpha unchanged.
        GlStateManager.tryBlendFuncSeparate(1, 771, 0, 1);
        GlStateManager.disableAlpha();
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.vertex((double)((float)x + inset), (double)((float)(y + 128) - inset), -0.009999999776482582).putUV(0.0, 1.0).beginVertex();
        buffer.vertex((double)((float)(x + 128) - inset), (double)((float)(y + 128) - inset), -0.009999999776482582).putUV(1.0, 1.0).beginVertex();
        buffer.vertex((double)((float)(x + 128) - inset), (double)((float)y + inset), -0.009999999776482582).putUV(1.0, 0.0).beginVertex();
        buffer.vertex((double)((float)x + inset), (double)((float)y + inset), -0.009999999776482582).putUV(0.0, 0.0).beginVertex();
        renderer.upload();
        GlStateManager.enableAlpha();
        GlStateManager.disableBlend();
        manager.textureManager.bindTexture(MapTextureCache.MAP_BACKGROUND);
        int index = 0;
        for (BlockState decoration : mapData.decorations.values()) {
            // When onlyVisible is set, only decorations whose icon is 1 are drawn.
            if (onlyVisible && decoration.getIcon() != 1) continue;
            GlStateManager.pushMatrix();
            // Halving the decoration coordinates and adding 64 maps them onto the 128-pixel quad;
            // for example, X -128 lands at 0 and X 127 lands at 127.5.
            GlStateManager.translate((float)x + (float)decoration.getX() / 2.0f + 64.0f, (float)y + (float)decoration.getZ() / 2.0f + 64.0f, -0.02f);
            // Rotation is given in sixteenths of a turn, 22.5 degrees per step.
            GlStateManager.rotate((float)(decoration.getRotation() * 360) / 16.0f, 0.0f, 0.0f, 1.0f);
            // The icon quad spans -1 to 1, so scaling by 4 makes each icon 8 pixels across.
            GlStateManager.scale(4.0f, 4.0f, 3.0f);
            GlStateManager.translate(-0.125f, 0.125f, 0.0f);
            byte icon = decoration.getIcon();
            // Icons sit in a 4x4 grid on the decoration texture
            float u0 = (float)(icon % 4) / 4.0f;
            // For example, icon 6 gives column 2 and row 1, so u runs from 0.5 to 0.75 and v from
            // 0.25 to 0.5.
            float v0 = (float)(icon / 4) / 4.0f;
            float u1 = (float)(icon % 4 + 1) / 4.0f;
            float v1 = (float)(icon / 4 + 1) / 4.0f;
            buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
            // Each later icon is shifted a further -0.001 in z, which keeps overlapping icons
            // apart in depth.
            buffer.vertex(-1.0, 1.0, (float)index * -0.001f).putUV(u0, v0).beginVertex();
            buffer.vertex(1.0, 1.0, (float)index * -0.001f).putUV(u1, v0).beginVertex();
            buffer.vertex(1.0, -1.0, (float)index * -0.001f).putUV(u1, v1).beginVertex();
            buffer.vertex(-1.0, -1.0, (float)index * -0.001f).putUV(u0, v1).beginVertex();
            renderer.upload();
            GlStateManager.popMatrix();
            ++index;
        }
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0f, 0.0f, -0.04f);
        GlStateManager.scale(1.0f, 1.0f, 1.0f);
        GlStateManager.popMatrix();
    }

    MapTexture(MapTextureCache mapTextures, ChunkTarget mapData) {
        manager = mapTextures;
        this.mapData = mapData;
        dynamicTexture = new DynamicTexture(128, 128);
        pixels = dynamicTexture.getPixels();
        texture = mapTextures.textureManager.registerGenerated(TextureStrings.strings[0x336c & 0x66c] + mapData.name, dynamicTexture);
        // Every pixel starts at 0, fully transparent, until updatePixels runs.
        for (int i = 0; i < pixels.length; ++i) {
            pixels[i] = 0;
        }
    }

    final void updatePixels() {
        int i = 0;
        while (i < 16384) {
            int colorIndex = mapData.colors[i] & 255;
            // The upper six bits pick the base color and the low two bits pick its shade, and base
            // 0 marks unexplored pixels. Below, + binds before & and <<, so the alpha is 16 or 24
            // with black color: i 0 gives 16 << 24, i 1 gives 24, and i 128 gives 24 because each
            // row flips the pattern.
            if (colorIndex / 4 == 0) {
                // Transparent checkerboard for unexplored pixels
                pixels[i] = (i + i / 128 & 1) * 8 + 16 << 24;
            } else {
                pixels[i] = MapColor.BY_INDEX[colorIndex / 4].shade(colorIndex & 3);
            }
            ++i;
        }
        dynamicTexture.upload();
    }
}
