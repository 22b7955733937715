/*
 * A slot holding an integer that becomes the selector's page offset when chosen; its sign picks
 * both the name string and the icon cell, and its selectability is fixed at construction.
 */
package unnamed;

class ListEntryFilter implements EmoteSlot {
   private final int value;
   private final boolean enabled;

   @Override
   public void onSelect(EmoteSelector selector) {
      selector.pageOffset = this.value;
   }

   @Override
   public TextComponent getName2() {
      return this.value < 0 ? new TextComponentString(StringTable2.strings[0x4FC & 0x1FC]) : new TextComponentString(StringTable2.strings[0x30FD & 0x46FF]);
   }

   @Override
   public boolean isSelectable() {
      return this.enabled;
   }

   public ListEntryFilter(int filterValue, boolean isEnabled) {
      this.value = filterValue;
      this.enabled = isEnabled;
   }

   @Override
   public void render(float partialTicks, int alpha) {
      GameClient.getInstance().getTextureManager().bindTexture(HotbarHud.slotTexture);
      // Negative values draw the cell at u=144, while zero and positive values draw the cell at
      // u=160, each 16 pixels wide in a 256x256 texture.
      if (this.value < 0) {
         GuiRenderer.drawScaledTexture(0, 0, 144.0F, 0.0F, 16, 16, 256.0F, 256.0F);
      } else {
         GuiRenderer.drawScaledTexture(0, 0, 160.0F, 0.0F, 16, 16, 256.0F, 256.0F);
      }

   }
}
