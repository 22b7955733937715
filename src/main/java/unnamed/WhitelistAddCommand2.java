/*
 * Revokes operator status. A single non-empty name is looked up in the operator list and removed
 * with removeOp, and success is logged; a name not found there fails with the name as the
 * argument. Completion offers current operator names for the first argument. Callers need
 * permission level 3.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistAddCommand2 extends CommandBase {
   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailure {
      if (args.length == 1 && args[0].length() > 0) {
         Clock server = Clock.getInstance();
         // The lookup uses the ops list rather than the player data storage that BanCommand uses,
         // so only current operators can be found.
         GameProfile profile = server.getPlayerList().getOpsList().getProfileByName(args[0]);
         if (profile == null) {
            throw new CommandFailure(StringTable.strings[0x3b4 & 0x2fdd], new Object[]{args[0]});
         } else {
            server.getPlayerList().removeOp(profile);
            logMessage(sender, this, StringTable.strings[0x1395 & ~0x7868], new Object[]{args[0]});
         }
      } else {
         throw new CommandUsageException(StringTable.strings[0x1f9b & ~0x7c2c]);
      }
   }

   @Override
   public String getUsage(CommandSender sender) {
      return StringTable.strings[0x33f3 & 0x439f];
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      return args.length == 1 ? completeArgs(args, Clock.getInstance().getPlayerList().getOpNames()) : null;
   }

   @Override
   public int getPermissionLevel() {
      return 3;
   }

   @Override
   public String getCommandName() {
      return StringTable.strings[~0x186d & 0x3bb];
   }
}
