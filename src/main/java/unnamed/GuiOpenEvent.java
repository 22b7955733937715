/*
 * A sender that stores a command text, runs it through the server's command registry, and keeps
 * the result and its last output. updatePermissionLevel executes the stored text and saves the
 * returned success count. sendMessage records each reply as lastMessage with a time prefix when
 * feedback is on. The text, count, display name, feedback flag, last message and SlotNameStore
 * state are read and written as NBT by readFromNbt and writeToNbt. Subclasses supply the default
 * level, packet writing and flushMessages, which sendMessage calls after each stored reply.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class GuiOpenEvent implements CommandSender
{
    /**
     * Holds the success count from the last run, not a permission level; setName and a skipped run
     * reset it to 0.
     */
    private int permissionLevel;
    /**
     * The stored command text passed to the dispatcher, distinct from displayName, which getName
     * returns.
     */
    private String name = StringTable2.strings[0x2293 & ~0x33CB];
    private boolean feedbackEnabled = true;
    private TextComponent lastMessage = null;
    private final SlotNameStore statTracker = new SlotNameStore();
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat(ClientStringTable.strings[0x5378 & ~0x72B5]);
    private String displayName = StringTable.strings[0x776 & 0x43FE];

    public GuiOpenEvent()
    {
    }

    public void setName(String string_1)
    {
        this.name = string_1;
        // Changing the text discards the previous run's count.
        this.permissionLevel = 0;
    }

    public abstract int getDefaultPermissionLevel();

    public void updatePermissionLevel(World world_1)
    {
        // This does not return; the server branch below can still overwrite the level.
        if(world_1.isRemote)
        {
            this.permissionLevel = 0;
        }

        Clock minecraftServer_1 = Clock.getInstance();
        // Only a server with a data directory and command blocks enabled runs the stored text;
        // every other case leaves the level at 0.
        if(minecraftServer_1 != null && minecraftServer_1.hasDataDir() && minecraftServer_1.isCommandBlockEnabled())
        {
            CommandRegistry commandRegister_1 = minecraftServer_1.getNetworkManager();
            try
            {
                // Cleared first so that lastMessage afterwards holds only output from this run.
                this.lastMessage = null;
                this.permissionLevel = commandRegister_1.getPermissionLevel(this, this.name);
            }
            catch (Throwable throwable)
            {
                // Any throwable from the run is wrapped into a crash report with two sections
                // built from this sender, then rethrown.
                CrashReport crashReport_1 = CrashReport.createFrom(throwable, ClientStringTable.strings[0x194E & ~0x7EA9]);
                DebugReport crashReportSection_1 = crashReport_1.addCategory(ClientStringTable.strings[~0x3E38 & 0x1177]);
                crashReportSection_1.addSection(ClientStringTable.strings[~0x7419 & 0x614B], new SourceNameCallable(this));
                crashReportSection_1.addSection(StringTable2.strings[0x3E5 & ~0x7E36], new SourceTextCallable(this));
                throw new WrappedException(crashReport_1);
            }
        }
        else
        {
            this.permissionLevel = 0;
        }

    }

    public String getName3()
    {
        return this.name;
    }

    public void setLastMessage(TextComponent baseComponent_1)
    {
        this.lastMessage = baseComponent_1;
    }

    public boolean isFeedbackEnabled()
    {
        return this.feedbackEnabled;
    }

    public void setFeedbackEnabled(boolean boolean_1)
    {
        this.feedbackEnabled = boolean_1;
    }

    @Override
    public void setSelectedSlot(CommandKey commandResultType_1, int int_1)
    {
        // Results such as the affected-entity and success counts are forwarded to statTracker
        // together with this sender.
        this.statTracker.applyEntry(this, commandResultType_1, int_1);
    }

    @Override
    public boolean isOp()
    {
        Clock minecraftServer_1 = Clock.getInstance();
        // True when no server exists or the server has no data directory; otherwise a game rule
        // from the first world decides. CommandRegistry2 broadcasts only when this is true.
        return (minecraftServer_1 == null) || !minecraftServer_1.hasDataDir() || minecraftServer_1.worldServers[0].getGameRules().getBoolean(ContainerKeys.strings[~0x31C2 & 0x13BF]);
    }

    public int getPermissionLevel()
    {
        return this.permissionLevel;
    }

    public abstract void writePacket(ByteBuf byteBuf_1);

    /**
     * Refuses players without abilities.allowEdit; for other players, onMountEvent is called only
     * when the player's inventory reports isRemote, and the method returns true either way.
     */
    public boolean trySyncTo(EntityPlayer entityPlayer_1)
    {
        if(!entityPlayer_1.abilities.allowEdit)
            return false;
        else
        {
            if(entityPlayer_1.getInventory().isRemote)
            {
                entityPlayer_1.onMountEvent(this);
            }

            return true;
        }
    }

    public void readFromNbt(CompoundTag compoundTag_1)
    {
        this.name = compoundTag_1.getString(ClientStringTable.strings[0x5143 & ~0x7A9D]);
        this.permissionLevel = compoundTag_1.getInt(ClientStringTable.strings[0x4167 & ~0x7EAC]);

        // Display name, feedback flag and last message are read only when their tags have the
        // expected type (8 for a string, 1 for a byte), so missing tags leave the field defaults
        // in place.
        if(compoundTag_1.hasType(StringTable2.strings[0x41E2 & ~0x4A1D], 8))
        {
            this.displayName = compoundTag_1.getString(StringTable2.strings[0xDE2 & ~0x7C1D]);
        }

        if(compoundTag_1.hasType(ClientStringTable.strings[~0x78BB & 0x4955], 1))
        {
            this.feedbackEnabled = compoundTag_1.getBoolean(ClientStringTable.strings[0x41E4 & ~0x46B9]);
        }

        // This check reads feedbackEnabled, so the feedback flag must be loaded first; with
        // feedback off, any stored message is ignored.
        if(compoundTag_1.hasType(ClientStringTable.strings[0x545 & 0x51E7], 8) && this.feedbackEnabled)
        {
            this.lastMessage = ComponentJsonAdapter.fromJson(compoundTag_1.getString(ClientStringTable.strings[0x15D & ~0x5E38]));
        }

        this.statTracker.load(compoundTag_1);
    }

    public SlotNameStore getStatTracker()
    {
        return this.statTracker;
    }

    @Override
    public boolean hasPermission(int int_1, String string_1)
    {
        // Any level up to 2 is granted, whatever the name; higher levels are refused.
        return int_1 <= 2;
    }

    public abstract void flushMessages();

    public void writeToNbt(CompoundTag compoundTag_1)
    {
        compoundTag_1.putString(ClientStringTable.strings[0x1557 & ~0x3EB5], this.name);
        compoundTag_1.putInt(ClientStringTable.strings[0x4563 & ~0x7EB0], this.permissionLevel);
        compoundTag_1.putString(StringTable2.strings[0x1E6 & 0x2FE2], this.displayName);
        compoundTag_1.putBoolean(ClientStringTable.strings[0x6BC4 & 0x544], this.feedbackEnabled);

        // The last message is written only when it is present and feedback is on, matching the
        // condition used when reading.
        if(this.lastMessage != null && this.feedbackEnabled)
        {
            compoundTag_1.putString(ClientStringTable.strings[0x6165 & 0x9CD], ComponentJsonAdapter.toJson(this.lastMessage));
        }

        this.statTracker.save(compoundTag_1);
    }

    public void setDisplayName(String string_1)
    {
        this.displayName = string_1;
    }

    public TextComponent getLastMessage()
    {
        return this.lastMessage;
    }

    @Override
    public void sendMessage(TextComponent baseComponent_1)
    {
        // Output is kept only when feedback is on and getInventory() is non-null and not remote.
        // Each reply replaces the previous one, prefixed with the current time, and flushMessages
        // is then called.
        if(this.feedbackEnabled && this.getInventory() != null && !this.getInventory().isRemote)
        {
            this.lastMessage = new TextComponentString(StringTable2.strings[0xDF2 & 0x51D6] + timeFormat.format(new Date()) + StringTable5.strings[~0x1D2A & 0x1B9F]).appendSibling(baseComponent_1);
            this.flushMessages();
        }

    }

    @Override
    public String getName()
    {
        // Returns the display name, not the stored command text, which getName3 returns.
        return this.displayName;
    }

    @Override
    public TextComponent getDisplayName()
    {
        return new TextComponentString(this.getName());
    }
}
