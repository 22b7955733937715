package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The server side of a playing connection: takes the packets one player's client sends, applies
 * them to that player and its world, and sends packets back. Every handler first moves itself
 * onto the server thread. Ticked by the connection: keeps the connection alive and measures the
 * ping, lets chat spam decay and kicks players that stay idle too long.
 *
 * Texts shown to players whose wording is in no table of the project are distinct placeholders.
 */
public class PlayerConnection implements ClientPacketHandler, Tickable
{
    private static final Logger LOGGER = LogManager.getLogger();
    /** Squared distance in blocks that one move packet may cover before it is refused. */
    private static final double MAX_MOVE_SQ = 100.0D;
    /** Squared reach for using an entity the player cannot see. */
    private static final double BLIND_REACH_SQ = 9.0D;
    /** Squared reach for using an entity. */
    private static final double REACH_SQ = 36.0D;
    public final NetworkManager netManager;
    private final Clock server;
    public Player playerEntity;
    private int networkTickCount;
    private int keepAliveId;
    private long lastPingTime;
    private long lastSentPingPacket;
    /** Grows by 20 for each chat message and falls by one each tick; above 200 the player is kicked. */
    private int chatSpamThresholdCount;
    /** Grows by 20 for each item dropped and falls by one each tick. */
    private int itemDropThreshold;
    /** Clicks of each window that the client got wrong and that it has not confirmed yet. */
    private final Map<Integer, Short> pendingTransactions = Maps.newHashMap();
    private double lastPosX;
    private double lastPosY;
    private double lastPosZ;
    /** False after a teleport until the client answers from the new position. */
    private boolean hasMoved = true;
    private int floatingTickCount;

    public PlayerConnection(Clock server, NetworkManager networkManager, Player player)
    {
        this.server = server;
        this.netManager = networkManager;
        networkManager.setPacketListener(this);
        this.playerEntity = player;
        player.connection = this;
    }

    /**
     * Once a tick, from the connection.
     */
    @Override
    public void tick()
    {
        ++this.networkTickCount;

        // A keep-alive goes out every 40 ticks; the client echoes its id.
        if ((long)this.networkTickCount - this.lastSentPingPacket > 40L)
        {
            this.lastSentPingPacket = (long)this.networkTickCount;
            this.lastPingTime = System.nanoTime() / 1000000L;
            this.keepAliveId = (int)this.lastPingTime;
            this.sendPacket(new IntValue(this.keepAliveId));
        }

        if (this.chatSpamThresholdCount > 0)
        {
            --this.chatSpamThresholdCount;
        }

        if (this.itemDropThreshold > 0)
        {
            --this.itemDropThreshold;
        }

        int idleMinutes = this.server.getTickCount2();

        if (this.playerEntity.getLastActionTime() > 0L && idleMinutes > 0 && Clock.getCurrentMillis() - this.playerEntity.getLastActionTime() > (long)(idleMinutes * 1000 * 60))
        {
            this.disconnect("'PlayerConnection.IDLE'");
        }
    }

    public NetworkManager getNetworkManager()
    {
        return this.netManager;
    }

    /**
     * Sends the reason and closes the connection once it is written; the player is removed when
     * the closed connection is next checked, on the server thread.
     */
    public void disconnect(String reason)
    {
        final TextComponentString message = new TextComponentString(reason);
        this.netManager.sendPacket(new DisconnectPacket(message), new FlushCompleteListener(this, message));
        this.netManager.disableAutoRead();
        this.server.submit(new FlushTask(this));
    }

    public void sendPacket(final Packet packet)
    {
        // Chat is filtered by what the player chose to see.
        if (packet instanceof ModeSetting)
        {
            ModeSetting chat = (ModeSetting)packet;
            ChatVisibility visibility = this.playerEntity.getRespawnLocation();

            if (visibility == ChatVisibility.HIDDEN)
            {
                return;
            }

            if (visibility == ChatVisibility.SYSTEM && !chat.isActive())
            {
                return;
            }
        }

        try
        {
            this.netManager.sendPacket(packet);
        }
        catch (Throwable throwable)
        {
            CrashReport report = CrashReport.createFrom(throwable, "'PlayerConnection.SENDING'");
            DebugReport category = report.addCategory("'PlayerConnection.PACKET'");
            category.addSection("'PlayerConnection.PACKET_CLASS'", new ClassNameCallable(this, packet));
            throw new WrappedException(report);
        }
    }

    /**
     * Moves the player to an absolute position and rotation.
     */
    public void teleport(double x, double y, double z, float yaw, float pitch)
    {
        this.setPlayerLocation(x, y, z, yaw, pitch, Collections.<RelativeFlag>emptySet());
    }

    /**
     * Moves the player; for the flagged parts the given values are offsets from the current
     * ones. Moves from the client are ignored until it reports the new position.
     */
    public void setPlayerLocation(double x, double y, double z, float yaw, float pitch, Set<RelativeFlag> relative)
    {
        this.hasMoved = false;
        this.lastPosX = x;
        this.lastPosY = y;
        this.lastPosZ = z;

        if (relative.contains(RelativeFlag.X))
        {
            this.lastPosX += this.playerEntity.posX;
        }

        if (relative.contains(RelativeFlag.Y))
        {
            this.lastPosY += this.playerEntity.posY;
        }

        if (relative.contains(RelativeFlag.Z))
        {
            this.lastPosZ += this.playerEntity.posZ;
        }

        float newYaw = yaw;
        float newPitch = pitch;

        if (relative.contains(RelativeFlag.Y_ROT))
        {
            newYaw = yaw + this.playerEntity.rotationYaw;
        }

        if (relative.contains(RelativeFlag.X_ROT))
        {
            newPitch = pitch + this.playerEntity.rotationPitch;
        }

        this.playerEntity.setPositionAndRotation(this.lastPosX, this.lastPosY, this.lastPosZ, newYaw, newPitch);
        this.sendPacket(new Location(x, y, z, yaw, pitch, relative));
    }

    /**
     * The connection closed: the player leaves the game.
     */
    @Override
    public void handlePacket(TextComponent reason)
    {
        LOGGER.info(this.playerEntity.getName() + ColorPalette.strings[344] + reason.getUnformattedText());
        ChatComponent message = new ChatComponent("'PlayerConnection.LEFT_GAME'", new Object[] {this.playerEntity.getDisplayName()});
        this.server.getPlayerList().sendPacketToAll(message);
        this.playerEntity.mountEntity((Entity)null);
        this.server.getPlayerList().removePlayer(this.playerEntity);

        // The owner of an integrated server leaving ends the game.
        if (this.server.isIntegrated() && this.playerEntity.getName().equals(this.server.getIntegratedName()))
        {
            LOGGER.info("'PlayerConnection.STOPPING'");
            this.server.stopRunning();
        }
    }

    /**
     * IPosition, rotation and ground state from the client. Moves too far at once are refused
     * and the client is put back.
     */
    @Override
    public void handle(PacketEntityBase packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;

        if (!Doubles.isFinite(packet.getX()) || !Doubles.isFinite(packet.getY()) || !Doubles.isFinite(packet.getZ()) || !Floats.isFinite(packet.getYaw()) || !Floats.isFinite(packet.getSpeed()))
        {
            this.disconnect("'PlayerConnection.INVALID_MOVE'");
            return;
        }

        WorldServer world = player.getServer();

        if (!this.hasMoved)
        {
            // The client has caught up with the last teleport once it reports that position.
            double dy = packet.getY() - this.lastPosY;

            if (packet.getX() == this.lastPosX && dy * dy < 0.01D && packet.getZ() == this.lastPosZ)
            {
                this.hasMoved = true;
            }
        }

        if (!this.hasMoved)
        {
            return;
        }

        // The player's own tick (entity update, health and food sync) runs once per move packet.
        player.sendPlayerUpdates();
        double x = player.posX;
        double y = player.posY;
        double z = player.posZ;
        float yaw = player.rotationYaw;
        float pitch = player.rotationPitch;

        // The packet classes keep the position flag in onGround, the rotation flag in hasPosition,
        // the client's on-ground byte in visible, the yaw in speed and the pitch in yaw.
        if (packet.isOnGround())
        {
            x = packet.getX();
            y = packet.getY();
            z = packet.getZ();

            if (Math.abs(x) > 3.0E7D || Math.abs(z) > 3.0E7D)
            {
                this.disconnect("'PlayerConnection.ILLEGAL_POSITION'");
                return;
            }
        }

        if (packet.hasPosition())
        {
            yaw = packet.getSpeed();
            pitch = packet.getYaw();
        }

        if (player.ridingEntity != null)
        {
            // A riding player only turns; the mount carries it.
            player.setPositionAndRotation(player.posX, player.posY, player.posZ, yaw, pitch);
            this.server.getPlayerList().removePlayerFromTracker(player);
            return;
        }

        if (player.isSleeping())
        {
            player.setPositionAndRotation(this.lastPosX, this.lastPosY, this.lastPosZ, yaw, pitch);
            return;
        }

        double dx = x - player.posX;
        double dy = y - player.posY;
        double dz = z - player.posZ;
        boolean owner = this.server.isIntegrated() && player.getName().equals(this.server.getIntegratedName());

        if (dx * dx + dy * dy + dz * dz > MAX_MOVE_SQ && !owner)
        {
            LOGGER.warn(player.getName() + " 'PlayerConnection.MOVED_TOO_QUICKLY'");
            this.teleport(this.lastPosX, this.lastPosY, this.lastPosZ, yaw, pitch);
            return;
        }

        double startY = player.posY;
        player.moveEntity(dx, dy, dz);
        player.onGround = packet.isVisible();
        player.addTravelStat(dx, dy, dz);
        player.setPositionAndRotation(x, y, z, yaw, pitch);

        // Standing still in the air for four seconds is flying, which only some players may do.
        if (dy >= -0.03125D && !player.onGround && !player.abilities.allowFlying && !player.isSleeping() && world.getCollidingBoundingBoxes(player, player.getBoundingBox().grow(0.0625D, 0.0625D, 0.0625D).stretch(0.0D, -0.55D, 0.0D)).isEmpty())
        {
            if (++this.floatingTickCount > 80)
            {
                LOGGER.warn(player.getName() + " 'PlayerConnection.FLYING'");
                this.disconnect("'PlayerConnection.FLYING_NOT_ENABLED'");
                return;
            }
        }
        else
        {
            this.floatingTickCount = 0;
        }

        this.lastPosX = player.posX;
        this.lastPosY = player.posY;
        this.lastPosZ = player.posZ;
        this.server.getPlayerList().removePlayerFromTracker(player);
        player.onFall(player.posY - startY, packet.isVisible());
    }

    /**
     * Digging, dropping items and releasing a used item.
     */
    @Override
    public void handle(PacketEntityOption packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        WorldServer world = player.getServer();
        GridVector pos = packet.getTarget();
        player.resetLastActionTime();

        switch (packet.getType())
        {
            case ALL:
                if (!player.isSpectator())
                {
                    player.dropOneItem(true);
                }

                return;

            case SINGLE:
                if (!player.isSpectator())
                {
                    player.dropOneItem(false);
                }

                return;

            case RELEASE_USE_ITEM:
                player.stopUsingItem();
                return;

            case START_DESTROY_BLOCK:
            case ABORT_DESTROY_BLOCK:
            case STOP_DESTROY_BLOCK:
                double dx = player.posX - ((double)pos.getX() + 0.5D);
                double dy = player.posY - ((double)pos.getY() + 0.5D) + 1.5D;
                double dz = player.posZ - ((double)pos.getZ() + 0.5D);

                // Out of reach: ignored.
                if (dx * dx + dy * dy + dz * dz > REACH_SQ)
                {
                    return;
                }

                if (pos.getY() >= this.server.getBuildLimit())
                {
                    return;
                }

                if (packet.getType() == AbilityType.START_DESTROY_BLOCK)
                {
                    if (!this.server.canBuildAt(world, pos, player))
                    {
                        player.gameModeState.startDigging(pos, packet.getMode());
                    }
                    else
                    {
                        player.connection.sendPacket(new EntityLink(world, pos));
                    }
                }
                else if (packet.getType() == AbilityType.STOP_DESTROY_BLOCK)
                {
                    player.gameModeState.updateDamage(pos);
                }
                else
                {
                    player.gameModeState.cancelDigging();
                }

                // The client learns the true block when digging did not remove it.
                if (world.getBlockState(pos).getBlock().getMaterial() != Material.AIR)
                {
                    player.connection.sendPacket(new EntityLink(world, pos));
                }

                return;

            default:
                throw new IllegalArgumentException(String.valueOf(packet.getType()));
        }
    }

    /**
     * Using the held item on a block, or in the air (position -1,-1,-1 with face 255).
     */
    @Override
    public void handle(PacketParticle packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        WorldServer world = player.getServer();
        ItemStack stack = player.inventory.getSelectedStack();
        boolean changed = false;
        GridVector pos = packet.getTarget();
        Direction side = Direction.byIndex(packet.getCount());
        player.resetLastActionTime();

        if (packet.getCount() == 255)
        {
            if (stack == null)
            {
                return;
            }

            player.gameModeState.tryInteract(player, world, stack);
        }
        else if (pos.getY() < this.server.getBuildLimit() - 1 || side != Direction.UP && pos.getY() < this.server.getBuildLimit())
        {
            if (this.hasMoved && player.getDistanceSq((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D) < 64.0D && !this.server.canBuildAt(world, pos, player))
            {
                player.gameModeState.tryUseBlock(player, world, stack, pos, side, packet.getRed(), packet.getGreen(), packet.getBlue());
            }

            changed = true;
        }
        else
        {
            player.sendChatMessage(new ChatComponent("'PlayerConnection.BUILD_HEIGHT'", new Object[] {Integer.valueOf(this.server.getBuildLimit())}));
            changed = true;
        }

        if (changed)
        {
            // The client shows the blocks as the server has them.
            player.connection.sendPacket(new EntityLink(world, pos));
            player.connection.sendPacket(new EntityLink(world, pos.step(side)));
        }

        stack = player.inventory.getSelectedStack();

        if (stack != null && stack.count == 0)
        {
            player.inventory.slots[player.inventory.selectedSlot] = null;
            stack = null;
        }

        if (stack == null || stack.getUseDuration() == 0)
        {
            // The held slot is sent again unless the stack is being used.
            player.packetsSuppressed = true;
            player.inventory.slots[player.inventory.selectedSlot] = ItemStack.copyOf(player.inventory.slots[player.inventory.selectedSlot]);
            Slot slot = player.activeInteraction.findSlot(player.inventory, player.inventory.selectedSlot);
            player.activeInteraction.detectAndSendChanges();
            player.packetsSuppressed = false;

            if (!ItemStack.isSameStack(player.inventory.getSelectedStack(), packet.getItem()))
            {
                this.sendPacket(new SlotUpdatePacket(player.activeInteraction.dragFlags, slot.slotNumber, player.inventory.getSelectedStack()));
            }
        }
    }

    /**
     * A spectator asks to be taken to another entity.
     */
    @Override
    public void handle(UuidRef packet)
    {
        PacketThreads.check(packet, this, this.server);

        if (this.playerEntity.isSpectator())
        {
            Entity target = null;

            for (WorldServer world : this.server.worldServers)
            {
                if (world != null)
                {
                    target = packet.resolve(world);

                    if (target != null)
                    {
                        break;
                    }
                }
            }

            if (target != null)
            {
                this.playerEntity.setSpectatorTarget(this.playerEntity);
                this.playerEntity.mountEntity((Entity)null);

                if (target.world != this.playerEntity.world)
                {
                    this.server.getPlayerList().moveToDimension(this.playerEntity, target.dimension);
                }

                this.teleport(target.posX, target.posY, target.posZ, target.rotationYaw, target.rotationPitch);
            }
        }
    }

    /**
     * What the client did with the resource pack; nothing follows from it.
     */
    @Override
    public void handle(TitledContent packet)
    {
    }

    /**
     * Steering of a ridden entity.
     */
    @Override
    public void handle(PacketPlayerAbilities packet)
    {
        PacketThreads.check(packet, this, this.server);
        this.playerEntity.setMovementInput(packet.getWalkSpeed(), packet.getFlySpeed(), packet.isCreative(), packet.isFlying());
    }

    /**
     * The hotbar slot in hand.
     */
    @Override
    public void handle(PacketShort packet)
    {
        PacketThreads.check(packet, this, this.server);

        if (packet.getValue() >= 0 && packet.getValue() < Inventory.getHotbarSize())
        {
            this.playerEntity.inventory.selectedSlot = packet.getValue();
            this.playerEntity.resetLastActionTime();
        }
        else
        {
            LOGGER.warn(this.playerEntity.getName() + " 'PlayerConnection.INVALID_SLOT'");
        }
    }

    /**
     * A chat line or, starting with a slash, a command.
     */
    @Override
    public void handle(PacketChat packet)
    {
        PacketThreads.check(packet, this, this.server);

        if (this.playerEntity.getRespawnLocation() == ChatVisibility.HIDDEN)
        {
            ChatComponent message = new ChatComponent("'PlayerConnection.CHAT_DISABLED'", new Object[0]);
            this.sendPacket(new ModeSetting(message));
            return;
        }

        this.playerEntity.resetLastActionTime();
        String text = packet.getMessage().trim();

        for (int i = 0; i < text.length(); ++i)
        {
            if (!ChatAllowedCharacters.isAllowedCharacter(text.charAt(i)))
            {
                this.disconnect("'PlayerConnection.ILLEGAL_CHARACTERS'");
                return;
            }
        }

        if (text.startsWith(StringTable2.strings[~0x1FE9 & 0x366]))
        {
            this.handleSlashCommand(text);
        }
        else
        {
            ChatComponent message = new ChatComponent("'PlayerConnection.CHAT'", new Object[] {this.playerEntity.getDisplayName(), text});
            this.server.getPlayerList().sendPacketAndFlag(message, false);
        }

        this.chatSpamThresholdCount += 20;

        if (this.chatSpamThresholdCount > 200 && this.server.getPlayerList().getOpsList().get(this.playerEntity.getGameProfile()) == null)
        {
            this.disconnect("'PlayerConnection.SPAM'");
        }
    }

    private void handleSlashCommand(String command)
    {
        this.server.getNetworkManager().getPermissionLevel(this.playerEntity, command);
    }

    /**
     * The player swung its arm.
     */
    @Override
    public void handle(PacketEmpty packet)
    {
        PacketThreads.check(packet, this, this.server);
        this.playerEntity.resetLastActionTime();
        this.playerEntity.swingItem();
    }

    /**
     * Sneaking, sprinting, leaving the bed, a mount's jump or opening a mount's inventory.
     */
    @Override
    public void handle(PacketEntityUse packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        player.resetLastActionTime();

        switch (packet.getAction())
        {
            case START_SNEAKING:
                player.setSneaking(true);
                break;

            case STOP_SNEAKING:
                player.setSneaking(false);
                break;

            case START_SLOWED:
                player.setSprinting(true);
                break;

            case STOP_SLOWED:
                player.setSprinting(false);
                break;

            case CLOSE_WINDOW:
                player.wakeUp(false, true, true);
                this.hasMoved = false;
                break;

            case CHARGE:
                if (player.ridingEntity instanceof Horse)
                {
                    ((Horse)player.ridingEntity).setJumpPower(packet.getAmount());
                }

                break;

            case DEFAULT:
                if (player.ridingEntity instanceof Horse)
                {
                    ((Horse)player.ridingEntity).mountPlayer(player);
                }

                break;

            default:
                throw new IllegalArgumentException(String.valueOf(packet.getAction()));
        }
    }

    /**
     * Using or attacking an entity; only within reach.
     */
    @Override
    public void handle(PacketEntityEffect packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        Entity target = packet.resolveEntity(player.getServer());
        player.resetLastActionTime();

        if (target == null)
        {
            return;
        }

        double reach = player.canSee(target) ? REACH_SQ : BLIND_REACH_SQ;

        if (player.getDistanceSqToEntity(target) >= reach)
        {
            return;
        }

        if (packet.getEffectType() == EntityEffectType.INTERACT)
        {
            player.attackTargetEntity(target);
        }
        else if (packet.getEffectType() == EntityEffectType.AT_POSITION)
        {
            target.interactAt(player, packet.getColor());
        }
        else if (packet.getEffectType() == EntityEffectType.ATTACK)
        {
            // Items, orbs, arrows and the player itself cannot be attacked.
            if (target instanceof Container || target instanceof ExperienceOrb || target instanceof Arrow || target == player)
            {
                this.disconnect("'PlayerConnection.INVALID_ATTACK'");
                LOGGER.warn(player.getName() + " 'PlayerConnection.INVALID_ATTACK'");
                return;
            }

            player.attackTarget(target);
        }
    }

    /**
     * Respawn after death, statistics wanted, or the inventory was opened.
     */
    @Override
    public void handle(ItemHolder packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        player.resetLastActionTime();

        switch (packet.getContents())
        {
            case PERFORM_RESPAWN:
                if (player.creditsViewed)
                {
                    this.playerEntity = this.server.getPlayerList().recreatePlayerInDimension(player, 0, true);
                }
                else if (player.getServer().getWorldInfo().isSneaking())
                {
                    // In hardcore a dead player only watches.
                    if (this.server.isIntegrated() && player.getName().equals(this.server.getIntegratedName()))
                    {
                        this.disconnect("'PlayerConnection.HARDCORE_DEAD'");
                        this.server.saveAndUnload();
                    }
                    else
                    {
                        // Sets the game mode (the name Player declares for it).
                        player.setGameType(GameMode.SPECTATOR);
                    }
                }
                else
                {
                    if (player.getHealth() > 0.0F)
                    {
                        return;
                    }

                    this.playerEntity = this.server.getPlayerList().recreatePlayerInDimension(player, 0, false);
                }

                break;

            case REQUEST_STATS:
                player.getStatsData().sendUpdate(player);
                break;

            case OPEN_INVENTORY_ACHIEVEMENT:
                player.addStat(Achievements.achievementRoot);
                break;
        }
    }

    /**
     * The client closed its open window.
     */
    @Override
    public void handle(PacketByte packet)
    {
        PacketThreads.check(packet, this, this.server);
        this.playerEntity.closeWindow();
    }

    /**
     * A click in a window. When the result differs from what the client predicted, the client
     * gets the true contents and the click stays pending until the client confirms it.
     */
    @Override
    public void handle(PacketSetSlot packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        player.resetLastActionTime();
        // Wire order: window, slot, button, action number, mode, item.
        int windowId = packet.getType();
        int slotId = packet.getSlotId();
        int button = packet.getCount();
        short actionNumber = packet.getState();
        int mode = packet.getWindowId();

        if (player.activeInteraction.dragFlags == windowId && player.activeInteraction.canAccess(player))
        {
            if (player.isSpectator())
            {
                List<ItemStack> stacks = Lists.newArrayList();

                for (int i = 0; i < player.activeInteraction.slots.size(); ++i)
                {
                    stacks.add(player.activeInteraction.slots.get(i).getStack());
                }

                player.sendAllContents(player.activeInteraction, stacks);
            }
            else
            {
                ItemStack result = player.activeInteraction.slotClick(slotId, button, mode, player);

                if (ItemStack.isSameStack(packet.getItem(), result))
                {
                    player.connection.sendPacket(new ValuePacket(windowId, actionNumber, true));
                    player.packetsSuppressed = true;
                    player.activeInteraction.detectAndSendChanges();
                    player.sendEffectReset();
                    player.packetsSuppressed = false;
                }
                else
                {
                    this.pendingTransactions.put(Integer.valueOf(player.activeInteraction.dragFlags), Short.valueOf(actionNumber));
                    player.connection.sendPacket(new ValuePacket(windowId, actionNumber, false));
                    player.activeInteraction.setRestricted(player, false);
                    List<ItemStack> stacks = Lists.newArrayList();

                    for (int i = 0; i < player.activeInteraction.slots.size(); ++i)
                    {
                        stacks.add(player.activeInteraction.slots.get(i).getStack());
                    }

                    player.sendAllContents(player.activeInteraction, stacks);
                }
            }
        }
    }

    /**
     * A button of the open window (an enchantment choice).
     */
    @Override
    public void handle(BytePair packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        player.resetLastActionTime();

        if (player.activeInteraction.dragFlags == packet.getFirst() && player.activeInteraction.canAccess(player) && !player.isSpectator())
        {
            player.activeInteraction.canUseButton(player, packet.getSecond());
            player.activeInteraction.detectAndSendChanges();
        }
    }

    /**
     * A creative player set a slot of its own inventory, or (slot below 0) threw a stack away.
     */
    @Override
    public void handle(SlotItemPacket2 packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;

        if (!player.gameModeState.isCreativeMode())
        {
            return;
        }

        boolean drop = packet.getSlot() < 0;
        ItemStack stack = packet.getItem();
        boolean validSlot = packet.getSlot() >= 1 && packet.getSlot() < 36 + Inventory.getHotbarSize();
        boolean validItem = stack == null || stack.getItem() != null;
        boolean validData = stack == null || stack.getDamageValue() >= 0 && stack.count <= 64 && stack.count > 0;

        if (validSlot && validItem && validData)
        {
            if (stack == null)
            {
                player.defaultInteraction.setSlotStack(packet.getSlot(), (ItemStack)null);
            }
            else
            {
                player.defaultInteraction.setSlotStack(packet.getSlot(), stack);
            }

            player.defaultInteraction.setRestricted(player, true);
        }
        else if (drop && validItem && validData && this.itemDropThreshold < 200)
        {
            this.itemDropThreshold += 20;
            Container item = player.dropItem(stack, true);

            if (item != null)
            {
                item.setLifetimeNearExpiry();
            }
        }
    }

    /**
     * The client's answer to a click the server did differently.
     */
    @Override
    public void handle(ToolStatePacket packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        Short pending = this.pendingTransactions.get(Integer.valueOf(player.activeInteraction.dragFlags));

        if (pending != null && packet.getDurability() == pending.shortValue() && player.activeInteraction.dragFlags == packet.getSlot() && !player.activeInteraction.canAccess(player) && !player.isSpectator())
        {
            player.activeInteraction.setRestricted(player, true);
        }
    }

    /**
     * The four lines the player wrote on a sign it may edit.
     */
    @Override
    public void handle(QuadItems packet)
    {
        PacketThreads.check(packet, this, this.server);
        Player player = this.playerEntity;
        player.resetLastActionTime();
        WorldServer world = player.getServer();
        GridVector pos = packet.getOrigin();

        if (world.isBlockLoaded(pos))
        {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (!(tileEntity instanceof MultiSlotEntity))
            {
                return;
            }

            MultiSlotEntity sign = (MultiSlotEntity)tileEntity;

            if (!sign.isEnabled() || sign.getLastEntity() != player)
            {
                LOGGER.warn(player.getName() + " 'PlayerConnection.SIGN_NOT_EDITABLE'");
                return;
            }

            TextComponent[] lines = packet.getItems();

            for (int i = 0; i < lines.length; ++i)
            {
                sign.slots[i] = new TextComponentString(Formats.stripFormatting(lines[i].getUnformattedText()));
            }

            sign.markDirty();
            world.markBlockForUpdate(pos);
        }
    }

    /**
     * The client's echo of a keep-alive: the round trip time updates the ping.
     */
    @Override
    public void handle(PacketSpawnId packet)
    {
        if (packet.getEntityId() == this.keepAliveId)
        {
            int time = (int)(System.nanoTime() / 1000000L - this.lastPingTime);
            this.playerEntity.pingCounter = (this.playerEntity.pingCounter * 3 + time) / 4;
        }
    }

    /**
     * The client started or stopped flying; only players allowed to fly may.
     */
    @Override
    public void handle(StateFlags packet)
    {
        PacketThreads.check(packet, this, this.server);
        this.playerEntity.abilities.flying = packet.isFlying() && this.playerEntity.abilities.allowFlying;
    }

    /**
     * Completions of a command or a player name.
     */
    @Override
    public void handle(ChatMessage packet)
    {
        PacketThreads.check(packet, this, this.server);
        List<String> completions = Lists.newArrayList();

        for (String completion : this.server.tabComplete(this.playerEntity, packet.getMessage(), packet.getSender()))
        {
            completions.add(completion);
        }

        this.playerEntity.connection.sendPacket(new StringArrayPacket(completions.toArray(new String[completions.size()])));
    }

    /**
     * Language, view distance, chat visibility and shown skin parts.
     */
    @Override
    public void handle(NamedSlot packet)
    {
        PacketThreads.check(packet, this, this.server);
        this.playerEntity.copySpawnFrom(packet);
    }

    /**
     * Data on a named channel: the client's brand, a new name in the anvil, a command block's
     * command, a trade chosen in the villager screen, the beacon's chosen effects.
     */
    @Override
    public void handle(RawPayload packet)
    {
        PacketThreads.check(packet, this, this.server);
        PacketBuffer data = packet.getData();

        try
        {
            // The channel names are the ones the client's screens send.
            if (StringTable.strings[~0x7680 & 0x537b].equals(packet.getLabel()))
            {
                if (this.playerEntity.activeInteraction instanceof AnvilContainer)
                {
                    AnvilContainer anvil = (AnvilContainer)this.playerEntity.activeInteraction;

                    if (data != null && data.readableBytes() >= 1)
                    {
                        String name = ChatAllowedCharacters.filterAllowedCharacters(data.readString(32767));

                        if (name.length() <= 30)
                        {
                            anvil.setItemName(name);
                        }
                    }
                    else
                    {
                        anvil.setItemName("");
                    }
                }
            }
            else if (ScreenStrings.strings[0x51D1 & 0x2391].equals(packet.getLabel()))
            {
                // Kind byte (0 a block: x, y, z; 1 a minecart: its entity id), command, output flag.
                if (this.playerEntity.hasPermission(2, "") && this.playerEntity.abilities.creativeMode)
                {
                    int kind = data.readByte();
                    GuiOpenEvent holder = null;

                    if (kind == 0)
                    {
                        TileEntity tile = this.playerEntity.world.getTileEntity(new GridVector(data.readInt(), data.readInt(), data.readInt()));

                        if (tile instanceof SourceBlockEntity)
                        {
                            holder = ((SourceBlockEntity)tile).getHelper();
                        }
                    }
                    else if (kind == 1)
                    {
                        Entity entity = this.playerEntity.world.getEntityById(data.readInt());

                        if (entity instanceof SyncedMobEntity)
                        {
                            holder = ((SyncedMobEntity)entity).getController();
                        }
                    }

                    String command = data.readString(data.readableBytes());
                    boolean feedback = data.readBoolean();

                    if (holder != null)
                    {
                        holder.setName(command);
                        holder.setFeedbackEnabled(feedback);

                        if (!feedback)
                        {
                            holder.setLastMessage(null);
                        }

                        holder.flushMessages();
                    }
                }
            }
            else if (ContainerKeys.strings[0x73a & 0x6272].equals(packet.getLabel()))
            {
                if (this.playerEntity.activeInteraction instanceof FurnaceMenu)
                {
                    ((FurnaceMenu)this.playerEntity.activeInteraction).setPageIndex(data.readInt());
                }
            }
            else if (ClientStringTable.strings[~0x7C64 & 0x13DA].equals(packet.getLabel()))
            {
                if (this.playerEntity.activeInteraction instanceof PlayerInventoryContainer)
                {
                    int primary = data.readInt();
                    int secondary = data.readInt();
                    PlayerInventoryContainer beacon = (PlayerInventoryContainer)this.playerEntity.activeInteraction;
                    Slot payment = beacon.getSlot(0);

                    if (payment.hasStack())
                    {
                        payment.decrStackSize(1);
                        ItemInventory effects = beacon.getPlayerInventory();
                        effects.setField(1, primary);
                        effects.setField(2, secondary);
                        effects.markDirty();
                    }
                }
            }
        }
        finally
        {
            if (data != null)
            {
                data.release();
            }
        }
    }
}
