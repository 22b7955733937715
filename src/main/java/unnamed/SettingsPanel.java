/*
 * Registers a group of settings with the Structure base through SettingBuilder and draws a marker
 * at a given point in one of four styles chosen by the mode setting. render reads the current
 * setting values on every call, so changes show on the next frame, and it can add a small dot
 * before the chosen shape. The static instance field gives other code the most recently built
 * panel.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class SettingsPanel extends Structure {
    private final SettingBuilder scaleSlider;
    private final SettingBuilder modeSetting;
    public final SettingBuilder visibleToggle;
    private final SettingBuilder sizeSlider;
    private final SettingBuilder thicknessSlider;
    private final SettingBuilder colorSetting;
    private final SettingBuilder enabledToggle;
    public static SettingsPanel instance;
    private final SettingBuilder titleSetting;

    /**
     * Maps the whole texture onto a quad from the origin to (maxX, maxY), with v 0 placed at maxY,
     * using nearest filtering and no depth test.
     */
    private void drawTexturedQuad(BufferedRenderer renderer, VertexBuilder builder, float maxX, float maxY) {
        GlStateManager.disableDepth();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        builder.vertex(0.0, maxY, 0.0).putUV(0.0, 0.0).beginVertex();
        builder.vertex(maxX, maxY, 0.0).putUV(1.0, 0.0).beginVertex();
        builder.vertex(maxX, 0.0, 0.0).putUV(1.0, 1.0).beginVertex();
        builder.vertex(0.0, 0.0, 0.0).putUV(0.0, 1.0).beginVertex();
        renderer.upload();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
    }

    public SettingsPanel() {
        super(StringTable.strings[819], 14);
        new SettingBuilder(this, StringTable.strings[820]);
        SettingBuilder modeBuilder = new SettingBuilder(this, StringTable.strings[821]).setNumber(Integer.valueOf(0));
        String[] modes = new String[4];
        modes[0] = StringTable.strings[822];
        modes[1] = StringTable.strings[823];
        modes[2] = StringTable.strings[824];
        modes[3] = StringTable.strings[825];
        this.modeSetting = modeBuilder.setModes(modes);
        titleSetting = new SettingBuilder(this, StringTable4.strings[569])
                .setIntPair(new Color(255, 255, 255, 255).getRGB(), 0);
        thicknessSlider = new SettingBuilder(this, StringTable.strings[826]).setNumber(Integer.valueOf(16))
                .setRgb(2, 24, 1);
        sizeSlider = new SettingBuilder(this, StringTable.strings[827]).setNumber(Integer.valueOf(4))
                .setRgb(0, 32, 1);
        scaleSlider = new SettingBuilder(this, StringTable.strings[828]).setNumber(Float.valueOf(2.0F))
                .setColor(0.5F, 5.0F, 0.5F);
        new SettingBuilder(this, StringTable.strings[829]);
        enabledToggle = new SettingBuilder(this, StringTable.strings[830]).setBoolean(false);
        colorSetting = new SettingBuilder(this, StringTable.strings[831])
                .setIntPair(new Color(255, 255, 255, 255).getRGB(), 0);
        new SettingBuilder(this, StringTable.strings[765]);
        visibleToggle = new SettingBuilder(this, StringTable.strings[832]).setBoolean(false);
        // Assigned last, after every setting has been built.
        instance = this;
    }

    // Draws a 16x16 quad using the top-left 1/16 of the bound texture.
    private void drawBackdrop(BufferedRenderer renderer, VertexBuilder builder, int xPos, int yPos) {
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        builder.vertex(xPos, yPos + 16, 100.0).putUV(0.0, 0.0625).beginVertex();
        builder.vertex(xPos + 16, yPos + 16, 100.0).putUV(0.0625, 0.0625).beginVertex();
        builder.vertex(xPos + 16, yPos, 100.0).putUV(0.0625, 0.0).beginVertex();
        builder.vertex(xPos, yPos, 100.0).putUV(0.0, 0.0).beginVertex();
        renderer.upload();
    }

    public void render(ResolutionScaler scaler, int xPos, int yPos) {
        // The shape color comes from titleSetting; the optional dot uses colorSetting instead.
        int color = this.titleSetting.getIndex();
        int thickness = this.thicknessSlider.getInt();
        int size = this.sizeSlider.getInt();
        float scale = this.scaleSlider.getFloatValue();
        if (this.enabledToggle.getBoolean()) {
            // The dot is drawn 0.1 left of the point with size 3.0.
            ColorUtil.drawPoint(xPos - 0.1F, yPos, 3.0F, this.colorSetting.getIndex());
        }
        switch (this.modeSetting.getInt()) {
            case 0: {
                BufferedRenderer renderer = BufferedRenderer.getDefault();
                VertexBuilder builder = renderer.getBuffer();
                int screenWidth = scaler.getWidth();
                int screenHeight = scaler.getHeight();
                DisplayManager.getTextureManager().bindTexture(GuiRenderer.buttonHighlightTexture);
                GlStateManager.pushMatrix();
                // Inverting blend so the texture stays visible on any background.
                GlStateManager.tryBlendFuncSeparate(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.enableBlend();
                // Mode 0 ignores xPos and yPos and centers on the scaled screen. With width 320
                // the 16-pixel quad covers x 153 to 169.
                this.drawBackdrop(renderer, builder, (screenWidth >> 1) - 7, (screenHeight >> 1) - 7);
                // Restores standard alpha blending so later drawing is not inverted.
                GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.popMatrix();
                break;
            }
            case 1: {
                // Each arm runs from size to size plus thickness away from the point, scale wide.
                // With size 4, thickness 16 and scale 2, the top arm spans x - 1 to x + 1 and y -
                // 20 to y - 4, leaving a gap of 4 around the point.
                float halfScale = scale / 2.0F;
                ColorUtil.drawLine(xPos - halfScale, yPos - size - thickness, xPos + halfScale, yPos - size, color, true);
                ColorUtil.drawLine(xPos - halfScale, yPos + size, xPos + halfScale, yPos + size + thickness, color, true);
                ColorUtil.drawLine(xPos - size - thickness, yPos - halfScale, xPos - size, yPos + halfScale, color, true);
                ColorUtil.drawLine(xPos + size, yPos - halfScale, xPos + size + thickness, yPos + halfScale, color, true);
                break;
            }
            case 2: {
                // A single segment from the point to (x + size, y + size + scale); with size 4 and
                // scale 2 it ends 4 along x and 6 along y.
                ColorUtil.drawLine(xPos, yPos, xPos + size, yPos + size + scale, color, true);
                break;
            }
            case 3: {
                // Four coordinate pairs form two segments that meet at the point, each reaching
                // thickness to the left or right and thickness along y.
                float[] lineData = new float[8];
                lineData[0] = xPos - thickness;
                lineData[1] = yPos + thickness;
                lineData[2] = xPos;
                lineData[3] = yPos;
                lineData[4] = xPos;
                lineData[5] = yPos;
                lineData[6] = xPos + thickness;
                lineData[7] = yPos + thickness;
                ColorUtil.drawLineStrip(lineData, scale, color, true);
                break;
            }
        }
        // Resets the GL color to opaque white so later draws are not tinted.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
