/*
 * One selector entry: its name, its drawing and its action when chosen.
 */
package unnamed;

public interface EmoteSlot {

   void onSelect(EmoteSelector selector);

   TextComponent getName2();

   boolean isSelectable();

   void render(float delta, int alpha);
}
