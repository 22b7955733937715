/*
 * Stops ticking on every loaded world by clearing the ticking flag of each non-null WorldServer.
 * It logs success if at least one world changed and otherwise throws a failure, so running it
 * twice in a row fails the second time.
 */
package unnamed;

public class DisableWorldsCommand extends CommandBase {
   @Override
   public String getUsage(CommandSender sender) {
      return NameTable.strings[0x166e & 0x8ae];
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailure {
      Clock server = Clock.getInstance();
      boolean changed = false;

      for(int i = 0; i < server.worldServers.length; ++i) {
         // Null slots in worldServers are skipped.
         if (server.worldServers[i] != null) {
            WorldServer world = server.worldServers[i];
            if (world.ticking) {
               world.ticking = false;
               changed = true;
            }
         }
      }

      // changed stays false when every world was already stopped.
      if (changed) {
         logMessage(sender, this, NameTable.strings[~0x7fd0 & 0xa6f]);
      } else {
         throw new CommandFailure(NameTable.strings[0xb4 & ~0x59c7]);
      }
   }

   @Override
   public String getCommandName() {
      return NameTable.strings[0xbd & 0x402d];
   }
}
