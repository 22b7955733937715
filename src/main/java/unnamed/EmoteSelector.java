/*
 * Tracks which group of slots a nine-position selector shows, which page of that group, and which
 * position is picked. getSlot maps a position to a slot on the current page and puts paging and
 * back entries at fixed positions. selectSlot uses that mapping to pick a slot on the first press
 * and run it on the second. setGroup pushes a snapshot of the old view onto the history before it
 * switches.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;

public class EmoteSelector {

   private static final EmoteSlot nextPageSlot = new ListEntryFilter(1, true);
   private final EmoteSelectorListener listener;
   private static final EmoteSlot backSlot = new ListEntryAll();
   private final List<ListEntryPage> history = Lists.newArrayList();
   private static final EmoteSlot prevPageSlot = new ListEntryFilter(-1, true);
   /**
    * Page number within the current group; each page moves six group entries further on. setGroup
    * resets it to 0.
    */
   int pageOffset;
   private EmoteGroup currentGroup = new DefaultEmoteGroup();
   public static final EmoteSlot emptySlot = new EmptyEmoteSlot();
   /**
    * Reset to -1 by setGroup, so a newly shown group starts with no position chosen.
    */
   private int selectedIndex = -1;
   private static final EmoteSlot disabledNextPageSlot = new ListEntryFilter(1, false);


   public EmoteSelector(EmoteSelectorListener listener) {
      this.listener = listener;
   }

   public void setGroup(EmoteGroup group) {
      // The snapshot is taken before the fields change, so it records the group being left.
      this.history.add(this.createState());
      this.currentGroup = group;
      this.selectedIndex = -1;
      this.pageOffset = 0;
   }

   public EmoteGroup getGroup() {
      return this.currentGroup;
   }

   public ListEntryPage createState() {
      return new ListEntryPage(this.currentGroup, this.getVisibleSlots(), this.selectedIndex);
   }

   public void notifyListener() {
      this.listener.onSelectorChanged(this);
   }

   public EmoteSlot getSelectedSlot() {
      return this.getSlot(this.selectedIndex);
   }

   public int getSelectedIndex() {
      return this.selectedIndex;
   }

   public List<EmoteSlot> getVisibleSlots() {
      List<EmoteSlot> slots = Lists.newArrayList();

      // Always nine entries, for positions 0 through 8, each resolved through getSlot, so the
      // paging and back entries are included.
      for(int slotId = 0; slotId <= 8; ++slotId) {
         slots.add(this.getSlot(slotId));
      }

      return slots;
   }

   /**
    * The first call on a position only records it. A second call on the same position runs
    * onSelect if the slot is selectable. Positions that resolve to emptySlot are ignored and leave
    * the selection unchanged.
    */
   public void selectSlot(int slotId) {
      EmoteSlot slot = this.getSlot(slotId);
      if(slot != emptySlot) {
         if(this.selectedIndex == slotId && slot.isSelectable()) {
            slot.onSelect(this);
         } else {
            this.selectedIndex = slotId;
         }
      }

   }

   // Slot 0 turns into the previous-page entry on later pages, slot 7 is the next-page entry and slot 8 the back entry
   public EmoteSlot getSlot(int slotId) {
      // Example with pageOffset 1 and 14 entries: position 3 gives index 9. Position 7 gives index
      // 13, which is below 14, so next-page is enabled. Index 13 is also the entry that position 1
      // of the next page would show. A null entry or an out-of-range index yields emptySlot.
      int index = slotId + this.pageOffset * 6;
      return this.pageOffset > 0 && slotId == 0?prevPageSlot:(slotId == 7?(index < this.currentGroup.getSlots().size()?nextPageSlot:disabledNextPageSlot):(slotId == 8?backSlot:(index >= 0 && index < this.currentGroup.getSlots().size()?(EmoteSlot)Objects.firstNonNull(this.currentGroup.getSlots().get(index), emptySlot):emptySlot)));
   }
}
