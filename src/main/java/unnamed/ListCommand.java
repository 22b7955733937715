/*
 * Shows one of the two ban lists. A first argument that matches a fixed keyword, ignoring case,
 * selects banned IPs; anything else, including no argument at all, selects banned players. Each
 * branch sends a count line and then the joined keys. The command is available only while at least
 * one of the two lists is enabled and the base check passes, and it requires permission level 3.
 */
package unnamed;

import java.util.List;

public class ListCommand extends CommandBase {
   @Override
   public boolean canExecute(CommandSender sender) {
      return (Clock.getInstance().getPlayerList().getBannedIps().isEnabled() || Clock.getInstance().getPlayerList().getBannedPlayers().isEnabled()) && super.canExecute(sender);
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      // Arguments after the first are ignored.
      if (args.length >= 1 && args[0].equalsIgnoreCase(NbtKeysW.strings[0x11df & 0x24af])) {
         sender.sendMessage(new ChatComponent(NbtKeysW.strings[~0x7867 & 0x5091], new Object[]{Clock.getInstance().getPlayerList().getBannedIps().getKeys().length}));
         sender.sendMessage(new TextComponentString(joinObjects(Clock.getInstance().getPlayerList().getBannedIps().getKeys())));
      } else {
         sender.sendMessage(new ChatComponent(NbtKeysW.strings[0x4293 & ~0x666e], new Object[]{Clock.getInstance().getPlayerList().getBannedPlayers().getKeys().length}));
         sender.sendMessage(new TextComponentString(joinObjects(Clock.getInstance().getPlayerList().getBannedPlayers().getKeys())));
      }

   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      // Suggests the two fixed keywords for the first argument only.
      return args.length == 1 ? completeArgs(args, new String[]{NbtKeysW.strings[0x6496 & 0x1d3], NbtKeysW.strings[0x338f & 0x88f]}) : null;
   }

   @Override
   public String getCommandName() {
      return NbtKeysW.strings[0x1ecd & 0xad];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return NbtKeysW.strings[0x69f & 0x18ae];
   }

   @Override
   public int getPermissionLevel() {
      return 3;
   }
}
