/*
 * A slot that is also a group. Its constructor adds one profile slot for each scoreboard team of
 * the current world, and selecting it makes it the selector's current group. It counts as
 * selectable as soon as any child does, so it is unselectable when no team has a resolvable
 * member.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class ListEntryProfiles implements EmoteSlot, EmoteGroup {
   private final List<EmoteSlot> entries = Lists.newArrayList();

   @Override
   public boolean isSelectable() {
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         EmoteSlot entry = (EmoteSlot)iterator.next();
         if (entry.isSelectable()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public TextComponent getName2() {
      return new TextComponentString(StringTable.strings[0x22AE & 0x1236]);
   }

   @Override
   public List<EmoteSlot> getSlots() {
      // Returns the field itself rather than a copy, so changes made by a caller alter this
      // group's contents.
      return this.entries;
   }

   @Override
   public void render(float partialTicks, int alpha) {
      GameClient.getInstance().getTextureManager().bindTexture(HotbarHud.slotTexture);
      GuiRenderer.drawScaledTexture(0, 0, 16.0F, 0.0F, 16, 16, 256.0F, 256.0F);
   }

   @Override
   public void onSelect(EmoteSelector selector) {
      selector.setGroup(this);
   }

   public ListEntryProfiles() {
      Iterator iterator = GameClient.getInstance().world.getScoreboard().getTeams().iterator();

      while(iterator.hasNext()) {
         Team2 profile = (Team2)iterator.next();
         this.entries.add(new ListEntryProfile(profile));
      }

   }

   @Override
   public TextComponent getDisplayName() {
      return new TextComponentString(StringTable.strings[0x1B25 & 0x2F5]);
   }
}
