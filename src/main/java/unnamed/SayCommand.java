/*
 * Broadcasts a message to every player, prefixed by the sender's display name, with all arguments
 * forming the message. Callers need permission level 1, and the first argument must be non-empty.
 */
package unnamed;

import java.util.List;

public class SayCommand extends CommandBase {
   @Override
   public String getCommandName() {
      return LogStrings.strings[0x1edc & ~0x7f81];
   }

   @Override
   public int getPermissionLevel() {
      return 1;
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailedException, CommandUsageException {
      if (args.length > 0 && args[0].length() > 0) {
         // Unlike TellCommand, this passes true as the last flag whatever type of sender is
         // calling.
         TextComponent message = this.buildTextComponent(sender, args, 0, true);
         Clock.getInstance().getPlayerList().sendPacketToAll(new ChatComponent(LogStrings.strings[~0x3ea1 & 0x10df], new Object[]{sender.getDisplayName(), message}));
      } else {
         throw new CommandUsageException(LogStrings.strings[0x5f & 0x325d]);
      }
   }

   @Override
   public String getUsage(CommandSender sender) {
      return LogStrings.strings[~0x7f22 & 0x177d];
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      // Suggests player names for any argument position.
      return args.length >= 1 ? completeArgs(args, Clock.getInstance().getPlayerNames()) : null;
   }
}
