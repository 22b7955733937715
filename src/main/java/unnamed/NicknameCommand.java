/*
 * Removes an entry from the banned-IP list. A single argument longer than one character must match
 * GroupCreateCommand.namePattern, after which it is removed and the action logged. The command is
 * offered only while the banned-IP list is enabled, and tab completion suggests the list's current
 * keys. Callers need permission level 3.
 */
package unnamed;

import java.util.List;

public class NicknameCommand extends CommandBase {
   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailureException {
      // A one-character argument fails here with the incorrect-arguments error, not with the
      // pattern error.
      if (args.length == 1 && args[0].length() > 1) {
         // A mismatch throws before the list is touched.
         if (GroupCreateCommand.namePattern.matcher(args[0]).matches()) {
            Clock.getInstance().getPlayerList().getBannedIps().remove(args[0]);
            logMessage(sender, this, NbtKeysW.strings[0x36ca & 0x3a6], new Object[]{args[0]});
         } else {
            throw new CommandFailureException(NbtKeysW.strings[0x47c3 & 0x3283]);
         }
      } else {
         throw new CommandIncorrectArgsException(NbtKeysW.strings[0x32bd & 0x381]);
      }
   }

   @Override
   public String getCommandName() {
      return NbtKeysW.strings[0xba0 & 0x428d];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return NbtKeysW.strings[0x2b5 & 0x4381];
   }

   @Override
   public int getPermissionLevel() {
      return 3;
   }

   @Override
   public boolean canExecute(CommandSender sender) {
      return Clock.getInstance().getPlayerList().getBannedIps().isEnabled() && super.canExecute(sender);
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      return args.length == 1 ? completeArgs(args, Clock.getInstance().getPlayerList().getBannedIps().getKeys()) : null;
   }
}
