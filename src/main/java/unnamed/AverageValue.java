/*
 * Scores the mean of health plus absorption over the given players, rounded to an int, and reports
 * itself as averaged, which makes StatInstance refuse manual changes to scores built on it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AverageValue extends ConstantValue {
   @Override
   public int calculate(List<EntityPlayer> players) {
      float total = 0.0F;

      EntityPlayer player;
      for(Iterator iterator = players.iterator(); iterator.hasNext(); total += player.getHealth() + player.getAbsorptionAmount()) {
         player = (EntityPlayer)iterator.next();
      }

      // An empty list skips the division and rounds 0. For example, totals of 20 and 14 over two
      // players give 17.
      if (players.size() > 0) {
         total /= (float)players.size();
      }

      return MathHelper.round(total);
   }

   @Override
   public CryptKey getKind() {
      return CryptKey.HEARTS;
   }

   @Override
   public boolean isAverage() {
      return true;
   }

   public AverageValue(String key) {
      super(key);
   }
}
