/*
 * A blank cell that only fills a layout slot; it has no key entry and draws nothing.
 */
package unnamed;

public class SpacerElement extends HudElement
{
   @Override
   public void renderEntry()
   {
   }

   public SpacerElement(GameClient renderer, OverlayPanel owner)
   {
      super(renderer, null, owner);
   }
}
