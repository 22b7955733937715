/*
 * Draws a list row that ignores all mouse input, showing a centered translated label with an
 * animated dots string beneath it.
 */
package unnamed;

public class ConnectingEntry implements EntryHandler {
    private final GameClient game = GameClient.getInstance();

    @Override
    public void mouseDragged(int index, int x, int y) {
    }

    @Override
    public void mouseReleased(int index, int x, int y, int button, int relX, int relY) {
    }

    @Override
    public boolean mouseClicked(int index, int x, int y, int button, int relX, int relY) {
        return false;
    }

    @Override
    public void drawEntry(int index, int x, int y, int w, int h, int mouseX, int mouseY, boolean hovered) {
        // Centers the label line vertically within the row height h.
        int textY = y + h / 2 - game.fontRenderer.fontHeight / 2;
        game.fontRenderer.drawString(I18n.translate(StringTable2.strings[0x290 & 0x1c94]), game.currentScreen.width / 2 - game.fontRenderer.getStringWidth(I18n.translate(StringTable2.strings[0x791 & 0x60d0])) / 2, textY, 0xffffff);
        String dots;
        // Animation frame changes every 300 ms
        switch ((int) (GameClient.getSystemTime() / 300L % 4L)) {
            // Four frames repeat, and frames 1 and 3 share a string, so the shown sequence is 0,
            // 1, 2, 1; for example, at 1000 ms the frame is 1000 / 300 % 4 = 3.
            default:
                dots = StringTable2.strings[~0x7d6e & 0x60f1];
                break;
            case 1:
            case 3:
                dots = StringTable2.strings[0xfb & ~0x3f6d];
                break;
            case 2:
                dots = StringTable2.strings[0x40f7 & ~0x6f64];
        }
        // The dots line sits one font height below the label, centered, in gray (8421504 is
        // 0x808080).
        game.fontRenderer.drawString(dots, game.currentScreen.width / 2 - game.fontRenderer.getStringWidth(dots) / 2, textY + game.fontRenderer.fontHeight, 8421504);
    }
}
