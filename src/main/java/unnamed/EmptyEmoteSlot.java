/*
 * Placeholder slot that does nothing and cannot be selected. EmoteSelector compares slots against
 * its shared instance to skip empty positions.
 */
package unnamed;

final class EmptyEmoteSlot implements EmoteSlot {

   @Override
   public void onSelect(EmoteSelector selector) {}

   @Override
   public TextComponent getName2() {
      return new TextComponentString(StringTable2.strings[0x252 & 0x434]);
   }

   @Override
   public boolean isSelectable() {
      return false;
   }

   @Override
   public void render(float delta, int alpha) {}
}
