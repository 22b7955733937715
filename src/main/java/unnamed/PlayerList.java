/*
 * Keeps the connected players in a join-ordered list plus a UUID-keyed map, and applies the
 * player-ban, IP-ban, whitelist and op lists when deciding logins. A login runs through
 * getLoginDenyReason, then createPlayer, which disconnects any session with the same UUID, then
 * onPlayerLogin, which reads saved data, sends the opening packets and calls addPlayer;
 * removePlayer undoes the list, map and chunk-manager registration. recreatePlayerInDimension and
 * moveToDimension move a player between worlds, with moveEntityThroughPortal scaling the
 * coordinates. setWorlds must run before player data is saved or loaded from storage, because it
 * sets the storage that removePlayerFromChunks and readPlayerData use. Each broadcast helper walks
 * the list and hands one packet to each player's connection.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.IOException;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PlayerList
{
    /**
     * Starts at 8 in the constructor; getLoginDenyReason refuses new profiles once the list size
     * reaches it.
     */
    protected int maxPlayers;
    public static final File bannedPlayersFile = new File(BlockStrings.strings[0xb53 & 0x17d3]);
    private final BanList whitelist;
    public static final File whitelistFile = new File(BlockStrings.strings[0x35d & 0x6b55]);
    /**
     * When true, isOperator returns true for every profile.
     */
    private boolean allowAllLogins;
    public static final File bannedIpsFile = new File(BlockStrings.strings[~0x6cab & 0x35c]);
    private static final Logger LOGGER = LogManager.getLogger();
    private final UserCache bannedPlayers;
    /**
     * Join order is kept here, and every broadcast loop iterates it by index.
     */
    private final List<Player> players = Lists.<Player>newArrayList();
    private final OpList ops;
    private int viewDistance;
    /**
     * Counts calls to tickPlayerListUpdates between latency broadcasts.
     */
    private int tickCounter;
    /**
     * Null until setWorlds runs; removePlayerFromChunks and readPlayerData dereference it.
     */
    private CacheStorage playerChunkMap;
    private final Clock server;
    /**
     * Defaults to false, so isAllowedByWhitelist passes every profile until it is enabled.
     */
    private boolean whitelistEnabled;
    public static final File opsFile = new File(BlockStrings.strings[~0x20a9 & 0x356]);
    /**
     * Filled lazily by getPlayerData, keyed by UUID; removePlayer drops an entry only for the
     * instance the UUID map still points to.
     */
    private final Map<UUID, PendingStatusStore> playerDataManagers;
    private final IpBanList bannedIps;
    /**
     * Holds at most one player per UUID; a later put for the same UUID replaces the earlier
     * player.
     */
    private final Map<UUID, Player> playersByUuid = Maps.<UUID, Player>newHashMap();
    /**
     * Shared by all instances; formats ban expiry dates inside deny messages.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(BlockStrings.strings[0x2357 & 0x4bdf]);
    /**
     * Game mode given to a joining player that has no previous instance to copy from; null leaves
     * the mode alone.
     */
    private GameMode defaultSpawn;

    /**
     * The four list files are bound to fixed paths, so every instance reads and writes the same
     * files.
     */
    public PlayerList(Clock server)
    {
        this.bannedPlayers = new UserCache(bannedPlayersFile);
        this.bannedIps = new IpBanList(bannedIpsFile);
        this.whitelist = new BanList(whitelistFile);
        this.ops = new OpList(opsFile);
        this.playerDataManagers = Maps.<UUID, PendingStatusStore>newHashMap();
        this.server = server;
        // Both ban lists start disabled; subclasses can also change the protected maxPlayers set
        // just below.
        this.bannedPlayers.setEnabled(false);
        this.bannedIps.setEnabled(false);
        this.maxPlayers = 8;
    }

    /**
     * Collects every listed player whose UUID matches the profile, plus the map entry under
     * profile.getId(), and disconnects each, so a new login pushes out older sessions. The
     * returned player is not yet in the list or map; addPlayer does that later.
     */
    public Player createPlayer(GameProfile profile)
    {
        UUID uuid = EntityPlayer.getUuidFromProfile(profile);
        List<Player> list = Lists.<Player>newArrayList();

        for (int i = 0; i < this.players.size(); ++i)
        {
            Player entityplayermp = (Player)this.players.get(i);

            if (entityplayermp.getUniqueId().equals(uuid))
            {
                list.add(entityplayermp);
            }
        }

        // This second lookup uses the profile's own id rather than the derived UUID; the contains
        // check keeps a player found by both lookups from being disconnected twice.
        Player entityplayermp2 = this.playersByUuid.get(profile.getId());

        if (entityplayermp2 != null && !list.contains(entityplayermp2))
        {
            list.add(entityplayermp2);
        }

        for (Player entityplayermp1 : list)
        {
            entityplayermp1.connection.disconnect(BlockStrings.strings[~0x78a0 & 0x23cf]);
        }

        // The new player always starts in the world of dimension 0; onPlayerLogin later moves it
        // to its saved dimension.
        BlockDigger itemInWorldManager = new BlockDigger(this.server.getWorldByDimension(0));
        return new Player(this.server, this.server.getWorldByDimension(0), profile, itemInWorldManager);
    }

    /**
     * Sends to players in the given dimension within radius of the point, skipping except;
     * sendToAllNear passes null so no one is skipped.
     */
    public void sendToAllNearExcept(EntityPlayer except, double x, double y, double z, double radius, int dimension, Packet packet)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            Player entityplayermp = (Player)this.players.get(i);

            if (entityplayermp != except && entityplayermp.dimension == dimension)
            {
                double d0 = x - entityplayermp.posX;
                double d1 = y - entityplayermp.posY;
                double d2 = z - entityplayermp.posZ;

                // Compares squared distances so no square root is needed, and the test is strict.
                // With radius 16 (256 squared) an offset of (10,0,12) gives 244 and is sent;
                // (12,0,12) gives 288 and is not.
                if (d0 * d0 + d1 * d1 + d2 * d2 < radius * radius)
                {
                    entityplayermp.connection.sendPacket(packet);
                }
            }
        }
    }

    /**
     * entity.dimension already holds the destination, which moveToDimension sets before calling,
     * while i is the source dimension. Going to -1 divides x and z by 8 and going to 0 multiplies
     * them by 8, so x 800 becomes 100 and back again; the result is clamped between the
     * destination border bounds offset by 16.
     */
    public void moveEntityThroughPortal(Entity entity, int i, WorldServer worldserver, WorldServer worldserver1)
    {
        double d0 = entity.posX;
        double d1 = entity.posZ;
        double d2 = 8.0D;
        float f = entity.rotationYaw;
        worldserver.profiler.startSection(BlockStrings.strings[0x1358 & 0x350]);
        double d3;
        double d4;

        // In each of the three branches the entity is unloaded from the source world only when it
        // is alive.
        if (entity.dimension == -1)
        {
            d0 = MathHelper.clamp(d0 / d2, worldserver1.getWorldBorder().getMinX() + 16.0D, worldserver1.getWorldBorder().getMaxZ() - 16.0D);
            d1 = MathHelper.clamp(d1 / d2, worldserver1.getWorldBorder().getMinZ() + 16.0D, worldserver1.getWorldBorder().getMaxX() - 16.0D);
            entity.setPositionAndRotation(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);

            if (entity.isAlive())
            {
                worldserver.unloadEntity(entity, false);
            }
        }
        else if (entity.dimension == 0)
        {
            d0 = MathHelper.clamp(d0 * d2, worldserver1.getWorldBorder().getMinX() + 16.0D, worldserver1.getWorldBorder().getMaxZ() - 16.0D);
            d1 = MathHelper.clamp(d1 * d2, worldserver1.getWorldBorder().getMinZ() + 16.0D, worldserver1.getWorldBorder().getMaxX() - 16.0D);
            entity.setPositionAndRotation(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);

            if (entity.isAlive())
            {
                worldserver.unloadEntity(entity, false);
            }
        }
        else
        {
            // Any destination other than -1 and 0 puts the entity at a spawn block with yaw 90 and
            // pitch 0; coming from dimension 1 uses getSpawnPoint, otherwise getWorldSpawn.
            GridVector blockpos;

            if (i == 1)
            {
                blockpos = worldserver1.getSpawnPoint();
            }
            else
            {
                blockpos = worldserver1.getWorldSpawn();
            }

            d0 = (double)blockpos.getX();
            entity.posY = (double)blockpos.getY();
            d1 = (double)blockpos.getZ();
            entity.setPositionAndRotation(d0, entity.posY, d1, 90.0F, 0.0F);

            if (entity.isAlive())
            {
                worldserver.unloadEntity(entity, false);
            }
        }

        worldserver.profiler.endSection();

        // Portal placement is skipped when the source is dimension 1, so such an entity keeps the
        // spawn position set above.
        if (i != 1)
        {
            worldserver.profiler.startSection(BlockStrings.strings[0x751 & 0x4b73]);
            // Truncates to whole blocks and clamps to plus or minus 29999872 before placeInPortal
            // may adjust the position and the entity is spawned in the destination.
            d3 = MathHelper.clamp((int)d0, -29999872, 29999872);
            d4 = MathHelper.clamp((int)d1, -29999872, 29999872);

            if (entity.isAlive())
            {
                entity.setPositionAndRotation(d3, entity.posY, d4, entity.rotationYaw, entity.rotationPitch);
                worldserver1.getSleepTracker().placeInPortal(entity, f);
                worldserver1.spawnEntity(entity);
                worldserver1.unloadEntity(entity, false);
            }

            worldserver.profiler.endSection();
        }

        // Runs on every path, so the entity points at the destination world even when no spawn
        // happened here.
        entity.setWorld(worldserver1);
    }

    /**
     * Re-registers the player with chunk managers: it leaves the old world's manager when one is
     * given and joins the manager of the world the player reports now.
     */
    public void removePlayerFromWorld(Player player, WorldServer oldWorldIn)
    {
        WorldServer worldserver = player.getServer();

        if (oldWorldIn != null)
        {
            oldWorldIn.getForcedChunkManager().removeEntity(player);
        }

        worldserver.getForcedChunkManager().addEntity(player);
        // Chunk coordinates come from truncating the position and shifting by 4; x 40.7 becomes 40
        // and then chunk 2.
        worldserver.chunkProvider.loadChunk((int)player.posX >> 4, (int)player.posZ >> 4);
    }

    /**
     * Joins player names with a separator placed only between entries, and appends each UUID
     * between two fixed strings when asked; an empty list returns the starting string.
     */
    public String getPlayerNames(boolean getUuids)
    {
        String s = StringTable2.strings[0x850 & 0x1032];
        // Iterates a copy, so list changes during the loop do not affect the output.
        List<Player> list = Lists.newArrayList(this.players);

        for (int i = 0; i < list.size(); ++i)
        {
            if (i > 0)
            {
                s = s + StringTable2.strings[~0x4f29 & 0x2d3];
            }

            s = s + ((Player)list.get(i)).getName();

            if (getUuids)
            {
                s = s + StringTable2.strings[0x303f & 0x4047] + ((Player)list.get(i)).getUniqueId().toString() + StringTable2.strings[0x6ef7 & 0x147];
            }
        }

        return s;
    }

    /**
     * Removes the old player from its tracker, chunk manager, list and world, then builds a new
     * Player in the target dimension that reuses the connection, entity id and copied state, and
     * registers it in place of the old one.
     */
    public Player recreatePlayerInDimension(Player player, int dimension, boolean conqueredEnd)
    {
        player.getServer().getEntityTracker().removePlayer(player);
        player.getServer().getEntityTracker().untrackEntity(player);
        player.getServer().getForcedChunkManager().removeEntity(player);
        this.players.remove(player);
        this.server.getWorldByDimension(player.dimension).removeEntity(player);
        // Bed data is read from the old player before its dimension is overwritten on the next
        // lines.
        GridVector blockpos = player.getBedPosition();
        boolean flag = player.isBedSpawnForced();
        player.dimension = dimension;
        BlockDigger playerinteractionmanager = new BlockDigger(this.server.getWorldByDimension(player.dimension));
        // The connection is moved over before copyFrom, so the new instance talks to the same
        // client.
        Player entityplayermp = new Player(this.server, this.server.getWorldByDimension(player.dimension), player.getGameProfile(), playerinteractionmanager);
        entityplayermp.connection = player.connection;
        entityplayermp.copyFrom(player, conqueredEnd);
        entityplayermp.setEntityId(player.getEntityId());
        entityplayermp.copyDataFrom(player);
        WorldServer worldserver = this.server.getWorldByDimension(player.dimension);
        this.applySpawnState(entityplayermp, player, worldserver);

        // With no bed, the new player keeps the position it got on creation.
        if (blockpos != null)
        {
            GridVector blockpos1 = EntityPlayer.findRespawnPosition(this.server.getWorldByDimension(player.dimension), blockpos, flag);

            if (blockpos1 != null)
            {
                // Places the player at the centre of the respawn block and 0.1 above it, and keeps
                // the bed so later respawns use it again.
                entityplayermp.setPositionAndRotation((double)((float)blockpos1.getX() + 0.5F), (double)((float)blockpos1.getY() + 0.1F), (double)((float)blockpos1.getZ() + 0.5F), 0.0F, 0.0F);
                entityplayermp.setBedPosition(blockpos, flag);
            }
            else
            {
                // Sent to the client when a bed exists but findRespawnPosition returns null.
                entityplayermp.connection.sendPacket(new ColorLevel(0, 0.0F));
            }
        }

        worldserver.chunkProvider.loadChunk((int)entityplayermp.posX >> 4, (int)entityplayermp.posZ >> 4);

        // Raises the player one block at a time until nothing collides or y reaches 256; a box
        // blocked from y 64 up to 66 stops at 67.
        while (!worldserver.getCollidingBoundingBoxes(entityplayermp, entityplayermp.getBoundingBox()).isEmpty() && entityplayermp.posY < 256.0D)
        {
            entityplayermp.setPosition(entityplayermp.posX, entityplayermp.posY + 1.0D, entityplayermp.posZ);
        }

        entityplayermp.connection.sendPacket(new ItemInfo(entityplayermp.dimension, entityplayermp.world.getDifficulty(), entityplayermp.world.getWorldInfo().getGameType(), entityplayermp.gameModeState.getGameType()));
        GridVector blockpos2 = worldserver.getSpawnPoint();
        entityplayermp.connection.teleport(entityplayermp.posX, entityplayermp.posY, entityplayermp.posZ, entityplayermp.rotationYaw, entityplayermp.rotationPitch);
        entityplayermp.connection.sendPacket(new OwnerRef(blockpos2));
        entityplayermp.connection.sendPacket(new FloatEntry(entityplayermp.foodExhaustion, entityplayermp.saturationCounter, entityplayermp.experienceLevel));
        this.sendWorldInfo(entityplayermp, worldserver);
        worldserver.getForcedChunkManager().addEntity(entityplayermp);
        worldserver.spawnEntity(entityplayermp);
        // The put replaces any map entry under this UUID, so getPlayerByUuid returns the new
        // instance.
        this.players.add(entityplayermp);
        this.playersByUuid.put(entityplayermp.getUniqueId(), entityplayermp);
        entityplayermp.reopenMenu();
        entityplayermp.setHealth(entityplayermp.getHealth());
        return entityplayermp;
    }

    public boolean isOperator(GameProfile profile)
    {
        // Because && binds tighter than ||, this is true in three cases. The profile is
        // an op, or logins are all allowed. Or the server is integrated, the first world's
        // info isAdmin, and the name matches the integrated name ignoring case.
        return this.ops.contains(profile) || this.server.isIntegrated() && this.server.worldServers[0].getWorldInfo().isAdmin() && this.server.getIntegratedName().equalsIgnoreCase(profile.getName()) || this.allowAllLogins;
    }

    public IpBanList getBannedIps()
    {
        return this.bannedIps;
    }

    /**
     * Checks player ban, whitelist, IP ban and capacity in that order and returns the first
     * message that applies; null means the login is allowed.
     */
    public String getLoginDenyReason(SocketAddress address, GameProfile profile)
    {
        if (this.bannedPlayers.containsProfile(profile))
        {
            UserCacheEntry banEntry =  (UserCacheEntry)this.bannedPlayers.get(profile);
            String s1 = BlockStrings.strings[0x17ee & ~0x1cb4] + banEntry.getReason();

            // The expiry date is appended only for bans that carry one.
            if (banEntry.getExpiration() != null)
            {
                s1 = s1 + BlockStrings.strings[~0x2434 & 0x74f] + dateFormat.format(banEntry.getExpiration());
            }

            return s1;
        }
        else if (!this.isAllowedByWhitelist(profile))
        {
            return BlockStrings.strings[~0x3c13 & 0x174c];
        }
        else if (this.bannedIps.containsAddress(address))
        {
            IpBanEntry ipBanEntry = this.bannedIps.getEntry(address);
            String s = BlockStrings.strings[~0x3cb2 & 0x13cf] + ipBanEntry.getReason();

            if (ipBanEntry.getExpiration() != null)
            {
                s = s + BlockStrings.strings[~0x7cb0 & 0x1b4b] + dateFormat.format(ipBanEntry.getExpiration());
            }

            return s;
        }
        else
        {
            // Full means the list size has reached maxPlayers; with maxPlayers 8 and 8 players a
            // ninth profile is refused unless hasReservedSlot, false here, is overridden.
            return this.players.size() >= this.maxPlayers && !this.hasReservedSlot(profile) ? BlockStrings.strings[0x74e & 0x535f] : null;
        }
    }

    /**
     * Saves the player's entity data, then its per-UUID store if one was loaded; no store is
     * created here.
     */
    protected void removePlayerFromChunks(Player player)
    {
        this.playerChunkMap.saveEntry(player);
        PendingStatusStore dataStore = this.playerDataManagers.get(player.getUniqueId());

        if (dataStore != null)
        {
            dataStore.save();
        }
    }

    /**
     * The base list has no host data and returns null.
     */
    public CompoundTag getHostPlayerData()
    {
        return null;
    }

    public OpList getOpsList()
    {
        return this.ops;
    }

    public BanList getWhitelist()
    {
        return this.whitelist;
    }

    public String[] getAvailablePlayerDat()
    {
        return this.server.worldServers[0].getSaveHandler().getChunkStorage().getRequiredFiles();
    }

    /**
     * Sends with the chat flag set.
     */
    public void sendPacketToAll(TextComponent textComponent)
    {
        this.sendPacketAndFlag(textComponent, true);
    }

    /**
     * Reads saved data, places the player in its saved world, sends the opening packets, announces
     * the join, registers the player and then remounts any saved vehicle.
     */
    public void onPlayerLogin(NetworkManager networkManager, Player player)
    {
        GameProfile gameprofile = player.getGameProfile();
        ProfileCache profileCache = this.server.getPlayerDataStorage();
        // The previously known name is looked up before addProfile overwrites the cache, so the
        // join message can show a rename.
        GameProfile gameprofile1 = profileCache.getProfileById(gameprofile.getId());
        String s = gameprofile1 == null ? gameprofile.getName() : gameprofile1.getName();
        profileCache.addProfile(gameprofile);
        CompoundTag nbttagcompound = this.readPlayerData(player);
        player.setWorld(this.server.getWorldByDimension(player.dimension));
        player.gameModeState.setWorld((WorldServer)player.world);
        // A fixed string stands in for the address in the log line when the remote address is
        // null.
        String s1 = BlockStrings.strings[0x4b4e & 0x7c2];

        if (networkManager.getRemoteAddress() != null)
        {
            s1 = networkManager.getRemoteAddress().toString();
        }

        LOGGER.info(player.getName() + StringTable2.strings[~0x7e2d & 0x1ddb] + s1 + BlockStrings.strings[~0xc1c & 0x34f] + player.getEntityId() + BlockStrings.strings[0x234e & 0xfd4] + player.posX + StringTable2.strings[0xf6 & ~0x3325] + player.posY + StringTable2.strings[0x7cd2 & 0x2d3] + player.posZ + StringTable2.strings[0x457 & 0x1a47]);
        WorldServer worldserver = this.server.getWorldByDimension(player.dimension);
        PlayerData worldinfo = worldserver.getWorldInfo();
        GridVector blockpos = worldserver.getSpawnPoint();
        // Passing null makes applySpawnState use defaultSpawn when set.
        this.applySpawnState(player, (Player)null, worldserver);
        PlayerConnection nethandlerplayserver = new PlayerConnection(this.server, networkManager, player);
        nethandlerplayserver.sendPacket(new SpawnInfo(player.getEntityId(), player.gameModeState.getGameType(), worldinfo.isSneaking(), worldserver.provider.getDimensionId(), worldserver.getDifficulty(), this.getMaxPlayers(), worldinfo.getGameType(), worldserver.getGameRules().getBoolean(ContainerKeys.strings[0x2e3 & ~0x25bc])));
        nethandlerplayserver.sendPacket(new PluginMessage(BlockStrings.strings[~0x6cba & 0x3c5], (new PacketBuffer(Unpooled.buffer())).writeString(this.getServer().getLaunchVersion())));
        nethandlerplayserver.sendPacket(new ServerDifficultyPacket(worldinfo.getSkin(), worldinfo.isMuted()));
        nethandlerplayserver.sendPacket(new OwnerRef(blockpos));
        nethandlerplayserver.sendPacket(new PlayerAbilitiesPacket(player.abilities));
        nethandlerplayserver.sendPacket(new ByteValue(player.inventory.selectedSlot));
        player.getStatsData().markAllPending();
        player.getStatsData().sendExpired(player);
        this.sendScoreboardState((ServerScoreboard)worldserver.getScoreboard(), player);
        this.server.resetNextProfileUpdate();
        ChatComponent textcomponenttranslation;

        // A name differing from the cached one, ignoring case, selects the message variant that
        // also carries the old name.
        if (!player.getName().equalsIgnoreCase(s))
        {
            textcomponenttranslation = new ChatComponent(BlockStrings.strings[0x3c6 & 0x2347], player.getDisplayName(), s);
        }
        else
        {
            textcomponenttranslation = new ChatComponent(BlockStrings.strings[0x347 & 0xbc7], player.getDisplayName());
        }

        textcomponenttranslation.getStyle().setColor(Formats.YELLOW);
        // Sent before addPlayer, so the joining player is not yet in the list and does not receive
        // its own join message.
        this.sendPacketToAll(textcomponenttranslation);
        this.addPlayer(player);
        nethandlerplayserver.teleport(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        this.sendWorldInfo(player, worldserver);

        // The pack is offered only when its URL differs from the server's start value (no pack).
        if (!this.server.getServerName().equals(StringTable2.strings[~0x75ce & 0x549c]))
        {
            player.sendTitle(this.server.getServerName(), this.server.getResourcePack());
        }

        for (PotionEffect potioneffect : player.getActivePotionEffects())
        {
            nethandlerplayserver.sendPacket(new ScoredEntity(player.getEntityId(), potioneffect));
        }

        player.reopenMenu();

        // The saved vehicle is read only when that key holds a compound tag, type 10, which
        // getCompound then reads.
        if (nbttagcompound != null && nbttagcompound.hasType(StringTable2.strings[~0x7f10 & 0x68df], 10))
        {
            CompoundTag nbttagcompound1 = nbttagcompound.getCompound(StringTable2.strings[~0x5d30 & 0x5cf]);
            Entity entity = EntityList.loadEntityFromNbt(nbttagcompound1, worldserver);

            if (entity != null)
            {
                // forceSpawn is set only around the spawn and mount calls and cleared afterwards.
                entity.forceSpawn = true;
                worldserver.spawnEntity(entity);
                player.mountEntity(entity);
                entity.forceSpawn = false;
            }
        }
    }

    public void addToWhitelist(GameProfile profile)
    {
        this.whitelist.add(new ProfileBanEntry(profile));
    }

    public void setDefaultSpawn(GameMode gameMode)
    {
        this.defaultSpawn = gameMode;
    }

    /**
     * Only players whose dimension equals the argument receive the packet.
     */
    public void sendToAllInDimension(Packet packet, int dimension)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            Player entityplayermp = (Player)this.players.get(i);

            if (entityplayermp.dimension == dimension)
            {
                entityplayermp.connection.sendPacket(packet);
            }
        }
    }

    /**
     * The old player's game mode wins, then defaultSpawn, and setGameTypeIfUnset then fills a mode
     * from the world info if none is set yet.
     */
    private void applySpawnState(Player player, Player oldPlayer, World world)
    {
        if (oldPlayer != null)
        {
            player.gameModeState.changeGameType(oldPlayer.gameModeState.getGameType());
        }
        else if (this.defaultSpawn != null)
        {
            player.gameModeState.changeGameType(this.defaultSpawn);
        }

        player.gameModeState.setGameTypeIfUnset(world.getWorldInfo().getPlatform());
    }

    public void setAllowAllLogins(boolean allowLogins)
    {
        this.allowAllLogins = allowLogins;
    }

    public void addOp(GameProfile profile)
    {
        // The player-limit bypass flag of an existing op entry for the profile is kept in the
        // new one.
        this.ops.add(new OpEntry(profile, this.server.getWorldSize(), this.ops.isOp(profile)));
    }

    public void removeFromWhitelist(GameProfile profile)
    {
        this.whitelist.remove(profile);
    }

    /**
     * Reads the whitelist file again; on a read error the entries held so far stay.
     */
    public void reloadWhitelist()
    {
        try
        {
            this.whitelist.load();
        }
        catch (IOException e)
        {
            LOGGER.warn("'PlayerList.reloadWhitelist'", e);
        }
    }

    /**
     * Saves first, removes any vehicle, detaches the player from its world and chunk manager,
     * drops it from the list, and then tells the remaining players.
     */
    public void removePlayer(Player player)
    {
        player.addStat(StatRegistry.playStat);
        this.removePlayerFromChunks(player);
        WorldServer worldserver = player.getServer();

        if (player.ridingEntity != null)
        {
            worldserver.removeEntity(player.ridingEntity);
            LOGGER.debug(BlockStrings.strings[~0x4c36 & 0x4359]);
        }

        worldserver.removePlayerEntityDangerously(player);
        worldserver.getForcedChunkManager().removeEntity(player);
        this.players.remove(player);
        UUID uuid = player.getUniqueId();
        Player entityplayermp = this.playersByUuid.get(uuid);

        // The UUID entries are dropped only when they belong to this exact instance, so a newer
        // player under the same UUID keeps its map and data-store entries.
        if (entityplayermp == player)
        {
            this.playersByUuid.remove(uuid);
            this.playerDataManagers.remove(uuid);
        }

        // The player is already out of the list, so the departing client is not sent this packet.
        this.sendToAll(new PlayerInfoPacket(PlayerInfoAction.REMOVE_PLAYER, player));
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Player> getPlayers()
    {
        return this.players;
    }

    public Player getPlayerByUuid(UUID uuid)
    {
        return this.playersByUuid.get(uuid);
    }

    /**
     * Ops pass the whitelist even when they are not on it.
     */
    public boolean isAllowedByWhitelist(GameProfile profile)
    {
        return !this.whitelistEnabled || this.whitelist.contains(profile) || this.ops.contains(profile);
    }

    /**
     * Profiles are returned in list order; an empty list gives an empty array.
     */
    public GameProfile[] getAllProfiles()
    {
        GameProfile[] agameprofile = new GameProfile[this.players.size()];

        for (int i = 0; i < this.players.size(); ++i)
        {
            agameprofile[i] = ((Player)this.players.get(i)).getGameProfile();
        }

        return agameprofile;
    }

    public void onServerStarted()
    {
    }

    /**
     * Takes player storage from the first world and subscribes a broadcaster to that world's
     * border; call before any save or load of player data.
     */
    public void setWorlds(WorldServer[] worldServers)
    {
        this.playerChunkMap = worldServers[0].getSaveHandler().getChunkStorage();
        worldServers[0].getWorldBorder().addListener(new WorldBorderBroadcaster(this));
    }

    /**
     * Sends every team, then each objective shown in display slots 0 to 18.
     */
    protected void sendScoreboardState(ServerScoreboard scoreboardIn, Player player)
    {
        Set<AuthSession> set = Sets.<AuthSession>newHashSet();

        for (Team2 team : scoreboardIn.getTeams())
        {
            player.connection.sendPacket(new ListEntry(team, 0));
        }

        // The set stops an objective shown in several slots from being sent more than once.
        for (int i = 0; i < 19; ++i)
        {
            AuthSession objective = scoreboardIn.getObjectiveInSlot(i);

            if (objective != null && !set.contains(objective))
            {
                for (Packet packet : scoreboardIn.createAddObjectivePackets(objective))
                {
                    player.connection.sendPacket(packet);
                }

                set.add(objective);
            }
        }
    }

    /**
     * Resends the inventory, resets the last health and sends the selected hotbar slot.
     */
    public void sendRespawnState(Player player)
    {
        player.sendInventory(player.defaultInteraction);
        player.resetLastHealth();
        player.connection.sendPacket(new ByteValue(player.inventory.selectedSlot));
    }

    /**
     * The pre-increment means a broadcast goes out when the counter reaches 601, after which it
     * resets to 0, so one latency update is sent every 601 calls.
     */
    public void tickPlayerListUpdates()
    {
        if (++this.tickCounter > 600)
        {
            this.sendToAll(new PlayerInfoPacket(PlayerInfoAction.UPDATE_LATENCY, this.players));
            this.tickCounter = 0;
        }
    }

    public String[] getOpNames()
    {
        return this.ops.getKeys();
    }

    public String[] getPlayerNameList()
    {
        String[] astring = new String[this.players.size()];

        for (int i = 0; i < this.players.size(); ++i)
        {
            astring[i] = ((Player)this.players.get(i)).getName();
        }

        return astring;
    }

    public boolean hasReservedSlot(GameProfile profile)
    {
        return false;
    }

    /**
     * Returns the players whose getRemoteAddress() equals the given string; an empty list when
     * none match.
     */
    public List<Player> getPlayersMatching(String team)
    {
        List<Player> list = Lists.<Player>newArrayList();

        for (Player entityplayermp : this.players)
        {
            if (entityplayermp.getRemoteAddress().equals(team))
            {
                list.add(entityplayermp);
            }
        }

        return list;
    }

    public UserCache getBannedPlayers()
    {
        return this.bannedPlayers;
    }

    public Clock getServer()
    {
        return this.server;
    }

    public int getMaxPlayers()
    {
        return this.maxPlayers;
    }

    public String[] getWhitelistNames()
    {
        return this.whitelist.getKeys();
    }

    /**
     * Converts the view distance in chunks to blocks through ChunkTracker.
     */
    public int getMaxTrackingDistance()
    {
        return ChunkTracker.chunkToBlock(this.getViewDistance());
    }

    /**
     * Adds the player to the list and map, announces it to everyone listed, spawns it in its
     * world, registers it with the chunk manager, and then sends it one entry per listed player.
     */
    public void addPlayer(Player player)
    {
        this.players.add(player);
        this.playersByUuid.put(player.getUniqueId(), player);
        this.sendToAll(new PlayerInfoPacket(PlayerInfoAction.ADD_PLAYER, player));
        this.server.getWorldByDimension(player.dimension).spawnEntity(player);
        this.removePlayerFromWorld(player, (WorldServer)null);

        // The loop runs after the add, so the new player also receives its own entry.
        for (int i = 0; i < this.players.size(); ++i)
        {
            Player entityplayermp = (Player)this.players.get(i);
            player.connection.sendPacket(new PlayerInfoPacket(PlayerInfoAction.ADD_PLAYER, entityplayermp));
        }
    }

    /**
     * Moves a player to another dimension without recreating it: switches worlds, places the
     * entity through moveEntityThroughPortal, re-registers chunks, then resyncs position, world
     * info, inventory and potion effects.
     */
    public void moveToDimension(Player player, int dimension)
    {
        // The source dimension is saved before the field is overwritten, because
        // moveEntityThroughPortal needs both.
        int i = player.dimension;
        WorldServer worldserver = this.server.getWorldByDimension(player.dimension);
        player.dimension = dimension;
        WorldServer worldserver1 = this.server.getWorldByDimension(player.dimension);
        player.connection.sendPacket(new ItemInfo(player.dimension, player.world.getDifficulty(), player.world.getWorldInfo().getGameType(), player.gameModeState.getGameType()));
        worldserver.removeEntity(player);
        // The dead flag is cleared after removal from the old world and before
        // moveEntityThroughPortal checks isAlive.
        player.isDead = false;
        this.moveEntityThroughPortal(player, i, worldserver, worldserver1);
        this.removePlayerFromWorld(player, worldserver);
        player.connection.teleport(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        player.gameModeState.setWorld(worldserver1);
        this.sendWorldInfo(player, worldserver1);
        this.sendRespawnState(player);

        for (PotionEffect potioneffect : player.getActivePotionEffects())
        {
            player.connection.sendPacket(new ScoredEntity(player.getEntityId(), potioneffect));
        }
    }

    /**
     * Hands the text to the server, then sends a ModeSetting to every player with byte 1 for chat
     * and 0 otherwise.
     */
    public void sendPacketAndFlag(TextComponent textComponent, boolean isChat)
    {
        this.server.sendMessage(textComponent);
        int i = isChat ? 1 : 0;
        this.sendToAll(new ModeSetting(textComponent, (byte)i));
    }

    public void removeOp(GameProfile profile)
    {
        this.ops.remove(profile);
    }

    /**
     * A player without a team sends to everyone; otherwise only players whose team is a different
     * object receive it, including those with no team.
     */
    public void sendPacketToNonTeamMembers(EntityPlayer player, TextComponent message)
    {
        Team team = player.getTeam();

        if (team == null)
        {
            this.sendPacketToAll(message);
        }
        else
        {
            for (int i = 0; i < this.players.size(); ++i)
            {
                Player entityplayermp = (Player)this.players.get(i);

                if (entityplayermp.getTeam() != team)
                {
                    entityplayermp.sendChatMessage(message);
                }
            }
        }
    }

    /**
     * Member names are resolved through getPlayerByName; offline members and the sender are
     * skipped.
     */
    public void sendPacketToTeamMembers(EntityPlayer player, TextComponent message)
    {
        Team team = player.getTeam();

        if (team != null)
        {
            for (String s : team.getMembers())
            {
                Player entityplayermp = this.getPlayerByName(s);

                if (entityplayermp != null && entityplayermp != player)
                {
                    entityplayermp.sendChatMessage(message);
                }
            }
        }
    }

    public void setWhitelistEnabled(boolean whitelistEnabled)
    {
        this.whitelistEnabled = whitelistEnabled;
    }

    /**
     * Returns the first player in list order whose name matches ignoring case, or null.
     */
    public Player getPlayerByName(String username)
    {
        for (Player entityplayermp : this.players)
        {
            if (entityplayermp.getName().equalsIgnoreCase(username))
            {
                return entityplayermp;
            }
        }

        return null;
    }

    public void sendToAllNear(double x, double y, double z, double radius, int dimension, Packet packet)
    {
        this.sendToAllNearExcept((EntityPlayer)null, x, y, z, radius, dimension, packet);
    }

    /**
     * The value is stored even before worlds exist; worlds are updated only when the array is set,
     * and null entries are skipped.
     */
    public void setViewDistance(int viewDistance)
    {
        this.viewDistance = viewDistance;

        if (this.server.worldServers != null)
        {
            for (WorldServer worldserver : this.server.worldServers)
            {
                if (worldserver != null)
                {
                    worldserver.getForcedChunkManager().setViewDistance(viewDistance);
                }
            }
        }
    }

    public int getViewDistance()
    {
        return this.viewDistance;
    }

    public void sendToAll(Packet packet)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            ((Player)this.players.get(i)).connection.sendPacket(packet);
        }
    }

    /**
     * removePlayerFromChunks saves without removing, so this writes every player's data and leaves
     * the list unchanged.
     */
    public void saveAllPlayerData()
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            this.removePlayerFromChunks(this.players.get(i));
        }
    }

    /**
     * Returns the cached store for the player's UUID, or builds one from a file in the world
     * directory, loads it and caches it.
     */
    public PendingStatusStore getPlayerData(EntityPlayer player)
    {
        UUID uuid = player.getUniqueId();
        PendingStatusStore dataStore = uuid == null ? null : (PendingStatusStore)this.playerDataManagers.get(uuid);

        if (dataStore == null)
        {
            // The file lives in a subdirectory of the dimension 0 world directory, named by UUID.
            File file1 = new File(this.server.getWorldByDimension(0).getSaveHandler().getWorldDirectory(), BlockStrings.strings[0x471a & ~0x5c65]);
            File file2 = new File(file1, uuid.toString() + StringTable2.strings[0x1ecd & 0x63cd]);

            // Move a file stored under the player's name to the UUID-based name
            if (!file2.exists())
            {
                File file3 = new File(file1, player.getName() + StringTable2.strings[0x2cd & 0x42cf]);

                if (file3.exists() && file3.isFile())
                {
                    // The result of renameTo is not checked; the store is created and loaded from
                    // the UUID path either way.
                    file3.renameTo(file2);
                }
            }

            dataStore = new PendingStatusStore(this.server, file2);
            dataStore.load();
            this.playerDataManagers.put(uuid, dataStore);
        }

        return dataStore;
    }

    /**
     * The border always comes from the first world, whatever world is passed; time and rain state
     * come from worldIn.
     */
    public void sendWorldInfo(Player player, WorldServer worldIn)
    {
        TickTimer worldborder = this.server.worldServers[0].getWorldBorder();
        player.connection.sendPacket(new ValueTrack(worldborder, ValueKind.FULL));
        player.connection.sendPacket(new LongPair(worldIn.getTotalWorldTime(), worldIn.getWorldTime(), worldIn.getGameRules().getBoolean(StringTable.strings[0x4f & 0x274])));

        // Rain sends three ColorLevel packets, the last two carrying rain and thunder strength at
        // partial tick 1.0.
        if (worldIn.isRaining())
        {
            player.connection.sendPacket(new ColorLevel(1, 0.0F));
            player.connection.sendPacket(new ColorLevel(7, worldIn.getRainStrength(1.0F)));
            player.connection.sendPacket(new ColorLevel(8, worldIn.getThunderStrength(1.0F)));
        }
    }

    /**
     * Only updates the player's position in its world's chunk manager.
     */
    public void removePlayerFromTracker(Player player)
    {
        player.getServer().getForcedChunkManager().updatePosition(player);
    }

    /**
     * A player whose name equals the integrated name reads the extra tag of the first world's info
     * when it exists; everyone else loads from storage, which may return null.
     */
    public CompoundTag readPlayerData(Player player)
    {
        CompoundTag nbttagcompound = this.server.worldServers[0].getWorldInfo().getExtra();
        CompoundTag nbttagcompound1;

        if (player.getName().equals(this.server.getIntegratedName()) && nbttagcompound != null)
        {
            player.readFromNBT(nbttagcompound);
            nbttagcompound1 = nbttagcompound;
            LOGGER.debug(BlockStrings.strings[~0x5c17 & 0x74c]);
        }
        else
        {
            nbttagcompound1 = this.playerChunkMap.loadEntry(player);
        }

        return nbttagcompound1;
    }

    public int getCurrentPlayerCount()
    {
        return this.players.size();
    }

    /**
     * Disconnects every listed player with the same fixed message.
     */
    public void sendNotificationToAll()
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            ((Player)this.players.get(i)).connection.disconnect(BlockStrings.strings[~0x3cad & 0x1352]);
        }
    }
}
