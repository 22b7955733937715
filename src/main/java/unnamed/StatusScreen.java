/*
 * Loading screen that works in two independent modes. As a screen writer, setTitle, append and
 * setLine feed a title, message and counter that drawScreen shows each frame, and clear makes the
 * next draw close the screen. As a direct renderer built with a client and a step total, setStatus
 * bumps progress and calls render. render draws a white backdrop, a centred logo, the status text
 * and a rounded progress bar into its own framebuffer. It then copies that to the window and
 * updates the display without waiting for the normal screen loop.
 */
package unnamed;

import java.awt.Font;

import org.lwjgl.opengl.GL11;

public class StatusScreen extends BaseScreen implements ScreenWriter
{
    /** Value shown after the message on the display. */
    private int ticks;
    /** The big message/title shown on the loading display. */
    private String title;
    /** The smaller message shown on the loading display. */
    private String message;
    /**
     * Set by clear and checked at the start of drawScreen.
     */
    private boolean done;

    public StatusScreen()
    {
        this.title = StringTable2.strings[0x4470 & ~0x6e6e];
        this.message = StringTable2.strings[~0x6ae1 & 0x4210];
    }

    @Override
    public void setLine(int line)
    {
        this.ticks = line;
    }

    @Override
    public void setTitle(String text)
    {
        this.message = text;
        // Replacing the message restarts the counter at 0.
        this.setLine(0);
    }

    /**
     * Marks the work as done; the screen closes on the next draw.
     */
    @Override
    public void clear()
    {
        this.done = true;
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        if (this.done)
        {
            this.game.setScreen((BaseScreen)null);
        }
        else
        {
            this.renderBackground();
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
            // The second line is the message, a fixed piece, the counter and another fixed piece.
            this.drawCenteredString(this.fontRenderer, this.message + StringTable2.strings[0xa7d & 0x44b] + this.ticks + StringTable4.strings[0x3bf3 & ~0x7841], this.width / 2, 90, 16777215);
            super.drawScreen(mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public void setSubtitle(String subtitle)
    {
        this.append(subtitle);
    }

    @Override
    public void append(String text)
    {
        this.title = text;
        // The title is stored first, then setTitle runs with a fixed string, which also replaces
        // the message and resets the counter to 0.
        this.setTitle(StringTable3.strings[0x49df & 0x21d7]);
    }

    protected int fillColor;
    protected int barColor;
    protected int textColor;
    /**
     * Steps completed; setStatus adds one per call, and render fills progress / total of the bar.
     */
    protected int progress;
    protected Framebuffer framebuffer;
    protected ResolutionScaler layout;
    protected ResourceLocation logoTexture;
    protected int total;
    protected CustomFontRenderer2 textRenderer;
    public String statusText;

    protected void drawLogo(double width, double height) {
        float size = 27.0f;
        // drawTexture draws a 2 * size square, so offsetting by 27 each way centres the 54-unit
        // logo.
        this.drawTexture(this.logoTexture, size, (float)(width / 2.0 - size), (float)(height / 2.0 - size));
    }

    protected void setupGlState() {
        this.framebuffer.bind(false);
        GL11.glMatrixMode(5889);
        GL11.glLoadIdentity();
        // Orthographic projection with y growing downward in scaled GUI units; the -2000 z shift
        // below puts z 0 inside the 1000..3000 depth range.
        GL11.glOrtho(0.0, this.layout.getWidth(), this.layout.getHeight(), 0.0, 1000.0, 3000.0);
        GL11.glMatrixMode(5888);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0f, 0.0f, -2000.0f);
        // Disables lighting, fog and depth test, then enables 2D texturing and alpha test, so flat
        // GUI shapes draw in call order.
        GL11.glDisable(2896);
        GL11.glDisable(2912);
        GL11.glDisable(2929);
        GL11.glEnable(3553);
        GL11.glEnable(3008);
    }

    public void render() {
        this.setupGlState();
        int width = this.layout.getWidth();
        int height = this.layout.getHeight();
        GuiRenderer.drawRect(0, 0, width, height, -1);
        this.drawLogo(width, height);
        float barWidth = 160.0f;
        float barHeight = 10.0f;
        float barX = (float)width / 2.0f - barWidth / 2.0f;
        // The bar is 160 by 10, centred horizontally and 40 units above the bottom.
        float barY = (float)height - 40.0f;
        this.drawRing(barX, barY, barX + barWidth, barY + barHeight, 8.0, this.barColor);
        // E.g. progress 3 of total 12 fills 160 * 0.25 = 40 units; the cast makes the ratio a
        // float division.
        float fillWidth = barWidth * ((float)this.progress / this.total);
        if (this.statusText != null) {
            this.drawCenteredString(this.textRenderer, this.statusText, (float)width / 2.0f, barY - 11.0f, this.textColor);
        }
        // The fill is drawn after the full-width bar in barColor, so it covers that bar from the
        // left.
        this.drawRing(barX, barY, barX + fillWidth, barY + barHeight, 8.0, this.fillColor);
        // Drawing went to the framebuffer bound in setupGlState, so it is copied to the window
        // before the display update.
        this.updateFramebuffer();
        this.game.updateDisplay();
    }

    public void drawRing(double x0, double y0, double x1, double y1, double radius, int color) {
        int i;
        // Unpacks the ARGB channels into 0..1 floats; e.g. 0xFFDA4253 gives alpha 1 and red
        // 218/255.
        float alpha = (float)(color >> 24 & 255) / 255.0f;
        float red = (float)(color >> 16 & 255) / 255.0f;
        float green = (float)(color >> 8 & 255) / 255.0f;
        float blue = (float)(color & 255) / 255.0f;
        GL11.glPushAttrib(0);
        // Halving the scale and doubling the coordinates leaves shapes in place; the radius is in
        // doubled units, so 8.0 rounds corners by 4 GUI units.
        GL11.glScaled(0.5, 0.5, 0.5);
        double left = x0 * 2.0;
        double top = y0 * 2.0;
        double right = x1 * 2.0;
        double bottom = y1 * 2.0;
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GL11.glColor4f(red, green, blue, alpha);
        GL11.glEnable(2848);
        // one quarter circle per corner
        GL11.glBegin(9);
        // The polygon runs top-left, bottom-left, bottom-right, then top-right corner, each arc
        // being 31 points in 3 degree steps; at i = 0 this first point is (left + radius, top).
        for (i = 0; i <= 90; i += 3) {
            GL11.glVertex2d(left + radius + Math.sin(i * Math.PI / 180.0) * (radius * -1.0), top + radius + Math.cos(i * Math.PI / 180.0) * (radius * -1.0));
        }
        i = 90;
        while (i <= 180) {
            GL11.glVertex2d(left + radius + Math.sin(i * Math.PI / 180.0) * (radius * -1.0), bottom - radius + Math.cos(i * Math.PI / 180.0) * (radius * -1.0));
            i += 3;
        }
        i = 0;
        while (i <= 90) {
            GL11.glVertex2d(right - radius + Math.sin(i * Math.PI / 180.0) * radius, bottom - radius + Math.cos(i * Math.PI / 180.0) * radius);
            i += 3;
        }
        i = 90;
        while (i <= 180) {
            GL11.glVertex2d(right - radius + Math.sin(i * Math.PI / 180.0) * radius, top + radius + Math.cos(i * Math.PI / 180.0) * radius);
            i += 3;
        }
        GL11.glEnd();
        GL11.glEnable(3553);
        GL11.glDisable(3042);
        GL11.glDisable(2848);
        GL11.glDisable(3042);
        GL11.glEnable(3553);
        // Undoes the 0.5 scale from above so later drawing is back in GUI units.
        GL11.glScaled(2.0, 2.0, 2.0);
        GL11.glPopAttrib();
    }

    public void drawCenteredString(CustomFontRenderer2 strings, String text, float x, float y, int color) {
        // Shifts left by half the text width so the text centres on x.
        strings.drawString(text, x - (float)strings.getStringWidth(text) / 2.0f, y, color);
    }

    public StatusScreen(GameClient client, int totalProgress) {
        this.game = client;
        this.logoTexture = new ResourceLocation(StringTable.strings[25]);
        this.textRenderer = new CustomFontRenderer2(new Font(StringTable.strings[26], Font.PLAIN, 18));
        this.layout = new ResolutionScaler(client);
        int scale = this.layout.getScaleFactor();
        this.framebuffer = new Framebuffer(this.layout.getWidth() * scale, this.layout.getHeight() * scale, true);
        this.barColor = 0xFFF5F5F5;
        this.fillColor = 0xFFDA4253;
        this.textColor = 0xFFD0D0D0;
        this.total = totalProgress;
    }

    public void setStatus(String status) {
        this.statusText = status;
        this.progress += 1;
        this.render();
    }

    protected void updateFramebuffer() {
        int scale = this.layout.getScaleFactor();
        this.framebuffer.unbindFramebuffer();
        this.framebuffer.renderToScreen(this.layout.getWidth() * scale, this.layout.getHeight() * scale);
        // Resets the alpha test to pass alpha above 0.1, then flushes queued GL commands.
        GL11.glAlphaFunc(516, 0.1f);
        GL11.glFlush();
    }

    public void drawTexture(ResourceLocation texture, float size, float x, float y) {
        float quadWidth = size * 2.0f;
        float quadHeight = size * 2.0f;
        float texU = 0.0f;
        float texV = 0.0f;
        GL11.glEnable(3042);
        this.game.getTextureManager().bindTexture(texture);
        GL11.glBegin(7);
        GL11.glTexCoord2d(texU / size, texV / size);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2d(texU / size, (texV + size) / size);
        GL11.glVertex2d(x, y + quadHeight);
        GL11.glTexCoord2d((texU + size) / size, (texV + size) / size);
        GL11.glVertex2d(x + quadWidth, y + quadHeight);
        GL11.glTexCoord2d((texU + size) / size, texV / size);
        GL11.glVertex2d(x + quadWidth, y);
        GL11.glEnd();
        GL11.glDisable(3042);
    }
}
