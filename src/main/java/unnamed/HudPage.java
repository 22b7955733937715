/*
 * Registers a page with no options of its own, stores it as the static instance and starts it
 * flagged.
 */
package unnamed;

public class HudPage extends Structure {
   public static HudPage instance;

   public HudPage() {
      super(PageText.strings[~0x6801 & ~0x7800 & (0x2ffb & ~0x7c04)], 0xe & ~0x3be1);
      instance = this;
      this.setFlagged((0x1205 & 0x2033) != 0);
   }
}
