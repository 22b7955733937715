/*
 * Saves and loads the values of the settings in the client session's world-state observers as a
 * pretty-printed JSON file, with a version number beside them. save writes the version and each
 * setting that has values, then rewrites the whole file. load logs the stored version next to the
 * current one when it is present, then feeds each setting's entry back through SettingJsonHelper.
 * Both create the file first if it is missing.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Iterator;

public class StatsFile extends JsonDataFile {
   public void save() {
      this.createFileIfMissing();
      JsonObject json = new JsonObject();
      json.addProperty(StringTable2.strings[~0x3282 & 0x357b & (0x1379 & ~0x44c4)], Double.valueOf(this.version));

      try {
         BufferedWriter writer = new BufferedWriter(new FileWriter(this.file));
         // try-with-resources written out by hand: if closing fails after an earlier error, that
         // failure is added as suppressed so the first error is kept.
         Throwable error = null;

         try {
            Iterator iterator = ClientCore.getInstance().session.worldState.observers.iterator();

            while(iterator.hasNext()) {
               SettingBuilder setting = (SettingBuilder)iterator.next();
               if(setting.hasValues()) {
                  SettingJsonHelper.writeSetting(json, setting, setting.getObject());
               }
            }

            // The JSON is parsed again and printed by a pretty-printing Gson, which gives indented
            // output.
            writer.write((new GsonBuilder()).setPrettyPrinting().create().toJson((new JsonParser()).parse(json.toString())));
         } catch (Throwable e) {
            error = e;
            throw e;
         } finally {
            if(writer != null) {
               if(error != null) {
                  try {
                     writer.close();
                  } catch (Throwable closeError) {
                     error.addSuppressed(closeError);
                  }
               } else {
                  writer.close();
               }
            }

         }
      } catch (Exception e) {
         // Any exception from writing is logged and not rethrown, so a failed save does not reach
         // the caller.
         this.plugin.getLogger().error(BlockStrings.strings[0x687a & 0x27b & (0x59f9 & 0x5c79)], e);
      }

   }

   public StatsFile(RenderUtil owner) {
      super(owner, BlockStrings.strings[0x5d76 & 0xb76 & (0x78ff & 0x76f7)], BlockStrings.strings[~0x5008 & ~0x880 & (0x40f7 & ~0x3e00)], 1.0D);
   }

   public void load() {
      this.createFileIfMissing();
      JsonObject json = this.readJsonObject(this.file);
      ifJsonPresent(json, StringTable2.strings[0x5f39 & 0x71fb & (0x25bb & 0x653f)], (element) -> {
         this.plugin.getLogger().info(BlockStrings.strings[0x37d & ~0x3500 & (0x507b & ~0xd84)] + this.name + BlockStrings.strings[0x5b7a & 0x177b & (~0x5a01 & ~0x5b80)] + element.getAsDouble() + BlockStrings.strings[0x4c7b & 0x4fb & (0x44fb & ~0x3e04)] + this.version);
      });
      Iterator iterator = ClientCore.getInstance().session.worldState.observers.iterator();

      while(iterator.hasNext()) {
         SettingBuilder setting = (SettingBuilder)iterator.next();
         // Settings without values are skipped on load as on save, and settings missing from the
         // file keep their current values.
         if(setting.hasValues()) {
            ifJsonPresent(json, setting.getUpperName(), (element) -> {
               SettingJsonHelper.readFromJson(setting, element);
            });
         }
      }

   }
}
