/*
 * A Calculable that always scores 0, uses the integer kind and is not averaged. The constructor
 * puts each instance, including every subclass instance, into Calculable.REGISTRY under its key.
 */
package unnamed;

import java.util.List;

public class ConstantValue implements Calculable {
   private final String key;

   @Override
   public int calculate(List<EntityPlayer> players) {
      return 0;
   }

   @Override
   public boolean isAverage() {
      return false;
   }

   @Override
   public String getName() {
      return this.key;
   }

   @Override
   public CryptKey getKind() {
      return CryptKey.INTEGER;
   }

   public ConstantValue(String key) {
      this.key = key;
      Calculable.REGISTRY.put(key, this);
   }
}
