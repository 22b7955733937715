/*
 * Registers the command set and relays command feedback. The constructor registers a fixed list of
 * commands, adds one of two extra sets depending on Clock.getInstance().isNetherEnabled(), and
 * then hands itself to CommandBase.setLogger. sendFormattedMessage sends a grey italic copy naming
 * the sender to other operators and to the server. That copy is gated by the sender's isOp and by
 * the sender's type. It then sends the plain message back to the sender according to a game rule,
 * the sender's own feedback flag and bit 0 of its int argument.
 */
package unnamed;

public class CommandRegistry2 extends CommandDispatcher implements MessageSender
{
    @Override
    public void sendFormattedMessage(CommandSender commandSender_1, Command command_1, int int_1, String string_1, Object... objects_1)
    {
        // Broadcasting to other players happens only when the sender reports isOp.
        boolean boolean_1 = true;
        Clock inst = Clock.getInstance();

        if (!commandSender_1.isOp())
        {
            boolean_1 = false;
        }

        ChatComponent chatComponent_1 = new ChatComponent(StringTable3.strings[0xa5 & ~0x6B1A], commandSender_1.getName(), new ChatComponent(string_1, objects_1));
        chatComponent_1.getStyle().setColor(Formats.GRAY);
        chatComponent_1.getStyle().setItalic(Boolean.valueOf(true));

        if (boolean_1)
        {
            // Operators other than the sender receive the copy; the canExecute check depends only
            // on the sender, so it passes or fails for all players alike.
            for (EntityPlayer player : inst.getPlayerList().getPlayers())
            {
                if (player == commandSender_1)
                {
                    continue;
                }

                if (!inst.getPlayerList().isOperator(player.getGameProfile()))
                {
                    continue;
                }

                if (!command_1.canExecute(commandSender_1))
                {
                    continue;
                }

                boolean canShow = (commandSender_1 instanceof Clock) && Clock.getInstance().isCommandBlockEnabled();
                boolean canShowSink = (commandSender_1 instanceof StringBufferSink) && Clock.getInstance().isBufferSinkOutputShown();

                // Clock senders broadcast only when command blocks are enabled, and
                // StringBufferSink senders only when the server shows their output; every other
                // sender type passes this check.
                if (!canShow && !canShowSink && ((commandSender_1 instanceof StringBufferSink) || (commandSender_1 instanceof Clock)))
                {
                    continue;
                }

                player.sendMessage(chatComponent_1);
            }
        }

        // The server itself gets the copy when a game rule from the first world allows it, unless
        // the server is the sender.
        if (commandSender_1 != inst && inst.worldServers[0].getGameRules().getBoolean(ContainerKeys.strings[0x3FF & 0x623F]))
        {
            inst.sendMessage(chatComponent_1);
        }

        // Direct feedback defaults to another game rule from the first world, but a GuiOpenEvent
        // sender's own feedback flag replaces that rule value.
        boolean sendToSender = inst.worldServers[0].getGameRules().getBoolean(StringTable2.strings[0x22B9 & ~0x694E]);

        if (commandSender_1 instanceof GuiOpenEvent)
        {
            GuiOpenEvent sender2 = (GuiOpenEvent)commandSender_1;
            sendToSender = sender2.isFeedbackEnabled();
        }

        // Bit 0 of int_1 suppresses feedback to the sender, while a Clock sender always receives
        // it. Example: int_1 = 1 silences a player sender, and int_1 = 2 does not.
        if (((int_1 & 1) != 1 && sendToSender) || (commandSender_1 instanceof Clock))
        {
            commandSender_1.sendMessage(new ChatComponent(string_1, objects_1));
        }
    }

    /**
     * The inherited map and set are initialised before this body runs, so register can be called
     * here; registration order decides which command keeps a shared key, following the rules in
     * register.
     */
    public CommandRegistry2()
    {
        register(new TimeCommand());
        register(new GameModeCommand());
        register(new CommandBiome());
        register(new CommandReset());
        register(new ResetCommand());
        register(new ToggleDownfallCommand());
        register(new DelayedActionCommand());
        register(new ExperienceCommand());
        register(new TeleportCommand());
        register(new EffectGiveCommand());
        register(new ItemSlotCommand());
        register(new AttributeCommand());
        register(new CommandEffect());
        register(new PotionApplyCommand());
        register(new ParticleCommand());
        register(new TellCommand());
        register(new InfoCommand());
        register(new HelpCommand());
        register(new CommandProfile());
        register(new PairMessageCommand());
        register(new SayCommand());
        register(new ClearCommand());
        register(new SetSpawnCommand());
        register(new GameRuleCommand());
        register(new CommandSkillUp());
        register(new NbtCommand());
        register(new SpreadPlayersCommand());
        register(new ProjectileCommand());
        register(new ScoreCommand());
        register(new ExecuteCommand());
        register(new SetPropertyCommand());
        register(new PermissionCommand());
        register(new FillCommand2());
        register(new SetBlockCommand());
        register(new FillCommand());
        register(new CommandClone());
        register(new CommandCompare());
        register(new CommandSetNbt());
        register(new TestForBlockCommand());
        register(new JsonCommand());
        register(new TimerCommand());
        register(new ComponentCommand());
        register(new NbtMergeCommand());

        // Exactly one branch adds its commands, so ShowSeedCommand is registered here only when
        // isNetherEnabled() returns false.
        if (Clock.getInstance().isNetherEnabled())
        {
            register(new BanCommand());
            register(new WhitelistAddCommand2());
            register(new StopCommand());
            register(new ReloadCommand());
            register(new EnableWorldsCommand());
            register(new DisableWorldsCommand());
            register(new GroupCreateCommand());
            register(new NicknameCommand());
            register(new WhitelistAddCommand());
            register(new ListCommand());
            register(new PardonCommand());
            register(new RenameCommand());
            register(new SaveAllCommand());
            register(new WhitelistCommand());
            register(new LevelCommand());
        }
        else
        {
            register(new ShowSeedCommand());
        }

        // Runs after the registrations above and passes this MessageSender to CommandBase.
        CommandBase.setLogger(this);
    }
}
