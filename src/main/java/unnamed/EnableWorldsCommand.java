/*
 * Resumes ticking on every loaded world by setting the ticking flag of each non-null WorldServer.
 * It logs success if at least one world changed and otherwise throws a failure, so running it when
 * all worlds already tick fails.
 */
package unnamed;

public class EnableWorldsCommand extends CommandBase {
   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailure {
      Clock server = Clock.getInstance();
      boolean changed = false;

      for(int i = 0; i < server.worldServers.length; ++i) {
         // Null slots in worldServers are skipped.
         if (server.worldServers[i] != null) {
            WorldServer world = server.worldServers[i];
            if (!world.ticking) {
               world.ticking = true;
               changed = true;
            }
         }
      }

      // changed stays false when every world was already ticking.
      if (changed) {
         logMessage(sender, this, LogStrings.strings[0xd4 & 0x62c7]);
      } else {
         throw new CommandFailure(LogStrings.strings[0xc5 & 0x43cf]);
      }
   }

   @Override
   public String getCommandName() {
      return LogStrings.strings[0x5c3 & ~0x353d];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return LogStrings.strings[~0x5e38 & 0x8d3];
   }
}
