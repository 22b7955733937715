/*
 * A list row for a LAN server that shows a translated heading, the server's message and either its
 * address or a translated placeholder. Clicks select the row through the parent screen, and double
 * clicks open it.
 */
package unnamed;

public class ServerEntry2 implements EntryHandler {
    private final ServerSelectScreen parent;
    protected final GameClient game;
    /**
     * Each entry keeps its own time, so two clicks count as a double click only when both land on
     * this row.
     */
    private long lastClickTime = 0L;
    protected final LanServerInfo server;

    @Override
    public boolean mouseClicked(int index, int x, int y, int button, int relX, int relY) {
        parent.updateButtons(index);
        // A second click within 250 ms counts as a double click
        if (GameClient.getSystemTime() - lastClickTime < 250L) {
            parent.openSelected();
        }
        // Updated on every click, so a third quick click opens the row again.
        lastClickTime = GameClient.getSystemTime();
        return false;
    }

    @Override
    public void mouseReleased(int index, int x, int y, int button, int relX, int relY) {
    }

    protected ServerEntry2(ServerSelectScreen parent, LanServerInfo server) {
        this.parent = parent;
        this.server = server;
        game = GameClient.getInstance();
    }

    public LanServerInfo getServer() {
        return server;
    }

    @Override
    public void mouseDragged(int index, int x, int y) {
    }

    @Override
    public void drawEntry(int index, int x, int y, int w, int h, int mouseX, int mouseY, boolean hovered) {
        // Text starts 35 pixels in, leaving 32 pixels plus a 3-pixel gap at the left.
        game.fontRenderer.drawString(I18n.translate(ContainerKeys.strings[0x24b & 0x524b]), x + 32 + 3, y + 1, 0xFFFFFF);
        game.fontRenderer.drawString(server.getMotd(), x + 32 + 3, y + 12, 0x808080);
        if (game.gameOptions.hideAddress) {
            game.fontRenderer.drawString(I18n.translate(ContainerKeys.strings[0x75e & 0xa4c]), x + 32 + 3, y + 12 + 11, 0x303030);
        } else {
            game.fontRenderer.drawString(server.getAddress(), x + 32 + 3, y + 12 + 11, 0x303030);
        }
    }

}
