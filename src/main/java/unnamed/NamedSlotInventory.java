/*
 * Gives SlotInventory a different default name and GUI id from the string table; a set custom name
 * still wins.
 */
package unnamed;

public class NamedSlotInventory extends SlotInventory {
   @Override
   public String getName() {
      return this.isActive()
          ? this.customName
          : ContainerKeys.strings[822];
   }
   @Override
   public String getGuiId() { return ContainerKeys.strings[823]; }
}
