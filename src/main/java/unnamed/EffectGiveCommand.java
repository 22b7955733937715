/*
 * Gives a player an item stack built from the target player, the item, an optional count, an
 * optional third stack value and optional NBT text. The stack is inserted into the player's
 * inventory. On success a sound plays and the player's container is synced. The success count is
 * recorded on the sender and any stack that did not fit is dropped at the player, owned by them.
 * The command is then logged with the requested count.
 */
package unnamed;

import java.util.List;

public class EffectGiveCommand extends CommandBase {
    @Override
    public String getCommandName() {
        return GiveStrings.strings[0x124c & ~0x7c42];
    }

    @Override
    public String getUsage(final CommandSender commandSender) {
        return GiveStrings.strings[0x321d & 0x32d];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandFailure {
        if (args.length < 2) {
            throw new CommandIncorrectArgsException(GiveStrings.strings[0x1ecd & 0x420d]);
        }
        final EntityPlayer entityplayermp = getPlayer(sender, args[0]);
        final Item item = parseSkill(sender, args[1]);
        // parseIntInRange rejects counts outside 1..64, and the count defaults to 1 when the
        // argument is absent.
        final int i = (args.length >= 3) ? parseIntInRange(args[2], 1, 64) : 1;
        // The fourth argument becomes the stack's third constructor value and defaults to 0.
        final int j = (args.length >= 4) ? parseInt(args[3]) : 0;
        final ItemStack itemstack = new ItemStack(item, i, j);
        if (args.length >= 5) {
            // Arguments from index 4 onward are combined into one text and parsed as an NBT
            // compound; a parse error becomes a CommandFailure carrying the parser's message.
            final String s = this.buildComponent(sender, args, 4).getUnformattedComponentText();
            try {
                itemstack.setTag(NbtParser.parse(s));
            } catch (final NbtParseException nbttagcompoundexception) {
                throw new CommandFailure(GiveStrings.strings[0xa5e & 0x262f], nbttagcompoundexception.getMessage());
            }
        }
        // The code below treats itemstack.count after this call as the number of items still left
        // over.
        final boolean flag = entityplayermp.inventory.insertStack(itemstack);
        if (flag) {
            // Pitch is ((r1 - r2) * 0.7 + 1) * 2 for two random floats r1 and r2, so equal draws
            // give exactly 2.0.
            entityplayermp.world.playSound((Entity) entityplayermp, FillStrings.strings[0x61e2 & 0x1922], 0.2f,
                    ((entityplayermp.getRandom().nextFloat() - entityplayermp.getRandom().nextFloat()) * 0.7f + 1.0f) * 2.0f);
            entityplayermp.defaultInteraction.detectAndSendChanges();
        }
        // If everything fit, a one-item copy is dropped that nobody can pick up and that vanishes
        // on the next tick, and the full count is reported.
        if (flag && itemstack.count <= 0) {
            itemstack.count = 1;
            sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, i);
            final Container entityitem1 = entityplayermp.dropItem(itemstack, false);
            if (entityitem1 != null) {
                entityitem1.resetLifetime();
            }
        } else {
            // The reported count is requested minus leftover; for example, 64 requested with 10
            // left gives 54. The leftover stack is dropped with its pickup delay reset and its
            // owner set to the player.
            sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, i - itemstack.count);
            final Container entityitem2 = entityplayermp.dropItem(itemstack, false);
            if (entityitem2 != null) {
                entityitem2.resetPickupDelay();
                entityitem2.setOwner(entityplayermp.getName());
            }
        }
        // The log uses the stack's network form and the originally requested count i, not the
        // leftover count.
        this.logMessage(sender, this, GiveStrings.strings[~0x4890 & 0x29f], itemstack.toNetwork(), i, entityplayermp.getName());
    }

    @Override
    public List<String> tabComplete(final CommandSender commandSender, final String[] strings, final GridVector blockPos) {
        // The first argument completes from online player names and the second from item registry
        // keys; later arguments get no suggestions.
        return (strings.length == 1) ? this.completeArgs(strings, this.getPlayerNames())
                : ((strings.length == 2) ? this.completeFromCollection(strings, Item.registryById.getKeys()) : null);
    }

    protected String[] getPlayerNames() {
        return Clock.getInstance().getPlayerNames();
    }

    @Override
    public boolean checkArgs(final String[] args, final int i) {
        // Only argument index 0, the player, is flagged for the base class's per-argument check.
        return i == 0;
    }
}
