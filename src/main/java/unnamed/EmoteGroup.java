/*
 * A named set of slots, which EmoteSelector lays out in list order.
 */
package unnamed;

import java.util.List;

public interface EmoteGroup {

   List<EmoteSlot> getSlots();

   TextComponent getDisplayName();
}
