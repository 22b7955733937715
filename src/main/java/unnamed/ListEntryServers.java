/*
 * A slot and group that lists players as player-head slots sorted by profile ID, skipping players
 * in spectator mode. Selecting it makes it the selector's current group, and it is selectable only
 * when at least one non-spectator remains.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ListEntryServers implements EmoteSlot, EmoteGroup {
   private static final Ordering<PlayerInfo> comparator = Ordering.from(new ServerComparator());
   private final List<EmoteSlot> entries;

   @Override
   public boolean isSelectable() {
      return !this.entries.isEmpty();
   }

   @Override
   public List<EmoteSlot> getSlots() {
      return this.entries;
   }

   public ListEntryServers() {
      // The no-argument form sorts the connection's full player list here, and the other
      // constructor sorts it again, which gives the same order.
      this(comparator.sortedCopy(GameClient.getInstance().getConnection().getPlayerInfos()));
   }

   public ListEntryServers(Collection<PlayerInfo> collection) {
      this.entries = Lists.newArrayList();
      Iterator iterator = comparator.sortedCopy(collection).iterator();

      while(iterator.hasNext()) {
         PlayerInfo playerInfo = (PlayerInfo)iterator.next();
         // Spectators are dropped after sorting, so the remaining entries keep profile-ID order.
         if (playerInfo.getGameMode() != GameMode.SPECTATOR) {
            this.entries.add(new PlayerHeadSlot(playerInfo.getProfile()));
         }
      }

   }

   @Override
   public void render(float partialTicks, int alpha) {
      GameClient.getInstance().getTextureManager().bindTexture(HotbarHud.slotTexture);
      GuiRenderer.drawScaledTexture(0, 0, 0.0F, 0.0F, 16, 16, 256.0F, 256.0F);
   }

   @Override
   public TextComponent getName2() {
      return new TextComponentString(BlockStrings.strings[0x1DF & ~0x7F09]);
   }

   @Override
   public TextComponent getDisplayName() {
      return new TextComponentString(BlockStrings.strings[~0x7B28 & 0x8D5]);
   }

   @Override
   public void onSelect(EmoteSelector selector) {
      selector.setGroup(this);
   }
}
