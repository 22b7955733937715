/*
 * Draws a loading screen with a background, two text lines and, for one stage, a progress bar,
 * using a framebuffer shared by all instances. setSubtitle and append store the stage text and
 * reset the projection. setTitle stores the detail text and forces an immediate redraw, while
 * setLine redraws only after at least 100 ms have passed. While the client is not running these
 * calls draw nothing. They also throw CodecError, unless the last stage call was setSubtitle,
 * which sets initialized; append clears it.
 */
package unnamed;

import java.awt.Color;

public class LoadingOverlay implements ScreenWriter
{
    private final GameClient context;
    /**
     * Built once with the client, so its size is the window size when the overlay was created.
     * renderFrame builds a fresh scaler each frame but still places the bar and text with this
     * one.
     */
    private final ResolutionScaler layout;
    private String stage;
    private String detail = CommonStrings.strings[0x631D & 0x432];
    /**
     * Starts at the construction time, so a redraw within 100 ms of creation is skipped.
     */
    private long lastRenderTime;
    private boolean initialized;
    private static Framebuffer framebuffer;

    public LoadingOverlay(GameClient game)
    {
        this.stage = CommonStrings.strings[0x4094 & ~0x5EEE];
        this.lastRenderTime = GameClient.getSystemTime();
        this.context = game;
        this.layout = new ResolutionScaler(game);
    }

    @Override
    public void clear()
    {
    }

    @Override
    public void setTitle(String text)
    {
        if (!this.context.running)
        {
            if (!this.initialized)
            {
                throw new CodecError();
            }
        }
        else
        {
            // Zeroing the time makes the 100 ms check in renderFrame pass, so the new detail is
            // drawn at once.
            this.lastRenderTime = 0L;
            this.detail = text;
            this.setLine(-1);
            this.lastRenderTime = 0L;
        }
    }

    private void applyStage(String title)
    {
        // Stored before the running check, so the stage text is kept even when nothing is drawn or
        // CodecError is thrown.
        this.stage = title;

        if (!this.context.running)
        {
            if (!this.initialized)
            {
                throw new CodecError();
            }
        }
        else
        {
            GlStateManager.clear(256);
            GlStateManager.matrixMode(5889);
            GlStateManager.loadIdentity();

            // With a framebuffer, the projection covers real pixels (width and height times the
            // scale factor); without one, it covers the scaled size.
            if (RenderHelper.isFboAvailable())
            {
                int i = this.layout.getScaleFactor();
                GlStateManager.ortho(0.0D, this.layout.getWidth() * i, this.layout.getHeight() * i, 0.0D, 100.0D, 300.0D);
            }
            else
            {
                ResolutionScaler scaledresolution = new ResolutionScaler(this.context);
                GlStateManager.ortho(0.0D, scaledresolution.getScaledWidth(), scaledresolution.getScaledHeight(), 0.0D, 100.0D, 300.0D);
            }

            GlStateManager.matrixMode(5888);
            GlStateManager.loadIdentity();
            // Moves drawing to z -200, inside the 100 to 300 depth range of the projection.
            GlStateManager.translate(0.0F, 0.0F, -200.0F);
        }
    }

    private void renderFrame()
    {
        long i = GameClient.getSystemTime();

        // Redraw at most every 100 ms
        if (i - this.lastRenderTime >= 100L)
        {
            this.lastRenderTime = i;
            ResolutionScaler scaledresolution = new ResolutionScaler(this.context);
            int j = scaledresolution.getScaleFactor();
            int k = scaledresolution.getWidth();
            int l = scaledresolution.getHeight();
            // The framebuffer is sized in real pixels, width times scale factor. All overlays share
            // one, which is resized when that size changes.
            if (framebuffer == null)
            {
                framebuffer = new Framebuffer(k * j, l * j, true);
            }
            else if (framebuffer.width != k * j || framebuffer.height != l * j)
            {
                framebuffer.resize(k * j, l * j);
            }

            // With a framebuffer, that buffer is cleared. Otherwise GlStateManager.clear is called
            // here, and again with more bits after binding.
            if (RenderHelper.isFboAvailable())
            {
                framebuffer.clear();
            }
            else
            {
                GlStateManager.clear(256);
            }

            framebuffer.bind(false);
            GlStateManager.matrixMode(5889);
            GlStateManager.loadIdentity();
            GlStateManager.ortho(0.0D, scaledresolution.getScaledWidth(), scaledresolution.getScaledHeight(), 0.0D, 100.0D, 300.0D);
            GlStateManager.matrixMode(5888);
            GlStateManager.loadIdentity();
            GlStateManager.translate(0.0F, 0.0F, -200.0F);

            if (!RenderHelper.isFboAvailable())
            {
                GlStateManager.clear(16384 | 256);
            }

            BufferedRenderer worldrenderer = BufferedRenderer.getDefault();
            VertexBuilder vertexbuffer = worldrenderer.getBuffer();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.enableTexture2D();
            GlStateManager.disableLighting();
            GlStateManager.disableFog();
            this.context.getTextureManager().bindTexture(RenderUtil.guiLocation);
            // Stretches a 3840 by 2160 region of the texture over the whole scaled screen.
            GuiRenderer.drawScaledTexturedRect(0, 0, 0.0F, 0.0F, 3840, 2160, scaledresolution.getWidth(), scaledresolution.getHeight(), 3840.0F, 2160.0F);
            // Stays -1, so no bar is drawn, unless the stage matches one specific string. In that
            // case the detail text picks 33, 66, 90 or 100.
            int k1 = -1;

            if (UiStrings.strings[0x55F7 & 0x957].equals(this.stage))
            {
                if (this.detail.isEmpty())
                {
                    k1 = 33;
                }
                else if (this.detail.equals(UiStrings.strings[0x978 & 0x17DC]))
                {
                    k1 = 66;
                }
                else if (this.detail.equals(UiStrings.strings[0x179 & ~0x6A26]))
                {
                    k1 = 90;
                }
                else
                {
                    k1 = 100;
                }
            }

            if (k1 >= 0)
            {
                // The grey track runs from x 100 to 200 and is 2 pixels tall. The green fill runs
                // from 100 to 100 + k1, so k1 reads as a percentage: 66 fills to x 166.
                int l1 = 100;
                int i2 = 2;
                int j2 = this.layout.getHeight() - 15;
                GlStateManager.disableTexture2D();
                vertexbuffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
                vertexbuffer.vertex((double)l1, (double)j2, 0.0D).colorInt(128, 128, 128, 255).beginVertex();
                vertexbuffer.vertex((double)l1, (double)(j2 + i2), 0.0D).colorInt(128, 128, 128, 255).beginVertex();
                vertexbuffer.vertex((double)(l1 + l1), (double)(j2 + i2), 0.0D).colorInt(128, 128, 128, 255).beginVertex();
                vertexbuffer.vertex((double)(l1 + l1), (double)j2, 0.0D).colorInt(128, 128, 128, 255).beginVertex();
                vertexbuffer.vertex((double)l1, (double)j2, 0.0D).colorInt(128, 255, 128, 255).beginVertex();
                vertexbuffer.vertex((double)l1, (double)(j2 + i2), 0.0D).colorInt(128, 255, 128, 255).beginVertex();
                vertexbuffer.vertex((double)(l1 + k1), (double)(j2 + i2), 0.0D).colorInt(128, 255, 128, 255).beginVertex();
                vertexbuffer.vertex((double)(l1 + k1), (double)j2, 0.0D).colorInt(128, 255, 128, 255).beginVertex();
                worldrenderer.upload();
                GlStateManager.enableTexture2D();
                GlStateManager.enableBlend();
                // Dark translucent strip over the bottom 35 pixels, behind the two text lines.
                GuiRenderer.drawRect(0, this.layout.getHeight() - 35, this.layout.getWidth(), this.layout.getHeight(), (new Color(0, 0, 0, 50)).getRGB());
                GlStateManager.disableBlend();
                GlStateManager.enableAlpha();
                GlStateManager.enableDepth();
            }

            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
            // Stage text sits 30 pixels and detail text 15 pixels above the bottom, so the detail
            // shares a line with the bar.
            this.context.fontRenderer.drawString(this.stage, 5, this.layout.getHeight() - 30, -1);
            this.context.fontRenderer.drawString(this.detail, 5, this.layout.getHeight() - 15, -1);
            framebuffer.unbindFramebuffer();

            if (RenderHelper.isFboAvailable())
            {
                // Only with a framebuffer is the result copied to the screen, at real-pixel size.
                framebuffer.renderToScreen(k * j, l * j);
            }

            this.context.updateDisplay();

            try
            {
                Thread.yield();
            }
            catch (Exception ignored)
            {
            }
        }
    }

    @Override
    public void setSubtitle(String title)
    {
        // Marks the overlay initialized, so later calls made while the client is not running
        // return quietly instead of throwing.
        this.initialized = true;
        this.applyStage(title);
    }

    @Override
    public void setLine(int line)
    {
        if (!this.context.running)
        {
            if (!this.initialized)
            {
                throw new CodecError();
            }
        }
        else
        {
            this.renderFrame();
        }
    }

    @Override
    public void append(String title)
    {
        // Clears initialized, so the stage call below and later calls throw CodecError while the
        // client is not running.
        this.initialized = false;
        this.applyStage(title);
    }
}
