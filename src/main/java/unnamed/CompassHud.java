/*
 * Draws a horizontal compass strip as a HUD element. Each frame, render reads the player's yaw and
 * turns it into a pixel shift along a virtual track, trackWidth pixels wide, that spans 360
 * degrees. It then draws labels at fixed angles relative to the bar's center, wrapped so that the
 * nearer copy of each label is shown. Labels fade toward the bar's edges and are dropped near
 * them. A small triangle marks the center, and an optional dark strip backs the bar. render sets
 * posY, drawX and markerShift, which drawMarkers and drawMarker read, so those two must run only
 * after render has set them.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CompassHud extends Element {

    /**
     * Pixel offset along the track for the current yaw; set in render and subtracted from each
     * label's own track position in drawMarker.
     */
    private int markerShift;
    private final SettingBuilder markerCount;
    private final SettingBuilder trackWidth;
    private final SettingBuilder colorBar;
    private final SettingBuilder iconBar;
    private final SettingBuilder label;
    private final SettingBuilder visibleFlag;
    private final SettingBuilder bounds;
    public int posX;
    /**
     * Horizontal center of the bar, posX plus half the width, set in render.
     */
    private int drawX;
    public int posY;

    /**
     * Draws the center pointer, a triangle with its tip 3 px below the top edge at drawX and a 6
     * px base along the top. Texturing is switched off so the fan is a flat fill, then switched
     * back on with blending off so later text drawing is unaffected.
     */
    private void drawMarkers() {
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder buffer = renderer.getBuffer();
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);

        int colorIndex = colorBar.getIndex();
        // The setting value is split into red, green and blue bytes, each scaled to 0..1, and
        // alpha is forced to 1.
        GlStateManager.color(((colorIndex >> 16) & 255) / 255.0F, ((colorIndex >> 8) & 255) / 255.0F,
                (colorIndex & 255) / 255.0F, 1.0F);

        buffer.begin(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.POSITION);
        buffer.vertex(drawX, posY + 3, 0.0D).beginVertex();
        buffer.vertex(drawX + 3, posY, 0.0D).beginVertex();
        buffer.vertex(drawX - 3, posY, 0.0D).beginVertex();
        renderer.upload();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /**
     * Brings a yaw into the range 0 to 360 inclusive. Values above 360 are reduced modulo 360, and
     * negatives get 360 added until they are non-negative, e.g. 725 gives 5 and -90 gives 270.
     */
    private int wrapAngle(int angle) {
        if (angle > 360) {
            angle %= 360;
        }
        for (; angle < 0; angle += 360)
            ;
        return angle;
    }

    @Override
    public int getWidth() {
        return bounds.getInt();
    }

    /**
     * Draws one label at a compass angle, scaled by b. Its track position minus markerShift is
     * wrapped to within half a track of center: with trackWidth 500 and yaw 350, markerShift is
     * 486, so the 0 label gets -486, wrapped to 14, which is 14 px right of center.
     */
    private void drawMarker(String string, int angle, double b) {
        int width = bounds.getInt();
        int trackSize = trackWidth.getInt();
        int i2 = trackSize * angle / 360 - markerShift;
        if (i2 > trackSize / 2) {
            i2 -= trackSize;
        }
        if (i2 < -trackSize / 2) {
            i2 += trackSize;
        }
        // markers fade out towards the edges of the bar
        double fade = 1.0 - Math.abs(i2) / (width / 2.0);
        // Fade is 1 at the center and 0 at the bar edge. With width 150 the 14 px example gives
        // about 0.81, and labels more than 67.5 px from center are skipped.
        if (fade > 0.1) {
            // Keeps the low 24 colour bits of iconBar and puts the fade, 0.81 giving 207, into the
            // alpha byte; shift binds tighter than & and |.
            int color = iconBar.getIndex() & 16777215 | (int) (fade * 255.0) << 24;
            // Offsets by half the scaled text size so the label is centered on drawX + i2 and on
            // the bar's vertical middle, posY + 10.
            int x = drawX + i2 - (int) (GameClient.getInstance().fontRenderer.getStringWidth(string) * b / 2);
            int y = posY + 10 - (int) (GameClient.getInstance().fontRenderer.fontHeight * b / 2);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glPushMatrix();
            // Translating by -x(b-1), -y(b-1) before scaling by b keeps (x, y) fixed, so the text
            // grows from its anchor; with b = 1 both are no-ops.
            GL11.glTranslated(-x * (b - 1), -y * (b - 1), 0);
            GL11.glScaled(b, b, 1);
            GameClient.getInstance().fontRenderer.renderString(string, x, y, color, label.getBoolean());
            GL11.glPopMatrix();
            GL11.glDisable(GL11.GL_BLEND);
        }
    }

    @Override
    public void render(float x, float y) {

        int width = bounds.getInt();
        int trackSize = trackWidth.getInt();
        // Yaw is truncated to whole degrees before wrapping, so markerShift moves in steps of
        // trackWidth/360 px.
        int angle = wrapAngle((int) GameClient.getInstance().player.rotationYaw);
        this.posX = (int) x;
        this.posY = (int) y;
        // Must be set before any drawing, since drawMarkers and drawMarker read posY, drawX and
        // markerShift.
        markerShift = trackSize * angle / 360;
        this.drawX = posX + width / 2;
        if (visibleFlag.getBoolean()) {
            // 0xAA000000 is black with alpha 170; the strip is 20 px high, matching getHeight.
            GuiRenderer.drawRect(drawX - width / 2, posY, drawX + width / 2, posY + 20, 0xAA000000);
        }
        drawMarkers();
        drawMarker(StringTable.strings[0x185], 0, 1.5);
        drawMarker(StringTable.strings[0x186], 90, 1.5);
        drawMarker(StringTable.strings[0x187], 180, 1.5);
        drawMarker(StringTable.strings[0x188], 270, 1.5);

        // 0 shows only the four cardinal labels at scale 1.5. 1 adds labels at 45, 135, 225 and
        // 315. 2 or more also adds the sixteen remaining multiples of 15.
        int markers = markerCount.getInt();
        if (markers >= 1) {
            drawMarker(StringTable.strings[0x189], 45, 1.0);
            drawMarker(StringTable.strings[0x18A], 135, 1.0);
            drawMarker(StringTable.strings[0x18B], 225, 1.0);
            drawMarker(StringTable.strings[0x18C], 315, 1.0);
        }

        if (markers >= 2) {
            drawMarker(StringTable.strings[0x18D], 15, 0.75);
            drawMarker(StringTable.strings[0x18E], 30, 0.75);
            drawMarker(StringTable.strings[0x18F], 60, 0.75);
            drawMarker(StringTable.strings[0x190], 75, 0.75);
            drawMarker(StringTable.strings[0x191], 105, 0.75);
            drawMarker(StringTable.strings[0x192], 120, 0.75);
            drawMarker(StringTable.strings[0x193], 150, 0.75);
            drawMarker(StringTable.strings[0x194], 165, 0.75);
            drawMarker(StringTable.strings[0x195], 195, 0.75);
            drawMarker(StringTable.strings[0x196], 210, 0.75);
            drawMarker(StringTable.strings[0x197], 240, 0.75);
            drawMarker(StringTable.strings[0x198], 255, 0.75);
            drawMarker(StringTable.strings[0x199], 285, 0.75);
            drawMarker(StringTable.strings[0x19A], 300, 0.75);
            drawMarker(StringTable.strings[0x19B], 330, 0.75);
            drawMarker(StringTable.strings[0x19C], 345, 0.75);
        }
    }

    @Override
    public int getHeight() {
        // Matches the 20 px strip drawn in render.
        return 20;
    }

    public CompassHud() {
        super(StringTable.strings[0x17D], 14);
        // render and drawMarker read these settings each frame, so a change shows on the next
        // frame.
        markerCount = new SettingBuilder(this, StringTable.strings[0x17E]).setNumber(2)
                .setModes(StringTable.strings[0x17F], StringTable.strings[0x180], StringTable.strings[0x181]);
        visibleFlag = new SettingBuilder(this, StringTable.strings[0x72]).setBoolean(true);
        label = new SettingBuilder(this, StringTable4.strings[0x238]).setBoolean(true);
        bounds = new SettingBuilder(this, StringTable4.strings[0x5C]).setNumber(150)
                .setRgb(10, 300, 1);
        trackWidth = new SettingBuilder(this, StringTable.strings[0x182]).setNumber(500)
                .setRgb(200, 1200, 1);
        colorBar = new SettingBuilder(this, StringTable.strings[0x183]).setIntPair(-1, 0);
        iconBar = new SettingBuilder(this, StringTable.strings[0x184]).setIntPair(-1, 0);

        setFlagged(true);
        setPosition(new FloatPair(Materials.TOP_CENTER, 0, 0));
    }
}
