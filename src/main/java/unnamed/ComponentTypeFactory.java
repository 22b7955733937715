/*
 * Gson factory that handles every enum type by its constant names in lowercase, building a
 * name-to-constant map for each enum and handing it to LowercaseEnumTypeAdapter.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;
import java.util.Map;

public class ComponentTypeFactory  implements TypeAdapterFactory {
   final String toLowerName(Object value) {
      // Locale.US keeps lowercasing independent of the default locale; enums go through name(), so
      // a toString override does not change their JSON form.
      return value instanceof Enum ? ((Enum)value).name().toLowerCase(Locale.US) : value.toString().toLowerCase(Locale.US);
   }

   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<T> rawType = (Class<T>) type.getRawType();
      if (!rawType.isEnum()) {
         // Returning null lets Gson try its other factories for non-enum types.
         return null;
      } else {
         Map<String, T> constantsByName = Maps.newHashMap();
         T[] constants = rawType.getEnumConstants();
         int count = constants.length;

         for(int index = 0; index < count; ++index) {
            T constant = constants[index];
            constantsByName.put(this.toLowerName(constant), constant);
         }

         return new LowercaseEnumTypeAdapter(this, constantsByName);
      }
   }
}
