/*
 * Draws a 160x32 notice panel that slides down at the top-right corner, showing a server's name, a
 * status line and an image for the server's type. setLoadingServer shows it at once for three
 * seconds. setConnectedServer shows it after 2.5 seconds and keeps it up until clear or another
 * set call. render does nothing without a world, and before drawing it sets up its own
 * screen-sized projection through setupOverlay.
 */
package unnamed;

public class ServerTooltip extends GuiRenderer
{
    private static final ResourceLocation ICONS = new ResourceLocation(StringTable4.strings[0x1cb & ~0x4616]);
    private final GameClient minecraft;
    private final MobRenderer headRenderer;
    private ServerInfo serverData;
    private String serverName;
    private String statusText;
    private long displayTime;
    private boolean isPending;
    private int screenWidth;
    private int screenHeight;

    /**
     * Non-pending, so render hides the panel three seconds after this call.
     */
    public void setLoadingServer(ServerInfo data)
    {
        this.statusText = I18n.translate(StringTable5.strings[0x376 & 0x1253]);
        this.serverName = data.getTitle().getUnformattedText();
        this.displayTime = GameClient.getSystemTime();
        this.serverData = data;
        this.isPending = false;
    }

    /**
     * Replaces the projection with an orthographic one in scaled screen units, with the origin at
     * the top left, and clears one buffer. screenWidth and screenHeight end as the scaled size,
     * taken from the HUD scaler when custom scaling is on; render places the panel from them.
     */
    private void setupOverlay()
    {
        GlStateManager.viewport(0, 0, minecraft.displayWidth, minecraft.displayHeight);
        GlStateManager.matrixMode(5889);
        GlStateManager.loadIdentity();
        GlStateManager.matrixMode(5888);
        GlStateManager.loadIdentity();
        this.screenWidth = minecraft.displayWidth;
        this.screenHeight = minecraft.displayHeight;
        ResolutionScaler scaledresolution = this.minecraft.context.session.worldState.customScaling.getBoolean() ? this.minecraft.context.getHud() : new ResolutionScaler(this.minecraft);
        this.screenWidth = scaledresolution.getWidth();
        this.screenHeight = scaledresolution.getHeight();
        GlStateManager.clear(256);
        GlStateManager.matrixMode(5889);
        GlStateManager.loadIdentity();
        GlStateManager.ortho(0.0D, this.screenWidth, this.screenHeight, 0.0D, 1000.0D, 3000.0D);
        GlStateManager.matrixMode(5888);
        GlStateManager.loadIdentity();
        GlStateManager.translate(0.0F, 0.0F, -2000.0F);
    }

    public ServerTooltip(GameClient client)
    {
        this.minecraft = client;
        this.headRenderer = client.getMobRenderer();
    }

    public void setConnectedServer(ServerInfo data)
    {
        this.statusText = data.getTitle().getUnformattedText();
        this.serverName = data.getDisplayName();
        // The start lies 2.5 s ahead, so d0 in render stays negative until then.
        this.displayTime = GameClient.getSystemTime() + 2500L;
        this.serverData = data;
        this.isPending = true;
    }

    /**
     * Hides the panel; render returns early while displayTime is 0.
     */
    public void clear()
    {
        this.serverData = null;
        this.displayTime = 0L;
    }

    public void render()
    {
        if (this.serverData == null || this.displayTime == 0L || GameClient.getInstance().world == null)
        {
            return;
        }

        // d0 is progress, in units of 3 seconds, since displayTime. A non-pending notice hides
        // itself once d0 leaves 0..1. A pending one is held at 0.5, fully shown; while its start
        // is still ahead, d0 is negative, which pushes the panel far above the screen.
        double d0 = (double) (GameClient.getSystemTime() - this.displayTime) / 3000.0D;

        if (!this.isPending)
        {
            if (d0 < 0.0D || d0 > 1.0D)
            {
                this.displayTime = 0L;
                return;
            }
        }
        else if (d0 > 0.5D)
        {
            d0 = 0.5D;
        }

        this.setupOverlay();
        GlStateManager.disableDepth();
        GlStateManager.depthMask(false);
        // Offset curve: d1 = 2 * d0, mirrored about 1, becomes 1 - 4 * d1 clamped at 0, then is
        // raised to the fourth power and multiplied by 36 pixels upward. At d0 = 0 the panel is 36
        // pixels above the screen; from 0.125 to 0.875 it sits at y 0; at 0.95 it is 4 pixels up
        // on its way out.
        double d1 = d0 * 2.0D;

        if (d1 > 1.0D)
        {
            d1 = 2.0D - d1;
        }

        d1 = d1 * 4.0D;
        d1 = 1.0D - d1;

        if (d1 < 0.0D)
        {
            d1 = 0.0D;
        }

        d1 = d1 * d1;
        d1 = d1 * d1;
        int i = this.screenWidth - 160;
        int j = 0 - (int) (d1 * 36.0D);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.enableTexture2D();
        this.minecraft.getTextureManager().bindTexture(ICONS);
        GlStateManager.disableLighting();
        this.drawTexturedRect(i, j, 96, 202, 160, 32);

        // Pending notices show only the name, wrapped to 120 pixels; otherwise the status line is
        // drawn above the name.
        if (this.isPending)
        {
            this.minecraft.fontRenderer.drawSplitString(this.serverName, i + 30, j + 7, 120, -1);
        }
        else
        {
            this.minecraft.fontRenderer.drawString(this.statusText, i + 30, j + 7, -256);
            this.minecraft.fontRenderer.drawString(this.serverName, i + 30, j + 18, -1);
        }

        // Lighting is set up for the type image, then depth writing and testing are restored,
        // undoing the changes made before the panel was drawn.
        GlLighting.enableItemLighting();
        GlStateManager.disableLighting();
        GlStateManager.enableRescaleNormal();
        GlStateManager.enableColorMaterial();
        GlStateManager.enableLighting();
        this.headRenderer.renderSafely(this.serverData.type, i + 8, j + 8);
        GlStateManager.disableLighting();
        GlStateManager.depthMask(true);
        GlStateManager.enableDepth();
    }
}
