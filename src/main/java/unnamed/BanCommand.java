/*
 * Grants operator status. execute resolves exactly one non-empty name to a profile through the
 * player data storage, adds that profile to the operator list and logs the name, or fails with the
 * name as the message argument. Tab completion for the first argument offers only players who are
 * not yet operators. Callers need permission level 3.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class BanCommand extends CommandBase {
   @Override
   public void execute(CommandSender sender, String[] args) throws CommandFailure {
      // Zero arguments, two or more arguments, or a single empty string all fall through to the
      // usage error at the bottom.
      if (args.length == 1 && args[0].length() > 0) {
         Clock server = Clock.getInstance();
         GameProfile profile = server.getPlayerDataStorage().getProfileByName(args[0]);
         // A name that the player data storage does not know is reported as a failure, and nothing
         // is added.
         if (profile == null) {
            throw new CommandFailure(ClientStringTable.strings[0x1275 & ~0x7fd6], new Object[]{args[0]});
         } else {
            server.getPlayerList().addOp(profile);
            logMessage(sender, this, ClientStringTable.strings[0xa2a & 0x4032], new Object[]{args[0]});
         }
      } else {
         throw new CommandUsageException(ClientStringTable.strings[0x2072 & ~0x6fdf]);
      }
   }

   @Override
   public String getCommandName() {
      return ClientStringTable.strings[0x15f & 0x1e1f];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return ClientStringTable.strings[0x226 & ~0x6f97];
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      if (args.length == 1) {
         String prefix = args[args.length - 1];
         List<String> names = Lists.newArrayList();

         for (GameProfile profile : Clock.getInstance().getAllPlayerProfiles()) {
            // startsWithIgnoreCase is given the typed prefix first and the profile name second,
            // and current operators are filtered out before that check.
            if (!Clock.getInstance().getPlayerList().isOperator(profile) && startsWithIgnoreCase(prefix, profile.getName())) {
               names.add(profile.getName());
            }
         }

         return names;
      } else {
         // After the first argument no suggestions are given, so null is returned.
         return null;
      }
   }

   @Override
   public int getPermissionLevel() {
      return 3;
   }
}
