/*
 * Server-side player that mirrors its own state to one client through connection. Overridden
 * entity hooks such as damage, death, sleeping, mounting, dimension travel and game-mode changes
 * first let the superclass act, then send packets. Each container it opens gets a rolling window
 * id, stored in the container's dragFlags, which later slot and property packets reuse to target
 * that window. onEntityUpdate flushes batched entity removals, streams ready chunks with their
 * tile entities, closes containers that can no longer be used and keeps the player on its camera
 * target. sendPlayerUpdates resends health, food and experience only when they differ from cached
 * last-sent values, which other methods reset to force a resend. Stat changes go to the stats
 * store and to matching scoreboard objectives.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Player extends EntityPlayer implements ContainerListener {
	public PlayerConnection connection;
	/**
	 * Millisecond time of the last action. The constructor sets it with System.currentTimeMillis,
	 * and resetLastActionTime refreshes it through Clock.getCurrentMillis.
	 */
	private long lastActionTime;
	public boolean creditsViewed;
	/**
	 * Starts at 60 and drops by one on each onEntityUpdate, with nothing here resetting it. While
	 * it is positive, attackEntityFrom refuses damage unless the source is fallingBlock or the
	 * flag computed there is true.
	 */
	private int invulnerabilityTicks;
	/**
	 * Chunk coordinates still waiting to be sent. onEntityUpdate removes an entry only once it is
	 * sent or is null, so chunks that are unloaded or unpopulated stay queued for later ticks.
	 */
	public final List<ChunkCoordIntPair> pendingChunks = Lists.newLinkedList();
	private ChatVisibility respawnLocation;
	public final BlockDigger gameModeState;
	/**
	 * Health plus absorption as last pushed to HEALTH objectives. Float.MIN_VALUE is positive, so
	 * it differs from any real sum, including 0, and the first sendPlayerUpdates always
	 * recalculates.
	 */
	private float lastHealthSum;
	/**
	 * Ids of non-player entities whose removal is batched into a packet on the next
	 * onEntityUpdate. queueEntityRemoval sends player removals at once instead.
	 */
	private final List<Integer> pendingEntityRemovals = Lists.newLinkedList();
	/**
	 * Compared with saturationCounter, not with the food level. Setting it to -1 makes
	 * sendPlayerUpdates resend the FloatEntry packet.
	 */
	private int lastSentFoodLevel;
	/**
	 * Null or this both mean the player views from itself. getCameraEntity maps null to this, and
	 * setSpectatorTarget stores this rather than null.
	 */
	private Entity cameraTarget;
	/**
	 * While true, sendSlotContents and sendEffectReset send nothing. sendAllContents ignores this
	 * flag.
	 */
	public boolean packetsSuppressed;
	/**
	 * Rolling id produced by nextWindowId and copied into each new container's dragFlags.
	 */
	private int windowId;
	/**
	 * Holds the food level last sent in the SpeedInfo packet. The -99999999 start value guarantees
	 * a first send.
	 */
	private int lastSentSaturation;
	private float lastSentHealth;
	public double lastKnownDeltaY;
	public final Clock server;
	public int pingCounter;
	private final PendingStatusStore statsManager;
	public double savedFallDistance;
	/**
	 * Whether saturation was exactly 0 at the last send. Flipping either way triggers a resend.
	 */
	private boolean lastSaturationZero;
	/**
	 * The player's x and z when the chunk tracker last moved the square of chunks it sends.
	 */
	public double managedPosX;
	public double managedPosZ;

	/**
	 * Records the current biome's name in the JsonStringSet stored under achievementHeart,
	 * creating the set on first use. Only when the stat can unlock and the set has at least as
	 * many names as BiomeId.spawnableBiomes does it check for coverage: it copies the spawnable
	 * biomes, strikes each one whose name was recorded, and grants the stat if none are left.
	 */
	protected void updateAchievementProgress() {
		String biomeName = this.world.getBiome(new GridVector(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ))).name;
		JsonStringSet pl = (JsonStringSet) this.getStatsData().getValue(Achievements.achievementHeart);

		if (pl == null) {
			pl = this.getStatsData().setValue(Achievements.achievementHeart, new JsonStringSet());
		}

		pl.add(biomeName);

		// The size test is only a cheap filter. Duplicate or non-spawnable names can reach the
		// count without covering every biome, so the name matching below still decides.
		if (this.getStatsData().canUnlock(Achievements.achievementHeart) && pl.size() >= BiomeId.spawnableBiomes.size()) {
			Set set = Sets.newHashSet(BiomeId.spawnableBiomes);

			for (String biome : pl) {
				Iterator iterator = set.iterator();

				while (iterator.hasNext()) {
					if (((BiomeId) iterator.next()).name.equals(biome)) {
						iterator.remove();
					}
				}

				// Stops early once every spawnable biome has been matched. Any remaining recorded
				// names cannot change the outcome.
				if (set.isEmpty()) {
					break;
				}
			}

			if (set.isEmpty()) {
				this.addStat(Achievements.achievementHeart);
			}
		}
	}

	public TextComponent getRespawnTarget() {
		return null;
	}

	@Override
	public void sendWindowProperty(AbstractContainer containerIn, int varToUpdate, int newValue) {
		this.connection.sendPacket(new PositionPacket(containerIn.dragFlags, varToUpdate, newValue));
	}

	@Override
	public void onAttackTarget(Entity targetEntity) {
		this.getServer().getEntityTracker().sendPacket(this, new ObjectIndex(targetEntity, 4));
	}

	@Override
	public void attackTarget(Entity entityIn) {
		if (this.gameModeState.getGameType() == GameMode.SPECTATOR) {
			this.setSpectatorTarget(entityIn);
		} else {
			super.attackTarget(entityIn);
		}
	}

	@Override
	public void mountEntity(Entity newEntity) {
		// Captured before the superclass call so the code below can tell whether the mount
		// actually changed. Remounting the same entity sends nothing.
		Entity entity = this.ridingEntity;
		super.mountEntity(newEntity);

		if (newEntity != entity) {
			this.connection.sendPacket(new ReferenceEntry(0, this, this.ridingEntity));
			this.connection.teleport(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
		}
	}

	public ChatVisibility getRespawnLocation() {
		return this.respawnLocation;
	}

	@Override
	public void resetInteraction() {
		// Tells the client to close the window by the id stored in dragFlags, then drops the
		// server-side container through closeWindow.
		this.connection.sendPacket(new WindowIdPacket(this.activeInteraction.dragFlags));
		this.closeWindow();
	}

	public Player(Clock serverIn, WorldServer worldIn, GameProfile profile, BlockDigger blockDiggerIn) {
		super(worldIn, profile);
		// Sentinels that no real values are expected to match, so the first sendPlayerUpdates
		// sends health, food and experience.
		this.lastHealthSum = Float.MIN_VALUE;
		this.lastSentHealth = -1.0E8F;
		this.lastSentSaturation = -99999999;
		this.lastSaturationZero = true;
		this.lastSentFoodLevel = -99999999;
		this.invulnerabilityTicks = 60;
		this.lastActionTime = System.currentTimeMillis();
		this.cameraTarget = null;
		blockDiggerIn.player = this;
		this.gameModeState = blockDiggerIn;
		GridVector blockpos = worldIn.getSpawnPoint();

		// Randomises the spawn point only when the world has no custom sky and its platform is not
		// ADVENTURE.
		if (!worldIn.provider.hasCustomSky() && worldIn.getWorldInfo().getPlatform() != GameMode.ADVENTURE) {
			// Spread radius i: for example, getMaxPlayerSample 16 gives max(5, 10) = 10. A border
			// distance j of 3 then lowers i to 3. A distance of 1 or less sets i to 1, so
			// nextInt(i * 2) always gets a positive bound.
			int i = Math.max(5, serverIn.getMaxPlayerSample() - 6);
			int j = MathHelper.floor(worldIn.getWorldBorder().getDistanceToEdge(blockpos.getX(), blockpos.getZ()));

			if (j < i) {
				i = j;
			}

			if (j <= 1) {
				i = 1;
			}

			// Offsets on x and z fall in [-i, i - 1], so i = 3 gives -3 to 2. The spot is then
			// snapped to the top solid or liquid block.
			blockpos = worldIn.getTopSolidOrLiquidBlock(blockpos.offset(this.random.nextInt(i * 2) - i, 0, this.random.nextInt(i * 2) - i));
		}

		this.server = serverIn;
		this.statsManager = serverIn.getPlayerList().getPlayerData(this);
		this.fallDistance = 0.0F;
		this.moveToBlockPosAndAngles(blockpos, 0.0F, 0.0F);

		// Pushes the player up one block at a time until it no longer collides, stopping at y 255
		// even if the space is still blocked.
		while (!worldIn.getCollisionBoxes(this, this.getBoundingBox()).isEmpty() && this.posY < 255.0D) {
			this.setPosition(this.posX, this.posY + 1.0D, this.posZ);
		}
	}

	@Override
	public void copyFrom(EntityPlayer playerOld, boolean respawnFromEnd) {
		super.copyFrom(playerOld, respawnFromEnd);
		// A respawned copy starts with -1 caches so its first update resends everything. It also
		// inherits the old instance's pending removals, so those still reach the client.
		this.lastSentFoodLevel = -1;
		this.lastSentHealth = -1.0F;
		this.lastSentSaturation = -1;
		this.pendingEntityRemovals.addAll(((Player) playerOld).pendingEntityRemovals);
	}

	/**
	 * Players are removed with an immediate packet. Every other entity waits in
	 * pendingEntityRemovals for the batched packet in onEntityUpdate.
	 */
	public void queueEntityRemoval(Entity entityIn) {
		if (entityIn instanceof EntityPlayer) {
			this.connection.sendPacket(new IntArrayPayload(entityIn.getEntityId()));
		} else {
			this.pendingEntityRemovals.add(Integer.valueOf(entityIn.getEntityId()));
		}
	}

	@Override
	public boolean isSpectator() {
		return this.gameModeState.getGameType() == GameMode.SPECTATOR;
	}

	@Override
	public void startUsingItem(ItemStack stack, int duration) {
		super.startUsingItem(stack, duration);

		// Only items whose use action is EAT broadcast ObjectIndex 3 to trackers. A null stack or
		// null item is skipped.
		if (stack != null && stack.getItem() != null && stack.getItem().getUseAction(stack) == UseAction.EAT) {
			this.getServer().getEntityTracker().sendPacket(this, new ObjectIndex(this, 3));
		}
	}

	public void sendInventory(AbstractContainer containerToSend) {
		this.sendAllContents(containerToSend, containerToSend.getStacks());
	}

	@Override
	public void travelToDimension(int nextDimension) {
		// Travelling from dimension 1 to 1 does not move the player. It removes the player from
		// the world, marks creditsViewed and sends ColorLevel 4.
		if (this.dimension == 1 && nextDimension == 1) {
			this.addStat(Achievements.achievementEnchanting);
			this.world.removeEntity(this);
			this.creditsViewed = true;
			this.connection.sendPacket(new ColorLevel(4, 0.0F));
		} else {
			// Going from 0 to 1 first teleports the player to the target world's spawn, if that
			// spawn is non-null, and then moves dimensions through the player list.
			if (this.dimension == 0 && nextDimension == 1) {
				this.addStat(Achievements.achievementCarrot);
				GridVector blockpos = this.server.getWorldByDimension(nextDimension).getWorldSpawn();

				if (blockpos != null) {
					this.connection.teleport(blockpos.getX(), blockpos.getY(), blockpos.getZ(), 0.0F, 0.0F);
				}

				nextDimension = 1;
			} else {
				this.addStat(Achievements.achievementDiamond);
			}

			this.server.getPlayerList().moveToDimension(this, nextDimension);
			// After the move, the -1 caches make the next sendPlayerUpdates resend health, food
			// and experience.
			this.lastSentFoodLevel = -1;
			this.lastSentHealth = -1.0F;
			this.lastSentSaturation = -1;
		}
	}

	@Override
	public void reduceFoodLevel(int level) {
		super.reduceFoodLevel(level);
		// Forces the FloatEntry packet to be resent on the next sendPlayerUpdates.
		this.lastSentFoodLevel = -1;
	}

	@Override
	public SleepResult sleepInBed(GridVector bedPos) {
		SleepResult status = super.sleepInBed(bedPos);

		// Only a successful sleep sends packets. The sleep packet goes to the trackers and then to
		// this client, after a teleport to the current position.
		if (status == SleepResult.OK) {
			EntityRef sleepPacket = new EntityRef(this, bedPos);
			this.getServer().getEntityTracker().sendRemovalPacket(this, sleepPacket);
			this.connection.teleport(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
			this.connection.sendPacket(sleepPacket);
		}

		return status;
	}

	@Override
	public boolean canSeeOther(Player playerIn) {
		// A spectator is visible only while this player's camera is itself. A spectating viewer
		// sees no one; otherwise the superclass decides.
		return playerIn.isSpectator() ? this.getCameraEntity() == this : (this.isSpectator() ? false : super.canSeeOther(playerIn));
	}

	public void resetLastActionTime() {
		this.lastActionTime = Clock.getCurrentMillis();
	}

	public Entity getCameraEntity() {
		return this.cameraTarget == null ? this : this.cameraTarget;
	}

	public void copySpawnFrom(NamedSlot playerIn) {
		this.respawnLocation = playerIn.getKind();
		// Data watcher slot 10 stores the count cast to byte, so counts above 127 wrap; for
		// example, 200 becomes -56.
		this.getDataWatcher().setValue(10, Byte.valueOf((byte) playerIn.getCount()));
	}

	@Override
	public void sendPositionUpdate(double x, double y, double z) {
		this.connection.teleport(x, y, z, this.rotationYaw, this.rotationPitch);
	}

	@Override
	public void startCombat() {
		super.startCombat();
		this.connection.sendPacket(new CombatEvent(this.getCombatTracker(), TrackerEventType.HEALTH));
	}

	@Override
	protected void updatePotionMetadata() {
		// A spectator drops its potion metadata and is forced invisible. Either way, removePlayer
		// is then called on the entity tracker.
		if (this.isSpectator()) {
			this.resetPotionEffectMetadata();
			this.setInvisible(true);
		} else {
			super.updatePotionMetadata();
		}

		this.getServer().getEntityTracker().removePlayer(this);
	}

	@Override
	public void onCriticalHit(Entity entityHit) {
		this.getServer().getEntityTracker().sendPacket(this, new ObjectIndex(entityHit, 5));
	}

	@Override
	protected void sendDamageEvent(PotionEffect damageSourceIn) {
		super.sendDamageEvent(damageSourceIn);
		this.connection.sendPacket(new ScoredEntity(this.getEntityId(), damageSourceIn));
	}

	/**
	 * Input only applies while riding. A strafe or forward value outside [-1, 1] is ignored and
	 * the previous value kept, while jump and sneak are always applied.
	 */
	public void setMovementInput(float strafe, float forward, boolean jumpHeld, boolean sneak) {
		if (this.ridingEntity != null) {
			if (strafe >= -1.0F && strafe <= 1.0F) {
				this.moveStrafing = strafe;
			}

			if (forward >= -1.0F && forward <= 1.0F) {
				this.moveForward = forward;
			}

			this.jumping = jumpHeld;
			this.setSneaking(sneak);
		}
	}

	public void sendEffectReset() {
		if (!this.packetsSuppressed) {
			// Window -1 and slot -1 address the cursor, so this resends only the held stack.
			this.connection.sendPacket(new SlotUpdatePacket(-1, -1, this.inventory.getCursor()));
		}
	}

	@Override
	protected void finishUsingItem() {
		// The SlotEntity packet is sent before the superclass finishes using the item.
		this.connection.sendPacket(new SlotEntity(this, (byte) 9));
		super.finishUsingItem();
	}

	@Override
	public void writeEntityToNBT(CompoundTag tagCompound) {
		super.writeEntityToNBT(tagCompound);
		tagCompound.putInt(BlockStrings.strings[0x1bc & 0xabd], this.gameModeState.getGameType().getId());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tagCompund) {
		super.readEntityFromNBT(tagCompund);

		// Restores the game type only when the tag has the key with type 99. While Clock reports
		// isSaving, the server's world type overrides the stored id.
		if (tagCompund.hasType(BlockStrings.strings[0xbc & 0x24bc], 99)) {
			if (Clock.getInstance().isSaving()) {
				this.gameModeState.changeGameType(Clock.getInstance().getWorldType());
			} else {
				this.gameModeState.changeGameType(GameMode.byId(tagCompund.getInt(BlockStrings.strings[0x44bd & ~0x5643])));
			}
		}
	}

	@Override
	public GridVector getPosition() {
		// Lifted by half a block before the position is turned into a GridVector.
		return new GridVector(this.posX, this.posY + 0.5D, this.posZ);
	}

	/**
	 * Left empty so the superclass's call path cannot update fall state. onFall feeds
	 * super.updateFallState directly with its own block choice.
	 */
	@Override
	protected void updateFallState(double x, boolean onGround, Block landedBlock, GridVector floor) {
	}

	public String getRemoteAddress() {
		String s = this.connection.netManager.getRemoteAddress().toString();
		// Keeps the text after the first separator. If that separator is absent, indexOf gives -1
		// and the whole string is kept.
		s = s.substring(s.indexOf(CommandStrings.strings[0xa16 & 0x40c7]) + 1);
		// Cuts the text at the second separator. If that separator is absent, indexOf gives -1 and
		// substring throws StringIndexOutOfBoundsException.
		s = s.substring(0, s.indexOf(CommandStrings.strings[0x45dc & 0x3fc]));
		return s;
	}

	@Override
	public void setGameType(GameMode gameType) {
		this.gameModeState.changeGameType(gameType);
		this.connection.sendPacket(new ColorLevel(3, gameType.getId()));

		// Switching to spectator dismounts the player. Any other mode puts the camera back on the
		// player itself. Abilities are then resent.
		if (gameType == GameMode.SPECTATOR) {
			this.mountEntity((Entity) null);
		} else {
			this.setSpectatorTarget(this);
		}

		this.sendClientStatus();
		this.updateAbilities();
	}

	public void sendPlayerUpdates() {
		try {
			// Runs the superclass entity update directly, bypassing the per-tick work in this
			// class's onEntityUpdate override.
			super.onEntityUpdate();

			for (int i = 0; i < this.inventory.getSizeInventory(); ++i) {
				ItemStack itemstack = this.inventory.getStackInSlot(i);

				// Each usable item may return a packet for this client. A null result sends
				// nothing.
				if (itemstack != null && itemstack.getItem().isUsable()) {
					Packet packet = ((UsableItem) itemstack.getItem()).useItem(itemstack, this.world, this);

					if (packet != null) {
						this.connection.sendPacket(packet);
					}
				}
			}

			// Resends when health, food level or the zero-saturation state changed. A saturation
			// change that stays above zero does not trigger a packet.
			if (this.getHealth() != this.lastSentHealth || this.lastSentSaturation != this.foodStats.getFoodLevel() || this.foodStats.getSaturationLevel() == 0.0F != this.lastSaturationZero) {
				this.connection.sendPacket(new SpeedInfo(this.getHealth(), this.foodStats.getFoodLevel(), this.foodStats.getSaturationLevel()));
				this.lastSentHealth = this.getHealth();
				this.lastSentSaturation = this.foodStats.getFoodLevel();
				this.lastSaturationZero = this.foodStats.getSaturationLevel() == 0.0F;
			}

			// A changed health-plus-absorption total is recalculated into every HEALTH objective
			// for this player.
			if (this.getHealth() + this.getAbsorptionAmount() != this.lastHealthSum) {
				this.lastHealthSum = this.getHealth() + this.getAbsorptionAmount();

				for (AuthSession scoreobjective : this.getScoreboard().getObjectivesByCriteria(Calculable.HEALTH)) {
					this.getScoreboard().getOrCreateScore(this.getName(), scoreobjective).recalculate(Arrays.asList(new EntityPlayer[] { this }));
				}
			}

			// saturationCounter is compared with lastSentFoodLevel; a change resends
			// foodExhaustion, saturationCounter and experienceLevel together.
			if (this.saturationCounter != this.lastSentFoodLevel) {
				this.lastSentFoodLevel = this.saturationCounter;
				this.connection.sendPacket(new FloatEntry(this.foodExhaustion, this.saturationCounter, this.experienceLevel));
			}

			// Precedence makes this (ticksExisted % 20) * 5, which is zero exactly when
			// ticksExisted is a multiple of 20. The biome check is skipped once the stat is owned.
			if (this.ticksExisted % 20 * 5 == 0 && !this.getStatsData().hasStat(Achievements.achievementHeart)) {
				this.updateAchievementProgress();
			}
		} catch (Throwable throwable) {
			// Any failure is wrapped into a crash report carrying this entity's details and
			// rethrown.
			CrashReport crashreport = CrashReport.createFrom(throwable, BlockStrings.strings[0x5cbd & 0x20bd]);
			this.addEntityCrashInfo(crashreport.addCategory(BlockStrings.strings[0x5bf & ~0x2f01]));
			throw new WrappedException(crashreport);
		}
	}

	@Override
	public void openGui(ClickEventComponent containerOpen) {
		// The id is advanced before the open packet so the packet and the container's dragFlags
		// share the same value.
		this.nextWindowId();
		this.connection.sendPacket(new SlotItemPacket(this.windowId, containerOpen.getGuiId(), containerOpen.getDisplayName()));
		this.activeInteraction = containerOpen.createContainer(this.inventory, this);
		this.activeInteraction.dragFlags = this.windowId;
		this.activeInteraction.addListener(this);
	}

	private void nextWindowId() {
		// Cycles through 1 to 100: 0 becomes 1, 57 becomes 58, and 100 wraps to 1.
		this.windowId = this.windowId % 100 + 1;
	}

	@Override
	protected void sendHurtAnimation(PotionEffect damageSource) {
		super.sendHurtAnimation(damageSource);
		this.connection.sendPacket(new CountedEntity(this.getEntityId(), damageSource));
	}

	public void sendTitle(String title, String subtitle) {
		this.connection.sendPacket(new UrlEntry(title, subtitle));
	}

	@Override
	public void addExperienceLevel(int levelIn) {
		super.addExperienceLevel(levelIn);
		this.lastSentFoodLevel = -1;
	}

	private void sendTileEntityUpdate(TileEntity tileEntity) {
		if (tileEntity != null) {
			Packet packet = tileEntity.getUpdatePacket();

			if (packet != null) {
				this.connection.sendPacket(packet);
			}
		}
	}

	public void setSpectatorTarget(Entity entityToSpectate) {
		Entity entity = this.getCameraEntity();
		// Null means the player itself. The client is told, and the player repositioned, only when
		// the camera entity actually changes.
		this.cameraTarget = entityToSpectate == null ? this : entityToSpectate;

		if (entity != this.cameraTarget) {
			this.connection.sendPacket(new IndexPacket(this.cameraTarget));
			this.sendPositionUpdate(this.cameraTarget.posX, this.cameraTarget.posY, this.cameraTarget.posZ);
		}
	}

	@Override
	public void sendChatMessage(TextComponent componentIn) {
		this.connection.sendPacket(new ModeSetting(componentIn));
	}

	@Override
	public void endCombat() {
		super.endCombat();
		this.connection.sendPacket(new CombatEvent(this.getCombatTracker(), TrackerEventType.EXPERIENCE));
	}

	public PendingStatusStore getStatsData() {
		return this.statsManager;
	}

	@Override
	public void onItemUseStat(ItemStackHolder id) {
		if (id != null) {
			// Resets the stat to 0 and zeroes every matching objective score. A null stat is
			// ignored.
			this.statsManager.setCount(this, id, 0);

			for (AuthSession scoreobjective : this.getScoreboard().getObjectivesByCriteria(id.getEntry())) {
				this.getScoreboard().getOrCreateScore(this.getName(), scoreobjective).setScore(0);
			}

			// The store sends only when marked dirty, so unchanged stats produce no packet.
			if (this.statsManager.isDirty()) {
				this.statsManager.sendUpdate(this);
			}
		}
	}

	@Override
	public void openSignEditor(MultiSlotEntity newSlotEntity) {
		newSlotEntity.setLastEntity(this);
		this.connection.sendPacket(new PositionOnlyPacket(newSlotEntity.getPos()));
	}

	@Override
	public void onSpawnedCallback(ItemInventory inventoryIn) {
		// Any other open container is closed first so only one window is active.
		if (this.activeInteraction != this.defaultInteraction) {
			this.resetInteraction();
		}

		if (inventoryIn instanceof NameableInventory) {
			NameableInventory ichatcomponent = (NameableInventory) inventoryIn;

			// A named inventory the player cannot open is refused with a chat message and a sound,
			// unless the player is a spectator. The window id is not advanced in that case.
			if (ichatcomponent.hasCustomName() && !this.canOpen(ichatcomponent.getCustomName()) && !this.isSpectator()) {
				this.connection.sendPacket(new ModeSetting(new ChatComponent(BlockStrings.strings[~0x7d40 & 0x69ff], inventoryIn.getName()), (byte) 2));
				this.connection.sendPacket(new NamedEntry(ClientStringTable.strings[~0x7072 & 0x63d7], this.posX, this.posY, this.posZ, 1.0F, 1.0F));
				return;
			}
		}

		this.nextWindowId();

		// Inventories that can build their own container supply it. Anything else is wrapped in a
		// ContainerChest.
		if (inventoryIn instanceof ClickEventComponent) {
			this.connection.sendPacket(new SlotItemPacket(this.windowId, ((ClickEventComponent) inventoryIn).getGuiId(), inventoryIn.getDisplayName(), inventoryIn.getSizeInventory()));
			this.activeInteraction = ((ClickEventComponent) inventoryIn).createContainer(this.inventory, this);
		} else {
			this.connection.sendPacket(new SlotItemPacket(this.windowId, ContainerKeys.strings[0xb6e & 0x23ec], inventoryIn.getDisplayName(), inventoryIn.getSizeInventory()));
			this.activeInteraction = new ContainerChest(this.inventory, inventoryIn, this);
		}

		// Registering as listener makes the container's changes come back through sendSlotContents
		// and sendWindowProperty using this id.
		this.activeInteraction.dragFlags = this.windowId;
		this.activeInteraction.addListener(this);
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (this.isInvulnerableTo(source)) {
			return false;
		} else {
			// When true, this damage type bypasses the invulnerability window. It requires
			// isNetherEnabled, isPermitted and a matching damageType.
			boolean flag = this.server.isNetherEnabled() && this.isPermitted() && EventStrings.strings[0x26e7 & ~0x3681].equals(source.damageType);

			if (!flag && this.invulnerabilityTicks > 0 && source != DamageSource.fallingBlock) {
				return false;
			} else {
				if (source instanceof EntityDamageSource) {
					Entity entity = source.getTrueSource();

					// Player-caused damage, whether direct or from an arrow's shooter, is dropped
					// when canAttackPlayer refuses that player.
					if (entity instanceof EntityPlayer && !this.canAttackPlayer((EntityPlayer) entity)) {
						return false;
					}

					if (entity instanceof Arrow) {
						Arrow entityarrow = (Arrow) entity;

						if (entityarrow.shooter instanceof EntityPlayer && !this.canAttackPlayer((EntityPlayer) entityarrow.shooter)) {
							return false;
						}
					}
				}

				return super.attackEntityFrom(source, amount);
			}
		}
	}

	@Override
	public void sendAllContents(AbstractContainer containerToSend, List<ItemStack> itemsList) {
		// The full item list is followed by the cursor stack, because the list does not include
		// what the player holds on the cursor.
		this.connection.sendPacket(new ItemArrayPacket(containerToSend.dragFlags, itemsList));
		this.connection.sendPacket(new SlotUpdatePacket(-1, -1, this.inventory.getCursor()));
	}

	@Override
	public void onItemPickup(Entity entityIn, int killCount) {
		super.onItemPickup(entityIn, killCount);
		// Pushes inventory changes from the pickup to the client right away instead of waiting for
		// the next tick.
		this.activeInteraction.detectAndSendChanges();
	}

	@Override
	public void incrementStat(ItemStackHolder stat, int amount) {
		if (stat != null) {
			// Adds the amount to the store and to every objective with the stat's criteria. A null
			// stat is ignored.
			this.statsManager.addStat(this, stat, amount);

			for (AuthSession scoreobjective : this.getScoreboard().getObjectivesByCriteria(stat.getEntry())) {
				this.getScoreboard().getOrCreateScore(this.getName(), scoreobjective).addValue(amount);
			}

			if (this.statsManager.isDirty()) {
				this.statsManager.sendUpdate(this);
			}
		}
	}

	@Override
	protected void sendHurtMessage(PotionEffect damageSource, boolean isHard) {
		super.sendHurtMessage(damageSource, isHard);
		this.connection.sendPacket(new ScoredEntity(this.getEntityId(), damageSource));
	}

	@Override
	public void onCollectItem(Horse horseIn, ItemInventory inventoryIn) {
		if (this.activeInteraction != this.defaultInteraction) {
			this.resetInteraction();
		}

		this.nextWindowId();
		// The horse window packet also carries the horse's entity id.
		this.connection.sendPacket(new SlotItemPacket(this.windowId, EventStrings.strings[~0x2706 & 0x21b9], inventoryIn.getDisplayName(), inventoryIn.getSizeInventory(), horseIn.getEntityId()));
		this.activeInteraction = new HorseContainer(this.inventory, inventoryIn, horseIn, this);
		this.activeInteraction.dragFlags = this.windowId;
		this.activeInteraction.addListener(this);
	}

	public void reopenMenu() {
		this.activeInteraction.addListener(this);
	}

	@Override
	public void wakeUp(boolean resetSpawnPosition, boolean updateWorldFlag, boolean spawnFlag) {
		// The wake broadcast goes out only if the player was asleep before the superclass clears
		// that state.
		if (this.isSleeping()) {
			this.getServer().getEntityTracker().sendPacket(this, new ObjectIndex(this, 2));
		}

		super.wakeUp(resetSpawnPosition, updateWorldFlag, spawnFlag);

		// connection may not be set yet; the position correction is then skipped.
		if (this.connection != null) {
			this.connection.teleport(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
		}
	}

	@Override
	public void onEntityUpdate() {
		// Runs the game-mode ticker and counts invulnerability down before the container and chunk
		// work.
		this.gameModeState.tick();
		--this.invulnerabilityTicks;
		if (this.hurtResistantTime > 0) {
			--this.hurtResistantTime;
		}

		this.activeInteraction.detectAndSendChanges();

		// A container that is no longer usable is closed on the client and replaced by the default
		// one.
		if (!this.world.isRemote && !this.activeInteraction.canUse(this)) {
			this.resetInteraction();
			this.activeInteraction = this.defaultInteraction;
		}

		while (!this.pendingEntityRemovals.isEmpty()) {
			// Capping at Integer.MAX_VALUE never limits the size, so every queued id goes into one
			// array and the outer loop sends a single packet.
			int j = Math.min(this.pendingEntityRemovals.size(), 2147483647);
			int[] ids = new int[j];
			Iterator iterator = this.pendingEntityRemovals.iterator();
			int i = 0;

			while (iterator.hasNext() && i < j) {
				ids[i++] = ((Integer) iterator.next()).intValue();
				iterator.remove();
			}

			this.connection.sendPacket(new IntArrayPayload(ids));
		}

		if (!this.pendingChunks.isEmpty()) {
			List<Chunk> list1 = Lists.newArrayList();
			Iterator iterator1 = this.pendingChunks.iterator();
			List<TileEntity> list = Lists.newArrayList();

			// at most 10 loaded and populated chunks are sent per tick
			while (iterator1.hasNext() && list1.size() < 10) {
				ChunkCoordIntPair chunkcoordintpair = (ChunkCoordIntPair) iterator1.next();

				if (chunkcoordintpair != null) {
					// chunkX << 4 is the chunk's first block; for example, chunk 2 starts at block
					// 32.
					if (this.world.isBlockLoaded(new GridVector(chunkcoordintpair.chunkX << 4, 0, chunkcoordintpair.chunkZ << 4))) {
						Chunk chunk = this.world.getChunkFromChunkCoords(chunkcoordintpair.chunkX, chunkcoordintpair.chunkZ);

						if (chunk.isPopulated()) {
							list1.add(chunk);
							// Collects tile entities from block x and z chunkX*16 to chunkX*16+16
							// over heights 0 to 256; chunk 2 covers 32 to 48.
							list.addAll(((WorldServer) this.world).getTileEntitiesInBox(chunkcoordintpair.chunkX * 16, 0, chunkcoordintpair.chunkZ * 16, chunkcoordintpair.chunkX * 16 + 16, 256, chunkcoordintpair.chunkZ * 16 + 16));
							iterator1.remove();
						}
					}
				} else {
					iterator1.remove();
				}
			}

			if (!list1.isEmpty()) {
				// One chunk goes out as a ChunkSnapshot; several share a single ChunkData2 packet.
				// Tile entity updates are sent only after the chunk packet.
				if (list1.size() == 1) {
					this.connection.sendPacket(new ChunkSnapshot((Chunk) list1.get(0), true, 65535));
				} else {
					this.connection.sendPacket(new ChunkData2(list1));
				}

				for (TileEntity tileentity : list) {
					this.sendTileEntityUpdate(tileentity);
				}

				for (Chunk chunk1 : list1) {
					this.getServer().getEntityTracker().refreshNearby(this, chunk1);
				}
			}
		}

		Entity entity1 = this.getCameraEntity();

		// While spectating, the player copies the target's position and rotation. Sneaking, or the
		// target dying, returns the camera to the player.
		if (entity1 != this) {
			if (entity1.isAlive()) {
				this.setPositionAndRotation(entity1.posX, entity1.posY, entity1.posZ, entity1.rotationYaw, entity1.rotationPitch);
				this.server.getPlayerList().removePlayerFromTracker(this);

				if (this.isSneaking()) {
					this.setSpectatorTarget(this);
				}
			} else {
				this.setSpectatorTarget(this);
			}
		}
	}

	public void resetLastHealth() {
		// Forces the health packet to be resent on the next sendPlayerUpdates.
		this.lastSentHealth = -1.0E8F;
	}

	@Override
	public void openBook(ItemStack itemStackIn) {
		// Only this item triggers the plugin message; it is sent with an empty buffer.
		if (itemStackIn.getItem() == Items.ITEM_15) {
			this.connection.sendPacket(new PluginMessage(BlockStrings.strings[0xdb & 0x10c2], new PacketBuffer(Unpooled.buffer())));
		}
	}

	@Override
	public void sendMessage(TextComponent component) {
		this.connection.sendPacket(new ModeSetting(component));
	}

	public void onFall(double y, boolean onGround) {
		int i = MathHelper.floor(this.posX);
		// Samples the block 0.2 below the feet. When that block is air and the one beneath it is a
		// fence, wall or fence gate, that lower block becomes the landing block.
		int j = MathHelper.floor(this.posY - 0.20000000298023224D);
		int k = MathHelper.floor(this.posZ);
		GridVector blockpos = new GridVector(i, j, k);
		Block block = this.world.getBlockState(blockpos).getBlock();

		if (block.getMaterial() == Material.AIR) {
			Block block1 = this.world.getBlockState(blockpos.down()).getBlock();

			if (block1 instanceof FenceBlock || block1 instanceof BlockWall || block1 instanceof FenceGateBlock) {
				blockpos = blockpos.down();
				block = this.world.getBlockState(blockpos).getBlock();
			}
		}

		super.updateFallState(y, onGround, block, blockpos);
	}

	@Override
	public boolean hasPermission(int level, String commandName) {
		// Some command names are granted without any operator check; one of them only while
		// isNetherEnabled is false.
		if (CommandStrings.strings[0x1efb & ~0x5d48].equals(commandName) && !this.server.isNetherEnabled()) {
			return true;
		} else if (!BlockStrings.strings[0x46c3 & 0x20f3].equals(commandName) && !BlockStrings.strings[0x70d4 & 0xac6].equals(commandName)) {
			if (!CommandStrings.strings[0x3579 & 0x4b7b].equals(commandName) && !CommandStrings.strings[0x37a & ~0x7d04].equals(commandName)) {
				if (this.server.getPlayerList().isOperator(this.getGameProfile())) {
					OpEntry oplistentry = (OpEntry) this.server.getPlayerList().getOpsList().get(this.getGameProfile());
					// Operators use their op-list level. An operator with no entry falls back to
					// getWorldSize, and non-operators are refused.
					return oplistentry != null ? oplistentry.getPermissionLevel() >= level : this.server.getWorldSize() >= level;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	public long getLastActionTime() {
		return this.lastActionTime;
	}

	@Override
	public void onDeath(DamageSource cause) {
		boolean flag = this.world.getGameRules().getBoolean(ContainerKeys.strings[0x2248 & 0x3d4]);

		if (flag) {
			Team scoreplayerteam = this.getTeam();

			// No team or ALWAYS sends the death message to everyone. The two HIDE values pick team
			// members or non-members, and any other visibility sends nothing.
			if (scoreplayerteam != null && scoreplayerteam.getDeathMessageVisibility() != NameVisibility.ALWAYS) {
				if (scoreplayerteam.getDeathMessageVisibility() == NameVisibility.HIDE_FOR_OTHER_TEAMS) {
					this.server.getPlayerList().sendPacketToTeamMembers(this, this.getCombatTracker().getDeathMessage());
				} else if (scoreplayerteam.getDeathMessageVisibility() == NameVisibility.HIDE_FOR_OWN_TEAM) {
					this.server.getPlayerList().sendPacketToNonTeamMembers(this, this.getCombatTracker().getDeathMessage());
				}
			} else {
				this.server.getPlayerList().sendPacketToAll(this.getCombatTracker().getDeathMessage());
			}
		}

		// When this game rule is false, the whole inventory drops.
		if (!this.world.getGameRules().getBoolean(ContainerKeys.strings[0x12bb & ~0x3984])) {
			this.inventory.dropAll();
		}

		// Objectives are looked up on the world's scoreboard, but scores are incremented through
		// this player's own getScoreboard.
		for (AuthSession scoreobjective : this.world.getScoreboard().getObjectivesByCriteria(Calculable.DEATH_COUNT)) {
			this.getScoreboard().getOrCreateScore(this.getName(), scoreobjective).increment();
		}

		LivingEntity entitylivingbase = this.getAttackingEntity();

		if (entitylivingbase != null) {
			// The stat is added only if the attacker's entity id has a spawn egg entry. The
			// attacker is then credited with scoreValue.
			SpawnEggInfo eggInfo = EntityList.spawnEggs.get(EntityList.getEntityId(entitylivingbase));

			if (eggInfo != null) {
				this.addStat(eggInfo.primaryIcon);
			}

			entitylivingbase.onAttackTarget(this, this.scoreValue);
		}

		this.addStat(StatRegistry.deathStat);
		// Zeroes the time-since-death stat through onItemUseStat so it counts again from this
		// death.
		this.onItemUseStat(StatRegistry.timeSinceDeathStat);
		this.getCombatTracker().expireEntries();
	}

	@Override
	public void sendSlotContents(AbstractContainer containerToSend, int slotInd, ItemStack stack) {
		// Crafting result slots are never sent one by one, and nothing is sent while
		// packetsSuppressed is set.
		if (!(containerToSend.getSlot(slotInd) instanceof CraftingResultSlot) && !this.packetsSuppressed) {
			this.connection.sendPacket(new SlotUpdatePacket(containerToSend.dragFlags, slotInd, stack));
		}
	}

	public WorldServer getServer() {
		// Returns the player's world cast to WorldServer; it is not the server field.
		return (WorldServer) this.world;
	}

	public void clearRiding() {
		if (this.riddenByEntity != null) {
			this.riddenByEntity.mountEntity(this);
		}

		// Wakes without a world update or spawn flag, keeping the reset-spawn flag true.
		if (this.isSleeping) {
			this.wakeUp(true, false, false);
		}
	}

	private boolean isPermitted() {
		return this.server.isAllowNether();
	}

	@Override
	public void onStatReset(CustomPayload mainInventory) {
		// The id is advanced before the container takes it. The recipe message then carries the
		// same window id ahead of the recipe data.
		this.nextWindowId();
		this.activeInteraction = new FurnaceMenu(this.inventory, mainInventory, this.world);
		this.activeInteraction.dragFlags = this.windowId;
		this.activeInteraction.addListener(this);
		ItemInventory iinventory = ((FurnaceMenu) this.activeInteraction).getInventory();
		TextComponent ichatcomponent = mainInventory.getNavigator();
		this.connection.sendPacket(new SlotItemPacket(this.windowId, BlockStrings.strings[0x5c2 & 0x42dd], ichatcomponent, iinventory.getSizeInventory()));
		TradeList merchantrecipelist = mainInventory.getRecipes(this);

		// Recipes are sent only when the inventory supplies a list for this player.
		if (merchantrecipelist != null) {
			PacketBuffer packetbuffer = new PacketBuffer(Unpooled.buffer());
			packetbuffer.writeInt(this.windowId);
			merchantrecipelist.writeToBuffer(packetbuffer);
			this.connection.sendPacket(new PluginMessage(BlockStrings.strings[0x1d1 & 0x42c5], packetbuffer));
		}
	}

	@Override
	public void sendInventoryContents(AbstractContainer containerIn, ItemInventory inventory) {
		// The number of fields sent equals getFieldCount.
		for (int i = 0; i < inventory.getFieldCount(); ++i) {
			this.connection.sendPacket(new PositionPacket(containerIn.dragFlags, i, inventory.getField(i)));
		}
	}

	@Override
	public boolean canAttackPlayer(EntityPlayer playerIn) {
		// Player-versus-player is refused outright whenever isPermitted is false.
		return !this.isPermitted() ? false : super.canAttackPlayer(playerIn);
	}

	@Override
	public void sendClientStatus() {
		// Does nothing without a connection. Otherwise it sends the abilities and reapplies potion
		// metadata.
		if (this.connection != null) {
			this.connection.sendPacket(new PlayerAbilitiesPacket(this.abilities));
			this.updatePotionMetadata();
		}
	}

	public void closeWindow() {
		// The held stack is handed back before the default container replaces the current one.
		this.activeInteraction.returnHeldStack(this);
		this.activeInteraction = this.defaultInteraction;
	}

	/**
	 * Takes over the command result names of the player this one replaces on a respawn.
	 */
	public void copyDataFrom(Player oldPlayer) {
		this.getStatsStore().copyFrom(oldPlayer.getStatsStore());
	}
}
