package unnamed;

import java.util.List;

public class ListCommand extends CommandBase {
   @Override
   public boolean canExecute(CommandSender sender) {
      // Available only when the op list or the ban list is enabled, and the base check passes.
      return (Clock.getInstance().getPlayerList().getOpList().isEnabled() || Clock.getInstance().getPlayerList().getBanList().isEnabled()) && super.canExecute(sender);
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      // A first argument that matches, ignoring case, lists ops. Anything else, including no
      // argument, lists bans.
      if (args.length >= 1 && args[0].equalsIgnoreCase(NbtKeysW.strings[0x11df & 0x24af])) {
         // Sends the count first, then the names joined into a single line.
         sender.sendMessage(new TextComponent(NbtKeysW.strings[~0x7867 & 0x5091], new Object[]{Clock.getInstance().getPlayerList().getOpList().getNames().length}));
         sender.sendMessage(new TextComponentString(joinObjects(Clock.getInstance().getPlayerList().getOpList().getNames())));
      } else {
         sender.sendMessage(new TextComponent(NbtKeysW.strings[0x4293 & ~0x666e], new Object[]{Clock.getInstance().getPlayerList().getBanList().getNames().length}));
         sender.sendMessage(new TextComponentString(joinObjects(Clock.getInstance().getPlayerList().getBanList().getNames())));
      }

   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      // Offers two fixed choices, for the first argument only.
      return args.length == 1 ? completeArgs(args, new String[]{NbtKeysW.strings[0x6496 & 0x1d3], NbtKeysW.strings[0x338f & 0x88f]}) : null;
   }

   @Override
   public String getName() {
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
