/*
 * Registers a page with no options of its own as the static instance.
 */
package unnamed;

public class MiscPage extends Structure {
   public static MiscPage instance;

   public MiscPage() {
      super(MenuText.strings[~0x6920 & 0x77ff & (~0x7b00 & ~0x5520)], 0x852 & 0x4030);
      instance = this;
   }
}
