/*
 * Maps resource keys to files, reading a JSON index file under gameDir that is chosen by
 * assetIndex. With a null assetIndex, or when the index file is missing or cannot be parsed, the
 * map stays empty or only partly filled and the error is just logged.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceIndex {
   private final Map<String, File> files = Maps.<String, File>newHashMap();
   private static final Logger LOGGER = LogManager.getLogger();

   /**
    * Returns the live map itself, not a copy.
    */
   public Map<String, File> getFiles() {
      return this.files;
   }

   public ResourceIndex(File gameDir, String assetIndex) {
      if(assetIndex != null) {
         File file1 = new File(gameDir, StringTable.strings[(0xb16 & ~0x7cc1)]);
         File file2 = new File(gameDir, StringTable.strings[(0x2b57 & ~0x3cc8)] + assetIndex + StringTable2.strings[(0x13ed & 0x6dd)]);
         BufferedReader bufferedreader = null;

         try {
            bufferedreader = Files.newReader(file2, Charsets.UTF_8);
            JsonObject jsonobject = new JsonParser().parse(bufferedreader).getAsJsonObject();
            JsonObject jsonobject1 = JsonHelper.<JsonObject>getObject(jsonobject, StringTable.strings[(0x5f16 & ~0x7c21)], (JsonObject)null);

            if(jsonobject1 != null) {
               for(Map.Entry<String, JsonElement> entry : jsonobject1.entrySet()) {
                  JsonObject jsonobject2 = (JsonObject)entry.getValue();
                  // split with a limit of 2 gives at most two parts, so only the first separator
                  // match is replaced by the joining string. A key without a separator is kept
                  // unchanged.
                  String[] astring = ((String)entry.getKey()).split(StringTable2.strings[(0x7f & 0x1206)], 2);
                  String s = astring.length == 1?astring[0]:astring[0] + StringTable2.strings[(~0x7e23 & 0x1fc)] + astring[1];
                  String s1 = JsonHelper.getRequiredString(jsonobject2, StringTable.strings[(~0x7c25 & 0xf1c)]);
                  // The path is the value's first two characters, then a fixed string, then the
                  // whole value. A value shorter than two characters throws from substring, and
                  // neither catch block below handles that exception.
                  File file3 = new File(file1, s1.substring(0, 2) + StringTable2.strings[(~0x74f1 & 0x5416)] + s1);
                  this.files.put(s, file3);
               }
            }
         } catch (JsonParseException jsonparseexception) {
            LOGGER.error(StringTable.strings[(0x6f1d & 0x339)] + file2);
         } catch (FileNotFoundException filenotfoundexception) {
            LOGGER.error(StringTable.strings[(~0x2865 & 0x33a)] + file2);
         } finally {
            IOUtils.closeQuietly(bufferedreader);
         }
      }

   }
}
