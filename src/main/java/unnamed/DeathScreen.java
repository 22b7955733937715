/*
 * Shows the death screen: a title chosen by the world's isSneaking flag, the player name, and one
 * or two buttons that stay disabled for the first 20 ticks. Button 0 respawns and closes the
 * screen. Button 1 either goes straight to PanoramaScreen or opens a ConfirmScreen2 whose answer
 * arrives in onResult. onResult then either stops the server and leaves the world, or respawns.
 */
package unnamed;

public class DeathScreen extends BaseScreen implements ConfirmCallback {
    /**
     * Counts ticks since initGui; the buttons unlock when it reaches 20.
     */
    private int tickCounter;

    @Override
    public void initGui() {
        // Reset on every initGui call, so each layout restarts the 20-tick delay.
        this.tickCounter = 0;
        this.buttons.clear();

        // When isSneaking is true only button 1 is added, with one of two labels chosen by
        // isInWorldLoading.
        if (this.game.world.getWorldInfo().isSneaking()) {
            if (this.game.isInWorldLoading()) {
                this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, I18n.translate(NbtKeysT.strings[0x288f & 0x149f])));
            } else {
                this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, I18n.translate(NbtKeysT.strings[0x4ba & 0x4094])));
            }
        } else {
            this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 72, I18n.translate(NbtKeysT.strings[0xd1 & ~0x7d4a])));
            this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, I18n.translate(NbtKeysT.strings[0x8b7 & 0x72da])));

            if (this.game.getServerData() == null) {
                this.buttons.get(1).enabled = false;
            }
        }

        // Every button starts disabled; updateScreen enables all of them at tick 20.
        for (GuiButton guibutton : this.buttons) {
            guibutton.enabled = false;
        }
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        switch (button.buttonId) {
            case 0:
                this.game.player.respawn();
                this.game.setScreen((BaseScreen) null);
                break;

            case 1:
                if (this.game.world.getWorldInfo().isSneaking()) {
                    this.game.setScreen(new PanoramaScreen());
                } else {
                    // The confirm screen reports back through this screen's onResult with id 0.
                    // Its countdown of 20 starts after it has been set as the current screen.
                    ConfirmScreen2 confirmScreen = new ConfirmScreen2(this, I18n.translate(NbtKeysT.strings[~0x3f60 & 0x2693]), NameTable.strings[0x938 & 0x20d2], I18n.translate(NbtKeysT.strings[~0x7d6d & 0x1d3]), I18n.translate(NbtKeysT.strings[~0x7e6a & 0x4af9]), 0);
                    this.game.setScreen(confirmScreen);
                    confirmScreen.startCountdown(20);
                }
        }
    }

    /**
     * Empty, so typed keys never reach the base handler.
     */
    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
    }

    @Override
    public boolean allowsPause() {
        return false;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawGradientRect(0, 0, this.width, this.height, 1615855616, -1602211792);
        GlStateManager.pushMatrix();
        // Everything until popMatrix is drawn at double size. The title's x is therefore width / 2
        // / 2 to stay centred, and its y of 30 lands at 60 on screen.
        GlStateManager.scale(2.0F, 2.0F, 2.0F);
        boolean flag = this.game.world.getWorldInfo().isSneaking();
        String s = flag ? I18n.translate(NbtKeysT.strings[0x40b6 & ~0x452b]) : I18n.translate(NbtKeysT.strings[~0x5f68 & 0x42d5]);
        this.drawCenteredString(this.fontRenderer, s, this.width / 2 / 2, 30, 16777215);
        GlStateManager.popMatrix();

        if (flag) {
            this.drawCenteredString(this.fontRenderer, I18n.translate(NbtKeysT.strings[0x4bf & ~0x7e69]), this.width / 2, 144, 16777215);
        }

        this.drawCenteredString(this.fontRenderer, I18n.translate(NbtKeysT.strings[0x3497 & 0x489f]) + NameTable.strings[0x359 & ~0x7286] + Formats.YELLOW + this.game.player.getName(), this.width / 2, 100, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        ++this.tickCounter;

        // The equality test fires once; later ticks keep counting without touching the buttons
        // again.
        if (this.tickCounter == 20) {
            for (GuiButton guibutton : this.buttons) {
                guibutton.enabled = true;
            }
        }
    }

    @Override
    public void onResult(boolean result, int id) {
        // true stops the server, clears the world and shows PanoramaScreen; false respawns, as
        // button 0 does.
        if (result) {
            GameClient.stopServer();
            this.game.setWorld((WorldRenderer) null);
            this.game.setScreen(new PanoramaScreen());
        } else {
            this.game.player.respawn();
            this.game.setScreen((BaseScreen) null);
        }
    }
}
