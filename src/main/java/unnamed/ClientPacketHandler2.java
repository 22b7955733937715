/*
 * Applies decoded server packets to the client game: PacketHandler2 dispatches one visit overload
 * per packet type, and most handlers begin with PacketThreads.check(packet, this, game) before
 * touching any state. The handler owns the current WorldRenderer, which is null until SpawnInfo
 * arrives and is replaced when ItemInfo changes dimension, so any handler that uses world depends
 * on SpawnInfo coming first. It also keeps a UUID-keyed table of player-list entries;
 * EntitySnapshot needs an entry from PlayerInfoPacket before it can spawn another player. Wire
 * values use fixed scales: positions in 1/32 block, angles in 256 steps per turn, velocities in
 * 1/8000 units. Replies go out through the same NetworkManager.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.Futures;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClientPacketHandler2 implements PacketHandler2
{
	/**
	 * Used by three paths: a failed parse on the trade-list plugin channel and the two particle
	 * spawn failure paths.
	 */
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Package-private channel. It sends the replies, closes the session in disconnect and on
	 * DisconnectPacket, and is returned by getNetworkManager.
	 */
	final NetworkManager connection;
	/** Reference to the game client. */
	GameClient game;
	/** Reference to the current world. */
	private WorldRenderer world;
	/**
	 * False until the first StatisticsPacket has been processed. While false, stats that become
	 * non-zero are stored without raising setLoadingServer, so only later batches can raise a
	 * notice for a stat going from zero.
	 */
	private boolean initialStatsReceived;
	/**
	 * Never read by the handlers; only getProfile returns it.
	 */
	private final GameProfile profile;
	/** Map from player UUIDs to their player list entries */
	private final Map<UUID, PlayerInfo> playerInfoMap = Maps.newHashMap();
	/**
	 * Screen shown behind the disconnect message. When null, handlePacket(TextComponent) builds a
	 * server selection screen over a panorama screen instead.
	 */
	private final BaseScreen previousScreen;
	/**
	 * The first Location packet sets this, and ItemInfo clears it when the dimension changes.
	 * While it is false, the next Location copies the player's position into the prev fields and
	 * closes the current screen.
	 */
	private boolean positionSent;
	/**
	 * Defaults to 20 and is overwritten from SpawnInfo.getLevel() when the player joins.
	 */
	public int viewDistance = 20;
	/**
	 * Single random source shared by the pickup sound pitch and the spread of counted particles.
	 */
	private final Random random = new Random();


	/**
	 * world is left null here and is only assigned by visit(SpawnInfo), so no world-based handler
	 * can run before that packet.
	 */
	public ClientPacketHandler2(GameClient gameClient, BaseScreen guiScreen, NetworkManager networkManager, GameProfile profile)
	{
		this.initialStatsReceived = false;
		this.game = gameClient;
		this.previousScreen = guiScreen;
		this.connection = networkManager;
		this.profile = profile;
	}

	/**
	 * Invoked when disconnecting, the parameter is a component describing the reason for termination
	 */
	@Override
	public void handlePacket(TextComponent reason)
	{
		// Teardown runs in a fixed order: the overlay image, the audio server binding, the chat,
		// then the world set to null. The message screen is set last, so it appears with no world
		// loaded.
		ServerAddressModule.instance.releaseImage();

		// audioEngine can be absent, and both uses of it in this class check for null first.
		if (this.game.context.audioEngine != null)
		{
			this.game.context.audioEngine.setServer(null);
		}

		this.game.context.clearChat();
		this.game.setWorld((WorldRenderer)null);

		// When a starting screen was supplied, the message leads back to it.
		if (this.previousScreen != null)
		{
			this.game.setScreen(new MessageScreen(this.previousScreen, MessageStrings.strings[~0x7c92 & 0x765], reason));
		}
		else
		{
			this.game.setScreen(new MessageScreen(new ServerSelectScreen(new PanoramaScreen()), MessageStrings.strings[0x1365 & 0x3f5], reason));
		}
	}

	/**
	 * Thin wrapper over connection.sendPacket. Handlers reply either through it or through the
	 * connection directly; both paths do the same thing.
	 */
	public void send(Packet packet)
	{
		this.connection.sendPacket(packet);
	}

	/**
	 * Closes the connection to the server; without a reason the client world's quit text is
	 * given.
	 */
	public void disconnect(TextComponent reason)
	{
		// The null branch needs world to be set, that is, after SpawnInfo and before cleanup. The
		// non-null branch only uses the connection.
		if (reason == null)
		{
			this.world.sendQuitPacket();
		}
		else
		{
			this.connection.closeChannel(reason);
		}
	}

	/**
	 * Registers some server properties (gametype,hardcore-mode,terraintype,difficulty,player limit), creates a new
	 * world and sets the player initial dimension
	 */
	@Override
	public void visit(SpawnInfo packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// The controller is built before the world and before setGameType further down, which
		// calls it.
		this.game.playerController = new PlayerController(this.game, this);
		// The world gets seed 0 and the server's mode, flag and variant. The packet's rotation
		// value is passed as the dimension, and the same value is stored on the player below. Its
		// category is passed here and also copied into gameOptions.difficulty.
		this.world = new WorldRenderer(this, new WorldSettings(0L, packetIn.getMode(), false, packetIn.isFlagged(), packetIn.getVariant()), packetIn.getRotation(), packetIn.getCategory(), this.game.profiler);
		this.game.gameOptions.difficulty = packetIn.getCategory();
		this.game.setWorld(this.world);
		this.game.player.dimension = packetIn.getRotation();

		// The loading screen appears only when the session's loadingScreen option is on.
		if (this.game.context.session.worldState.loadingScreen.getBoolean())
		{
			this.game.setScreen(new LoadingScreen(this));
		}

		this.game.player.setEntityId(packetIn.getEntityId());
		this.viewDistance = packetIn.getLevel();
		this.game.player.setReducedDebug(packetIn.isActive());
		this.game.playerController.setGameType(packetIn.getMode());
		this.game.gameOptions.notifyChanged();
		// Sends the server name on a plugin channel. When a world is loaded locally, null is
		// passed to sanitizeServerName instead of the server data.
		this.connection.sendPacket(new RawPayload(MessageStrings.strings[~0x5cb2 & 0x17f5], (new PacketBuffer(Unpooled.buffer())).writeString(this.game.context.sanitizeServerName(this.game.isWorldLoaded() ? null : this.game.getServerData()))));
		if (this.game.context.audioEngine != null) this.game.context.audioEngine.setServer(this.game.isWorldLoaded() ? null : this.game.getServerData());
		// Pairs the player name with the server's motd, or with a fixed table string when the
		// world is local.
		this.game.context.taskRunner.send(new StringPairAltPacket(this.game.player.getName(), this.game.isWorldLoaded() ? NameTable.strings[0x37e & ~0x7e41] : this.game.getServerData().motd));
		this.game.context.renderer.updateState();
		ServerAddressModule overlay = ServerAddressModule.instance;

		// The address overlay refreshes its image only while it is flagged.
		if (overlay.isFlagged()) overlay.refreshImage();

		ChatScreen.updateFlags(this.game);
	}

	/**
	 * Spawns an instance of the objecttype indicated by the packet and sets its position and momentum
	 */
	@Override
	public void visit(SpawnObjectPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// Fixed-point positions become block positions by dividing by 32. For example, x = 800
		// gives 25.0.
		double d0 = (double)packetIn.getX() / 32.0D;
		double d1 = (double)packetIn.getY() / 32.0D;
		double d2 = (double)packetIn.getZ() / 32.0D;
		Entity entity = null;

		// The type id picks the entity class. The velocity flag doubles as an extra argument:
		// minecart kind, angler id, facing, potion data or block state. The branches that use it
		// that way then zero it, so the velocity block at the end is skipped for them.
		if (packetIn.getType() == 10)
		{
			entity = AbstractMinecart.create(this.world, d0, d1, d2, EntityType.byId(packetIn.getVelocityFlag()));
		}
		else if (packetIn.getType() == 90)
		{
			// For type 90 the flag is the angler's entity id. If that entity is not a player, no
			// hook is spawned, but the flag is still zeroed.
			Entity entity1 = this.world.getEntityById(packetIn.getVelocityFlag());

			if (entity1 instanceof EntityPlayer)
			{
				entity = new FishHook(this.world, d0, d1, d2, (EntityPlayer)entity1);
			}

			packetIn.setVelocityFlag(0);
		}
		else if (packetIn.getType() == 60)
		{
			entity = new Arrow(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 61)
		{
			entity = new ThrownPotion3(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 71)
		{
			// Hanging entities sit on the floored block position, so 25.97 becomes 25. The flag
			// gives the facing index.
			entity = new FlowerPot(this.world, new GridVector(MathHelper.floor(d0), MathHelper.floor(d1), MathHelper.floor(d2)), Direction.byIndex(packetIn.getVelocityFlag()));
			packetIn.setVelocityFlag(0);
		}
		else if (packetIn.getType() == 77)
		{
			entity = new LeashKnotEntity(this.world, new GridVector(MathHelper.floor(d0), MathHelper.floor(d1), MathHelper.floor(d2)));
			packetIn.setVelocityFlag(0);
		}
		else if (packetIn.getType() == 65)
		{
			entity = new ThrownDamageEntity(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 72)
		{
			entity = new HomingEntity(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 76)
		{
			entity = new EntityXpOrb(this.world, d0, d1, d2, null);
		}
		else if (packetIn.getType() == 63)
		{
			// Direction components are scaled by 1/8000 like velocities and are passed in X, Y, Z
			// order, matching the other projectile branches.
			entity = new ThrownFireball(this.world, d0, d1, d2, (double)packetIn.getVelocityX() / 8000.0D, (double)packetIn.getVelocityY() / 8000.0D, (double)packetIn.getVelocityZ() / 8000.0D);
			packetIn.setVelocityFlag(0);
		}
		else if (packetIn.getType() == 64)
		{
			entity = new ThrownSnowball(this.world, d0, d1, d2, (double)packetIn.getVelocityX() / 8000.0D, (double)packetIn.getVelocityY() / 8000.0D, (double)packetIn.getVelocityZ() / 8000.0D);
			packetIn.setVelocityFlag(0);
		}
		else if (packetIn.getType() == 66)
		{
			entity = new ThrownPotion2(this.world, d0, d1, d2, (double)packetIn.getVelocityX() / 8000.0D, (double)packetIn.getVelocityY() / 8000.0D, (double)packetIn.getVelocityZ() / 8000.0D);
			packetIn.setVelocityFlag(0);
		}
		else if (packetIn.getType() == 62)
		{
			entity = new EggProjectile(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 73)
		{
			entity = new ThrownPotion(this.world, d0, d1, d2, packetIn.getVelocityFlag());
			packetIn.setVelocityFlag(0);
		}
		else if (packetIn.getType() == 75)
		{
			entity = new ThrownXpBottleEntity(this.world, d0, d1, d2);
			packetIn.setVelocityFlag(0);
		}
		else if (packetIn.getType() == 1)
		{
			entity = new RowBoat(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 50)
		{
			entity = new PrimedTnt(this.world, d0, d1, d2, null);
		}
		else if (packetIn.getType() == 78)
		{
			entity = new SlottedEntity(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 51)
		{
			entity = new BlockPlacingEntity(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 2)
		{
			entity = new Container(this.world, d0, d1, d2);
		}
		else if (packetIn.getType() == 70)
		{
			// Only the low 16 bits of the flag are the block state id. For example, 0x10001 &
			// 65535 = 1.
			entity = new EntityFallingBlock(this.world, d0, d1, d2, Block.getStateFromId(packetIn.getVelocityFlag() & 65535));
			packetIn.setVelocityFlag(0);
		}

		if (entity != null)
		{
			entity.serverPosX = packetIn.getX();
			entity.serverPosY = packetIn.getY();
			entity.serverPosZ = packetIn.getZ();
			// Byte angles map 256 steps onto 360 degrees. For example, 64 * 360 / 256 = 90
			// degrees.
			entity.rotationPitch = (float)(packetIn.getPitch() * 360) / 256.0F;
			entity.rotationYaw = (float)(packetIn.getYaw() * 360) / 256.0F;
			// A multi-part entity numbers its parts after its own id. Each part is shifted by the
			// gap between the server id and the local id, which keeps the spacing. For example,
			// with local id 10 and server id 500, part 11 becomes 501.
			Entity[] aentity = entity.getParts();

			if (aentity != null)
			{
				int j = packetIn.getEntityId() - entity.getEntityId();

				for (int k = 0; k < aentity.length; ++k)
				{
					aentity[k].setEntityId(aentity[k].getEntityId() + j);
				}
			}

			// This must come after the part loop, because the loop reads the entity's old id to
			// compute the shift.
			entity.setEntityId(packetIn.getEntityId());
			this.world.addEntity(packetIn.getEntityId(), entity);

			// Velocity is applied only when the flag is still positive. For arrows the flag is
			// first read as the shooter's entity id, and only a living entity becomes the shooter.
			if (packetIn.getVelocityFlag() > 0)
			{
				if (packetIn.getType() == 60)
				{
					Entity entity2 = this.world.getEntityById(packetIn.getVelocityFlag());

					if (entity2 instanceof LivingEntity && entity instanceof Arrow)
					{
						((Arrow)entity).shooter = entity2;
					}
				}

				// Velocities are in 1/8000 units. For example, 4000 gives 0.5.
				entity.setVelocity((double)packetIn.getVelocityX() / 8000.0D, (double)packetIn.getVelocityY() / 8000.0D, (double)packetIn.getVelocityZ() / 8000.0D);
			}
		}
	}

	@Override
	public void visit(BlockBounds packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// Spawns an experience orb from fixed-point coordinates and the packet's flags value. The
		// raw fixed-point values are kept in the server position fields, and rotation starts at
		// zero.
		Entity entity = new ExperienceOrb(this.world, (double)packetIn.getMinX() / 32.0D, (double)packetIn.getMinY() / 32.0D, (double)packetIn.getMaxZ() / 32.0D, packetIn.getFlags());
		entity.serverPosX = packetIn.getMinX();
		entity.serverPosY = packetIn.getMinY();
		entity.serverPosZ = packetIn.getMaxZ();
		entity.rotationYaw = 0.0F;
		entity.rotationPitch = 0.0F;
		entity.setEntityId(packetIn.getId());
		this.world.addEntity(packetIn.getId(), entity);
	}

	@Override
	public void visit(CollectItemPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getEntityId());
		// When the collecting entity is unknown, the local player is used instead, so the pickup
		// effect always has a target.
		LivingEntity entitylivingbase = (LivingEntity)this.world.getEntityById(packetIn.getPlayerId());

		if (entitylivingbase == null)
		{
			entitylivingbase = this.game.player;
		}

		if (entity != null)
		{
			if (entity instanceof ExperienceOrb)
			{
				// The pitch is ((r1 - r2) * 0.7 + 1) * 2. Since r1 - r2 lies in (-1, 1), the
				// result falls roughly between 0.6 and 3.4; equal draws give 2.0. Orbs and other
				// items get different sound keys.
				this.world.playSound(entity, StringTable4.strings[~0x5502 & 0x7f3], 0.2F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
			}
			else
			{
				this.world.playSound(entity, StringTable.strings[0x4f33 & 0x11aa], 0.2F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
			}

			this.game.particleManager.addParticle(new CollectedItemEffect(this.world, entity, entitylivingbase, 0.5F));
			// The entity is removed only after the pickup effect has been built around it.
			this.world.removeEntity(packetIn.getEntityId());
		}
	}

	@Override
	public void visit(LinkedEntity packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = packetIn.resolve(this.world);

		if (entity != null)
		{
			// The head yaw byte uses the same 256-step conversion as other angles.
			entity.setRotationYawHead((float)(packetIn.getYaw() * 360) / 256.0F);
		}
	}

	/**
	 * Updates which hotbar slot of the player is currently selected
	 */
	@Override
	public void visit(ByteValue packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// Values outside 0 to hotbar size minus one are ignored, so selectedSlot stays a valid
		// index.
		if (packetIn.getValue() >= 0 && packetIn.getValue() < Inventory.getHotbarSize())
		{
			this.game.player.inventory.selectedSlot = packetIn.getValue();
		}
	}

	@Override
	public void visit(SlotUpdatePacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		EntityPlayer player = this.game.player;

		// Window id -1 means the stack held on the mouse cursor, not a container slot.
		if (packetIn.getWindowId() == -1)
		{
			player.inventory.setCursor(packetIn.getItem());
		}
		else
		{
			boolean flag = false;

			// While the creative screen shows any tab other than the one whose id is MISC's,
			// updates for window 0 are not applied to the active container in the second branch.
			if (this.game.currentScreen instanceof CreativeScreen)
			{
				flag = ((CreativeScreen)this.game.currentScreen).getSelectedTab() != CreativeTab.MISC.getId();
			}

			// Window 0, slots 36 to 44 (nine slots), always go to the default container, whatever
			// screen is open.
			if (packetIn.getWindowId() == 0 && packetIn.getSlot() >= 36 && packetIn.getSlot() < 45)
			{
				ItemStack itemstack1 = player.defaultInteraction.getSlot(packetIn.getSlot()).getStack();

				// A new or larger stack gets popTime 5. For example, a stack going from 3 to 5
				// animates, but one going from 5 to 3 does not.
				if (packetIn.getItem() != null && (itemstack1 == null || itemstack1.count < packetIn.getItem().count))
				{
					packetIn.getItem().popTime = 5;
				}

				player.defaultInteraction.setSlotStack(packetIn.getSlot(), packetIn.getItem());
			}
			else if (packetIn.getWindowId() == player.activeInteraction.dragFlags && (packetIn.getWindowId() != 0 || !flag))
			{
				player.activeInteraction.setSlotStack(packetIn.getSlot(), packetIn.getItem());
			}
		}
	}

	@Override
	public void visit(ValuePacket packetIn)
	{

		PacketThreads.check(packetIn, this, this.game);
		AbstractContainer container = null;
		EntityPlayer entityplayer = this.game.player;

		// Window 0 maps to the default container and a matching id maps to the active one. Any
		// other id leaves container null, and no reply is sent.
		if (packetIn.getWindowId() == 0)
		{
			container = entityplayer.defaultInteraction;
		}
		else if (packetIn.getWindowId() == entityplayer.activeInteraction.dragFlags)
		{
			container = entityplayer.activeInteraction;
		}

		// When the server reports the action as not enabled for a known window, the client answers
		// with a ToolStatePacket that echoes the window id and value with true.
		if (container != null && !packetIn.isEnabled())
		{
			this.send(new ToolStatePacket(packetIn.getWindowId(), packetIn.getValue(), true));
		}

	}

	@Override
	public void visit(ItemArrayPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		EntityPlayer entityplayer = this.game.player;

		// Contents apply only to window 0 or to the active container's id. Items for any other
		// window id are dropped.
		if (packetIn.getWindowId() == 0)
		{
			entityplayer.defaultInteraction.setStacks(packetIn.getItems());
		}
		else if (packetIn.getWindowId() == entityplayer.activeInteraction.dragFlags)
		{
			entityplayer.activeInteraction.setStacks(packetIn.getItems());
		}
	}

	/**
	 * Creates a sign in the specified location if it didn't exist and opens the GUI to edit its text
	 */
	@Override
	public void visit(PositionOnlyPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		TileEntity tileentity = this.world.getTileEntity(packetIn.getPosition());

		// If no MultiSlotEntity exists at the position, a detached one is created and bound to the
		// world and position, so the editor still has an object to edit. It is not added to the
		// world here.
		if (!(tileentity instanceof MultiSlotEntity))
		{
			tileentity = new MultiSlotEntity();
			tileentity.setWorld(this.world);
			tileentity.setPos(packetIn.getPosition());
		}

		this.game.player.openSignEditor((MultiSlotEntity)tileentity);
	}

	@Override
	public void visit(LevelDataPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// Positions whose block is not loaded are ignored.
		if (this.game.world.isBlockLoaded(packetIn.getPosition()))
		{
			TileEntity tileentity = this.game.world.getTileEntity(packetIn.getPosition());
			int i = packetIn.getLevel();

			// Each level code from 1 to 6 accepts only its matching tile entity class. A
			// mismatched pair, or any other code, leaves the tile entity untouched.
			if (i == 1 && tileentity instanceof ItemHandlerEntity || i == 2 && tileentity instanceof SourceBlockEntity || i == 3 && tileentity instanceof BeaconBlockEntity || i == 4 && tileentity instanceof SkullTileEntity || i == 5 && tileentity instanceof TileEntityItemFrame || i == 6 && tileentity instanceof ItemFilterBlockEntity)
			{
				tileentity.readData(packetIn.getData());
			}
		}
	}

	@Override
	public void visit(PositionPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		EntityPlayer entityplayer = this.game.player;

		// Clicks reach the container only when the active one exists and its id matches the
		// packet's window id.
		if (entityplayer.activeInteraction != null && entityplayer.activeInteraction.dragFlags == packetIn.getWindowId())
		{
			entityplayer.activeInteraction.onButtonClicked(packetIn.getPosX(), packetIn.getPosY());
		}
	}

	@Override
	public void visit(ListedEntry packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getEntityId());

		// Updates for unknown entities, or packets with no entries, are skipped.
		if (entity != null && packetIn.getEntries() != null)
		{
			entity.getDataWatcher().updateEntries(packetIn.getEntries());
		}
	}

	@Override
	public void visit(IntValue packetIn)
	{
		// Replies at once, with no PacketThreads.check, by echoing the value back as a
		// PacketSpawnId.
		this.send(new PacketSpawnId(packetIn.getValue()));
	}

	@Override
	public void visit(BlockActionPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// Adds or removes one block at the packet's position, depending on isAdd.
		if (packetIn.isAdd())
		{
			this.game.world.addBlock(packetIn.getX(), packetIn.getY(), packetIn.getZ());
		}
		else
		{
			this.game.world.removeBlock(packetIn.getX(), packetIn.getY(), packetIn.getZ());
		}
	}

	@Override
	public void visit(ItemPlacement packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		this.game.world.sendBlockBreakProgress(packetIn.getEntityId(), packetIn.getPosition(), packetIn.getLevel());
	}

	/**
	 * Updates the worlds MapStorage with the specified MapData for the specified map-instance
	 */
	@Override
	public void visit(ColumnDataPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// The map state is looked up by the packet's chunk X value and updated in place by the
		// packet. It is then passed to the lightmap renderer so the new contents are drawn.
		ChunkTarget mapData = MapItem.getMapStateById(packetIn.getChunkX(), this.game.world);
		packetIn.applyTo(mapData);
		this.game.gameRenderer.getLightmapRenderer().updateMap(mapData);
	}

	@Override
	public void visit(ColorLevel packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		EntityPlayer player = this.game.player;
		int i = packetIn.getLevel();
		float f = packetIn.getScale();
		// j is the game mode id used by type 3; the float data is rounded to the nearest integer.
		int j = MathHelper.round(f);

		// A label goes to chat only when the index is in range and the label is not null. The
		// actions below run either way.
		if (i >= 0 && i < ColorLevel.LABELS.length && ColorLevel.LABELS[i] != null)
		{
			player.sendChatMessage(new ChatComponent(ColorLevel.LABELS[i]));
		}

		// Types 1 and 2 toggle the ready flag and set rain to 0 or 1. Types 7 and 8 use the float
		// directly, so f = 0.5 gives half rain or thunder strength. Codes with no branch, such as
		// 0, 5 and 9, only get the label.
		if (i == 1)
		{
			this.world.getWorldInfo().setReady(true);
			this.world.setRainStrength(0.0F);
		}
		else if (i == 2)
		{
			this.world.getWorldInfo().setReady(false);
			this.world.setRainStrength(1.0F);
		}
		else if (i == 3)
		{
			// Uses j, the rounded float. For example, f = 1.4 rounds to mode id 1.
			this.game.playerController.setGameType(GameMode.byId(j));
		}
		else if (i == 4)
		{
			this.game.setScreen(new CreditsScreen());
		}
		else if (i == 6)
		{
			// Plays at the player's eye height, not at their feet, with fixed volume and pitch.
			this.world.playSound(player.posX, player.posY + (double)player.getEyeHeight(), player.posZ, MessageStrings.strings[0x4768 & ~0x5412], 0.18F, 0.45F, false);
		}
		else if (i == 7)
		{
			this.world.setRainStrength(f);
		}
		else if (i == 8)
		{
			this.world.setThunderStrength(f);
		}
		else if (i == 10)
		{
			// Type 10 spawns a portal particle and plays a sound at the player's position.
			this.world.spawnParticle(ParticleType.PORTAL, player.posX, player.posY, player.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
			this.world.playSound(player.posX, player.posY, player.posZ, MessageStrings.strings[0x37e9 & 0x4379], 1.0F, 1.0F, false);
		}
	}

	@Override
	public void visit(EntityPosition packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		double d0 = (double)packetIn.getX() / 32.0D;
		double d1 = (double)packetIn.getY() / 32.0D;
		double d2 = (double)packetIn.getZ() / 32.0D;
		Entity entity = null;

		// Only type 1 creates an entity. It is added through addWeatherEffect rather than the
		// normal entity table. Other types are ignored.
		if (packetIn.getType() == 1)
		{
			entity = new EntityEvokerFangs(this.world, d0, d1, d2);
		}

		if (entity != null)
		{
			entity.serverPosX = packetIn.getX();
			entity.serverPosY = packetIn.getY();
			entity.serverPosZ = packetIn.getZ();
			entity.rotationYaw = 0.0F;
			entity.rotationPitch = 0.0F;
			entity.setEntityId(packetIn.getEntityId());
			this.world.addWeatherEffect(entity);
		}
	}

	/**
	 * Displays the available command-completion options the server knows of
	 */
	@Override
	public void visit(StringArrayPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		String[] astring = packetIn.getStrings();

		// Completions are delivered only while a ChatScreen2 is open; otherwise they are
		// discarded.
		if (this.game.currentScreen instanceof ChatScreen2)
		{
			((ChatScreen2)this.game.currentScreen).onCompletionsReceived(astring);
		}
	}

	@Override
	public void visit(ModeSetting packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// State 2 sends the payload to the action bar. Every other state appends it to the chat
		// log.
		if (packetIn.getState() == 2)
		{
			this.game.entitySelector.setActionBarFromChat(packetIn.getPayload(), false);
		}
		else
		{
			this.game.entitySelector.getChatGui().addMessage(packetIn.getPayload());
		}
	}

	@Override
	public void visit(PluginMessage packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// Three channels are matched by name, and other channels are ignored. The first carries an
		// int window id and then a trade list. The list is applied only when a GuideScreen is open
		// for the active container with that id.
		if (MessageStrings.strings[~0x7c3e & 0x74c5].equals(packetIn.getChannel()))
		{
			PacketBuffer packetbuffer = packetIn.getData();

			try
			{
				int i = packetbuffer.readInt();
				BaseScreen screen = this.game.currentScreen;

				if (screen instanceof GuideScreen && i == this.game.player.activeInteraction.dragFlags)
				{
					((GuideScreen)screen).getSource().setTarget(TradeList.readFromBuffer(packetbuffer));
				}
			}
			catch (IOException ioexception)
			{
				logger.error(MessageStrings.strings[0x736e & 0xf7a], ioexception);
			}
			finally
			{
				// Released in finally, so this branch frees the buffer whether parsing succeeds or
				// throws IOException.
				packetbuffer.release();
			}
		}
		else if (MessageStrings.strings[0x43cf & 0x345].equals(packetIn.getChannel()))
		{
			// Reads up to 32767 characters as the server brand.
			this.game.player.setClientBrand(packetIn.getData().readString(32767));
		}
		else if (MessageStrings.strings[0x10d2 & ~0x7719].equals(packetIn.getChannel()))
		{
			ItemStack itemstack = this.game.player.getHeldItem();

			// Opens the book screen only when the held stack is ITEM_15.
			if (itemstack != null && itemstack.getItem() == Items.ITEM_15)
			{
				this.game.setScreen(new BookScreen(this.game.player, itemstack, false));
			}
		}
	}

	@Override
	public void visit(ListEntry packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Scoreboard scoreboard = this.world.getScoreboard();
		Team2 team;

		// Action 0 creates the team, and every other action looks it up by name. The codes are: 0
		// create with properties and members, 1 remove, 2 update properties, 3 add members, 4
		// remove members.
		if (packetIn.getAction() == 0)
		{
			team = scoreboard.addTeam(packetIn.getName());
		}
		else
		{
			team = scoreboard.getTeam(packetIn.getName());
		}

		if (packetIn.getAction() == 0 || packetIn.getAction() == 2)
		{
			team.setDisplayName(packetIn.getDisplayName());
			team.setPrefix(packetIn.getPrefix());
			team.setSuffix(packetIn.getSuffix());
			team.setNameTagVisibility(NameVisibility.byName(packetIn.getNameTagVisibility()));
			team.unpackOptions(packetIn.getFriendlyFlags());
			// A colour name that is not recognised gives null and leaves the team's colour
			// unchanged.
			Formats formatting = Formats.getValueByName(packetIn.getColor());

			if (formatting != null)
			{
				team.setColor(formatting);
			}
		}

		if (packetIn.getAction() == 0 || packetIn.getAction() == 3)
		{
			for (String s : packetIn.getPlayers())
			{
				scoreboard.addPlayerToTeam(s, packetIn.getName());
			}
		}

		if (packetIn.getAction() == 4)
		{
			for (String s : packetIn.getPlayers())
			{
				scoreboard.removePlayerFromTeam(s, team);
			}
		}

		if (packetIn.getAction() == 1)
		{
			scoreboard.removeTeam(team);
		}
	}

	@Override
	public void visit(AuthResponsePacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Scoreboard scoreboard = this.world.getScoreboard();

		// Mode 0 adds a DUMMY objective, 1 removes it, and 2 updates its display name and kind.
		// Other modes look up the objective and do nothing with it.
		if (packetIn.getMode() == 0)
		{
			AuthSession scoreobjective1 = scoreboard.addObjective(packetIn.getName(), Calculable.DUMMY);
			scoreobjective1.setDisplayName(packetIn.getToken());
			scoreobjective1.setKind(packetIn.getKey());
		}
		else
		{
			AuthSession scoreobjective = scoreboard.getObjective(packetIn.getName());

			if (packetIn.getMode() == 1)
			{
				scoreboard.removeObjective(scoreobjective);
			}
			else if (packetIn.getMode() == 2)
			{
				scoreobjective.setDisplayName(packetIn.getToken());
				scoreobjective.setKind(packetIn.getKey());
			}
		}
	}

	@Override
	public void visit(LabeledSlot packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Scoreboard scoreboard = this.world.getScoreboard();

		// An empty objective name clears the display slot instead of looking up an objective.
		if (packetIn.getName().length() == 0)
		{
			scoreboard.setDisplaySlot(packetIn.getPosition(), null);
		}
		else
		{
			AuthSession scoreobjective = scoreboard.getObjective(packetIn.getName());
			scoreboard.setDisplaySlot(packetIn.getPosition(), scoreobjective);
		}
	}

	@Override
	public void visit(NamedRecord packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Scoreboard scoreboard = this.world.getScoreboard();
		AuthSession scoreobjective = scoreboard.getObjective(packetIn.getName());

		// CHANGE creates the score if it is missing before setting it. REMOVE with an empty
		// objective name passes null as the objective; otherwise it removes the score only when
		// the objective is known.
		if (packetIn.getAction() == ScoreAction.CHANGE)
		{
			StatInstance score = scoreboard.getOrCreateScore(packetIn.getPlayerName(), scoreobjective);
			score.setScore(packetIn.getValue());
		}
		else if (packetIn.getAction() == ScoreAction.REMOVE)
		{
			if(StringUtils2.isNullOrEmpty(packetIn.getName()))
			{
				scoreboard.removeScore(packetIn.getPlayerName(), null);
			}
			else if (scoreobjective != null)
			{
				scoreboard.removeScore(packetIn.getPlayerName(), scoreobjective);
			}
		}
	}

	@Override
	public void visit(IndexPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = packetIn.resolve(this.world);

		if (entity != null)
		{
			// The camera moves only when the entity resolves in the current world.
			this.game.setCameraEntity(entity);
		}
	}

	@Override
	public void visit(TypedPayload packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		PayloadKind action = packetIn.getKind();
		String s = null;
		String s1 = null;
		// When the payload is null, the text falls back to a fixed table string.
		String s2 = packetIn.getPayload() != null ? packetIn.getPayload().getFormattedText() : NameTable.strings[0x18b0 & 0x6112];

		// PAYLOAD sets only the title and SUBTITLE only the subtitle. RESET clears both with -1
		// timings, resets the times and returns early. Any other kind passes both as null along
		// with the packet's three timing values.
		switch (action)
		{
			case PAYLOAD:
				s = s2;
				break;

			case SUBTITLE:
				s1 = s2;
				break;

			case RESET:
				this.game.entitySelector.updateTitle(NameTable.strings[0x5034 & 0x89a], NameTable.strings[~0x7f6b & 0x252], -1, -1, -1);
				this.game.entitySelector.resetTitleTimes();
				return;
		}

		this.game.entitySelector.updateTitle(s, s1, packetIn.getValueA(), packetIn.getValueB(), packetIn.getValueC());
	}

	/**
	 * Sets the header and footer of the player list
	 */
	@Override
	public void visit(TexturePair packetIn)
	{
		// Empty text is stored as null, for both the header and the footer. This handler runs
		// without PacketThreads.check.
		this.game.entitySelector.getPlayerList().setHeader(packetIn.getFirst().getUnformattedText().length() == 0 ? null : packetIn.getFirst());
		this.game.entitySelector.getPlayerList().setFooter(packetIn.getSecond().getUnformattedText().length() == 0 ? null : packetIn.getSecond());
	}

	@Override
	public void visit(EntityAbsorptionPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getEntityId());

		// Absorption is applied only to living entities; other entity kinds are ignored.
		if (entity instanceof LivingEntity)
		{
			((LivingEntity)entity).setAbsorptionAmount(packetIn.getCount());
		}
	}

	@Override
	public void visit(EntitySnapshot packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		double d0 = (double)packetIn.getX() / 32.0D;
		double d1 = (double)packetIn.getY() / 32.0D;
		double d2 = (double)packetIn.getZ() / 32.0D;
		// Yaw and pitch bytes convert like elsewhere. For example, 128 gives 180 degrees.
		float f = (float)(packetIn.getYaw() * 360) / 256.0F;
		float f1 = (float)(packetIn.getPitch() * 360) / 256.0F;
		PlayerInfo networkplayerinfo = this.getPlayerInfo(packetIn.getUuid());

		// A player with no player-list entry is not spawned at all. PlayerInfoPacket ADD_PLAYER
		// must arrive first so the profile is available.
		if (networkplayerinfo == null)
		{
			return;
		}

		LocalPlayer otherPlayer = new LocalPlayer(this.game.world, networkplayerinfo.getProfile());
		otherPlayer.prevPosX = otherPlayer.lastTickPosX = otherPlayer.serverPosX = packetIn.getX();
		otherPlayer.prevPosY = otherPlayer.lastTickPosY = otherPlayer.serverPosY = packetIn.getY();
		otherPlayer.prevPosZ = otherPlayer.lastTickPosZ = otherPlayer.serverPosZ = packetIn.getZ();
		int i = packetIn.getData();

		// Item id 0 empties the selected slot. Any other id puts one item with damage 0 there.
		if (i == 0)
		{
			otherPlayer.inventory.slots[otherPlayer.inventory.selectedSlot] = null;
		}
		else
		{
			otherPlayer.inventory.slots[otherPlayer.inventory.selectedSlot] = new ItemStack(Item.byId(i), 1, 0);
		}

		otherPlayer.setPositionAndRotation(d0, d1, d2, f, f1);
		// Metadata is applied after the player has been added to the world.
		this.world.addEntity(packetIn.getEntityId(), otherPlayer);
		List list = packetIn.getEntries();

		if (list != null)
		{
			otherPlayer.getDataWatcher().updateEntries(list);
		}
	}

	/**
	 * Updates an entity's position and rotation as specified by the packet
	 */
	@Override
	public void visit(PlacedEntity packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getEntityId());

		if (entity != null)
		{
			// Raw fixed-point values go into the server position fields. The block position is
			// derived from them by dividing by 32.
			entity.serverPosX = packetIn.getMinX();
			entity.serverPosY = packetIn.getMinY();
			entity.serverPosZ = packetIn.getMaxY();
			double d0 = entity.serverPosX / 32.0D;
			double d1 = entity.serverPosY / 32.0D;
			double d2 = entity.serverPosZ / 32.0D;
			float f = (float)(packetIn.getYaw() * 360) / 256.0F;
			float f1 = (float)(packetIn.getPitch() * 360) / 256.0F;

			// If the local position is within 1/32 of a block on X and Z and 1/64 on Y, only the
			// rotation changes. For example, posX 10.0 against 10.02 keeps 10.0.
			if (Math.abs(entity.posX - d0) < 0.03125D && Math.abs(entity.posY - d1) < 0.015625D && Math.abs(entity.posZ - d2) < 0.03125D)
			{
				entity.setPositionAndRotation2(entity.posX, entity.posY, entity.posZ, f, f1, 3, true);
			}
			else
			{
				entity.setPositionAndRotation2(d0, d1, d2, f, f1, 3, true);
			}

			entity.onGround = packetIn.isEnabled();
		}
	}

	@Override
	public void visit(PlayerAbilitiesPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		EntityPlayer player = this.game.player;
		// The flags are copied directly; fly and walk speeds go through their setters.
		player.abilities.flying = packetIn.isFlying();
		player.abilities.creativeMode = packetIn.isCreativeMode();
		player.abilities.invulnerable = packetIn.isInvulnerable();
		player.abilities.allowFlying = packetIn.isMayFly();
		player.abilities.setFlySpeed(packetIn.getFlySpeed());
		player.abilities.setWalkSpeed(packetIn.getWalkSpeed());
	}

	@Override
	public void visit(PlayerInfoPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// REMOVE_PLAYER drops the entry and skips the rest. ADD_PLAYER always replaces any
		// existing entry with a new one built from the packet entry. Other actions update an
		// existing entry and skip UUIDs that are not in the table.
		for (PlayerInfoEntry entry : packetIn.getEntries())
		{
			if (packetIn.getAction() == PlayerInfoAction.REMOVE_PLAYER)
			{
				this.playerInfoMap.remove(entry.getProfile().getId());
                continue;
			}

			PlayerInfo networkplayerinfo = this.playerInfoMap.get(entry.getProfile().getId());

			if (packetIn.getAction() == PlayerInfoAction.ADD_PLAYER)
			{
				networkplayerinfo = new PlayerInfo(entry);
				this.playerInfoMap.put(networkplayerinfo.getProfile().getId(), networkplayerinfo);
			}

			if (networkplayerinfo != null)
			{
				switch (packetIn.getAction())
				{
					case ADD_PLAYER:
						networkplayerinfo.setGameMode(entry.getGameMode());
						networkplayerinfo.setLatency(entry.getLatency());
						break;

					case UPDATE_GAME_MODE:
						networkplayerinfo.setGameMode(entry.getGameMode());
						break;

					case UPDATE_LATENCY:
						networkplayerinfo.setLatency(entry.getLatency());
						break;

					case UPDATE_DISPLAY_NAME:
						networkplayerinfo.setDisplayName(entry.getDisplayName());
				}
			}
		}
	}

	/**
	 * Locally eliminates the entities.
	 */
	@Override
	public void visit(IntArrayPayload packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// Each listed id is removed in array order.
		for (int i = 0; i < packetIn.getValues().length; ++i)
		{
			this.world.removeEntity(packetIn.getValues()[i]);
		}
	}

	@Override
	public void visit(WindowIdPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		this.game.player.leaveGame();
	}

	/**
	 * Renders a specified animation: Waking up a player, a living entity swinging its currently held item, being hurt
	 * or receiving a critical hit by normal or magical means
	 */
	@Override
	public void visit(ObjectIndex packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getEntityId());

		if (entity != null)
		{
			// Handles animation types 0, 1, 2, 4 and 5. Type 3 and any other value do nothing.
			if (packetIn.getAnimationType() == 0)
			{
				((LivingEntity)entity).swingItem();
			}
			else if (packetIn.getAnimationType() == 1)
			{
				entity.performHurtAnimation();
			}
			else if (packetIn.getAnimationType() == 2)
			{
				((EntityPlayer)entity).wakeUp(false, false, false);
			}
			else if (packetIn.getAnimationType() == 4)
			{
				this.game.particleManager.addEffect(entity, ParticleType.CRIT);
			}
			else if (packetIn.getAnimationType() == 5)
			{
				this.game.particleManager.addEffect(entity, ParticleType.CRIT_MAGIC);
			}
		}
	}

	@Override
	public void visit(SpawnLivingEntityPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		double d0 = (double)packetIn.getX() / 32.0D;
		double d1 = (double)packetIn.getY() / 32.0D;
		double d2 = (double)packetIn.getZ() / 32.0D;
		float f = (float)(packetIn.getYaw() * 360) / 256.0F;
		float f1 = (float)(packetIn.getPitch() * 360) / 256.0F;
		// The entity is created from the type id in the game's world and then cast to
		// LivingEntity.
		LivingEntity entitylivingbase = (LivingEntity)EntityList.createEntityById(packetIn.getType(), this.game.world);
		entitylivingbase.serverPosX = packetIn.getX();
		entitylivingbase.serverPosY = packetIn.getY();
		entitylivingbase.serverPosZ = packetIn.getZ();
		// Current and previous body yaw get the same value, so the body does not turn from a
		// default angle on the first frame.
		entitylivingbase.renderYawOffset = entitylivingbase.prevRenderYawOffset = (float)(packetIn.getHeadYaw() * 360) / 256.0F;
		Entity[] aentity = entitylivingbase.getParts();

		// Uses the same part-id shift as for spawned objects. It must run before the main id is
		// overwritten.
		if (aentity != null)
		{
			int i = packetIn.getEntityId() - entitylivingbase.getEntityId();

			for (int j = 0; j < aentity.length; ++j)
			{
				aentity[j].setEntityId(aentity[j].getEntityId() + i);
			}
		}

		entitylivingbase.setEntityId(packetIn.getEntityId());
		entitylivingbase.setPositionAndRotation(d0, d1, d2, f, f1);
		// Motion is scaled by 1/8000 and written to the motion fields directly, not through
		// setVelocity.
		entitylivingbase.motionX = (double)((float)packetIn.getVelocityX() / 8000.0F);
		entitylivingbase.motionY = (double)((float)packetIn.getVelocityZ() / 8000.0F);
		entitylivingbase.motionZ = (double)((float)packetIn.getVelocityY() / 8000.0F);
		this.world.addEntity(packetIn.getEntityId(), entitylivingbase);
		List list = packetIn.getMetadata();

		// Metadata is applied after the entity is in the world, and only when the list is present.
		if (list != null)
		{
			entitylivingbase.getDataWatcher().updateEntries(list);
		}
	}

	/**
	 * Updates an entity's attributes and their respective modifiers
	 */
	@Override
	public void visit(GroupedEntry packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getEntityId());

		if (entity != null)
		{
			// Attribute data for an entity that is not living throws IllegalStateException, which
			// ends this handler.
			if (!(entity instanceof LivingEntity))
			{
				throw new IllegalStateException(MessageStrings.strings[0x236e & 0x176c] + entity + NameTable.strings[0x5947 & ~0x5b08]);
			}

			AttributeRegistry attributes = ((LivingEntity) entity).getAttributeMap();

			for (Group group : packetIn.getGroups())
			{
				AttributeInstance instance = attributes.getInstanceByName(group.getName());

				// An unknown attribute name is registered on the spot as a ranged attribute with
				// default 0 and range Double.MIN_NORMAL to Double.MAX_VALUE, so the server's value
				// is kept.
				if (instance == null)
				{
					instance = attributes.registerAttribute(new RangedAttribute(null, group.getName(), 0.0D, Double.MIN_NORMAL, Double.MAX_VALUE));
				}

				// The base value is set first. Clearing the modifiers before adding means the
				// instance ends up with exactly the packet's modifiers.
				instance.setBaseValue(group.getWeight());
				instance.removeAllModifiers();

				for (AttributeModifier modifier : group.getMembers())
				{
					instance.addModifier(modifier);
				}
			}
		}
	}

	@Override
	public void visit(SpeedInfo packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// Three values go to the player: the first through takeDamage, then food level and
		// saturation.
		this.game.player.takeDamage(packetIn.getSpeed());
		this.game.player.getFoodStats().setFoodLevel(packetIn.getTicks());
		this.game.player.getFoodStats().setFoodSaturationLevel(packetIn.getFriction());
	}

	@Override
	public void visit(Location packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		EntityPlayer player = this.game.player;
		double d0 = packetIn.getX();
		double d1 = packetIn.getY();
		double d2 = packetIn.getZ();
		float f = packetIn.getYaw();
		float f1 = packetIn.getPitch();

		// A set axis flag makes that value an offset from the current position and keeps its
		// motion; an absolute axis sets its motion to zero. For example, Y flagged with y = 1.5
		// and posY 64 gives 65.5.
		if (packetIn.getFlags().contains(RelativeFlag.X))
		{
			d0 += player.posX;
		}
		else
		{
			player.motionX = 0.0D;
		}

		if (packetIn.getFlags().contains(RelativeFlag.Y))
		{
			d1 += player.posY;
		}
		else
		{
			player.motionY = 0.0D;
		}

		if (packetIn.getFlags().contains(RelativeFlag.Z))
		{
			d2 += player.posZ;
		}
		else
		{
			player.motionZ = 0.0D;
		}

		// X_ROT adds to pitch and Y_ROT adds to yaw; unflagged angles are absolute.
		if (packetIn.getFlags().contains(RelativeFlag.X_ROT))
		{
			f1 += player.rotationPitch;
		}

		if (packetIn.getFlags().contains(RelativeFlag.Y_ROT))
		{
			f += player.rotationYaw;
		}

		player.setPositionAndRotation(d0, d1, d2, f, f1);
		// Confirms the applied position back to the server, with the bounding box bottom as Y.
		this.connection.sendPacket(new PacketMoveFull(player.posX, player.getBoundingBox().minY, player.posZ, player.rotationYaw, player.rotationPitch, false));

		// On the first position after joining or a dimension change, the prev fields are set to
		// the new position so there is no interpolation from the old spot. The loading screen is
		// then closed.
		if (!this.positionSent)
		{
			this.game.player.prevPosX = this.game.player.posX;
			this.game.player.prevPosY = this.game.player.posY;
			this.game.player.prevPosZ = this.game.player.posZ;
			this.positionSent = true;
			this.game.setScreen((BaseScreen)null);
		}
	}

	@Override
	public void visit(CombatEvent packetIn)
	{
		// Only runs the thread check; the combat data is not applied.
		PacketThreads.check(packetIn, this, this.game);
	}

	/**
	 * Updates the specified chunk with the supplied data, marks it for re-rendering and lighting recalculation
	 */
	@Override
	public void visit(ChunkSnapshot packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// A full chunk with an empty bitmask means unload: prepareChunk with false, then return.
		// Otherwise a full chunk is prepared before filling, and a partial update fills the
		// existing chunk.
		if (packetIn.isFullChunk())
		{
			if (packetIn.getBitmask() == 0)
			{
				this.world.prepareChunk(packetIn.getChunkX(), packetIn.getChunkZ(), false);
				return;
			}

			this.world.prepareChunk(packetIn.getChunkX(), packetIn.getChunkZ(), true);
		}

		// Shifting by 4 converts chunk coordinates to block coordinates. Chunk 3 spans x 48 to 63,
		// and Y runs from 0 to 256.
		this.world.invalidateBlockReceiveRegion(packetIn.getChunkX() << 4, 0, packetIn.getChunkZ() << 4, (packetIn.getChunkX() << 4) + 15, 256, (packetIn.getChunkZ() << 4) + 15);
		Chunk chunk = this.world.getChunkFromChunkCoords(packetIn.getChunkX(), packetIn.getChunkZ());
		chunk.fillChunk(packetIn.getBytes(), packetIn.getBitmask(), packetIn.isFullChunk());
		this.world.markBlockRangeForRenderUpdate(packetIn.getChunkX() << 4, 0, packetIn.getChunkZ() << 4, (packetIn.getChunkX() << 4) + 15, 256, (packetIn.getChunkZ() << 4) + 15);

		// Relight checks are reset for partial updates and for any provider that is not
		// OverworldProvider.
		if (!packetIn.isFullChunk() || !(this.world.provider instanceof OverworldProvider))
		{
			chunk.resetRelightChecks();
		}
	}

	@Override
	public void visit(ChunkData2 packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// Every entry is handled as a full chunk with its own bitmask. Unlike ChunkSnapshot, an
		// empty bitmask still prepares the chunk.
		for (int i = 0; i < packetIn.getCount(); ++i)
		{
			int chunkX = packetIn.getIdAt(i);
			int chunkZ = packetIn.getLevelAt(i);
			this.world.prepareChunk(chunkX, chunkZ, true);
			this.world.invalidateBlockReceiveRegion(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, 256, (chunkZ << 4) + 15);
			Chunk chunk = this.world.getChunkFromChunkCoords(chunkX, chunkZ);
			chunk.fillChunk(packetIn.getChunkBytes(i), packetIn.getFlagsAt(i), true);
			this.world.markBlockRangeForRenderUpdate(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, 256, (chunkZ << 4) + 15);

			if (!(this.world.provider instanceof OverworldProvider))
			{
				chunk.resetRelightChecks();
			}
		}
	}

	@Override
	public void visit(BoundedShape packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// The explosion is run locally with doExplosion(true), then the packet's offsets are added
		// to the player's motion as knockback.
		new Explosion(this.game.world, null, packetIn.getOriginX(), packetIn.getOriginY(), packetIn.getOriginZ(), packetIn.getRadius(), packetIn.getPoints()).doExplosion(true);
		this.game.player.motionX += (double)packetIn.getOffsetX();
		this.game.player.motionY += (double)packetIn.getOffsetY();
		this.game.player.motionZ += (double)packetIn.getOffsetZ();
	}

	@Override
	public void visit(EntityLink packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		this.world.setBlockState(packetIn.getSource(), packetIn.getTarget());
	}

	@Override
	public void visit(SectionArray packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		for (Section data : packetIn.getSections())
		{
			// Each section is applied independently, in the order the packet lists them.
			this.world.setBlockState(data.createBlockState(), data.getBlockType());
		}
	}

	/**
	 * Updates an entity's position by the specified deltas
	 */
	@Override
	public void visit(EntityBase packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = packetIn.resolve(this.world);

		if (entity != null)
		{
			// Deltas add up on the raw server position, and the block position is recomputed from
			// the sum. For example, 320 plus a delta of 16 gives 336, which is 10.5 blocks.
			entity.serverPosX += packetIn.getKindE();
			entity.serverPosY += packetIn.getKindD();
			entity.serverPosZ += packetIn.getKindF();
			// The angles change only when isActive is set; otherwise the current yaw and pitch are
			// kept.
			entity.setPositionAndRotation2(entity.serverPosX / 32.0D, entity.serverPosY / 32.0D, entity.serverPosZ / 32.0D, packetIn.isActive() ? packetIn.getKindG() * 360 / 256.0F : entity.rotationYaw,
					packetIn.isActive() ? packetIn.getKindI() * 360 / 256.0F : entity.rotationPitch, 3, false);
			entity.onGround = packetIn.isEnabled();
		}
	}

	/**
	 * Handles the placement of a specified ItemStack in a specified container/inventory slot
	 */
	@Override
	public void visit(ItemSlot packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getSlotId());

		if (entity != null)
		{
			// Equipment goes to the slot given by getMeta, and only when the entity exists.
			entity.setCurrentItemOrArmor(packetIn.getMeta(), packetIn.getItem());
		}
	}

	@Override
	public void visit(ReferenceEntry packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getEntityId());
		Entity vehicle = this.world.getEntityById(packetIn.getSecondaryId());

		// Kind 0 mounts the entity, or dismounts it when the vehicle is null. Kind 1 sets or
		// clears the owner of an OwnableMob. Other kinds do nothing.
		if (packetIn.getKind() == 0)
		{
			boolean flag = false;

			if (packetIn.getEntityId() == this.game.player.getEntityId())
			{
				entity = this.game.player;

				// When the local player is the rider, a boat vehicle gets setControlled(false);
				// any other rider sets it to true.
				if (vehicle instanceof RowBoat)
				{
					((RowBoat)vehicle).setControlled(false);
				}

				// The hint is shown only when the local player mounts an existing vehicle while
				// nothing is riding the player.
				flag = entity.riddenByEntity == null && vehicle != null;
			}
			else if (vehicle instanceof RowBoat)
			{
				((RowBoat)vehicle).setControlled(true);
			}

			// An unknown rider stops here, after any boat flag has already been changed.
			if (entity == null)
			{
				return;
			}

            entity.mountEntity(vehicle);

			if (flag)
			{
				GameOptions options = this.game.gameOptions;
				// The action bar text is formatted with the display name of the sneak key.
				this.game.entitySelector.setActionBarText(Translator.format(MessageStrings.strings[0xb66 & 0x776], GameOptions.getKeyDisplayName(options.keySneak.getKeyCode())), false);
			}
		}
		else if (packetIn.getKind() == 1 && entity instanceof OwnableMob)
		{
			if (vehicle != null)
			{
				((OwnableMob)entity).setOwner(vehicle, false);
			}
			else
			{
				((OwnableMob)entity).clearOwner(false, false);
			}
		}
	}

	/**
	 * Sets the velocity of the specified entity to the specified value
	 */
	@Override
	public void visit(Velocity packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getId());

		if (entity != null)
		{
			// Velocity uses 1/8000 units. For example, -8000 gives -1.0.
			entity.setVelocity((double)packetIn.getX() / 8000.0D, (double)packetIn.getY() / 8000.0D, (double)packetIn.getZ() / 8000.0D);
		}
	}

	@Override
	public void visit(LongPair packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// The high value always becomes total world time.
		this.game.world.setTotalWorldTime(packetIn.getHigh());
		AimPage override = AimPage.instance;
		// The override applies only when AimPage is flagged with a non-zero option. For example,
		// option 6000 calls setWorldTime(-6000); otherwise the packet's low value is used.
		int i = override.isFlagged() ? override.aimOption.getInt() : 0;

		if (i != 0)
		{
			// a negative world time keeps the time of day fixed
			this.game.world.setWorldTime(-i);
		}
		else
		{
			this.game.world.setWorldTime(packetIn.getLow());
		}
	}

	@Override
	public void visit(FloatEntry packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// The three values are passed in order: getValue, getIntB, then getIntA.
		this.game.player.setRespawnPoint(packetIn.getValue(), packetIn.getIntB(), packetIn.getIntA());
	}

	@Override
	public void visit(SlotEntity packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		ComboTracker statusModule = ComboTracker.INSTANCE;

		// When ComboTracker is flagged, it sees every status packet before the entity lookup, even
		// one that does not resolve.
		if (statusModule.isFlagged())
		{
			statusModule.onUpdate(packetIn);
		}

		Entity entity = packetIn.resolve(this.world);
		if (entity != null)
		{
			// Slot 21 plays a sound built from the entity cast to ScatterMarker. Every other slot
			// goes to handleStatusUpdate.
			if (packetIn.getSlot() == 21)
			{
				this.game.getSoundHandler().playSound(new EntityFadingParticle((ScatterMarker)entity));
			}
			else
			{
				entity.handleStatusUpdate(packetIn.getSlot());
			}
		}
	}

	@Override
	public void visit(PositionedTagsPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// ok becomes true only when a MultiSlotEntity is found at a loaded position. Otherwise a
		// chat message with the coordinates is sent, but only if a player exists.
		boolean ok = false;
		if (this.game.world.isBlockLoaded(packetIn.getPosition()))
		{
			TileEntity tileentity = this.game.world.getTileEntity(packetIn.getPosition());

			if (tileentity instanceof MultiSlotEntity)
			{
				MultiSlotEntity sign = (MultiSlotEntity)tileentity;

				// Text is copied only when the entity is enabled: exactly 4 entries from the
				// packet into slots, then onLoad. Both arrays need at least 4 elements.
				if (sign.isEnabled())
				{
					System.arraycopy(packetIn.getTags(), 0, sign.slots, 0, 4);
					sign.onLoad();
				}

				ok = true;
			}
		}
		if (!ok && this.game.player != null) this.game.player.sendChatMessage(new TextComponentString(MessageStrings.strings[0x6377 & 0x1367] + packetIn.getPosition().getX() + NameTable.strings[~0x7b08 & 0x78d2] + packetIn.getPosition().getY() + NameTable.strings[0x3dd2 & 0x40f3] + packetIn.getPosition().getZ()));
	}

	@Override
	public void visit(DisconnectPacket packetIn)
	{
		// Runs without a thread check, and closes the channel only when it is not local.
		if (!this.connection.isLocalChannel())
		{
			this.connection.closeChannel(packetIn.getReason());
		}
	}

	@Override
	public void visit(UrlEntry packetIn) {
        String s = packetIn.getUrl();
        String s1 = packetIn.getTitle();
        // There are four outcomes. A prefixed URL names a file under a folder in the run
        // directory. A server in ENABLED mode downloads the pack. A server in any mode other than
        // PROMPT is told REJECTED. No server data, or PROMPT, asks the user through a ConnectTask.
        if (s.startsWith(StringTable.strings[0x57a & ~0x7f52])) {
           String s2 = s.substring(StringTable.strings[0x122a & 0x4ac].length());
           File file1 = new File(this.game.runDirectory, NbtKeysT.strings[0x12ba & ~0x3d67]);
           // The text after the prefix is resolved against the folder. A name resolving outside
           // it, or to anything that is not a regular file, gets FAILED.
           File file2 = new File(file1, s2);
           if (isWithin(file1, file2) && file2.isFile()) {
              this.connection.sendPacket(new TitledContent(s1, TitledStatus.PENDING));
              // PENDING goes out first, and the callback sends the final status once activation
              // completes.
              Futures.addCallback(this.game.getResourceSet().activate(file2), new SendStatusCallback(this, s1));
           } else {
              this.connection.sendPacket(new TitledContent(s1, TitledStatus.FAILED));
           }
        } else if (this.game.getServerData() != null && this.game.getServerData().getResourcePackStatus() == ServerResourcePackMode.ENABLED) {
           this.connection.sendPacket(new TitledContent(s1, TitledStatus.PENDING));
           // Also sends PENDING before the download starts; ReverseStatusCallback reports the
           // outcome.
           Futures.addCallback(this.game.getResourceSet().download(s, s1), new ReverseStatusCallback(this, s1));
        } else if (this.game.getServerData() != null && this.game.getServerData().getResourcePackStatus() != ServerResourcePackMode.PROMPT) {
           this.connection.sendPacket(new TitledContent(s1, TitledStatus.REJECTED));
        } else {
           this.game.submit(new ConnectTask(this, s1, s));
        }

    }

	/**
	 * Compares canonical paths. A separator is appended to the base so a sibling path cannot pass
	 * the prefix test. For example, base /a/p becomes /a/p/, so /a/pack/x fails and /a/p/x passes.
	 * An IOException counts as outside.
	 */
	private static boolean isWithin(File base, File file)
	{
		try
		{
			String basePath = base.getCanonicalPath();

			if (!basePath.endsWith(File.separator))
			{
				basePath = basePath + File.separator;
			}

			return file.getCanonicalPath().startsWith(basePath);
		}
		catch (IOException ioexception)
		{
			return false;
		}
	}

	@Override
	public void visit(NamedEntry packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// The packet's position, name and two float values are passed straight through to the
		// world.
		this.game.world.playSound(packetIn.getSizeA(), packetIn.getSizeB(), packetIn.getSizeC(), packetIn.getName(), packetIn.getWeight(), packetIn.getShade(), false);
	}

	@Override
	public void visit(EntityStats packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// Count 0 spawns a single particle at the base position, using bias times each per-axis
		// value as its motion. For example, bias 2 and scale step 0.5 give 1.0.
		if (packetIn.getCount() == 0)
		{
			double d0 = packetIn.getBias() * packetIn.getScaleStep();
			double d1 = packetIn.getBias() * packetIn.getMinScale();
			double d2 = packetIn.getBias() * packetIn.getMaxScale();

			try
			{
				this.world.spawnParticle(packetIn.getType(), packetIn.isEnabled(), packetIn.getBaseA(), packetIn.getBaseB(), packetIn.getDecay(), d0, d1, d2, packetIn.getVariants());
			}
			catch (Throwable throwable)
			{
				logger.warn(MessageStrings.strings[0x43eb & ~0x5894] + packetIn.getType());
			}
		}
		else
		{
			int i = 0;

			// Each of the count particles gets a Gaussian offset scaled per axis and a Gaussian
			// motion scaled by bias. i advances only on success, and the first failure logs and
			// abandons the rest.
			while (i < packetIn.getCount())
			{
				double d0 = this.random.nextGaussian() * packetIn.getScaleStep();
				double d1 = this.random.nextGaussian() * packetIn.getMinScale();
				double d2 = this.random.nextGaussian() * packetIn.getMaxScale();
				double d3 = this.random.nextGaussian() * packetIn.getBias();
				double d4 = this.random.nextGaussian() * packetIn.getBias();
				double d5 = this.random.nextGaussian() * packetIn.getBias();

				try
				{
					this.world.spawnParticle(packetIn.getType(), packetIn.isEnabled(), packetIn.getBaseA() + d0, packetIn.getBaseB() + d1, packetIn.getDecay() + d2, d3, d4, d5, packetIn.getVariants());
					i++;
				}
				catch (Throwable throwable)
				{
					logger.warn(MessageStrings.strings[0x536b & ~0x7814] + packetIn.getType());
					return;
				}
			}
		}
	}

	@Override
	public void visit(SlotItemPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		ClientPlayer player = this.game.player;

		// Each branch that opens a container then stores the packet's window id in the active
		// container's dragFlags, which the other window handlers compare against. The id is
		// assigned after the open call, so it lands on the container that call made active.
		if (ContainerKeys.strings[0x236c & 0x4b6e].equals(packetIn.getName()))
		{
			player.onSpawnedCallback(new BasicContainer(packetIn.getTag(), packetIn.getCount()));
			player.activeInteraction.dragFlags = packetIn.getWindowId();
		}
		else if (MessageStrings.strings[0x4c0 & 0x58d1].equals(packetIn.getName()))
		{
			player.onStatReset(new SimpleTracker(player, packetIn.getTag()));
			player.activeInteraction.dragFlags = packetIn.getWindowId();
		}
		else if (NbtKeysT.strings[0x59fd & 0x24b9].equals(packetIn.getName()))
		{
			Entity entity = this.world.getEntityById(packetIn.getDamage());

			// The id is stored only when the referenced entity is a Horse; otherwise nothing
			// opens.
			if (entity instanceof Horse)
			{
				player.onCollectItem((Horse)entity, new BasicContainer(packetIn.getTag(), packetIn.getCount()));
				player.activeInteraction.dragFlags = packetIn.getWindowId();
			}
		}
		else if (!packetIn.hasCount())
		{
			player.openGui(new NamedInteraction(packetIn.getName(), packetIn.getTag()));
			player.activeInteraction.dragFlags = packetIn.getWindowId();
		}
		else
		{
			player.onSpawnedCallback(new NamedInventory(packetIn.getName(), packetIn.getTag(), packetIn.getCount()));
			player.activeInteraction.dragFlags = packetIn.getWindowId();
		}
	}

	@Override
	public void visit(ServerDifficultyPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// Both values are written into the current world's info.
		this.game.world.getWorldInfo().setSkin(packetIn.getDifficulty());
		this.game.world.getWorldInfo().setMuted(packetIn.isDifficultyLocked());
	}

	@Override
	public void visit(CountedEntity packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		if (packetIn.getEntity(this.world) != null)
		{
			packetIn.getEntity(this.world).removePotionEffect(packetIn.getCount());
		}
	}

	@Override
	public void visit(IntValue2 packetIn)
	{
		// Sets the compression threshold with no thread check.
		this.connection.setCompressionThreshold(packetIn.getIndex());
	}

	@Override
	public void visit(StatisticsPacket packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		boolean flag = false;

		// A hidden stat with a positive value that was zero before raises setLoadingServer, but
		// only after the first batch. Reaching the root achievement also turns off the inventory
		// hint and saves the options. The count is written after this check, so the zero
		// comparison sees the old value.
		for (Map.Entry entry : packetIn.getStatistics().entrySet())
		{
			ItemStackHolder stat = (ItemStackHolder)entry.getKey();
			int value = (Integer)entry.getValue();

			if (stat.isHidden() && value > 0)
			{
				if (this.initialStatsReceived && this.game.player.getStats().getCount(stat) == 0)
				{
					ServerInfo achievement = (ServerInfo)stat;
					this.game.serverTooltip.setLoadingServer(achievement);

					if (stat == Achievements.achievementRoot)
					{
						this.game.gameOptions.showInventoryHint = false;
						this.game.gameOptions.saveOptions();
					}
				}

				flag = true;
			}

			this.game.player.getStats().setCount(this.game.player, stat, value);
		}

		// If the first batch had no positive hidden stat and the hint is still on, the root
		// achievement is passed to setConnectedServer.
		if (!this.initialStatsReceived && !flag && this.game.gameOptions.showInventoryHint)
		{
			this.game.serverTooltip.setConnectedServer(Achievements.achievementRoot);
		}

		// Set after the first batch, whatever it contained.
		this.initialStatsReceived = true;

		// An open screen that implements Updatable is refreshed with the new counts.
		if (this.game.currentScreen instanceof Updatable)
		{
			((Updatable)this.game.currentScreen).update();
		}
	}

	@Override
	public void visit(ScoredEntity packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = this.world.getEntityById(packetIn.getEntityId());

		if (entity instanceof LivingEntity)
		{
			// The effect is built from the packet's values, and its hidden flag is set before it
			// is added.
			PotionEffect effect = new PotionEffect(packetIn.getKindL(), packetIn.getScore(), packetIn.getKindN(), false, packetIn.isFlagged());
			effect.setHidden(packetIn.isMaxScore());
			((LivingEntity)entity).addPotionEffect(effect);
		}
	}

	@Override
	public void visit(ItemInfo packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// A new world is built only when the dimension changes. The scoreboard is carried over,
		// and positionSent is cleared so the next Location resets the prev positions. A respawn in
		// the same dimension keeps the world.
		if (packetIn.getEntityId() != this.game.player.dimension)
		{
			this.positionSent = false;
			Scoreboard scoreboard = this.world.getScoreboard();
			// The flag is read from the current world's info before setWorld replaces it.
			this.world = new WorldRenderer(this, new WorldSettings(0L, packetIn.getMode(), false, this.game.world.getWorldInfo().isSneaking(), packetIn.getVariant()), packetIn.getEntityId(), packetIn.getCategory(), this.game.profiler);
			this.world.setScoreboard(scoreboard);
			this.game.setWorld(this.world);
			this.game.player.dimension = packetIn.getEntityId();

			if (this.game.context.session.worldState.loadingScreen.getBoolean())
			{
				this.game.setScreen(new LoadingScreen(this));
			}
		}

		// Runs in both cases to replace the player entity and apply the game mode.
		this.game.setPlayerEntity(packetIn.getEntityId());
		this.game.playerController.setGameType(packetIn.getMode());
	}

	@Override
	public void visit(ObjectRecord packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Painting painting = new Painting(this.world, packetIn.getPosition(), packetIn.getState(), packetIn.getLabel());
		// The painting is added under the packet's id with no thread-independent checks beyond
		// PacketThreads.
		this.world.addEntity(packetIn.getId(), painting);
	}

	@Override
	public void visit(ValueTrack packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// The packet applies its own change to the world border.
		packetIn.applyTo(this.world.getWorldBorder());
	}

	@Override
	public void visit(BlockRef packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		this.game.world.addBlockEvent(packetIn.getOrigin(), packetIn.getBlockType(), packetIn.getBlockX(), packetIn.getBlockY());
	}

	@Override
	public void visit(OwnerRef packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		// The bed position is set on the player, then the same value goes to the world info.
		this.game.player.setBedPosition(packetIn.getOwner(), true);
		this.game.world.getWorldInfo().readSession(packetIn.getOwner());
	}

	@Override
	public void visit(ObjectRef packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		Entity entity = packetIn.resolve(this.world);

		if (entity != null)
		{
			// NBT is applied only when the entity resolves.
			entity.applyNbt(packetIn.getTarget());
		}
	}

	/**
	 * A player went to bed at the given position.
	 */
	@Override
	public void visit(EntityRef packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);
		packetIn.resolve(this.world).sleepInBed(packetIn.getOrigin());
	}

	/**
	 * A numbered world effect; the flag marks one every player hears wherever they are.
	 */
	@Override
	public void visit(RegionFlag packetIn)
	{
		PacketThreads.check(packetIn, this, this.game);

		// Flagged effects go through playBroadcastSound, and the others through playEvent.
		if (packetIn.isFlag())
		{
			this.world.playBroadcastSound(packetIn.getGroupId(), packetIn.getPos(), packetIn.getSlot());
		}
		else
		{
			this.world.playEvent(packetIn.getGroupId(), packetIn.getPos(), packetIn.getSlot());
		}
	}

	/**
	 * Returns the map's values view, so entries added or removed by PlayerInfoPacket show through
	 * it.
	 */
	public Collection<PlayerInfo> getPlayerInfos()
	{
		return this.playerInfoMap.values();
	}

	/**
	 * Linear search by profile name, returning the first match or null. With duplicate names,
	 * which one is returned depends on the HashMap order.
	 */
	public PlayerInfo getPlayerInfoByName(String name)
	{
		for (PlayerInfo info : this.playerInfoMap.values())
		{
			if (info.getProfile().getName().equals(name))
			{
				return info;
			}
		}

		return null;
	}

	public PlayerInfo getPlayerInfo(UUID uuid)
	{
		return this.playerInfoMap.get(uuid);
	}

	public NetworkManager getNetworkManager()
	{
		return this.connection;
	}

	/**
	 * Once world is null, handlers that use world and disconnect(null) need a new SpawnInfo first.
	 */
	public void cleanup()
	{
		this.world = null;
	}

	public GameProfile getProfile()
	{
		return this.profile;
	}
}
