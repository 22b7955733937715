/*
 * Base entry holding one value that is set once. The JSON constructor ignores its JSON,
 * writeToJson writes nothing, and hasExpired always returns false.
 */
package unnamed;

import com.google.gson.JsonObject;

public class StoreEntry<T> {
   private final T value;

   protected StoreEntry(T value, JsonObject json) {
      this.value = value;
   }

   public StoreEntry(T value) {
      this.value = value;
   }

   protected void writeToJson(JsonObject json) {
   }

   boolean hasExpired() {
      return false;
   }

   T getValue() {
      return (T) this.value;
   }
}
