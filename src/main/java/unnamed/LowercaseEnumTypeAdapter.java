/*
 * Gson adapter that writes enum constants as lowercase names through the factory and reads them
 * back from its name-to-constant map.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

class LowercaseEnumTypeAdapter extends TypeAdapter {
   final ComponentTypeFactory factory;
   final Map nameToConstant;

   LowercaseEnumTypeAdapter(ComponentTypeFactory factory, Map nameToConstant) {
      this.factory = factory;
      this.nameToConstant = nameToConstant;
   }

   @Override
   public Object read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         // Lookup is exact against the lowercase keys, so a string with uppercase letters or an
         // unknown name yields null rather than an error.
         return this.nameToConstant.get(reader.nextString());
      }
   }

   @Override
   public void write(JsonWriter writer, Object value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         writer.value(this.factory.toLowerName(value));
      }
   }
}
