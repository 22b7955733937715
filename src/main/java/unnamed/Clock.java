/*
 * Drives a server's life cycle on its own thread: run calls initServer, then loops at a 50 ms
 * cadence and calls tickFrame, which times the frame, calls tickServer, refreshes the status
 * player sample and autosaves. tickServer first drains taskQueue, which submit fills from other
 * threads, then ticks each world, network connections, the player list and the registered
 * tickables. loadWorld must run before any tick, because it fills worldServers with three worlds
 * (dimensions 0, -1 and 1) and allocates tickTimes. stopRunning ends the loop, and run's finally
 * block then marks the instance stopped and calls finishShutdown followed by onShutdownHook.
 * saveAndUnload sets shutdownRequested, so the later saves in saveWorlds and finishShutdown are
 * skipped.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.SessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.Proxy;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// This is the base class for all server-related stuff
public abstract class Clock implements TaskExecutor, Runnable, CommandSender {

	private final int invalidIndex;
	/**
	 * Null until loadWorld fills it; after that, slots 0, 1 and 2 hold dimensions 0, -1 and 1, the
	 * same mapping getWorldByDimension uses.
	 */
	public WorldServer[] worldServers;
	PlayerList playerList;
	private final GameProfileRepository profileRepository;
	private boolean hasTickedOnce;
	private String serverName;
	private Thread serverThread;
	private boolean generateBonusChest;
	/**
	 * Holds tasks submitted from other threads. Every access synchronizes on the queue itself, and
	 * tickServer drains it at the start of each tick.
	 */
	protected final Queue<FutureTask<?>> taskQueue;
	private String levelName;
	private String worldName;
	/**
	 * For each world, a ring of the last 100 tick durations in nanoseconds, indexed by tickCount %
	 * 100. It is allocated in loadWorld.
	 */
	public long[][] tickTimes;
	private String resourcePack;
	private final ProfileCache storage;
	protected final Proxy proxy;
	private final File dataDir;
	private boolean allowPvp;
	private final YggdrasilAuthenticationService authService;
	private String motd;
	/**
	 * Set only in run's finally block. Once it is true, submit runs callables inline instead of
	 * queueing them.
	 */
	private boolean stopped;
	private boolean onlineMode;
	private boolean paused;
	private final List<Tickable> tickables = Lists.<Tickable> newArrayList();
	private boolean allowNether;
	/**
	 * Set by saveAndUnload. Once it is true, saveWorlds and finishShutdown do nothing.
	 */
	private boolean shutdownRequested;
	private boolean saving;
	public final SectionProfiler profiler = new SectionProfiler();
	private KeyPair keyPair;
	private boolean debug;
	private final Random random;
	private final SaveFormat saveFormat;
	static final Logger LOGGER = LogManager.getLogger();
	public static final File serverDir = new File(StringTable.strings[0x424f & 0x4f]);
	/**
	 * Loop condition for run and for both loops in generateSpawnArea. stopRunning clears it.
	 */
	private boolean running;
	/**
	 * Ring of the last 100 whole-frame durations, measured with System.nanoTime and indexed by
	 * tickCount % 100.
	 */
	public final long[] tickTimesMs;
	private long lastTickTime;
	/**
	 * System.nanoTime stamp of the last status refresh in tickFrame. resetNextProfileUpdate sets
	 * it back to 0.
	 */
	private long nextProfileUpdate;
	private String integratedName;
	/**
	 * Both constructors and registerInstance assign it, so the most recently constructed instance
	 * is the one getInstance returns.
	 */
	private static Clock instance;
	private String currentTask;
	private final SessionService sessionService;
	private final ServerStatus statusHandler;
	public String progressMessage;
	/**
	 * Incremented at the start of every tickFrame. It drives the every-20-tick time broadcast, the
	 * 100-slot timing rings and the 900-tick autosave.
	 */
	private int tickCount;
	private final NettyServer networkManager;
	/**
	 * Consumed by the next tickFrame, which clears it and starts profiler recording.
	 */
	private boolean snapshotRequested;
	private int spawnRadius;
	private int viewDistance;
	public int progressPercent;
	protected final CommandRegistry commandManager;
	private long lastWarnTime;

	@Override
	public void sendMessage(TextComponent component) {
		Clock.LOGGER.info(component.getUnformattedComponentText());
	}

	public int getMaxBuildHeight() {
		return 29999984;
	}

	/**
	 * If the caller is on the server thread (isShutdown is true) or the server has stopped, the
	 * callable runs right away in the caller, and its result or exception is wrapped in an already
	 * completed future. Otherwise the task is queued and completes when tickServer drains it.
	 */
	public <V> ListenableFuture<V> submit(Callable<V> callable) {
		Validate.notNull(callable);
		if (!isShutdown() && !isStopping()) {
			ListenableFutureTask task = ListenableFutureTask.create(callable);

			// Uses the same lock as the drain loop in tickServer, so a task is never added while
			// the queue is being emptied.
			synchronized (taskQueue) {
				taskQueue.add(task);
				return task;
			}
		}
		// Exceptions are not rethrown here; the caller sees them only as a failed future.
		try {
			return Futures.<V> immediateFuture(callable.call());
		} catch (Exception e) {
			return Futures.<V> immediateFailedFuture(e);
		}

	}

	protected CommandRegistry2 createCommandRegistry() {
		return new CommandRegistry2();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isSaveEnabled() {
		return true;
	}

	/**
	 * Whether the network listener may use the native epoll transport where the platform has it.
	 */
	public boolean isWorldGeneratorEnabled() {
		return true;
	}

	public boolean isAllowNether() {
		return allowNether;
	}

	public void setAllowNether(boolean allowNether) {
		this.allowNether = allowNether;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public boolean canBuildAt(World world, GridVector pos, EntityPlayer player) {
		return false;
	}

	public abstract GameMode getWorldType();

	public synchronized String getCurrentTask() {
		return currentTask;
	}

	/**
	 * Sets shutdownRequested first, so that finishShutdown later skips its save pass. It flushes
	 * the save format and the chunk data of each non-null world, passes world 0's save folder name
	 * to deleteSave and then ends the run loop. It requires worldServers[0] to be set.
	 */
	public void saveAndUnload() {
		shutdownRequested = true;
		getSaveFormat().flush();

		for (int i = 0; i < worldServers.length; ++i) {
			WorldServer world = worldServers[i];

			if (world != null) {
				world.flushChunkData();
			}
		}

		getSaveFormat().deleteSave(worldServers[0].getSaveHandler().getSaveFolderName());
		stopRunning();
	}

	/**
	 * Works in two modes. Input that starts with a string-table prefix is stripped and completed
	 * by commandManager; any other input completes its last token against online player names.
	 * commandManager is created only by the three-argument constructor.
	 */
	public List<String> tabComplete(CommandSender sender, String input, GridVector pos) {
		List list = Lists.<String> newArrayList();
		if (input.startsWith(StringTable2.strings[0x2806 & ~0x6c28])) {
			String input1 = input.substring(StringTable2.strings[0x2806 & ~0x6c28].length());
			// x is 1 when the stripped text does not contain the given entry, and then each
			// completion gets a string-table prefix added back.
			int x = !input1.contains(StringTable2.strings[0x1a49 & 0x4f]) ? 1 : 0;
			List list2 = commandManager.complete(sender, input1, pos);

			if (list2 != null) {
				Iterator iterator = list2.iterator();

				while (iterator.hasNext()) {
					String completion = (String) iterator.next();
					if (x != 0)
						list.add(StringTable2.strings[0x211f & ~0x6759] + completion);
					else
						list.add(completion);
				}
			}

			return list;
		} else {
			// The limit of -1 keeps trailing empty strings, so text ending in the separator yields
			// an empty last word instead of the previous token.
			String[] inputs = input.split(StringTable2.strings[0x10cd & 0x6459], -1);
			String lastWord = inputs[inputs.length - 1];
			String[] players = playerList.getPlayerNameList();
			Iterator playerIterator = Arrays.asList(players).iterator();

			while (playerIterator.hasNext()) {
				String player = (String) playerIterator.next();
				if (CommandBase.startsWithIgnoreCase(lastWord, player))
					list.add(player);
			}
			return list;
		}
	}

	/**
	 * Applies the given difficulty to each loaded world and sets its two spawn flags. The case
	 * depends on the world info's isSneaking flag, then on whether the server is integrated.
	 */
	public void setGameMode(Difficulty difficulty) {
		for (int i = 0; i < worldServers.length; ++i) {
			World world = worldServers[i];
			if (world != null) {
				// In this case the argument is ignored: the difficulty is forced to HARD and both
				// spawn flags are true.
				if (world.getWorldInfo().isSneaking()) {
					world.getWorldInfo().setSkin(Difficulty.HARD);
					world.setAllowedSpawnTypes(true, true);
				} else if (isIntegrated()) {
					world.getWorldInfo().setSkin(difficulty);
					world.setAllowedSpawnTypes(
							world.getDifficulty() != Difficulty.PEACEFUL, true);
				} else {
					world.getWorldInfo().setSkin(difficulty);
					// For any other server the flags come from shouldSendChunks and allowPvp.
					world.setAllowedSpawnTypes(shouldSendChunks(), allowPvp);
				}
			}
		}
	}

	public int getMaxPlayers() {
		return playerList.getMaxPlayers();
	}

	public abstract boolean isBufferSinkOutputShown();

	public abstract boolean isCommandBlockEnabled();

	public boolean isStopping() {
		return stopped;
	}

	public void tickServer() {
		profiler.startSection(StringTable.strings[~0x7bbe & 0x6361]);
		// Tasks run while the lock is held, so submitters on other threads block until the drain
		// finishes. A task that calls submit runs that work inline, because isShutdown is true on
		// this thread.
		synchronized (taskQueue) {
			while (!taskQueue.isEmpty()) {
				Platform.runTask(taskQueue.poll(),
						Clock.LOGGER);
			}
		}
		profiler.switchSection(StringTable.strings[0x4ca & 0x142]);
		// Every index records a sample in tickTimes, including worlds that are skipped, which then
		// record only the loop overhead.
		for (int i = 0; i < worldServers.length; ++i) {
			long startTime = System.nanoTime();
			// World 0 always ticks. The others tick only when shouldTickAllWorlds is true, which
			// the base class always returns.
			if (i == 0 || shouldTickAllWorlds()) {
				WorldServer world = worldServers[i];
				profiler.startSection(world.getWorldInfo().getName());

				// Every 20 ticks a LongPair with the total world time, the world time and a
				// game-rule boolean goes to the players in this world's dimension.
				if (tickCount % 20 == 0) {
					profiler.startSection(StringTable.strings[~0x6f3c & 0xa5b]);
					playerList.sendToAllInDimension(
							new LongPair(world.getTotalWorldTime(), world.getWorldTime(),
									world.getGameRules().getBoolean(
											StringTable.strings[0x496c
													& ~0x79b8])),
							world.provider.getDimensionId());
					profiler.endSection();
				}

				profiler.startSection(StringTable.strings[~0x7da2 & 0x7845]);
				try {
					world.tick();
				} catch (Throwable throwable) {
					CrashReport report = CrashReport.createFrom(throwable,
							StringTable.strings[0x4946 & 0x20d6]);
					world.addCrashDetails(report);
					throw new WrappedException(report);
				}

				try {
					world.tickEntities();
				} catch (Throwable throwable) {
					CrashReport report = CrashReport.createFrom(throwable,
							StringTable.strings[0x2147 & ~0x65b8]);
					world.addCrashDetails(report);
					throw new WrappedException(report);
				}

				// Closes the tick section, then opens and closes the entity-tracker section, then
				// closes the section named after the world.
				profiler.endSection();
				profiler.startSection(StringTable.strings[0x449 & ~0x2497]);
				world.getEntityTracker().updatePlayers();
				profiler.endSection();
				profiler.endSection();
			}

			// For example, tick 205 writes slot 5 of this world's ring and overwrites the sample
			// from tick 105.
			tickTimes[i][tickCount % 100] = System.nanoTime() - startTime;
		}
		// After the worlds come network connections, player-list updates and the tickables, in
		// that order. getResourceManager must be non-null here, which only the three-argument
		// constructor ensures.
		profiler.switchSection(StringTable.strings[~0x3e26 & 0x4b]);
		getResourceManager().tickConnections();
		profiler.switchSection(StringTable4.strings[~0x732d & 0x9a]);
		playerList.tickPlayerListUpdates();
		profiler.switchSection(StringTable.strings[0x13ea & 0x4a]);
		for (int i = 0; i < tickables.size(); ++i) {
			tickables.get(i).tick();
		}
		profiler.endSection();
	}

	/**
	 * Saves each non-null world unless shutdownRequested is set. A silent call skips the per-world
	 * log line. A LoadException is logged as a warning, and the loop goes on to the next world.
	 */
	protected void saveWorlds(boolean silent) {
		if (!shutdownRequested) {
			WorldServer[] worlds = worldServers;
			int len = worlds.length;
			int i = 0;
			while (i < len) {
				WorldServer worldServer = worlds[i];
				if (worldServer != null) {
					if (!silent) {
						Clock.LOGGER
								.info(StringTable.strings[~0x7fd6 & 0x2529]
										+ worldServer.getWorldInfo().getName()
										+ StringTable.strings[0x12eb & ~0x7fd5]
										+ worldServer.provider.getDimensionName());
					}

					try {
						worldServer.saveWorld(true, null);
					} catch (LoadException e) {
						Clock.LOGGER.warn(e.getMessage());
					}
				}
				i++;
			}
		}
	}

	public void startServerThread() {
		// This thread runs this object's run method, and isShutdown compares against it.
		serverThread = new Thread(this,
				StringTable.strings[~0x3634 & 0x325b]);
		serverThread.start();
	}

	public abstract String getWorldTypeName(GameMode worldType, boolean b);

	public int getTickCount() {
		return tickCount;
	}

	@Override
	public boolean isShutdown() {
		// Returns false before startServerThread has run, because serverThread is still null.
		return Thread.currentThread() == serverThread;
	}

	protected synchronized void setCurrentTask(String currentTask) {
		this.currentTask = currentTask;
	}

	public boolean hasDataDir() {
		return dataDir != null;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * Runs in this order: conversion, array allocation, save handler, resource-pack check, level
	 * data, the three worlds, then the player-list link, difficulty and spawn pre-loading.
	 * playerList must already be set, because setWorlds is called on it.
	 */
	protected void loadWorld(String saveName, String levelName, long seed,
			GeneratorType generatorType, String generatorOptions) {
		convertIfNeeded(saveName);
		setCurrentTask(StringTable.strings[0x4123 & 0x223]);
		worldServers = new WorldServer[3];
		tickTimes = new long[worldServers.length][100];
		CacheSource saveHandler = saveFormat.createSaveHandler(saveName,
				true);
		loadResourcePack(getWorldName(), saveHandler);

		PlayerData data = saveHandler.getLevelData();

		WorldSettings settings;

		// No stored level data means a new world: settings come from the seed and the abstract
		// option getters. Otherwise the stored data is reused with only its name replaced.
		if (data == null) {
			settings = new WorldSettings(seed, getWorldType(),
					isCommandBlockAllowed(), isHardcore(),
					generatorType);
			settings.setGeneratorOptions(generatorOptions);
			if (generateBonusChest)
				settings.enableBonusChest();

			data = new PlayerData(settings, levelName);
		} else {
			data.setName(levelName);
			settings = new WorldSettings(data);
		}
		// Index i maps to dimension 0, -1 and 1 for i = 0, 1 and 2.
		for (int i = 0; i < worldServers.length; ++i) {
			int dimension = 0;

			if (i == 1)
				dimension = -1;

			if (i == 2)
				dimension = 1;

			// Slot 0 is built and initialized first, because each ChildWorldView takes
			// worldServers[0] as its parent.
			if (i == 0) {
				worldServers[i] = (WorldServer) new WorldServer(this,
						saveHandler, data, dimension, profiler).initWorld();
				worldServers[i].initialize(settings);
			} else
				worldServers[i] = (WorldServer) new ChildWorldView(this,
						saveHandler, dimension, worldServers[0], profiler)
						.initWorld();

			worldServers[i]
					.addEventListener(new WorldEventRelay(this, worldServers[i]));

			if (!isIntegrated())
				worldServers[i].getWorldInfo().setPlatform(getWorldType());
		}
		playerList.setWorlds(worldServers);
		setGameMode(getDefaultGameMode());
		generateSpawnArea();
	}

	protected void clearProgress() {
		progressMessage = null;
		progressPercent = 0;
	}

	protected abstract boolean initServer();

	public void setViewDistance(int viewDistance) {
		this.viewDistance = viewDistance;
	}

	public static Clock getInstance() {
		return instance;
	}

	protected void registerInstance() {
		instance = this;
	}

	@Override
	public Vec3 getStatistics() {
		return new Vec3(0.0D, 0.0D, 0.0D);
	}

	@Override
	public World getInventory() {
		// As a command sender, the server reports world 0 as its world.
		return worldServers[0];
	}

	public String getResourcePack() {
		return resourcePack;
	}

	@Override
	public boolean hasPermission(int level, String commandName) {
		// Every permission level and command is granted to this sender.
		return true;
	}

	public void setGenerateBonusChest(boolean generateBonusChest) {
		this.generateBonusChest = generateBonusChest;
	}

	public String getWorldName() {
		return worldName;
	}

	public boolean isOnlineMode() {
		return onlineMode;
	}

	public void setOnlineMode(boolean onlineMode) {
		this.onlineMode = onlineMode;
	}

	@Override
	public boolean isOp() {
		// Reads the game rule from world 0 of the static instance, not from this object's worlds.
		return getInstance().worldServers[0].getGameRules().getBoolean(
				StringTable2.strings[0x33b5 & ~0x3d46]);
	}

	public static long getCurrentMillis() {
		return System.currentTimeMillis();
	}

	public boolean isAllowPvp() {
		return allowPvp;
	}

	public File getDataDirectory() {
		// Builds a new File from a string-table entry on each call. The dataDir field is not
		// consulted.
		return new File(StringTable2.strings[0x5073 & 0x79]);
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void logWarning(String message) {
		Clock.LOGGER.warn(message);
	}

	public KeyPair getKeyPair() {
		return keyPair;
	}

	public abstract boolean isNetherEnabled();

	public CrashReport enrichCrashReport(CrashReport report) {
		// The status section is always added. The summary section is added only when playerList
		// exists, since a crash can happen before setPlayerList.
		report.getRootCategory()
				.addSection(StringTable.strings[0x4d & ~0x3b83],
						new StatusCallable(this));

		if (playerList != null)
			report.getRootCategory().addSection(
					StringTable.strings[0x205d & ~0x75b2],
					new SummaryCallable(this));

		return report;
	}

	public File getFileInDataDir(String check) {
		return new File(getDataDirectory(), check);
	}

	public GameProfile[] getAllPlayerProfiles() {
		return playerList.getAllProfiles();
	}

	public void stopRunning() {
		running = false;
	}

	/**
	 * The loop bound comes from this object's array, but the writes go through the static
	 * instance's worlds.
	 */
	public void setWorldTypeForAll(GameMode worldType) {
		for (int i = 0; i < worldServers.length; ++i)
			Clock.getInstance().worldServers[i]
					.getWorldInfo().setPlatform(worldType);
	}

	@Override
	public ListenableFuture<Object> submit(Runnable toRun) {
		Validate.notNull(toRun);
		// The Runnable is adapted with Executors.callable, so the returned future completes with
		// null.
		return submit(Executors.callable(toRun));
	}

	public void setAllowPvp(boolean allowPvp) {
		this.allowPvp = allowPvp;
	}

	@Override
	public void run() {
		try {
			// A false return from initServer skips the loop and calls onCrashReport with null; the
			// finally block still runs.
			if (initServer()) {
				lastTickTime = getCurrentMillis();
				long pendingTime = 0L;
				statusHandler.setDescription(new TextComponentString(
						motd));
				statusHandler.setVersion(new ServerVersion(
						StringTable4.strings[0x349 & 0x47fd], 47));
				loadServerIcon(statusHandler);
				while (running) {
					long now = getCurrentMillis();
					long elapsed = now - lastTickTime;

					// A stall over 2000 ms is logged at most once every 15 s, and elapsed is
					// capped only when that warning fires. For example, a 3000 ms stall logs 3000
					// and 60 ticks, then catches up as if 2000 ms had passed, which is 40 ticks.
					if (elapsed > 2000L && lastTickTime - lastWarnTime >= 15000L) {
						Clock.LOGGER
								.warn(StringTable.strings[0x217e & ~0x6d50],
										new Object[] {
												Long.valueOf(elapsed),
												Long.valueOf(elapsed / 50L) });
						elapsed = 2000L;
						lastWarnTime = lastTickTime;
					}

					// Elapsed time below zero means the system clock moved backward, and that
					// interval is dropped.
					if (elapsed < 0L) {
						Clock.LOGGER
								.warn(StringTable.strings[~0x7fc0 & 0x1e2f]);
						elapsed = 0L;
					}

					pendingTime += elapsed;
					lastTickTime = now;

					// catch up on missed ticks in 50 ms steps
					if (worldServers[0].isNightSkipReady()) {
						tickFrame();
						pendingTime = 0L;
					} else
						while (pendingTime > 50L) {
							pendingTime -= 50L;
							tickFrame();
						}

					Thread.sleep(Math.max(1L, 50L - pendingTime));
					hasTickedOnce = true;
				}
			} else
				onCrashReport(null);
		} catch (Throwable throwable) {
			// Any Throwable, Errors included, ends the loop and produces a crash report.
			LOGGER.error(StringTable.strings[0x431 & 0x2b9], throwable);
			CrashReport report;

			if (throwable instanceof WrappedException)
				report = enrichCrashReport(((WrappedException) throwable)
						.getCrashReport());
			else
				report = enrichCrashReport(new CrashReport(
						StringTable.strings[0x8b6 & 0x263b], throwable));

			// The crash file sits in a subdirectory of getDataDirectory, and its name contains the
			// current date formatted with a string-table pattern.
			File crashFile = new File(new File(getDataDirectory(),
					StringTable.strings[~0x7f40 & 0x1133]),
					StringTable.strings[0x6134 & 0x123e]
							+ (new SimpleDateFormat(
									StringTable.strings[0xc35 & 0x2b5]))
									.format(new Date())
							+ StringTable.strings[~0x5b49 & 0x4277]);

			if (report.saveToFile(crashFile))
				LOGGER.error(StringTable.strings[~0x3788 & 0x7b7]
						+ crashFile.getAbsolutePath());
			else
				LOGGER.error(StringTable.strings[~0x1f84 & 0x1638]);

			onCrashReport(report);
		} finally {
			try {
				// stopped is set before finishShutdown, so work submitted during shutdown runs
				// inline. The inner finally runs onShutdownHook even if finishShutdown throws.
				stopped = true;
				finishShutdown();
			} catch (Throwable e) {
				Clock.LOGGER.error(StringTable.strings[~0x65cb & 0x60b2],
						e);
			} finally {
				onShutdownHook();
			}
		}
	}

	public WorldServer getWorldByDimension(int dimension) {
		// Any value other than -1 or 1 maps to world 0; for example, dimension 5 returns
		// worldServers[0].
		return dimension == -1 ? worldServers[1]
				: dimension == 1 ? worldServers[2] : worldServers[0];
	}

	/**
	 * Skipped entirely after saveAndUnload. Otherwise it closes network channels, saves and
	 * notifies players, then saves and flushes every world. The flush loop has no null check, so
	 * every slot must be filled, as loadWorld does.
	 */
	public void finishShutdown() {
		if (!shutdownRequested) {
			LOGGER.info(StringTable.strings[0xaf & 0x383b]);
			if (getResourceManager() != null)
				getResourceManager().closeChannels();

			if (playerList != null) {
				LOGGER.info(StringTable.strings[0x7c & ~0x54d0]);
				playerList.saveAllPlayerData();
				playerList.sendNotificationToAll();

			}

			if (worldServers != null) {
				LOGGER.info(StringTable.strings[0x2f & ~0x7f52]);
				saveWorlds(false);

				for (int i = 0; i < worldServers.length; ++i) {
					worldServers[i].flushChunkData();
				}
			}
		}
	}

	@Override
	public TextComponent getDisplayName() {
		return new TextComponentString(getName());
	}

	public void setPlayerList(PlayerList playerList) {
		this.playerList = playerList;
	}

	public abstract boolean isDedicated();

	public boolean hasSpawnedWorld() {
		// Becomes true after the first full iteration of run's loop.
		return hasTickedOnce;
	}

	public int getViewDistance() {
		return viewDistance;
	}

	public abstract Difficulty getDefaultGameMode();

	public int getMaxPlayerSample() {
		return 16;
	}

	public abstract boolean isServerOptionEnabled();

	protected void onShutdownHook() {
	}

	public boolean isSaving() {
		return saving;
	}

	public boolean isRestrictedMode() {
		return false;
	}

	public GameProfileRepository getProfileRepository() {
		return profileRepository;
	}

	public SessionService getSessionService() {
		return sessionService;
	}

	public void setKeyPair(KeyPair keyPair) {
		this.keyPair = keyPair;
	}

	/**
	 * Pre-loads chunks around world 0's spawn only. Offsets -192 to 192 in steps of 16 give 25
	 * values per axis, so 625 loads in total, hence the division by 625. Progress is reported at
	 * most once a second; for example, 300 loads report 48. Clearing running stops the loops
	 * early.
	 */
	protected void generateSpawnArea() {
		int i = 0;
		setCurrentTask(StringTable.strings[~0x27d9 & 0x224]);
		int j = 0;
		LOGGER.info(StringTable.strings[0x2a7 & 0x2575] + j);
		WorldServer worldServer = worldServers[j];
		GridVector spawn = worldServer.getSpawnPoint();
		long lastReport = getCurrentMillis();
		for (int k = -192; k <= 192 && isRunning(); k += 16)
			for (int l = -192; l <= 192 && isRunning(); l += 16) {
				long now = getCurrentMillis();
				if (now - lastReport > 1000L) {
					setProgress(StringTable.strings[0x4027 & ~0x4ed9],
							i * 100 / 625);
					lastReport = now;
				}
				i++;
				// Addition binds before the shift, so the chunk coordinate is (spawn + offset) >>
				// 4. For example, x 8 with offset -192 gives -184 >> 4 = -12.
				worldServer.chunkProvider.loadChunk(spawn.getX() + k >> 4,
						spawn.getZ() + l >> 4);
			}
		clearProgress();
	}

	public void requestSnapshot() {
		snapshotRequested = true;
	}

	public abstract boolean isCommandBlockAllowed();

	public boolean isIntegrated() {
		// A server counts as integrated whenever an integrated name has been set.
		return integratedName != null;
	}

	public void setWorldName(String worldName) {
		this.worldName = worldName;
	}

	@Override
	public String getName() {
		return StringTable.strings[0x4f & 0x2c4e];
	}

	/**
	 * Accepts only a 64 by 64 image. A wrong size makes validState throw, and that exception is
	 * caught and logged. An unreadable file makes ImageIO.read return null, and the resulting
	 * exception is caught the same way. The image is re-encoded, base64-encoded, given a string
	 * prefix and stored as the favicon.
	 */
	private void loadServerIcon(ServerStatus status) {
		File file1 = getFileInDataDir(StringTable.strings[~0x3146 & 0x207b]);
		if (file1.isFile()) {
			ByteBuf bytebuf = Unpooled.buffer();
			try {
				BufferedImage bufferedimage = ImageIO.read(file1);
				Validate.validState(bufferedimage.getWidth() == 64,
						StringTable.strings[~0x5cc5 & 0xc7e],
						new Object[0]);
				Validate.validState(bufferedimage.getHeight() == 64,
						StringTable.strings[~0x4fc0 & 0x4fb],
						new Object[0]);
				ImageIO.write(bufferedimage,
						StringTable.strings[0x3c & ~0x6983],
						new ByteBufOutputStream(bytebuf));
				ByteBuf encoded = Base64.encode(bytebuf);
				status.setFavicon(StringTable.strings[~0x1f82 & 0xcbd]
						+ encoded.toString(Charsets.UTF_8));
			} catch (Exception e) {
				LOGGER.error(StringTable.strings[0xbe & 0x413f], e);
			} finally {
				// Releases the source buffer whether or not encoding succeeded.
				bytebuf.release();
			}

		}
	}

	public String getIntegratedName() {
		return integratedName;
	}

	public int getBuildLimit() {
		return 256;
	}

	public abstract int getWorldSize();

	public void setIntegratedName(String integratedName) {
		this.integratedName = integratedName;
	}

	protected void loadResourcePack(String worldName, CacheSource saveHandler) {
		// The file is looked up in the world directory, and its name is appended to the text
		// passed as serverName.
		File file = new File(saveHandler.getWorldDirectory(),
				StringTable.strings[~0x7e58 & 0x827]);
		// When the file exists, serverName and resourcePack are both overwritten through setServerInfo.
		if (file.isFile())
			setServerInfo(
					StringTable.strings[0x24e8 & 0x522d] + worldName
							+ StringTable2.strings[0x617 & 0x406e]
							+ file.getName(), StringTable2.strings[0xba & 0x1250]);

	}

	public boolean isPaused() {
		return paused;
	}

	public void tickFrame() {
		// The frame time includes the snapshot check, tickServer, the status refresh and any
		// autosave.
		long startTime = System.nanoTime();
		++tickCount;

		// Consuming the flag here makes recording start at a frame boundary with a reset profiler.
		if (snapshotRequested) {
			snapshotRequested = false;
			profiler.recording = true;
			profiler.reset();
		}

		profiler.startSection(StringTable2.strings[0x576 & ~0x7e88]);
		tickServer();

		// Refreshes at most once every 5 seconds of System.nanoTime.
		if (startTime - nextProfileUpdate >= 5000000000L) {
			nextProfileUpdate = startTime;
			statusHandler.setPlayers(new PlayerInfo(getMaxPlayers(),
					getCurrentPlayerCount()));
			// Takes at most 12 consecutive players from a random offset. For example, with 30
			// players the sample holds 12 and the upper bound passed to nextBetween is 18. With no
			// players the array is empty.
			GameProfile[] profiles = new GameProfile[Math.min(getCurrentPlayerCount(), 12)];
			int offset = MathHelper.nextBetween(random, 0, getCurrentPlayerCount()
					- profiles.length);

			for (int i = 0; i < profiles.length; ++i) {
				profiles[i] = ((Player) playerList.getPlayers().get(
						offset + i)).getGameProfile();
			}

			// Arrays.asList writes through to the array, so this shuffles profiles in place.
			Collections.shuffle(Arrays.asList(profiles));
			statusHandler.getPlayers().setProfiles(profiles);
		}

		// Every 900 ticks (45 s at 50 ms per tick) it saves player data and runs a silent world
		// save.
		if (tickCount % 900 == 0) {
			profiler.startSection(StringTable.strings[~0x1e80 & 0x123f]);
			playerList.saveAllPlayerData();
			saveWorlds(true);
			profiler.endSection();
		}

		profiler.startSection(StringTable.strings[0x4865 & 0x254a]);
		tickTimesMs[tickCount % 100] = System.nanoTime() - startTime;
		profiler.endSection();
		profiler.endSection();
	}

	public abstract boolean isHardcore();

	@Override
	public GridVector getPosition() {
		return GridVector.ORIGIN;
	}

	public String[] getPlayerNames() {
		return playerList.getPlayerNameList();
	}

	public int getTickCount2() {
		// Returns the value stored by setSpawnRadius.
		return spawnRadius;
	}

	@Override
	public void setSelectedSlot(CommandKey selectedSlot, int value) {
	}

	/**
	 * Stores the message and percentage for readers of the public fields and logs both.
	 */
	protected void setProgress(String message, int progress) {
		progressMessage = message;
		progressPercent = progress;
		LOGGER.info(message + StringTable2.strings[0x315b & 0x1f9] + progress
				+ StringTable4.strings[0x17b2 & 0x23f6]);
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public void setSpawnRadius(int spawnRadius) {
		this.spawnRadius = spawnRadius;

	}

	public String getVersionString() {
		return StringTable4.strings[~0x7c36 & 0xf49];
	}

	public SaveFormat getSaveFormat() {
		return saveFormat;
	}

	protected void onCrashReport(CrashReport report) {

	}

	@Override
	public Entity getSenderEntity() {
		return null;
	}

	public Proxy getProxy() {
		return proxy;
	}

	protected boolean shouldSendChunks() {
		return true;
	}

	public ServerStatus getStatusHandler() {
		return statusHandler;
	}

	public NettyServer getResourceManager() {
		return networkManager;
	}

	/**
	 * The first argument becomes serverName and the second becomes resourcePack.
	 */
	public void setServerInfo(String runDirectory, String profilerName) {
		serverName = runDirectory;
		resourcePack = profilerName;
	}

	/**
	 * Leaves dataDir, networkManager, commandManager and saveFormat null. In the shown code only
	 * hasDataDir and finishShutdown check for that.
	 */
	public Clock(Proxy proxy, File file) {
		this.random = new Random();
		this.invalidIndex = -1;
		this.running = true;
		this.spawnRadius = 0;
		this.tickTimesMs = new long[100];
		this.serverName = StringTable2.strings[~0x75ce & 0x549c];
		this.resourcePack = StringTable2.strings[0x630 & 0x90];
		this.nextProfileUpdate = 0L;
		this.statusHandler = new ServerStatus();
		this.taskQueue = Queues.newArrayDeque();
		this.lastTickTime = getCurrentMillis();
		this.proxy = proxy;
		instance = this;
		this.dataDir = null;
		this.networkManager = null;
		this.storage = new ProfileCache(this, file);
		this.commandManager = null;
		this.saveFormat = null;

		// The authentication service gets a fresh random UUID string for each instance, and the
		// session service and profile repository both come from it.
		this.authService = new YggdrasilAuthenticationService(proxy, UUID
				.randomUUID().toString());
		this.sessionService = this.authService.createSessionService();
		this.profileRepository = this.authService.createProfileRepository();
	}

	public Clock(File dataDir, Proxy proxy, File file) {
		this.random = new Random();
		this.invalidIndex = -1;
		this.running = true;
		this.spawnRadius = 0;
		this.tickTimesMs = new long[100];
		this.serverName = StringTable2.strings[~0x5fa9 & 0x5491];
		this.resourcePack = StringTable2.strings[0x51 & 0x38b0];
		this.nextProfileUpdate = 0L;
		this.statusHandler = new ServerStatus();
		this.taskQueue = Queues.newArrayDeque();
		this.lastTickTime = getCurrentMillis();
		this.proxy = proxy;
		instance = this;
		this.dataDir = dataDir;
		this.networkManager = new NettyServer(this);
		this.storage = new ProfileCache(this, file);
		// createCommandRegistry is called during construction, so a subclass override runs before
		// the subclass's own fields are initialized.
		this.commandManager = createCommandRegistry();
		this.saveFormat = new RegionSaveFormat(dataDir);

		this.authService = new YggdrasilAuthenticationService(proxy, UUID
				.randomUUID().toString());
		this.sessionService = this.authService.createSessionService();
		this.profileRepository = this.authService.createProfileRepository();
	}

	public String getLaunchVersion() {
		return StringTable2.strings[0x19fd & ~0x78c0];
	}

	public void setResourcePack(String resourcePack) {
		this.resourcePack = resourcePack;
	}

	public boolean isDebug() {
		return debug;
	}

	public boolean shouldTickAllWorlds() {
		return true;
	}

	protected void convertIfNeeded(String saveName) {
		// Conversion runs only when the save format reports the save as convertible. Its progress
		// goes to a ProgressLogger, which logs at most once a second.
		if (getSaveFormat().isConvertible(saveName)) {
			Clock.LOGGER.info(StringTable.strings[0x121 & ~0x6dde]);
			setCurrentTask(StringTable.strings[0x22b2 & 0x442a]);
			getSaveFormat().canLoad(saveName, new ProgressLogger(this));
		}

	}

	public void resetNextProfileUpdate() {
		nextProfileUpdate = 0L;
	}

	public int getCurrentPlayerCount() {
		return playerList.getCurrentPlayerCount();
	}

	public CommandRegistry getNetworkManager() {
		return commandManager;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Searches the worlds in slot order 0, 1, 2 and returns the first match, or null if none has
	 * that UUID.
	 */
	public Entity getPlayerByUuid(UUID uuid) {
		WorldServer[] worlds = worldServers;
		int count = worlds.length;

		for (int i = 0; i < count; ++i) {
			WorldServer worldServer = worlds[i];

			if (worldServer != null) {
				Entity entity = worldServer.getEntityByUuid(uuid);

				if (entity != null)
					return entity;
			}
		}

		return null;
	}

	public String getLevelName() {
		return levelName;
	}

	public ProfileCache getPlayerDataStorage() {
		return storage;
	}

	public String getServerName() {
		return serverName;
	}
}
