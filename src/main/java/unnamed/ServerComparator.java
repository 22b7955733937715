/*
 * Orders PlayerInfo entries by profile ID alone; the raw compare casts both arguments and then
 * delegates.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class ServerComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return this.compareServers((PlayerInfo)first, (PlayerInfo)second);
   }

   public int compareServers(PlayerInfo first, PlayerInfo second) {
      return ComparisonChain.start().compare(first.getProfile().getId(), second.getProfile().getId()).result();
   }
}
