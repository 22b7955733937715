/*
 * A slot that is always selectable, draws one 16x16 cell of the shared slot texture, and on
 * selection only asks the selector to notify its listener.
 */
package unnamed;

class ListEntryAll implements EmoteSlot {
   @Override
   public void onSelect(EmoteSelector selector) {
      selector.notifyListener();
   }

   @Override
   public boolean isSelectable() {
      return true;
   }

   @Override
   public TextComponent getName2() {
      return new TextComponentString(FallbackStrings.strings[0x410A & ~0x7174]);
   }

   @Override
   public void render(float partialTicks, int alpha) {
      GameClient.getInstance().getTextureManager().bindTexture(HotbarHud.slotTexture);
      GuiRenderer.drawScaledTexture(0, 0, 128.0F, 0.0F, 16, 16, 256.0F, 256.0F);
   }
}
