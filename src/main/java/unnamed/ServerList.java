/*
 * Keeps server entries in memory and in a file under the cache directory. The constructor
 * registers itself as the static instance, creates a setting and loads the file; save writes every
 * entry back, and openScreen shows a server list screen with the current screen as its parent.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class ServerList extends Structure {
   public final List<ServerEntry> entries;
   private final File file;
   public static ServerList instance;

   public ServerList() {
      super(MessageStrings.strings[0x7ad&~0x5856&0x6368&~0x1cd3], 0x100e&~0x33e1);
      instance = this;
      new SettingBuilder(this, MessageStrings.strings[~0x2c42&~0x3852&0x3f3b&0x739]);
      this.file = new File(RenderUtil.cacheDirectory, MessageStrings.strings[~0x3c11&~0x3c05&0x2f6b&~0x7054]);
      this.entries = new ArrayList<>();
      // load adds to entries without clearing them, so any later call appends the file's entries
      // again.
      this.load();
   }

   public void load() {
      try {
         if(this.file.exists()) {
            BufferedReader reader = new BufferedReader(new FileReader(this.file));

            String line;
            // One JSON entry per line; a line that fails to parse is logged and skipped, and
            // loading goes on with the next line.
            while((line = reader.readLine()) != null) {
               try {
                  // Each line is read with fromJson2, so the toString output written in save must
                  // use the same format for entries to survive a reload.
                  this.entries.add(ServerEntry.fromJson2(line));
               } catch (Exception exception) {
                  GameClient.LOGGER.error(MessageStrings.strings[~0xc44&~0x18d4&~0x6440&0x7bbb], exception);
               }
            }

            reader.close();
         } else {
            // Creating an empty file here lets save write later; save only logs a warning when the
            // file is missing.
            this.file.createNewFile();
         }
      } catch (Exception exception) {
         GameClient.LOGGER.error(MessageStrings.strings[~0xc44&~0x18d4&~0x6440&0x7bbb], exception);
      }

   }

   @Override
   public void openScreen() {
      GameClient.getInstance().setScreen(new ServerListScreen(GameClient.getInstance().currentScreen));
   }

   public void save() {
      try {
         if(this.file.exists()) {
            // FileWriter truncates the file, so each save replaces its whole content.
            BufferedWriter writer = new BufferedWriter(new FileWriter(this.file));

            for(ServerEntry entry : this.entries) {
               writer.write(entry.toString());
               writer.newLine();
            }

            writer.close();
         } else {
            GameClient.LOGGER.warn(MessageStrings.strings[0x7ae&0x4bac&0x2f6c&0x7b2c]);
         }
      } catch (Exception exception) {
         GameClient.LOGGER.error(MessageStrings.strings[~0x2cc1&0x4b2d&~0x5402&0x6f7d], exception);
      }

   }
}
