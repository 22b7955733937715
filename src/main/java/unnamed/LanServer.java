/*
 * Runs the game's server inside the client process for one local world and can open that world to
 * other players. initServer sets server options and a key pair, then calls loadWorld, which builds
 * three world servers sharing one save handler. tickFrame either only drains queued tasks while
 * the client is connected and paused, or ticks normally and copies the client's view distance and
 * world info values across. getWorldTypeName binds a port and starts a LanServerBroadcaster
 * thread, which stopRunning and finishShutdown stop.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanServer extends Clock
{
    /**
     * Broadcast thread started when the world is opened; null before that and after shutdown.
     */
    private LanServerBroadcaster lanThread;
    private boolean lanOpen;
    private final GameClient settings;
    /**
     * True while the client is connected and paused; recomputed on every tickFrame.
     */
    private boolean integratedReady;
    private static final Logger LOGGER = LogManager.getLogger();
    private final WorldSettings worldSettings;

    public LanServer(GameClient minecraftClient)
    {
        // This constructor leaves worldSettings null, so startServer, getPlayerType and
        // isHardcore would throw if used with it.
        super(minecraftClient.getProxy(), new File(minecraftClient.runDirectory, serverDir.getName()));
        settings = minecraftClient;
        worldSettings = null;
    }

    public LanServer(GameClient minecraftClient, String string, String string2, WorldSettings worldSettings)
    {
        super(new File(minecraftClient.runDirectory, t.q[0x5ad8 & 0x298]), minecraftClient.getProxy(), new File(minecraftClient.runDirectory, serverDir.getName()));
        setIntegratedName(minecraftClient.getSession().getUsername());
        setWorldName(string);
        setLevelName(string2);
        // The player list is created after the host's user name is set, because it compares logins
        // against that name.
        setPlayerList(new LanPlayerList(this));
        settings = minecraftClient;
        this.worldSettings = worldSettings;
    }

    @Override
    protected CommandRegistry2 createCommandRegistry() {
        return new LanWorldSettings();
    }

    @Override
    protected void onCrashReport(CrashReport crashReport) {
        // Hands the report to the client object rather than handling it here.
        settings.setCrash(crashReport);
    }

    @Override
    public CrashReport enrichCrashReport(CrashReport crashReport) {
        // Adds two sections to the base report, with values supplied by TitleCallable and
        // SigningCallable.
        CrashReport t = super.enrichCrashReport(crashReport);
        t.getRootCategory().addSection(StringTable2.strings[0x3bd3 & 0x41d3], new TitleCallable(this));
        t.getRootCategory().addSection(StringTable3.strings[0x29f & 0x4b9f], new SigningCallable(this));
        return t;
    }

    @Override
    public File getDataDirectory() {
        return settings.runDirectory;
    }

    @Override
    public boolean isDedicated() {
        return false;
    }

    @Override
    public void tickFrame() {
        // The previous value, kept to detect the frame on which the client becomes paused.
        boolean flag = integratedReady;
        integratedReady = GameClient.getInstance().getConnection() != null && GameClient.getInstance().isGamePaused();
        // Players and worlds are saved once on the transition into the paused state, not on every
        // paused frame.
        if (!flag && integratedReady) {
            LOGGER.info(StringTable3.strings[~0x5804 & 0x129b]);
            getPlayerList().saveAllPlayerData();
            saveWorlds(false);
        }
        if (integratedReady) {
            // While paused, the normal tick is skipped and only queued tasks run, with the queue's
            // lock held during the drain.
            synchronized (taskQueue) {
                while (!taskQueue.isEmpty())
                    Platform.runTask(taskQueue.poll(), LOGGER);
            }
        } else {
            super.tickFrame();
            // Keeps the player list's view distance equal to the client's render distance option;
            // a change from 10 to 12 is copied on the next unpaused frame.
            if (settings.gameOptions.renderDistance != getPlayerList().getViewDistance()) {
                LOGGER.info(StringTable3.strings[0x29e & 0x46bd], new Object[] {
                    Integer.valueOf(settings.gameOptions.renderDistance), Integer.valueOf(getPlayerList().getViewDistance())
                });
                getPlayerList().setViewDistance(settings.gameOptions.renderDistance);
            }
            if (settings.world != null) {
                PlayerData worldmanager = worldServers[0].getWorldInfo();
                PlayerData worldmanager1 = settings.world.getWorldInfo();
                // A differing getSkin value is copied from the client world while the server world
                // is not muted; only when the values already match does a muted client world make
                // every non-null server world muted too.
                if (!worldmanager.isMuted() && worldmanager1.getSkin() != worldmanager.getSkin()) {
                    LOGGER.info(StringTable3.strings[~0x7c62 & 0x1ebf], new Object[] {
                        worldmanager1.getSkin(), worldmanager.getSkin()
                    });
                    setGameMode(worldmanager1.getSkin());
                } else if (worldmanager1.isMuted() && !worldmanager.isMuted()) {
                    LOGGER.info(StringTable3.strings[~0x7d21 & 0xb9e], new Object[] {
                        worldmanager1.getSkin()
                    });
                    WorldServer aworldserver[] = worldServers;
                    int i = aworldserver.length;
                    int j = 0;
                    while (j < i) {
                        WorldServer worldserver = aworldserver[j];
                        if (worldserver != null) {
                            worldserver.getWorldInfo().setMuted(true);
                        }
                        j++;
                    }
                }
            }
        }
    }

    @Override
    public boolean isOnlineMode() {
        return true;
    }

    @Override
    public boolean isBufferSinkOutputShown() {
        return true;
    }

    @Override
    public String getWorldTypeName(GameMode gameMode, boolean flag) {
        try {
            // Port search failures are ignored; -1 or any other non-positive result falls back to
            // 25564.
            int port = -1;
            try {
                port = NetworkUtils.findAvailablePort();
            }
            catch (IOException e) {}

            if (port <= 0) {
                port = 25564;
            }

            // If binding throws IOException, the method returns null and both lanOpen and the
            // broadcaster stay unset.
            getResourceManager().bindAddress(null, port);
            LOGGER.info(StringTable3.strings[0x43a0 & ~0x7d0d] + port);
            lanOpen = true;
            // Broadcasts the message of the day and the port text; it is started only after the
            // bind succeeded.
            lanThread = new LanServerBroadcaster(getMotd(), (new StringBuilder()).append(port).append(StringTable2.strings[0x1190 & 0x4411]).toString());
            lanThread.start();
            getPlayerList().setDefaultSpawn(gameMode);
            getPlayerList().setAllowAllLogins(flag);
            // Returns the bound port followed by a table suffix, so port 51000 gives text starting
            // with 51000.
            return (new StringBuilder()).append(port).append(StringTable2.strings[0x910 & 0x10f3]).toString();
        }
        catch (IOException e) {
            return null;
        }
    }

    public void saveAndStop() {
        stopRunning();
    }

    @Override
    public void finishShutdown() {
        super.finishShutdown();
        // Either finishShutdown or stopRunning may run first; whichever does nulls the field, so
        // the other skips the interrupt.
        if (lanThread != null) {
            lanThread.interrupt();
            lanThread = null;
        }
    }

    @Override
    public void stopRunning() {
        // Blocks until the submitted PlayerSaveTask has removed every player, before the base
        // class stops; a failure in the task is rethrown unchecked.
        Futures.getUnchecked(submit(new PlayerSaveTask(this)));
        super.stopRunning();
        if (lanThread != null) {
            lanThread.interrupt();
            lanThread = null;
        }
    }

    public boolean isLanOpen() {
        return lanOpen;
    }

    @Override
    public void setWorldTypeForAll(GameMode gameMode) {
        getPlayerList().setDefaultSpawn(gameMode);
    }

    @Override
    public boolean isCommandBlockEnabled() {
        return true;
    }

    @Override
    public int getWorldSize() {
        return 4;
    }

    @Override
    protected boolean initServer()
    {
        LOGGER.info(StringTable3.strings[~0x7d66 & 0x4b99]);
        setAllowPvp(true);
        setPaused(true);
        setAllowNether(true);
        setDebug(true);
        setOnlineMode(true);
        LOGGER.info(StringTable3.strings[0x429f & 0x29a]);
        // A fresh key pair is generated on every start.
        setKeyPair(CryptoUtils.generateKeyPair());
        // Needs worldSettings, so only the four-argument constructor supports starting.
        loadWorld(getWorldName(), getLevelName(), worldSettings.getSeed(), worldSettings.getGeneratorType(), worldSettings.getGeneratorOptions());
        // The message of the day is built after loadWorld because it reads the name from the info
        // of worldServers[0].
        setMotd((new StringBuilder()).append(getIntegratedName()).append(StringTable7.strings[~0x3dd8 & 0xb7]).append(worldServers[0].getWorldInfo().getName()).toString());
        return true;
    }

    @Override
    protected void loadWorld(String s, String s1, long l, GeneratorType worldType, String s2) {
        setWorldName(s);
        CacheSource isavehandler = getSaveFormat().createSaveHandler(s, true);
        loadResourcePack(getWorldName(), isavehandler);
        PlayerData worldinfo = isavehandler.getLevelData();
        // Three worlds share one save handler; tickTimes holds 100 entries per world.
        worldServers = new WorldServer[3];
        tickTimes = new long[worldServers.length][100];
        loadResourcePack(getWorldName(), isavehandler);
        // A save without level data gets new info from worldSettings and the level name; an
        // existing save is only renamed to s1.
        if (worldinfo == null)
            worldinfo = new PlayerData(worldSettings, s1);
        else
            worldinfo.setName(s1);
        // The int passed to each world is 0, -1 and 1 for indexes 0, 1 and 2. Only index 0 owns
        // the world info and is initialized with worldSettings; the others are ChildWorldView
        // instances built over it.
        for (int i = 0; i < worldServers.length; i++) {
            int j = 0;
            if (i == 1)
                j = -1;
            if (i == 2)
                j = 1;
            if (i == 0) {
                worldServers[i] = (WorldServer)(new WorldServer(this, isavehandler, worldinfo, j, profiler)).initWorld();
                worldServers[i].initialize(worldSettings);
            } else {
                worldServers[i] = (WorldServer)(new ChildWorldView(this, isavehandler, j, worldServers[0], profiler)).initWorld();
            }
            // Each world reports events to this server through its own WorldEventRelay.
            worldServers[i].addEventListener(new WorldEventRelay(this, worldServers[i]));
        }
        getPlayerList().setWorlds(worldServers);
        // With no stored getSkin value, the client's difficulty option is applied.
        if (worldServers[0].getWorldInfo().getSkin() == null)
            setGameMode(settings.gameOptions.difficulty);
        generateSpawnArea();
    }

    @Override
    public GameMode getWorldType() {
        return worldSettings.getGameMode();
    }

    @Override
    public boolean isHardcore() {
        return worldSettings.isHardcore();
    }

    @Override
    public boolean isCommandBlockAllowed() {
        return false;
    }

    @Override
    public boolean isNetherEnabled() {
        return false;
    }

    /**
     * Nothing on the integrated server reads this option.
     */
    @Override
    public boolean isServerOptionEnabled() {
        return false;
    }

    @Override
    public void setGameMode(Difficulty skinid)
    {
        // The value is also written into the client world's info when a client world exists,
        // keeping both sides equal.
        super.setGameMode(skinid);
        if (settings.world != null)
            settings.world.getWorldInfo().setSkin(skinid);
    }

    @Override
    public Difficulty getDefaultGameMode()
    {
        // Prefers the client world's value and falls back to the client's difficulty option when
        // no world is loaded.
        return settings.world != null ? settings.world.getWorldInfo().getSkin() : settings.gameOptions.difficulty;
    }
}
