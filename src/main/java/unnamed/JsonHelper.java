/*
 * Reads typed values out of Gson trees and turns missing keys and wrong kinds into
 * JsonSyntaxException. Three layers stack: the as* methods check one element's kind and convert
 * it, the getRequired* methods add a missing-key error on top of them, and the get* methods with a
 * fallback return the fallback only when the key is absent. Messages carry the key and, for a
 * wrong kind, a short rendering from describe. The has* predicates answer without throwing and
 * accept a null object.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;

public class JsonHelper {
   /**
    * Both a missing key and a non-array value throw; the message names the key.
    */
   public static JsonArray getRequiredArray(JsonObject json, String key) {
      if (json.has(key)) {
         return asArray(json.get(key), key);
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0x13c5 & 0xaac] + key + BlockStrings.strings[0x28f & 0x129f]);
      }
   }

   public static String getString(JsonObject json, String key, String fallback) {
      // The fallback applies only when the key is absent; a present value that is not a primitive,
      // such as an explicit JSON null, still throws through asString.
      return json.has(key) ? asString((JsonElement)json.get(key), key) : fallback;
   }

   public static int getInt(JsonObject json, String key, int fallback) {
      // Same absent-only fallback; a present string such as "5" is rejected because asInt requires
      // a number primitive.
      return json.has(key) ? asInt((JsonElement)json.get(key), key) : fallback;
   }

   public static boolean getRequiredBoolean(JsonObject json, String key) {
      if (json.has(key)) {
         return asBoolean((JsonElement)json.get(key), key);
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[~0x6979 & 0x43dc] + key + BlockStrings.strings[0x287 & ~0x7828]);
      }
   }

   public static JsonArray asArray(JsonElement elem, String key) {
      if (elem.isJsonArray()) {
         return elem.getAsJsonArray();
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0x13c3 & 0x282] + key + BlockStrings.strings[0x43ce & ~0x5d60] + describe(elem));
      }
   }

   public static JsonArray getArray(JsonObject json, String key, JsonArray fallback) {
      return json.has(key) ? asArray(json.get(key), key) : fallback;
   }

   public static int asInt(JsonElement elem, String key) {
      // Accepts only number primitives, then converts through Gson's Number handling, so a
      // fractional value is narrowed rather than rejected here.
      if (elem.isJsonPrimitive() && elem.getAsJsonPrimitive().isNumber()) {
         return elem.getAsInt();
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0x1ba6 & ~0x392c] + key + BlockStrings.strings[~0x1d75 & 0xaeb] + describe(elem));
      }
   }

   public static int getRequiredInt(JsonObject json, String key) {
      if (json.has(key)) {
         return asInt((JsonElement)json.get(key), key);
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0xa84 & ~0x2c79] + key + BlockStrings.strings[0x328f & 0xbab]);
      }
   }

   public static boolean hasArray(JsonObject json, String key) {
      // Unlike the getters this tolerates a null object, and returns false for a present key
      // holding another kind.
      return has(json, key) && json.get(key).isJsonArray();
   }

   public static boolean hasBoolean(JsonObject json, String key) {
      // True only for a real boolean primitive; a string "true" does not count here even though
      // asBoolean would accept it.
      return hasPrimitive(json, key) && json.getAsJsonPrimitive(key).isBoolean();
   }

   public static JsonObject getRequiredObject(JsonObject json, String key) {
      if (json.has(key)) {
         return asObject((JsonElement)json.get(key), key);
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0x428f & 0x384] + key + BlockStrings.strings[~0x3962 & 0x1b8d]);
      }
   }

   public static float getRequiredFloat(JsonObject json, String key) {
      if (json.has(key)) {
         return asFloat((JsonElement)json.get(key), key);
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[~0x717b & 0x22b4] + key + BlockStrings.strings[0x2c9 & ~0x2476]);
      }
   }

   public static boolean asBoolean(JsonElement elem, String key) {
      // Any primitive passes: Gson returns booleans directly and parses other primitives from
      // their text, so the string "true" gives true and a number such as 1 gives false.
      if (elem.isJsonPrimitive()) {
         return elem.getAsBoolean();
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0x33d6 & 0x2a3] + key + BlockStrings.strings[0x3696 & 0xa8e] + describe(elem));
      }
   }

   public static String getRequiredString(JsonObject json, String key) {
      if (json.has(key)) {
         return asString((JsonElement)json.get(key), key);
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0x2284 & 0x46e5] + key + BlockStrings.strings[0xfc5 & 0x12bf]);
      }
   }

   public static float getFloat(JsonObject json, String key, float fallback) {
      return json.has(key) ? asFloat((JsonElement)json.get(key), key) : fallback;
   }

   public static boolean isString(JsonElement elem) {
      return elem.isJsonPrimitive() && elem.getAsJsonPrimitive().isString();
   }

   public static float asFloat(JsonElement elem, String key) {
      // Same number-only check as asInt, so a numeric string such as "1.5" is rejected.
      if (elem.isJsonPrimitive() && elem.getAsJsonPrimitive().isNumber()) {
         return elem.getAsFloat();
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0x4a9a & 0x26a6] + key + BlockStrings.strings[~0x5d76 & 0x3cc] + describe(elem));
      }
   }

   public static String asString(JsonElement elem, String key) {
      // Any primitive passes, so numbers and booleans come back as their text, e.g. 5 as "5".
      if (elem.isJsonPrimitive()) {
         return elem.getAsString();
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[~0x3d6d & 0x686] + key + BlockStrings.strings[0x2e3 & 0x4283] + describe(elem));
      }
   }

   public static boolean hasPrimitive(JsonObject json, String key) {
      return has(json, key) && json.get(key).isJsonPrimitive();
   }

   public static boolean has(JsonObject json, String key) {
      // json.get returns null only for an absent key; an explicit JSON null member is stored as
      // JsonNull, so it counts as present here.
      return json != null && json.get(key) != null;
   }

   public static boolean getBoolean(JsonObject json, String key, boolean fallback) {
      return json.has(key) ? asBoolean((JsonElement)json.get(key), key) : fallback;
   }

   public static boolean hasString(JsonObject json, String key) {
      // Numbers and booleans are primitives too, so the isString check is what excludes them.
      return hasPrimitive(json, key) && json.getAsJsonPrimitive(key).isString();
   }

   public static JsonObject asObject(JsonElement elem, String key) {
      if (elem.isJsonObject()) {
         return elem.getAsJsonObject();
      } else {
         throw new JsonSyntaxException(BlockStrings.strings[0x1bc3 & ~0x5d79] + key + BlockStrings.strings[0x28c & 0x168c] + describe(elem));
      }
   }

   public static JsonObject getObject(JsonObject json, String key, JsonObject fallback) {
      return json.has(key) ? asObject((JsonElement)json.get(key), key) : fallback;
   }

   public static String describe(JsonElement elem) {
      // Built before the null checks, and String.valueOf turns a null element into "null", so this
      // cannot throw. Text of ten or fewer characters is kept; longer text is cut to ten
      // characters with the marker string in the middle.
      String s = StringUtils.abbreviateMiddle(String.valueOf(elem), StringTable2.strings[~0x7f04 & 0x5ff], 10);
      // null and JsonNull get fixed labels and ignore the abbreviated text.
      if (elem == null) {
         return BlockStrings.strings[0x4ad0 & 0x2794];
      } else if (elem.isJsonNull()) {
         return BlockStrings.strings[0xe91 & 0x42f3];
      } else if (elem.isJsonArray()) {
         // Arrays, objects, numbers and booleans wrap the abbreviated text in a kind-specific
         // prefix and suffix.
         return BlockStrings.strings[~0x796c & 0x7292] + s + StringTable2.strings[~0x4598 & 0x1c7];
      } else if (elem.isJsonObject()) {
         return BlockStrings.strings[0x42d3 & ~0x4048] + s + StringTable2.strings[0x47 & 0x10c7];
      } else {
         if (elem.isJsonPrimitive()) {
            JsonPrimitive jsonprimitive = elem.getAsJsonPrimitive();
            if (jsonprimitive.isNumber()) {
               return BlockStrings.strings[0x6b96 & ~0x7d4b] + s + StringTable2.strings[~0x13b0 & 0x1c7];
            }

            if (jsonprimitive.isBoolean()) {
               return BlockStrings.strings[0x6b97 & 0x695] + s + StringTable2.strings[0x867 & 0x5657];
            }
         }

         // String primitives fall through and come back as the abbreviated text alone.
         return s;
      }
   }
}
