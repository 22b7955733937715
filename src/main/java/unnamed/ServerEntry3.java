/*
 * Renders one saved-server row of the multiplayer list and handles clicks on it. On the first draw
 * the entry resets its ServerData placeholders and hands a ServerPingTask to the shared
 * PING_EXECUTOR. Later draws read the fields that task writes to choose the status icon and the
 * tooltips. Each draw also compares the server's icon string with lastFaviconData; when it
 * changes, loadFavicon decodes it into a DynamicTexture registered under serverIconLocation, and
 * the server list is saved. mouseClicked tests the same overlay regions that drawEntry highlights
 * on a selected row, so their bounds must stay in step.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerEntry3 implements EntryHandler
{
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Runs the server ping tasks on daemon threads
     */
    public static ScheduledThreadPoolExecutor PING_EXECUTOR = new ScheduledThreadPoolExecutor(16,
            new ThreadFactoryBuilder().setNameFormat(StringTable5.strings[~0x6ca8 & 0x4dc]).setDaemon(true).build());
    /**
     * Fallback image drawn in place of the server icon while favicon is null.
     */
    private static final ResourceLocation UNKNOWN_SERVER = new ResourceLocation(ContainerKeys.strings[0x224f & 0x4e7f]);
    /**
     * Sheet holding the selection overlay buttons. drawEntry samples 32x32 cells at u 0, 64 and
     * 96, with v 32 for the hovered variant and v 0 otherwise.
     */
    private static final ResourceLocation ICONS = new ResourceLocation(StringTable5.strings[0x20d7 & 0xc55]);

    /**
     * The screen this entry belongs to
     */
    final ServerSelectScreen screen;

    /**
     * An instance of the client Minecraft
     */
    private final GameClient minecraft;

    /**
     * The associated server data object
     */
    final ServerData serverData;

    /**
     * The texture location of the server icon
     */
    private final ResourceLocation serverIconLocation;

    /**
     * The Dynamic texture generated for the server texture
     */
    private DynamicTexture favicon;
    /**
     * Time of the previous click on this row, compared in mouseClicked to detect a double click
     * within 250 ms.
     */
    private long lastClickTime;
    /**
     * Icon string last handed to loadFavicon. drawEntry reloads only when getResourcePack returns
     * a different non-null value, and since this starts null, the first non-null value always
     * loads.
     */
    private String lastFaviconData;

    public ServerEntry3(ServerSelectScreen guiMultiplayer, ServerData server)
    {
        this.screen = guiMultiplayer;
        this.serverData = server;
        this.minecraft = GameClient.getInstance();
        // The icon location is built from the server ip, so entries with the same ip share one
        // texture slot.
        this.serverIconLocation = new ResourceLocation(StringTable5.strings[0xec & 0x264f] + server.ip + StringTable5.strings[0x145d & 0x204d]);
        // Reuses a texture already registered under that location, so rebuilding the list does not
        // decode the icon again; the result may be null.
        this.favicon = (DynamicTexture) this.minecraft.getTextureManager().getTexture(this.serverIconLocation);
    }

    @Override
    public void mouseDragged(int slotIndex, int x, int y)
    {
    }

    /**
     * Draws the server entry
     */
    @Override
    public void drawEntry(int slotIndex, int offsetY, int offsetX, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected)
    {
        // hidden serves as the has-been-pinged flag. The first draw sets it, stores -2 in
        // lastPingTime as the ping-in-progress marker, puts placeholder text in motd and ipCache,
        // and queues one ServerPingTask, so a ServerData is pinged only while hidden is still
        // false.
        if (!this.serverData.hidden)
        {
            this.serverData.hidden = true;
            this.serverData.lastPingTime = -2L;
            this.serverData.motd = StringTable2.strings[0x18 & ~0x5cef];
            this.serverData.ipCache = StringTable2.strings[0x4219 & ~0x7b6b];
            PING_EXECUTOR.submit(new ServerPingTask(this));
        }

        boolean isHeaderLabel = this.serverData instanceof HeaderLabel;

        // Header labels get an extra 16x16 image drawn 24 pixels left of the row.
        if (isHeaderLabel)
        {
            GlStateManager.pushMatrix();
            minecraft.getTextureManager().bindTexture(HeaderLabel.TEXTURE);
            GuiRenderer.drawScaledTexture(offsetY - 24, offsetX + 6, 0, 0, 16, 16, 16, 16);
            GlStateManager.popMatrix();
        }

        // Version 47 is the only one treated as matching. flag marks newer, flag1 older and flag2
        // either, which switches the right-hand text to gameVersion in dark red and the status
        // icon to row 5.
        boolean flag = this.serverData.version > 47;
        boolean flag1 = this.serverData.version < 47;
        boolean flag2 = flag || flag1;
        // Throughout this method offsetY is the row's left edge and offsetX its top. Text starts
        // 35 pixels in, right of the 32-pixel icon.
        this.minecraft.fontRenderer.renderString(this.serverData.name, offsetY + 32 + 3, offsetX + 1, 16777215,
                true);
        // The motd is wrapped to the width left beside the icon, and at most two lines are drawn,
        // one fontHeight apart.
        List<String> list = this.minecraft.fontRenderer.listFormattedStringToWidth(this.serverData.motd, listWidth - 32 - 2);

        for (int i = 0; i < Math.min(list.size(), 2); ++i)
        {
            this.minecraft.fontRenderer.renderString(list.get(i), offsetY + 32 + 3, offsetX + 12 + this.minecraft.fontRenderer.fontHeight * i, 8421504,
                    true);
        }

        String s2 = flag2 ? Formats.DARK_RED + this.serverData.gameVersion : this.serverData.ipCache;
        // The text is right-aligned to end 17 pixels before the list's right edge, leaving room
        // for the 10-pixel status icon. j2 is reused below for the tooltip hit box.
        int j2 = this.minecraft.fontRenderer.getStringWidth(s2);
        this.minecraft.fontRenderer.drawString(s2, offsetY + listWidth - j2 - 15 - 2, offsetX + 1,
                8421504);
        // i3 picks the column (u = i3 * 10) and k2 the row (v = 176 + k2 * 8) of the status icon.
        // s1 is the status icon's tooltip; s is the tooltip over the right-hand text and stays
        // null when there is none.
        int i3 = 0;
        String s = null;
        int k2;
        String s1;

        if (flag2)
        {
            k2 = 5;
            s1 = flag ? StringTable5.strings[0x4e & 0x18ce] : StringTable5.strings[~0x27a0 & 0x20ef];
            s = this.serverData.icon;
        }
        else if (this.serverData.hidden && this.serverData.lastPingTime != -2L)
        {
            // A finished ping maps latency to rows 0 to 4. For example, 200 ms fails the 150 test
            // and passes the 300 test, giving k2 = 1. A negative time, set to -1 by ServerPingTask
            // on failure, uses row 5.
            if (this.serverData.lastPingTime < 0L)
            {
                k2 = 5;
            }
            else if (this.serverData.lastPingTime < 150L)
            {
                k2 = 0;
            }
            else if (this.serverData.lastPingTime < 300L)
            {
                k2 = 1;
            }
            else if (this.serverData.lastPingTime < 600L)
            {
                k2 = 2;
            }
            else if (this.serverData.lastPingTime < 1000L)
            {
                k2 = 3;
            }
            else
            {
                k2 = 4;
            }

            if (this.serverData.lastPingTime < 0L)
            {
                s1 = StringTable5.strings[0x4954 & ~0x7daf];
            }
            else
            {
                // The latency text is the millisecond count plus a suffix. The right-hand text
                // gains its tooltip only after a successful ping.
                s1 = this.serverData.lastPingTime + StringTable5.strings[0x4bd1 & ~0x7baa];
                s = this.serverData.icon;
            }
        }
        else
        {
            // While the ping is pending, the second column animates. Tenths of a second plus twice
            // the slot index are masked to 0..7, then folded so 5, 6 and 7 become 3, 2 and 1. For
            // time/100 = 13 in slot 1, 15 & 7 = 7 gives k2 = 1. The slot term staggers
            // neighbouring rows.
            i3 = 1;
            k2 = (int) (GameClient.getSystemTime() / 100L + (long) (slotIndex * 2) & 7L);

            if (k2 > 4)
            {
                k2 = 8 - k2;
            }

            s1 = StringTable5.strings[0x85e & 0x153];
        }

        // Colour is reset to opaque white so an earlier tint does not carry over to the status
        // icon.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(GuiRenderer.buttonHighlightTexture);
        GuiRenderer.drawScaledTexture(offsetY + listWidth - 15, offsetX, i3 * 10,
                176 + k2 * 8, 10, 8,
                256, 256);

        String s3 = this.serverData.getResourcePack();

        // A changed icon string is recorded first, then decoded, then the server list is saved.
        if (s3 != null && !s3.equals(this.lastFaviconData))
        {
            this.lastFaviconData = s3;
            this.loadFavicon();
            screen.getServerList().saveServers();
        }

        // favicon stays null until a texture exists under serverIconLocation, so the fallback is
        // drawn until then.
        if (this.favicon != null)
        {
            this.drawIcon(offsetY, offsetX, this.serverIconLocation);
        }
        else
        {
            this.drawIcon(offsetY, offsetX, UNKNOWN_SERVER);
        }

        int relativeX = mouseX - offsetY;
        int relativeY = mouseY - offsetX;

        // The hover boxes match the draw positions. The status icon spans listWidth-15 to
        // listWidth-5 across and the top 8 pixels; the version or ping text spans the j2 pixels
        // ending 17 before the edge.
        if (relativeX >= listWidth - 15 && relativeX <= listWidth - 5 && relativeY >= 0 && relativeY <= 8)
        {
            this.screen.setTooltip(s1);
        }
        else if (relativeX >= listWidth - j2 - 15 - 2 && relativeX <= listWidth - 15 - 2 && relativeY >= 0 && relativeY <= 8)
        {
            this.screen.setTooltip(s);
        }

        // The button overlay shows on the selected row, or on every row in touchscreen mode. A
        // translucent rectangle darkens the icon first.
        if (this.minecraft.gameOptions.touchscreen || isSelected)
        {
            this.minecraft.getTextureManager().bindTexture(ICONS);
            GuiRenderer.drawRect(offsetY, offsetX, offsetY + 32, offsetX + 32, -1601138544);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // The icon's right half is the play button; its left half is cut into a top quarter
            // (move up) and a bottom quarter (move down). A pointer exactly on the 16-pixel
            // midline highlights nothing, matching the strict tests in mouseClicked.
            int i1 = mouseX - offsetY;
            int j1 = mouseY - offsetX;
            boolean interactive = this.isInteractive();

            if (interactive)
            {
                if (i1 < 32 && i1 > 16)
                {
                    GuiRenderer.drawScaledTexture(offsetY, offsetX, 0.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                }
                else
                {
                    GuiRenderer.drawScaledTexture(offsetY, offsetX, 0.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                }
            }

            // Header labels never show the move arrows.
            if(!isHeaderLabel)
            {
                if (this.screen.canMoveUp(slotIndex))
                {
                    if (i1 < 16 && j1 < 16)
                    {
                        GuiRenderer.drawScaledTexture(offsetY, offsetX, 96.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    }
                    else
                    {
                        GuiRenderer.drawScaledTexture(offsetY, offsetX, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                    }
                }

                if (this.screen.canMoveDown(slotIndex))
                {
                    if (i1 < 16 && j1 > 16)
                    {
                        GuiRenderer.drawScaledTexture(offsetY, offsetX, 64.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    }
                    else
                    {
                        GuiRenderer.drawScaledTexture(offsetY, offsetX, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                    }
                }
            }
        }
    }

    /**
     * Gates the play button in both drawEntry and mouseClicked. It returns true, so the button is
     * always offered.
     */
    private boolean isInteractive()
    {
        return true;
    }

    /**
     * Fired when the mouse button is released. Arguments: index, x, y, mouseEvent, relativeX, relativeY
     */
    @Override
    public void mouseReleased(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY)
    {
    }

    /**
     * Handles a click on this entry; returns true if one of the overlay buttons was used.
     */
    @Override
    public boolean mouseClicked(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY)
    {
        // Click regions are tested in the order play, up, down. Any button used returns true at
        // once, skipping the selection and double-click logic below.
        if (relativeX <= 32)
        {
            if (relativeX < 32 && relativeX > 16 && this.isInteractive())
            {
                // The row is selected before opening, so openSelected acts on this entry.
                this.screen.updateButtons(slotIndex);
                this.screen.openSelected();
                return true;
            }

            if (relativeX < 16 && relativeY < 16 && this.screen.canMoveUp(slotIndex))
            {
                // The shift state is passed to moveUp and moveDown unchanged.
                this.screen.moveUp(slotIndex, BaseScreen.isShiftKeyDown());
                return true;
            }

            if (relativeX < 16 && relativeY > 16 && this.screen.canMoveDown(slotIndex))
            {
                this.screen.moveDown(slotIndex, BaseScreen.isShiftKeyDown());
                return true;
            }
        }

        // Any other click selects the row; one within 250 ms of the previous also opens it. For
        // example, clicks at 1000 and 1200 ms differ by 200 and open the server.
        this.screen.updateButtons(slotIndex);

        if (GameClient.getSystemTime() - this.lastClickTime < 250L)
        {
            this.screen.openSelected();
        }

        // The time is stored after the check, so a third quick click opens again.
        this.lastClickTime = GameClient.getSystemTime();
        return false;
    }

    public ServerData getServerData()
    {
        return this.serverData;
    }

    /**
     * Draws the whole bound image scaled into a 32x32 square at the row's corner, with blending on
     * so transparent icon pixels let the row show through.
     */
    protected void drawIcon(int left, int top, ResourceLocation icon)
    {
        this.minecraft.getTextureManager().bindTexture(icon);
        GlStateManager.enableBlend();
        GuiRenderer.drawScaledTexture(left, top, 0.0F, 0.0F, 32, 32, 32, 32);
        GlStateManager.disableBlend();
    }

    /**
     * Turns the server's icon string into texture pixels. The text is Base64-decoded and read as
     * an image that must be exactly 64x64, then copied into favicon, which is created and
     * registered on first use. A null string instead deletes the registered texture and drops
     * favicon, so drawEntry falls back to UNKNOWN_SERVER.
     */
    private void loadFavicon()
    {
        final String favicon = this.serverData.getResourcePack();

        if (favicon != null)
        {
            ByteBuf bytebuf = Unpooled.copiedBuffer(serverData.getResourcePack(), Charsets.UTF_8);
            ByteBuf bytebuf1 = null;
            BufferedImage bufferedimage;

            try
            {
                // Any failure here, including a wrong size caught by validState, is logged with
                // the server's name and ip and clears the stored icon, leaving the current texture
                // as it was.
                bytebuf1 = Base64.decode(bytebuf);
                bufferedimage = TextureUtil2.readImage(new ByteBufInputStream(bytebuf1));
                Validate.validState(bufferedimage.getWidth() == 64, StringTable.strings[0x7b & 0x403a], new Object[0]);
                Validate.validState(bufferedimage.getHeight() == 64, StringTable.strings[~0x1444 & 0x143f], new Object[0]);
            }
            catch (Throwable throwable)
            {
                LOGGER.error(StringTable5.strings[0x3057 & 0x953] + this.serverData.name + StringTable2.strings[7 & 0x1687] + this.serverData.ip + StringTable2.strings[0xd7 & 0x347], throwable);
                this.serverData.setResourcePack(null);
                return;
            }
            finally
            {
                // finally runs on both paths, including the early return, so each buffer is
                // released once. bytebuf1 stays null if decoding threw.
                bytebuf.release();
                if (bytebuf1 != null)
                {
                    bytebuf1.release();
                }
            }

            // The texture is sized from the first image; every later image passes the same 64x64
            // check, so the pixel array always fits.
            if (this.favicon == null)
            {
                this.favicon = new DynamicTexture(bufferedimage.getWidth(), bufferedimage.getHeight());
                this.minecraft.getTextureManager().loadTexture(this.serverIconLocation, this.favicon);
            }

            // getRGB writes the image row by row straight into the texture's pixel array, using
            // the image width as the stride; upload then sends the new pixels.
            bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), this.favicon.getPixels(), 0, bufferedimage.getWidth());
            this.favicon.upload();
        }
        else
        {
            this.minecraft.getTextureManager().deleteTexture(this.serverIconLocation);
            this.favicon = null;
        }
    }
}
