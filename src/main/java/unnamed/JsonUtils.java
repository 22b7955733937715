package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JsonUtils {
   /**
    * Only a missing field yields the default; an explicit JSON null is present and makes
    * getAsBoolean throw.
    */
   public static boolean getBoolean(JsonObject json, String field, boolean defaultValue) {
      JsonElement jsonelement = json.get(field);
      return jsonelement == null ? defaultValue : jsonelement.getAsBoolean();
   }

   /**
    * A null element returns defaultValue. Otherwise the length must equal size exactly: size 3
    * with [1,2] throws JsonParseException carrying both sizes and the array.
    */
   public static int[] getIntArray(JsonElement json, int size, int[] defaultValue) {
      if (json == null) {
         return defaultValue;
      } else {
         JsonArray jsonarray = json.getAsJsonArray();
         if (jsonarray.size() != size) {
            throw new JsonParseException(
               StringTable5.strings[1007]
                  + jsonarray.size()
                  + StringTable5.strings[1008]
                  + size
                  + StringTable5.strings[1009]
                  + jsonarray
            );
         } else {
            int[] ai = new int[jsonarray.size()];

            for (int i = 0; i < ai.length; i++) {
               ai[i] = jsonarray.get(i).getAsInt();
            }
            return ai;
         }
      }
   }

   /**
    * Same rules as getIntArray: null returns defaultValue, a length mismatch throws.
    */
   public static float[] getFloatArray(JsonElement jElement, int size, float[] defaultValue) {
      if (jElement == null) {
         return defaultValue;
      } else {
         JsonArray jsonarray = jElement.getAsJsonArray();
         if (jsonarray.size() != size) {
            throw new JsonParseException(
               StringTable5.strings[1007]
                  + jsonarray.size()
                  + StringTable5.strings[1008]
                  + size
                  + StringTable5.strings[1009]
                  + jsonarray
            );
         } else {
            float[] afloat = new float[jsonarray.size()];

            for (int i = 0; i < afloat.length; i++) {
               afloat[i] = jsonarray.get(i).getAsFloat();
            }
            return afloat;
         }
      }
   }

   /**
    * Returns null when the element is null.
    */
   public static float[] getFloatArray(JsonElement json, int size) {
      return getFloatArray(json, size, null);
   }

   /**
    * Returns null when the element is null.
    */
   public static int[] getIntArray(JsonElement json, int size) {
      return getIntArray(json, size, null);
   }

   public static String getString(JsonObject json, String field) {
      return getString(json, field, null);
   }

   /**
    * A missing field gives defaultValue; an explicit JSON null makes getAsString throw.
    */
   public static String getString(JsonObject json, String field, String defaultValue) {
      JsonElement jsonelement = json.get(field);
      return jsonelement == null ? defaultValue : jsonelement.getAsString();
   }

   public static float getFloat(JsonObject json, String field, float defaultValue) {
      JsonElement jsonelement = json.get(field);
      return jsonelement == null ? defaultValue : jsonelement.getAsFloat();
   }
}
