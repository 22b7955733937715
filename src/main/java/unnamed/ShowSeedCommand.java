/*
 * Logs the string that Clock returns from getWorldTypeName for GameMode.SURVIVAL with false, or a
 * separate message when that result is null.
 */
package unnamed;

public class ShowSeedCommand extends CommandBase {
   @Override
   public String getCommandName() {
      return NameTable.strings[0x1f9 & 0x31be];
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      String seed = Clock.getInstance().getWorldTypeName(GameMode.SURVIVAL, false);
      // A null result selects the second message, which has no argument.
      if (seed != null) {
         logMessage(sender, this, NameTable.strings[0x5fa & ~0x6445], new Object[]{seed});
      } else {
         logMessage(sender, this, NameTable.strings[0x1fb & 0x7bb]);
      }

   }

   @Override
   public String getUsage(CommandSender sender) {
      return NameTable.strings[0x11bb & ~0x1e42];
   }
}
