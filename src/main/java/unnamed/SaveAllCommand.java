/*
 * Reports online players. It sends the current and maximum player counts, then the listing from
 * getPlayerNames, and stores the current count under CommandKey.QUERY_RESULT. Callers need
 * permission level 0.
 */
package unnamed;

public class SaveAllCommand extends CommandBase {
   @Override
   public String getCommandName() {
      return StringTable.strings[0xd5 & 0x49d5];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return ClientStringTable.strings[~0x6414 & 0x47ab];
   }

   @Override
   public int getPermissionLevel() {
      return 0;
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      int count = Clock.getInstance().getCurrentPlayerCount();
      sender.sendMessage(new ChatComponent(ClientStringTable.strings[~0x5c12 & 0x3ac], new Object[]{count, Clock.getInstance().getMaxPlayers()}));
      // The flag passed to getPlayerNames is true only when the first argument equals a fixed
      // keyword, ignoring case.
      sender.sendMessage(new TextComponentString(Clock.getInstance().getPlayerList().getPlayerNames(args.length > 0 && ClientStringTable.strings[0x3bf & 0x63ad].equalsIgnoreCase(args[0]))));
      // The count read at the start is reused here; with 3 players online, the stored value is 3.
      sender.setSelectedSlot(CommandKey.QUERY_RESULT, count);
   }
}
