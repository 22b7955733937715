/*
 * Holds a list of slots with its page index and hands out entries by position so that callers
 * never receive null.
 */
package unnamed;

import com.google.common.base.Objects;

import java.util.List;

public class ListEntryPage {
   private final int index;
   private final EmoteGroup container;
   private final List<EmoteSlot> entries;

   public ListEntryPage(EmoteGroup group, List<EmoteSlot> slots, int pageIndex) {
      this.container = group;
      this.entries = slots;
      this.index = pageIndex;
   }

   public int getIndex() {
      return this.index;
   }

   public EmoteSlot getEntry(int entryIndex) {
      // Out-of-range indexes and null list elements both fall back to the selector's shared empty
      // slot; for example, index 5 on a 3-entry list returns it.
      return entryIndex >= 0 && entryIndex < this.entries.size() ? Objects.firstNonNull(this.entries.get(entryIndex), EmoteSelector.emptySlot) : EmoteSelector.emptySlot;
   }
}
