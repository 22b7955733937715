/*
 * Draws the in-game HUD through an offscreen framebuffer, so the HUD is re-rendered only when
 * marked dirty and is otherwise composited from the cached texture. render() draws the HUD
 * directly instead when framebuffers are unavailable or the feature is off. init() must run first,
 * because it loads the enabled setting and the crosshair renderer. sendStatusMessage() is called
 * from OverlayCheckTask on the scheduler thread and sets framebufferDirty. The next render() call
 * consumes that flag by redrawing the HUD into the framebuffer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class GlobalFlags
{
    private static final GameClient game = GameClient.getInstance();
    public static boolean overlayActive;
    private static SettingsPanel backgroundRenderer;
    /**
     * This starts true, so the first enabled render call builds the framebuffer and paints the HUD
     * into it.
     */
    public static boolean framebufferDirty = (0x4B81 & 0x3B91) != 0;
    public static Framebuffer framebuffer;
    public static boolean enabled;
    /**
     * This is true only for the duration of the ingameGUI.render call that fills the framebuffer.
     */
    public static boolean drawingOverlay;

    // Draws a 16x16 textured quad with its top-left corner at (x, y)
    private static void drawBackdrop(BufferedRenderer tessellator, VertexBuilder builder, int x, int y)
    {
        // UVs from 0 to 0.0625 sample the top-left sixteenth of the bound texture in each
        // direction.
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        builder.vertex(x, y + 16, 100.0D)
                .putUV(0.0D, 0.0625D).beginVertex();
        builder.vertex(x + 16, y + 16, 100.0D)
                .putUV(0.0625D, 0.0625D).beginVertex();
        builder.vertex(x + 16, y, 100.0D)
                .putUV(0.0625D, 0.0D).beginVertex();
        builder.vertex(x, y, 100.0D).putUV(0.0D, 0.0D).beginVertex();
        tessellator.upload();
    }

    public static void render(GameRenderer worldRenderer, InGameHud ingameGUI, float partialTicks)
    {
        // Without framebuffer support, or with the feature off, the HUD is drawn straight to the
        // screen every frame.
        if (!RenderHelper.isFboAvailable() || !enabled)
        {
            ingameGUI.render(partialTicks);
        }
        else
        {
            GlStateManager.enableDepth();
            ResolutionScaler layout = game.context.getHud();
            int width = layout.getWidth();
            int height = layout.getHeight();
            worldRenderer.setupOverlayProjection();
            GlStateManager.enableBlend();

            // On the very first pass the framebuffer is still null, so nothing is composited here.
            // The block below creates and fills it, and the HUD shows from the next frame on.
            if (framebuffer != null)
            {
                BufferedRenderer tessellator = BufferedRenderer.getDefault();
                VertexBuilder builder = tessellator.getBuffer();

                if (ingameGUI.shouldRenderCrosshair())
                {
                    // This needs init() to have run, because backgroundRenderer is only assigned
                    // there.
                    if (backgroundRenderer.isFlagged())
                    {
                        // This blend gives src*(1-dst) + dst*(1-src), so a white crosshair inverts
                        // the colors beneath it and stays visible on any background.
                        GlStateManager.blendFunc(GL11.GL_ONE_MINUS_DST_COLOR,
                            GL11.GL_ONE_MINUS_SRC_COLOR,
                            GL11.GL_ONE,
                            GL11.GL_ZERO);
                        GlStateManager.disableDepth();
                        backgroundRenderer.render(layout, layout.getWidth() / 2,
                            layout.getHeight() / 2);
                    }
                    else
                    {
                        game.getTextureManager().bindTexture(GuiRenderer.buttonHighlightTexture);
                        GlStateManager.enableBlend();
                        GlStateManager.blendFunc(GL11.GL_ONE_MINUS_DST_COLOR,
                            GL11.GL_ONE_MINUS_SRC_COLOR,
                            GL11.GL_ONE,
                            GL11.GL_ZERO);
                        GlStateManager.disableDepth();
                        // This centers the icon: on a layout 854 wide, (854 >> 1) - 7 = 420, so
                        // the quad spans x 420 to 436.
                        drawBackdrop(tessellator, builder,
                            (width >> 1) - 7, (height >> 1) - 7);
                        // Restores the usual alpha blend, so later drawing is not inverted.
                        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA,
                            GL11.GL_ONE_MINUS_SRC_ALPHA,
                            GL11.GL_ONE,
                            GL11.GL_ZERO);
                    }
                }

                GlStateManager.enableBlend();
                // Composites the cached HUD texture with (ONE, ONE_MINUS_SRC_ALPHA), treating its
                // colors as already multiplied by alpha, under an opaque white tint.
                GlStateManager.blendFunc(GL11.GL_ONE,
                    GL11.GL_ONE_MINUS_SRC_ALPHA,
                    GL11.GL_ONE,
                    GL11.GL_ONE_MINUS_SRC_ALPHA);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                framebuffer.bindTexture();
                drawQuad(tessellator, builder, (float) layout.getScaledWidth(),
                    (float) layout.getScaledHeight());
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA,
                    GL11.GL_ONE_MINUS_SRC_ALPHA,
                    GL11.GL_ONE,
                    GL11.GL_ZERO);
            }

            // The HUD is redrawn only when the framebuffer is missing or sendStatusMessage set
            // framebufferDirty; otherwise the texture from an earlier frame is reused.
            if (framebuffer == null || framebufferDirty)
            {
                framebufferDirty = false;
                // Sized to the real display rather than the scaled layout, so the texture keeps
                // one texel per display pixel.
                framebuffer = createFramebuffer(framebuffer, game.displayWidth, game.displayHeight);
                framebuffer.clear();
                // HUD drawing goes into the offscreen buffer until the main framebuffer is bound
                // again below.
                framebuffer.bind(false);
                GlStateManager.enableDepth();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA,
                    GL11.GL_ONE_MINUS_SRC_ALPHA,
                    GL11.GL_ONE,
                    GL11.GL_ONE_MINUS_SRC_ALPHA);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager.disableFog();
                GlStateManager.disableLighting();
                // The mask test is true, so drawingOverlay is set only while this HUD pass runs.
                drawingOverlay = (331 & 0X8C) != 0;
                ingameGUI.render(partialTicks);
                drawingOverlay = false;
                // Returns drawing to the game's main framebuffer; without this, the rest of the
                // frame would land in the HUD texture.
                game.getFramebuffer().bind(false);
                GlStateManager.enableBlend();
            }

            GlStateManager.enableDepth();
        }
    }

    private static void drawQuad(BufferedRenderer tessellator, VertexBuilder builder, float width, float height)
    {
        GlStateManager.enableTexture2D();
        // Nearest filtering keeps HUD pixels sharp. The quad flips V, so the top edge (y = 0)
        // samples v = 1, because GL textures start at the bottom-left.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D,
            GL11.GL_TEXTURE_MIN_FILTER,
            GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D,
            GL11.GL_TEXTURE_MAG_FILTER,
            GL11.GL_NEAREST);
        builder.begin(GL11.GL_QUADS,
            DefaultVertexFormats.POSITION_TEX);
        builder.vertex(0.0D, height, 0.0D).putUV(0.0D, 0.0D).beginVertex();
        builder.vertex(width, height, 0.0D).putUV(1.0D, 0.0D).beginVertex();
        builder.vertex(width, 0.0D, 0.0D).putUV(1.0D, 1.0D).beginVertex();
        builder.vertex(0.0D, 0.0D, 0.0D).putUV(0.0D, 1.0D).beginVertex();
        tessellator.upload();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D,
            GL11.GL_TEXTURE_MIN_FILTER,
            GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D,
            GL11.GL_TEXTURE_MAG_FILTER,
            GL11.GL_NEAREST);
    }

    public static void init()
    {
        // Within this class only init() assigns enabled, so a changed setting takes effect after
        // init() runs again.
        enabled = game.context.session.worldState.framebufferEnabled.getBoolean();
        backgroundRenderer = SettingsPanel.instance;
    }

    public static void sendStatusMessage()
    {
        if (enabled)
        {
            // When isFboAvailable() is false, this posts a chat notice and switches the stored
            // setting off; the enabled field itself is left unchanged here.
            if (!RenderHelper.isFboAvailable())
            {
                String message = NameTable.strings[93] +
                                 Formats.GRAY + NbtKeysW.strings[637] + Formats.WHITE +
                                 NbtKeysW.strings[638] + Formats.RED + Formats.RESET + RenderHelper.framebufferSupported;
                game.entitySelector.getChatGui().addMessage(new TextComponentString(
                    Formats.GRAY + NbtKeysW.strings[639] + message));
                game.context.session.worldState.framebufferEnabled.setValue(Boolean.valueOf(false));
            }
            else
            {
                // Otherwise it only marks the HUD dirty, since the mask test is true. Each
                // scheduler tick therefore causes one HUD redraw on the next render call.
                framebufferDirty = (0X5383 & 10047) != 0;
            }
        }
    }

    /**
     * Creates the buffer when old is null, resizes it when the size differs, and returns it
     * untouched when the size already matches. For example, a 1280x720 buffer with the display at
     * 1920x1080 is resized in place.
     */
    private static Framebuffer createFramebuffer(Framebuffer old, int newWidth, int newHeight)
    {
        if (old == null || (
            old.width != newWidth || old.height != newHeight))
        {
            if (old == null)
            {
                old = new Framebuffer(newWidth, newHeight, (0XA337 & 0XAC84) != 0);
                // The three index expressions resolve to 0, 1 and 2, so the red, green and blue
                // clear components become zero.
                old.clearColor[(0XCB98 & 0X622B) != 0 ? 0 : (0XDA7B & 0X7EC3) != 0 ? 1 : 2] = 0.0F;
                old.clearColor[(5963 & 21934) != 0 ? 1 : (0XC19 & 0XAAAC) != 0 ? 2 : 3] = 0.0F;
                old.clearColor[(630 & 31738) != 0 ? 2 : (0XCD01 & 0X7067) != 0 ? 3 : 0] = 0.0F;
            }
            else
            {
                old.resize(newWidth, newHeight);
            }

            // Nearest filtering is applied again after each create or resize.
            old.setFilter(GL11.GL_NEAREST);
        }

        return old;
    }
}
