/*
 * Lifts a player ban. Exactly one non-empty name is looked up among the banned player profiles and
 * removed, with a log message; a name that is not found fails with the name as the argument. The
 * command is available only while the banned-player list is enabled, and completion suggests that
 * list's keys for the first argument. Callers need permission level 3.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class PardonCommand extends CommandBase {
   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailure {
      if (args.length == 1 && args[0].length() > 0) {
         Clock server = Clock.getInstance();
         GameProfile profile = server.getPlayerList().getBannedPlayers().getProfileByName(args[0]);
         // Names not found on the ban list are reported, and nothing is removed.
         if (profile == null) {
            throw new CommandFailure(ColorPalette.strings[0x5947 & 0x21df], new Object[]{args[0]});
         } else {
            server.getPlayerList().getBannedPlayers().remove(profile);
            logMessage(sender, this, ColorPalette.strings[0x1148 & 0x25c8], new Object[]{args[0]});
         }
      } else {
         throw new CommandUsageException(ColorPalette.strings[~0x1cb1 & 0x157]);
      }
   }

   @Override
   public int getPermissionLevel() {
      return 3;
   }

   @Override
   public boolean canExecute(CommandSender sender) {
      return Clock.getInstance().getPlayerList().getBannedPlayers().isEnabled() && super.canExecute(sender);
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      return args.length == 1 ? completeArgs(args, Clock.getInstance().getPlayerList().getBannedPlayers().getKeys()) : null;
   }

   @Override
   public String getCommandName() {
      return ColorPalette.strings[~0x72aa & 0x11c7];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return ColorPalette.strings[0x347 & 0x31e6];
   }
}
