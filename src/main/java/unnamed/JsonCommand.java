/*
 * Sends a chat component written as JSON to one player. The first argument names the target, and
 * the remaining arguments are rejoined into the JSON text, which is parsed, resolved against the
 * sender and the target, and then delivered. Parse errors become a command failure that carries
 * the root cause's message. Callers need permission level 2.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class JsonCommand extends CommandBase {
   @Override
   public String getCommandName() {
      return NameTable.strings[0x43f5 & ~0x702b];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandSender sender) {
      return NameTable.strings[0x2bd5 & 0x53d5];
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      try {
         // At least a target and one piece of JSON are required.
         if (args.length < 2) {
            throw new CommandUsageException(NameTable.strings[~0x6c2a & 0x2ff5]);
         } else {
            EntityPlayer player = getPlayer(sender, args[0]);
            // Arguments from index 1 onward are rejoined into one string, since the JSON may have
            // been split across several arguments.
            String json = joinArgs(args, 1);

            try {
               player.sendMessage(NodeResolver.copyResolved(sender, ComponentJsonAdapter.fromJson(json), player));
            } catch (JsonParseException e) {
               Throwable rootCause = ExceptionUtils.getRootCause(e);
               // If getRootCause finds no cause, a fixed placeholder string is passed instead of a
               // message.
               throw new CommandFailureException(NameTable.strings[0x3d6 & 0x3d6], new Object[]{rootCause == null ? NameTable.strings[0x16 & ~0x3cce] : rootCause.getMessage()});
            }
         }
      } catch (Throwable thrown) {
         // Every throwable, including the command exceptions raised above, is rethrown unchanged,
         // so callers see the original exception type even though execute declares none.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public boolean checkArgs(String[] args, int index) {
      // Only index 0 reports true; that position holds the target player.
      return index == 0;
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
      return args.length == 1 ? completeArgs(args, Clock.getInstance().getPlayerNames()) : null;
   }

   // Rethrows checked exceptions that execute does not declare.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
