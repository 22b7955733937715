/*
 * Broadcasts the sender's message to all players, prefixed by the sender's display name. At least
 * one argument is required, and the permission level is 0. Tab completion offers player names at
 * any position.
 */
package unnamed;

import java.util.List;

public class TellCommand extends CommandBase {
   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailedException, CommandUsageException {
      // Unlike SayCommand, a single empty first argument still passes this check.
      if (args.length <= 0) {
         throw new CommandUsageException(NameTable.strings[0x317a & 0x17a]);
      } else {
         // The whole argument array from index 0 forms the message. The flag is true only for
         // senders that are not an EntityPlayer.
         TextComponent message = this.buildTextComponent(sender, args, 0, !(sender instanceof EntityPlayer));
         Clock.getInstance().getPlayerList().sendPacketToAll(new ChatComponent(NameTable.strings[0x25fb & 0xb7b], new Object[]{sender.getDisplayName(), message}));
      }
   }

   @Override
   public String getCommandName() {
      return NameTable.strings[0x1179 & ~0x7680];
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      return completeArgs(args, Clock.getInstance().getPlayerNames());
   }

   @Override
   public String getUsage(CommandSender sender) {
      return NameTable.strings[~0x7681 & 0x77b];
   }

   @Override
   public int getPermissionLevel() {
      return 0;
   }
}
