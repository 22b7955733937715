/*
 * Gson adapter that JsonEntryStore registers for the StoreEntry type hierarchy. Serializing asks
 * the entry to write its own fields into a new JsonObject. Deserializing passes each JSON object
 * to the owning store's createEntry, so the store decides which entry class is built.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class EntryTypeAdapter implements JsonDeserializer, JsonSerializer {
   final JsonEntryStore store;

   public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return this.deserializeEntry(element, type, context);
   }

   EntryTypeAdapter(JsonEntryStore store) {
      this.store = store;
   }

   /**
    * The cast means only StoreEntry objects may reach this adapter.
    */
   public JsonElement serialize(Object entry, Type type, JsonSerializationContext context) {
      return this.serializeEntry((StoreEntry)entry, type, context);
   }

   public JsonElement serializeEntry(StoreEntry entry, Type type, JsonSerializationContext context) {
      JsonObject json = new JsonObject();
      entry.writeToJson(json);
      return json;
   }

   public StoreEntry deserializeEntry(JsonElement element, Type type, JsonDeserializationContext context) {
      // A non-object element, such as a JSON null or a primitive, yields a null entry, which
      // JsonEntryStore.load then skips.
      if(element.isJsonObject()) {
         JsonObject json = element.getAsJsonObject();
         return this.store.createEntry(json);
      } else {
         return null;
      }
   }
}
