/*
 * Screen that hosts four scrolling list panels and switches between them with a row of tab
 * buttons. initGui sends a stats request and shows a waiting message. The next update builds the
 * panels, then the buttons, and selects the first panel; from then on drawScreen draws the current
 * panel, the title and the buttons. Button clicks either return to parentScreen, pick a panel or
 * are forwarded to the current panel. nodeState and drawTexturedQuad are package-visible, so list
 * code such as SortableListBase can read counts and draw 18-pixel icons through its owner.
 */
package unnamed;

public class TabbedMenuScreen extends BaseScreen implements Updatable {
   /**
    * Package-visible so list panels can look up counts through their owner.
    */
   final Inventory2 nodeState;
   protected final BaseScreen parentScreen;
   protected String title;
   /**
    * True from construction and after each initGui until the next update builds the tabs; while
    * true the waiting message is drawn and allowsPause returns false.
    */
   private boolean showingTitle;
   /**
    * Null until the first update.
    */
   private ScrollableList currentTab;
   private EntryListPanel tabFirst;
   private SecondarySlotList tabSecond;
   private ItemGridPanel tabThird;
   private EntryListWidget2 tabFourth;

   public TabbedMenuScreen(BaseScreen parentScreen, Inventory2 nodeState) {
      this.title = StringTable3.strings[21835 & ~23573];
      this.showingTitle = true;
      this.parentScreen = parentScreen;
      this.nodeState = nodeState;
   }

   @Override
   protected void onButtonClick(GuiButton button) {
      if (button.enabled) {
         // Disabled buttons are ignored. Id 3 selects tabSecond and id 2 selects tabThird,
         // matching the buttons initButtons disables for those panels; any id other than 0–4 is
         // passed to the current panel.
         if (button.buttonId == 0) {
            this.game.setScreen(this.parentScreen);
         } else if (button.buttonId == 1) {
            this.currentTab = this.tabFirst;
         } else if (button.buttonId == 3) {
            this.currentTab = this.tabSecond;
         } else if (button.buttonId == 2) {
            this.currentTab = this.tabThird;
         } else if (button.buttonId == 4) {
            this.currentTab = this.tabFourth;
         } else {
            this.currentTab.onButtonPressed(button);
         }

      }
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      // currentTab is still null before the first update.
      if (this.currentTab != null) {
         this.currentTab.handleMouseInput();
      }

   }

   @Override
   public boolean allowsPause() {
      return !this.showingTitle;
   }

   /**
    * Must run after initTabs because it reads each panel's item count; a panel with no items gets
    * a disabled button, which onButtonClick then ignores. The first panel's button is never
    * disabled.
    */
   public void initButtons() {
      // The back button sits right of centre on the bottom row; the four 80-pixel tab buttons span
      // width/2 - 160 to width/2 + 160 on the row above.
      this.buttons.add(new GuiButton(0, this.width / 2 + 4, this.height - 28, 150, 20, I18n.translate(StringTable2.strings[505 & 30329])));
      this.buttons.add(new GuiButton(1, this.width / 2 - 160, this.height - 52, 80, 20, I18n.translate(StringTable3.strings[844 & 12764])));
      GuiButton thirdTabButton;
      this.buttons.add(thirdTabButton = new GuiButton(2, this.width / 2 - 80, this.height - 52, 80, 20, I18n.translate(StringTable3.strings[367 & 20829])));
      GuiButton secondTabButton;
      this.buttons.add(secondTabButton = new GuiButton(3, this.width / 2, this.height - 52, 80, 20, I18n.translate(StringTable3.strings[~17457 & 1407])));
      GuiButton fourthTabButton;
      this.buttons.add(fourthTabButton = new GuiButton(4, this.width / 2 + 80, this.height - 52, 80, 20, I18n.translate(StringTable3.strings[~20144 & 1391])));
      if (this.tabThird.getItemCount() == 0) {
         thirdTabButton.enabled = false;
      }

      if (this.tabSecond.getItemCount() == 0) {
         secondTabButton.enabled = false;
      }

      if (this.tabFourth.getItemCount() == 0) {
         fourthTabButton.enabled = false;
      }

   }

   @Override
   public void update() {
      // One-time setup after each initGui: tabs first, then buttons, then the first panel becomes
      // current, and clearing the flag stops this from repeating.
      if (this.showingTitle) {
         this.initTabs();
         this.initButtons();
         this.currentTab = this.tabFirst;
         this.showingTitle = false;
      }

   }

   public void initTabs() {
      this.tabFirst = new EntryListPanel(this, this.game);
      this.tabFirst.setScrollButtons(1, 1);
      this.tabSecond = new SecondarySlotList(this, this.game);
      this.tabSecond.setScrollButtons(1, 1);
      this.tabThird = new ItemGridPanel(this, this.game);
      this.tabThird.setScrollButtons(1, 1);
      this.tabFourth = new EntryListWidget2(this, this.game);
      this.tabFourth.setScrollButtons(1, 1);
   }

   @Override
   public void initGui() {
      this.title = I18n.translate(StringTable3.strings[5963 & ~13876]);
      this.showingTitle = true;
      // A stats request goes out each time the screen is initialised; the panels are built only on
      // the following update.
      this.game.getConnection().send(new ItemHolder(ClientStatus.REQUEST_STATS));
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      if (this.showingTitle) {
         this.renderBackground();
         this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable4.strings[4564 & ~31792]), this.width / 2, this.height / 2, 16777215);
         // Cycles through MESSAGES once per 150 units of system time; at time 1000 with four
         // messages it shows index 1000 / 150 = 6, and 6 % 4 = 2.
         this.drawCenteredString(this.fontRenderer, MESSAGES[(int)(GameClient.getSystemTime() / 150L % (long)MESSAGES.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
      } else {
         // The panel is drawn first so the title and buttons appear over it.
         this.currentTab.draw(mouseX, mouseY);
         this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
         super.drawScreen(mouseX, mouseY, partialTicks);
      }

   }

   private void drawBackdrop(int x, int y) {
      this.drawTexturedQuad(x, y, 0, 0);
   }

   void drawItemIcon(int x, int y, Item item) {
      // The backdrop is drawn one pixel in and the item two pixels in, so the item sits inside the
      // 18-pixel frame.
      this.drawBackdrop(x + 1, y + 1);
      GlStateManager.enableRescaleNormal();
      GlLighting.enableItemLighting();
      this.scaledRes.renderSafely(new ItemStack(item, 1, 0), x + 2, y + 2);
      GlLighting.disableItemLighting();
      GlStateManager.popAttrib();
   }

   final void drawTexturedQuad(int x, int y, int u, int v) {
      // Colour is reset to white and the texture rebound on every call, so tints or bindings left
      // by earlier drawing do not carry over.
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.game.getTextureManager().bindTexture(buttonTexture);
      BufferedRenderer renderer = BufferedRenderer.getDefault();
      VertexBuilder buffer = renderer.getBuffer();
      // 18x18 quad; texture coordinates are scaled for a 128x128 texture
      buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
      // Vertices go bottom-left, bottom-right, top-right, top-left; with u = 18 the horizontal
      // texture range runs from 18 × 0.0078125 = 0.140625 to 36 × 0.0078125 = 0.28125.
      buffer.vertex((double)x, (double)(y + 18), (double)this.depth).putUV((float)u * 0.0078125F, (float)(v + 18) * 0.0078125F).beginVertex();
      buffer.vertex((double)(x + 18), (double)(y + 18), (double)this.depth).putUV((float)(u + 18) * 0.0078125F, (float)(v + 18) * 0.0078125F).beginVertex();
      buffer.vertex((double)(x + 18), (double)y, (double)this.depth).putUV((float)(u + 18) * 0.0078125F, (float)v * 0.0078125F).beginVertex();
      buffer.vertex((double)x, (double)y, (double)this.depth).putUV((float)u * 0.0078125F, (float)v * 0.0078125F).beginVertex();
      renderer.upload();
   }
}
