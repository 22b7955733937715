/*
 * A screen with one centred button and a translated heading; clicking any button returns to the
 * screen given at construction.
 */
package unnamed;

public class ScreenSubWrapper extends BaseScreen {
   private final BaseScreen parentScreen;

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      renderBackground();
      // The anchor is 42.5% down the screen, minus half a line, and never less than 50; for
      // example, height 200 with font height 9 gives 80, putting the heading at y 62.
      int baseY = Math.max((int)(height * 0.85D / 2.0D - fontRenderer.fontHeight / 2.0F), 50);
      drawCenteredString(fontRenderer, I18n.translate(StringTable4.strings[0x22AE & ~0x6CF1]), width / 2, baseY - fontRenderer.fontHeight * 2, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   protected void onButtonClick(GuiButton button) {
      game.setScreen(this.parentScreen);
   }

   @Override
   public void initGui() {
      this.buttons.add(new GuiButton(0, width / 2 - 75, height - 50, 150, 20, I18n.translate(StringTable2.strings[0x197D & 0x255])));
   }

   public ScreenSubWrapper(BaseScreen screen) {
      this.parentScreen = screen;
   }
}
