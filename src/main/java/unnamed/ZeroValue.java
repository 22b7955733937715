/*
 * A Calculable that always yields 0 as a non-averaged integer score. Its key joins the prefix with
 * the format's friendly name, and the constructor registers it in Calculable.REGISTRY under that
 * key.
 */
package unnamed;

import java.util.List;

public class ZeroValue implements Calculable {
   private final String key;

   @Override
   public int calculate(List<EntityPlayer> players) {
      return 0;
   }

   @Override
   public CryptKey getKind() {
      return CryptKey.INTEGER;
   }

   @Override
   public String getName() {
      return this.key;
   }

   @Override
   public boolean isAverage() {
      return false;
   }

   public ZeroValue(String prefix, Formats format) {
      this.key = prefix + format.getFriendlyName();
      Calculable.REGISTRY.put(this.key, this);
   }
}
