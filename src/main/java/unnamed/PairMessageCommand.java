/*
 * Private messaging between two parties. execute resolves the target from the first argument and
 * builds the message from the rest. It sends an incoming component to the target that names the
 * sender, and an outgoing component back to the sender that names the target. Sending to oneself
 * is refused. The command has permission level 0 and two aliases.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class PairMessageCommand extends CommandBase {
   @Override
   public String getCommandName() {
      return MessageStrings.strings[0xe3 & 0x45c3];
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailedException, CommandUsageException {
      if (args.length < 2) {
         throw new CommandUsageException(MessageStrings.strings[~0x4ce8 & 0x39e]);
      } else {
         EntityPlayer target = getPlayer(sender, args[0]);
         // This is an identity comparison, so only the very same sender object counts as messaging
         // oneself.
         if (target == sender) {
            throw new CommandFailedException(MessageStrings.strings[~0x78e8 & 0x317]);
         } else {
            // Message words start at index 1. The final flag is true only when the sender is not
            // an EntityPlayer.
            TextComponent message = this.buildTextComponent(sender, args, 1, !(sender instanceof EntityPlayer));
            // Each of the two components is given its own createCopy result instead of both
            // sharing the one message instance.
            TextComponent incoming = new ChatComponent(MessageStrings.strings[0x2b1c & 0x4739], new Object[]{sender.getDisplayName(), message.createCopy()});
            TextComponent outgoing = new ChatComponent(MessageStrings.strings[0x1f99 & ~0x3ce4], new Object[]{target.getDisplayName(), message.createCopy()});
            // Both components are styled gray and italic on the outer component.
            incoming.getStyle().setColor(Formats.GRAY).setItalic(Boolean.TRUE);
            outgoing.getStyle().setColor(Formats.GRAY).setItalic(Boolean.TRUE);
            target.sendMessage(incoming);
            sender.sendMessage(outgoing);
         }
      }
   }

   @Override
   public String getUsage(CommandSender sender) {
      return MessageStrings.strings[0x2b5e & 0x796];
   }

   @Override
   public int getPermissionLevel() {
      return 0;
   }

   @Override
   public List<String> getAliases() {
      return Arrays.asList(ClientStringTable.strings[0x67ef & 0xbcd], MessageStrings.strings[0x355 & ~0x3cca]);
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      // Suggests player names at every argument position, unlike the commands that stop after the
      // first argument.
      return completeArgs(args, Clock.getInstance().getPlayerNames());
   }

   @Override
   public boolean checkArgs(String[] args, int index) {
      return index == 0;
   }
}
