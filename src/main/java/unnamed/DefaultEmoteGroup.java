/*
 * Supplies the starting group for an EmoteSelector. It holds two fixed entries in a list that is
 * built per instance and handed out without copying.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class DefaultEmoteGroup implements EmoteGroup {

   private final List<EmoteSlot> emoteGroups = Lists.newArrayList();


   public DefaultEmoteGroup() {
      this.emoteGroups.add(new ListEntryServers());
      this.emoteGroups.add(new ListEntryProfiles());
   }

   @Override
   public List<EmoteSlot> getSlots() {
      return this.emoteGroups;
   }

   @Override
   public TextComponent getDisplayName() {
      return new TextComponentString(StringTable4.strings[0x3ba & 0x3aa]);
   }
}
