/*
 * Calls reset either on the sender as a player or on one target found from the first argument,
 * then logs the target's display name; requires level 2.
 */
package unnamed;

import java.util.List;

public class ResetCommand extends CommandBase
{
    @Override
    public boolean checkArgs(String[] strings_1, int int_1)
    {
        // Index 0 is the selector position, so the dispatcher runs this once per entity matched
        // there.
        return int_1 == 0;
    }

    @Override
    public String getCommandName()
    {
        return FallbackStrings.strings[~0xB50 & 0xAF];
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender_1, String[] strings_1, GridVector gridVector_1)
    {
        return strings_1.length == 1 ? completeArgs(strings_1, Clock.getInstance().getPlayerNames()) : null;
    }

    @Override
    public String getUsage(CommandSender commandSender_1)
    {
        return FallbackStrings.strings[~0x2E4E & 0x8F6];
    }

    @Override
    public void execute(CommandSender commandSender_1, String[] strings_1) throws CommandFailedException
    {
        if(strings_1.length == 0)
        {
            // With no arguments, the sender itself is taken through asPlayer.
            EntityPlayer serverPlayer_ = this.asPlayer(commandSender_1);
            serverPlayer_.reset();
            logMessage(commandSender_1, this, FallbackStrings.strings[0x27F1 & ~0x7F4E], new Object[]{
                    serverPlayer_.getDisplayName()
            });
        }
        else
        {
            Entity entity_1 = this.findTargetAny(commandSender_1, strings_1[0]);
            entity_1.reset();
            logMessage(commandSender_1, this, FallbackStrings.strings[0x1B1 & 0xEFF], new Object[]{
                    entity_1.getDisplayName()
            });
        }

    }

    @Override
    public int getPermissionLevel()
    {
        return 2;
    }
}
