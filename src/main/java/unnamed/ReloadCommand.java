/*
 * Saves server state. After an opening message it saves all player data, then saves each loaded
 * world. When the first argument equals a fixed keyword, it also flushes each world's pending
 * tasks, with messages before and after. Each world's ticking flag is cleared during its save or
 * flush and restored to its earlier value afterward. A LoadException stops the work and logs a
 * failure with its message instead of the final success log.
 */
package unnamed;

public class ReloadCommand extends CommandBase {
   @Override
   public void execute(CommandSender sender, String[] args) {
      Clock server = Clock.getInstance();
      sender.sendMessage(new ChatComponent(ClientStringTable.strings[0x3376 & ~0x7ec8]));
      // Player data is skipped when no player list exists.
      if (server.getPlayerList() != null) {
         server.getPlayerList().saveAllPlayerData();
      }

      try {
         for(int i = 0; i < server.worldServers.length; ++i) {
            if (server.worldServers[i] != null) {
               WorldServer world = server.worldServers[i];
               boolean ticking = world.ticking;
               // Ticking is switched off around saveWorld and then set back to its previous value,
               // so a world that was stopped beforehand stays stopped.
               world.ticking = false;
               world.saveWorld(true, null);
               world.ticking = ticking;
            }
         }

         // The constant comes first in the equals call, so a null first argument compares false
         // instead of throwing.
         if (args.length > 0 && ClientStringTable.strings[0x1177 & 0xdbf].equals(args[0])) {
            sender.sendMessage(new ChatComponent(ClientStringTable.strings[0x2378 & 0x593b]));

            for(int i = 0; i < server.worldServers.length; ++i) {
               if (server.worldServers[i] != null) {
                  WorldServer world = server.worldServers[i];
                  boolean ticking = world.ticking;
                  world.ticking = false;
                  world.flushPendingTasks();
                  world.ticking = ticking;
               }
            }

            sender.sendMessage(new ChatComponent(ClientStringTable.strings[0x339 & 0xd39]));
         }
      } catch (LoadException e) {
         logMessage(sender, this, ClientStringTable.strings[~0x7e05 & 0x173e], new Object[]{e.getMessage()});
         // Returning here skips the success message below.
         return;
      }

      logMessage(sender, this, ClientStringTable.strings[0xb3b & 0x613b]);
   }

   @Override
   public String getCommandName() {
      return ClientStringTable.strings[~0x644b & 0x4534];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return ClientStringTable.strings[0x17d & ~0x78c8];
   }
}
