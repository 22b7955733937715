package unnamed;

/**
 * Shown after joining a world until the server has sent the player's position, which closes it.
 * It cannot be closed by the player and does not pause the game.
 */
public class LoadingScreen extends BaseScreen {
    private final ClientPacketHandler2 netHandler;

    public LoadingScreen(ClientPacketHandler2 netHandler) {
        this.netHandler = netHandler;
    }

    @Override
    public void initGui() {
        this.buttons.clear();
    }

    /** Escape and every other key are ignored. */
    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, I18n.translate(ColorPalette.strings[307]), this.width / 2, this.height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean allowsPause() {
        return false;
    }
}
