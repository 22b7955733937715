/*
 * Draws the selection outline of the block the player is looking at, and optionally a translucent
 * fill over it. The colours, line width and depth behaviour come from settings built in the
 * constructor. The constructor also stores the instance in INSTANCE. render changes GL state,
 * draws the grown, player-relative box as lines, passes the same box to drawBox when highlight is
 * set, and then restores the state. Colours are packed ARGB ints, split into 0..1 floats one
 * channel at a time.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class BoxRenderer extends Structure {
    
    /**
     * Assigned in the constructor, so it holds the most recently built instance and stays null
     * until one exists.
     */
    public static BoxRenderer INSTANCE;
    
    public final SettingBuilder outlineColor;
    public final SettingBuilder lineWidth;
    public final SettingBuilder depthTest;
    
    public final SettingBuilder highlight;
    public final SettingBuilder hoverColor;

    public BoxRenderer() {
        super(StringTable5.strings[232], 14);
        INSTANCE = this;
        new SettingBuilder(this, StringTable5.strings[233]);
        // Packed ARGB default 0xFF000000, which render unpacks to red, green and blue 0 and alpha
        // 255/255 = 1.0, an opaque black line.
        this.outlineColor = new SettingBuilder(this, StringTable4.strings[569]).setIntPair(0xFF000000, 0);
        this.lineWidth = new SettingBuilder(this, StringTable4.strings[92]).setNumber((float) 2).setColor(0.5F, 10.0F, 0.5F);
        // The default evaluates to false: 1568 is 0x620, whose 0x04 bit is clear.
        this.depthTest = new SettingBuilder(this, StringTable5.strings[234]).setBoolean((1568 & 0x04) != 0);
        new SettingBuilder(this, StringTable5.strings[235]);
        // Also false by default, since 0xB1 and 0x48 share no set bits, so the fill is off until
        // enabled.
        this.highlight = new SettingBuilder(this, StringTable5.strings[236]).setBoolean((0xB1 & 0x48) != 0);
        // Packs to 0x64FFFFFF, so drawBox receives 1.0 for each colour channel and 100/255, about
        // 0.39, for alpha.
        this.hoverColor = new SettingBuilder(this, StringTable5.strings[237]).setIntPair(new Color(255, 255, 255, 100).getRGB(), 0);
    }

    /**
     * The calls at the end undo each state change made here, so any new state change needs a
     * matching reversal there.
     */
    public void render(HitResult hit, EntityPlayer entityPlayer, WorldRenderer worldRenderer, float partialTicks) {
        // Misses and non-block hits return before any GL state is touched, so this path has
        // nothing to restore.
        if (hit.type != EntityState.BLOCK) {
            return;
        }
        GridVector pos = hit.getBlockPos();

        Block block = worldRenderer.getBlockState(pos).getBlock();

        GlStateManager.enableBlend();
        // Colour is blended by source alpha so translucent lines mix with what is already drawn;
        // the alpha channel takes the source alpha as is (ONE, ZERO).
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glLineWidth(this.lineWidth.getFloatValue());
        // Bits 16-23 give red, 8-15 green, 0-7 blue and 24-31 alpha, each divided by 255.
        final int outlineColor = this.outlineColor.getIndex();
        GlStateManager.color(
                (outlineColor >> 16 & 255) / 255.0F,
                (outlineColor >> 8 & 255) / 255.0F,
                (outlineColor >> 0 & 255) / 255.0F,
                (outlineColor >> 24 & 255) / 255.0F);
        // Drawing is untextured; when a shader pack is loaded, its own texture switch is turned
        // off as well, and both are switched back on at the end.
        GlStateManager.disableTexture2D();
        if (DisplayManager.isShaderPackLoaded()) {
            Shaders.disableTexture2D();
        }
        // Depth writes are off so the outline and the fill do not hide geometry drawn after them.
        GlStateManager.depthMask(false);
        if (this.depthTest.getBoolean()) {
            GlStateManager.disableDepth();
        }

        // camera position interpolated between the last and the current tick
        double cx = entityPlayer.lastTickPosX + (entityPlayer.posX - entityPlayer.lastTickPosX) * partialTicks;
        double cy = entityPlayer.lastTickPosY + (entityPlayer.posY - entityPlayer.lastTickPosY) * partialTicks;
        double cz = entityPlayer.lastTickPosZ + (entityPlayer.posZ - entityPlayer.lastTickPosZ) * partialTicks;

        // Growing by 0.002 puts the lines just outside the block faces rather than exactly on
        // them. Subtracting the interpolated position makes the box relative to the player: a minX
        // of 10 with the player at x 8.5 becomes 9.998 - 8.5 = 1.498.
        BoundingBox boundingBox = block.getSelectedBoundingBox(worldRenderer, pos);
        boundingBox = boundingBox
	            .grow(0.002D, 0.002D, 0.002D)
	            .offset(-cx, -cy, -cz);

        RenderGlobal.drawOutline(boundingBox);

        // Depth is re-enabled and then disabled again under the same setting, so the fill follows
        // the same depth rule as the outline.
        GlStateManager.enableDepth();
        if (this.depthTest.getBoolean()) {
            GlStateManager.disableDepth();
        }

        if (this.highlight.getBoolean()) {
            int hoverColor = this.hoverColor.getIndex();
            drawBox(boundingBox, (hoverColor >> 16 & 255) / 255.0F,
                    (hoverColor >> 8 & 255) / 255.0F,
                    (hoverColor & 255) / 255.0F,
                    (hoverColor >> 24 & 255) / 255.0F);
        }

        // Depth testing and depth writes come back on whatever the setting was.
        GlStateManager.enableDepth();
        GlStateManager.depthMask(true);
        GlStateManager.enableTexture2D();
        if (DisplayManager.isShaderPackLoaded()) {
            Shaders.enableTexture2D();
        }
        GlStateManager.disableBlend();
    }

    /**
     * Fills box with one colour in six batches of eight vertices, each closed by upload before the
     * next begin. The first two batches cover the minZ and maxZ planes, the third the top, the
     * fourth the bottom, and the last two the minX and maxX planes. Each face is emitted twice
     * with its vertex order reversed, so it shows from either side even where back-face culling
     * applies.
     */
    private void drawBox(BoundingBox box, float r, float g, float b, float a) {
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();

        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        buffer.vertex(box.minX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        tessellator.upload();

        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        buffer.vertex(box.maxX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        tessellator.upload();

        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        buffer.vertex(box.minX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        tessellator.upload();

        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        buffer.vertex(box.minX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        tessellator.upload();

        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        buffer.vertex(box.minX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        tessellator.upload();

        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        buffer.vertex(box.minX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.minX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.minZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.maxZ).color(r, g, b, a).beginVertex();
        tessellator.upload();
    }
}
