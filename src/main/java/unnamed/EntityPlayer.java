/*
 * Models a player entity on top of LivingEntity. It holds the inventory, ender chest, food stats,
 * abilities, experience fields, sleep and bed state, the item being used, and trailing smoothed
 * coordinates. On each update, onEntityUpdate counts down item use and sleep, moves the smoothed
 * position and updates food, while onLivingUpdate handles peaceful regeneration, speed, swing
 * easing and contact with nearby entities. Absorption, the XP bonus and a byte mask live in data
 * watcher slots 17, 18 and 10, so their accessors go through the watcher instead of fields.
 * Incoming damage runs through attackEntityFrom and then damageEntity, outgoing melee through
 * attackTarget, and the stat and UI hooks are empty here.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public abstract class EntityPlayer extends LivingEntity {
	public double prevSmoothZ;
	public float bodyOffsetX;
	protected float walkSpeed;
	public Inventory inventory;
	/**
	 * Fraction of progress toward the next experience level; addFoodSaturation keeps it below 1 by
	 * converting each whole unit into a level.
	 */
	public float foodExhaustion;
	public ResourceLocation heldStack;
	public boolean flagA;
	/**
	 * Eased toward the clamped horizontal speed in onLivingUpdate, and forced to 0 while riding;
	 * prevSwingAmount holds the value from the previous update.
	 */
	public float swingAmount;
	public PoseState pendingSource;
	public float prevSwingAmount;
	public boolean flagB;
	/**
	 * Counts down from the duration passed to startUsingItem; when it reaches zero on the server,
	 * finishUsingItem runs.
	 */
	private int useTicksLeft;
	private boolean bedSpawnForced;
	/**
	 * Trailing copy of the position that onEntityUpdate moves a quarter of the way toward pos* on
	 * each update; prevSmooth* hold the values from before that step.
	 */
	public double smoothX;
	/**
	 * Only decremented toward zero in onLivingUpdate; nothing else in this class reads it.
	 */
	protected int flyToggleTimer;
	public boolean hasCapeFlag;
	private PersistentContainer enderChest;
	public double prevSmoothX;
	protected FoodStats foodStats;
	private ItemStack itemInUse;
	public ResourceLocation unusedStack;
	public float bodyOffsetZ;
	public float unknownAngle;
	public FishHook fishEntity;
	public double prevSmoothY;
	/**
	 * Created only when the client reports native support, and updated in onEntityUpdate only
	 * while ToggleScreen is flagged.
	 */
	public ModelAnimator viewDistanceHolder;
	protected boolean isSleeping;
	/**
	 * Decremented toward zero once per onEntityUpdate.
	 */
	public int cooldownTicks;
	private final GameProfile profile;
	public AbstractContainer defaultInteraction;
	public ResourceLocation offhandStack;
	public double smoothZ;
	private boolean cloakHidden;
	public boolean flyingMode;
	/**
	 * Start point of the current minecart ride, used for the journey check in addMovementStat;
	 * cleared whenever the player is not riding.
	 */
	private GridVector lastSleepPos;
	/**
	 * Respawn point that is saved to NBT, as opposed to bedPos, which is the bed currently slept
	 * in.
	 */
	private GridVector bedPosition;
	/**
	 * Rises to a cap of 100 while asleep; after waking, any nonzero value keeps rising until it
	 * passes 110 and resets to 0.
	 */
	private int sleepTimer;
	/**
	 * ticksExisted value when the level-up sound last played, which spaces those sounds at least
	 * 100 updates apart.
	 */
	private int lastSoundTick;
	public int experienceLevel;
	/**
	 * Container the player currently interacts with; onEntityUpdate falls back to
	 * defaultInteraction when canUse rejects the player.
	 */
	public AbstractContainer activeInteraction;
	public GridVector bedPos;
	/**
	 * Running total of the amounts given to addFoodSaturation, clamped so the addition cannot pass
	 * Integer.MAX_VALUE.
	 */
	public int saturationCounter;
	public PlayerAbilities abilities;
	public double smoothY;
	/**
	 * Saved to NBT and replaced with a fresh random value by reduceFoodLevel, or on load when the
	 * stored value is 0.
	 */
	private int randomSeed;
	public ResourceLocation unusedStackTwo;
	/**
	 * Swing phase of the add-on's glow panels (SpinningRenderer advances it at most every 10 ms,
	 * faster while boosted, backwards while sneaking) and the time of its next step.
	 */
	public double animationTime;
	public long nextAnimationUpdate;
	public boolean animationBoost;
	public boolean animationBoostBlocked;

	public abstract boolean isSpectator();

	@Override
	public boolean isPushedByWater() {
		// Flying players are not pushed by water; all others are.
		return !this.abilities.flying;
	}

	@Override
	public boolean isOp() {
		// The answer depends only on a boolean game rule of the first world server, so every
		// player gets the same result.
		return Clock.getInstance().worldServers[0].getGameRules().getBoolean(
				SharedStrings.strings[0x12f3 & 0x2bb1]);
	}

	@Override
	public String getName() {
		return this.profile.getName();
	}

	public ItemStack getHeldItemMain() {
		return this.inventory.getSelectedStack();
	}

	@Override
	public TextComponent getDisplayName() {
		// The name is team-formatted. Clicking it suggests a command built from the raw name
		// between two stored strings, hovering shows getHoverEvent, and the insertion text is the
		// bare name.
		TextComponent text = new TextComponentString(
				Team2.formatName(this.getTeam(), this.getName()));
		text.getStyle().setClickEvent(
				new RegistryKey(ClickAction.SUGGEST_COMMAND, BlockStrings.strings[0x439d
						& 0x79f]
						+ this.getName()
						+ SharedStrings.strings[0x40cf & 0x1879]));
		text.getStyle().setHoverEvent(this.getHoverEvent());
		text.getStyle().setInsertion(this.getName());
		return text;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		// Attack damage starts at 1, so an empty hand still deals 1 before enchantment bonuses in
		// attackTarget. The speed base is the float 0.1 widened to double.
		this.getAttributeMap().registerAttribute(WorldSaveHelper.ATTACK_DAMAGE)
				.setBaseValue(1.0D);
		this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.10000000149011612D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Watcher slots must be defined before use, and their value types must match the later
		// reads: slot 17 is read as a float (absorption), slot 18 as an int (XP bonus), and slot
		// 10 as a byte mask.
		this.dataWatcher.define(16,
				(byte) (0));
		this.dataWatcher.define(17,
				0.0F);
		this.dataWatcher.define(18,
				Integer.valueOf(0));
		this.dataWatcher.define(10,
				Byte.valueOf((byte) (0)));
	}

	/**
	 * Copies state from another player. With keepInventory, it copies inventory, health,
	 * experience fields, score and portal data, and it shares the other player's FoodStats object
	 * rather than copying it. Otherwise, a boolean game rule decides whether only inventory and
	 * experience carry over, leaving health and food at this player's values.
	 */
	public void copyFrom(EntityPlayer other, boolean keepInventory) {
		if (keepInventory) {
			this.inventory.copyFrom(other.inventory);
			this.setHealth(other.getHealth());
			this.foodStats = other.foodStats;
			this.experienceLevel = other.experienceLevel;
			this.saturationCounter = other.saturationCounter;
			this.foodExhaustion = other.foodExhaustion;
			this.setXpBonus(other.getXpBonus());
			this.scoreValue = other.scoreValue;
			this.lastPortalPos = other.lastPortalPos;
			this.lastPortalVec = other.lastPortalVec;
		} else if (this.world.getGameRules()
				.getBoolean(ContainerKeys.strings[~0x1dc4 & 0xb3f])) {
			this.inventory.copyFrom(other.inventory);
			this.experienceLevel = other.experienceLevel;
			this.saturationCounter = other.saturationCounter;
			this.foodExhaustion = other.foodExhaustion;
			this.setXpBonus(other.getXpBonus());
		}
		// These carry over in every case; the ender chest becomes the same object held by the
		// other player, not a copy.
		this.randomSeed = other.randomSeed;
		this.enderChest = other.enderChest;
		this.getDataWatcher().setValue(10,
				Byte.valueOf(other.getDataWatcher().getByte(10)));
	}

	public int getXpBonus() {
		// Backed by watcher slot 18, so the value is synced through the data watcher and survives
		// copyFrom and NBT via setXpBonus.
		return this.dataWatcher.getInt(18);
	}

	public void setXpBonus(int xpBonus) {
		this.dataWatcher.setValue(18,
				Integer.valueOf(xpBonus));
	}

	public int getSleepTimer() {
		return this.sleepTimer;
	}

	@Override
	public boolean isPlayer() {
		return true;
	}

	@Override
	protected boolean canTriggerWalking() {
		return !this.abilities.flying;
	}

	@Override
	protected boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public ItemStack getHeldItem() {
		return this.inventory.getSelectedStack();
	}

	@Override
	public ItemStack getEquipmentInSlot(int slot) {
		// Slot 0 is the selected stack, and slots 1 and up map to extraSlots shifted down by one,
		// so slot 4 reads extraSlots[3]. Indexes outside that range throw.
		return slot == 0 ? this.inventory.getSelectedStack() : this.inventory.extraSlots[slot - 1];
	}

	/**
	 * Returns a yaw for the facing stored in the bed block's HALF property. It returns 0 when
	 * there is no bed position or the facing is not one of the four handled.
	 */
	public float getBedOrientation() {
		if (this.bedPos != null) {
			Direction facing = this.world.getBlockState(this.bedPos)
					.getValue(AbstractBlockBase.HALF);
			switch (facing) {
				case SOUTH:
					return 90.0F;
				case NORTH:
					return 270.0F;
				case WEST:
					return 0.0F;
				case EAST:
					return 180.0F;
				default:
					break;
			}
		}
		return 0.0F;
	}

	public boolean isSleepingSafe() {
		// True only once sleepTimer has reached the cap of 100 that onEntityUpdate enforces, not
		// as soon as the player lies down.
		return this.isSleeping && this.sleepTimer >= 100;
	}

	@Override
	public boolean isSleeping() {
		return this.isSleeping;
	}

	@Override
	public int getMaxAir() {
		// Invulnerable players get an air supply of 0; all others get 80.
		return this.abilities.invulnerable ? 0 : 80;
	}

	@Override
	protected String getSwimSound() {
		return BlockStrings.strings[0x7ba & ~0x5c31];
	}

	@Override
	protected String getFallSound(int height) {
		// Falls higher than 4 use the first sound, and those of 4 or less use the second.
		return height > 4 ? BlockStrings.strings[0x33bf & ~0x7c65]
				: BlockStrings.strings[0x3df & ~0x3864];
	}

	protected void spawnEntityInWorld(Container item) {
		this.world.spawnEntity(item);
	}

	public Container dropOneItem(boolean all) {
		// With all set and a stack selected, the whole count is removed; otherwise one item is.
		// The drop is traced, so it records the thrower and the drop stat.
		return this.dropItem(
				this.inventory.decrStackSize(this.inventory.selectedSlot,
						all && this.inventory.getSelectedStack() != null
								? this.inventory.getSelectedStack().count
								: 1),
				false, true);
	}

	public Container dropItem(ItemStack stack, boolean unused) {
		// The second argument is ignored; the stack is always thrown forward and untraced.
		return this.dropItem(stack, false, false);
	}

	/**
	 * A null stack or a count of 0 spawns nothing and returns null.
	 */
	public Container dropItem(ItemStack stack, boolean randomDirection, boolean traceItem) {
		if (stack == null) {
			return null;
		}
		if (stack.count == 0) {
			return null;
		}
		// The item starts 0.3 below eye level.
		double dropY = this.posY - 0.30000001192092896D + this.getEyeHeight();
		Container item = new Container(this.world,
				this.posX, dropY, this.posZ, stack);
		item.setPickupDelay(40);
		if (traceItem) {
			item.setThrower(this.getName());
		}
		// Random mode picks a uniform angle and a horizontal speed up to 0.5, with a fixed upward
		// speed of 0.2.
		if (randomDirection) {
			float speed = this.random.nextFloat() * 0.5F;
			float angle = this.random.nextFloat() * 3.1415927F * 2.0F;
			item.motionX = -MathHelper.sin(angle) * speed;
			item.motionZ = MathHelper.cos(angle) * speed;
			item.motionY = 0.20000000298023224D;
		} else {
			// Forward mode throws along the look vector at 0.3 plus 0.1 upward. With yaw 0 and
			// pitch 0, that gives motionX 0, motionZ 0.3 and motionY 0.1, before the small random
			// jitter below is added.
			float speed = 0.3F;
			item.motionX = -MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F)
					* MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed;
			item.motionZ = MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F)
					* MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed;
			item.motionY = -MathHelper.sin(this.rotationPitch / 180.0F * 3.1415927F) * speed + 0.1F;
			float angle = this.random.nextFloat() * 3.1415927F * 2.0F;
			// Jitter adds up to 0.02 horizontally at a random angle and up to ±0.1 vertically.
			speed = 0.02F * this.random.nextFloat();
			item.motionX += Math.cos(angle) * speed;
			item.motionY += ((this.random.nextFloat() - this.random.nextFloat()) * 0.1F);
			item.motionZ += Math.sin(angle) * speed;
		}
		this.spawnEntityInWorld(item);
		if (traceItem) {
			this.addStat(StatRegistry.dropStat);
		}
		return item;
	}

	/**
	 * Counts the non-null extra slots over their total; for example, 2 filled of 4 gives 0.5. An
	 * empty array gives NaN from 0/0f.
	 */
	public float getInventoryFullness() {
		int filled = 0;
		ItemStack[] slots = this.inventory.extraSlots;
		int length = slots.length;
		for (int index = 0; index < length; ++index) {
			ItemStack stack = slots[index];
			if (stack != null) {
				++filled;
			}
		}
		return filled / (float) this.inventory.extraSlots.length;
	}

	@Override
	public void onDeath(DamageSource source) {
		super.onDeath(source);
		this.setSize(0.2F, 0.2F);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.motionY = 0.10000000149011612D;
		// Only a player whose name equals one stored string also drops this extra item, thrown in
		// a random direction.
		if (this.getName()
				.equals(BlockStrings.strings[0x438d & 0x38d])) {
			this.dropItem(new ItemStack(
					Items.item120, 1), true, false);
		}
		if (!this.world.getGameRules()
				.getBoolean(ContainerKeys.strings[0x123b & 0x33b])) {
			this.inventory.dropAll();
		}
		// With a source, the body slides 0.1 in a direction taken from attackedAtYaw plus the
		// current yaw; without one, horizontal motion stops.
		if (source != null) {
			this.motionX = (-MathHelper.cos((this.attackedAtYaw + this.rotationYaw) * 3.1415927F / 180.0F)
					* 0.1F);
			this.motionZ = (-MathHelper.sin((this.attackedAtYaw + this.rotationYaw) * 3.1415927F / 180.0F)
					* 0.1F);
		} else {
			this.motionZ = 0.0D;
			this.motionX = 0.0D;
		}
		this.addStat(StatRegistry.deathStat);
		this.onItemUseStat(StatRegistry.timeSinceDeathStat);
	}

	@Override
	protected String getSplashSound() {
		return BlockStrings.strings[0x139d & 0x23c9];
	}

	@Override
	protected String getHurtSound() {
		return BlockStrings.strings[0xbcf & 0x38f];
	}

	/**
	 * The UUID comes from the profile, or from the offline name hash when the profile has none.
	 * The player starts centred on the spawn block, one block up, facing yaw 0.
	 */
	public EntityPlayer(World world, GameProfile profile) {
		super(world);
		this.inventory = new Inventory(this);
		this.enderChest = new PersistentContainer();
		this.abilities = new PlayerAbilities();
		this.foodStats = new FoodStats();
		this.walkSpeed = 0.02F;
		this.cloakHidden = false;
		this.uniqueId = getUuidFromProfile(profile);
		this.profile = profile;
		this.defaultInteraction = new InventoryContainer(this.inventory,
				!world.isRemote, this);
		// Starts on the default inventory container; onEntityUpdate and resetInteraction return to
		// it.
		this.activeInteraction = this.defaultInteraction;
		GridVector spawn = world.getSpawnPoint();
		this.setPositionAndRotation(spawn.getX() + 0.5D, spawn.getY() + 1,
				spawn.getZ() + 0.5D, 0.0F, 0.0F);
		this.renderYawOffset = 180.0F;
		this.fireResistance = 20;
		// The ModelAnimator is created only with native support, sized from the texture lookup's
		// width and height.
		if (ClientCore.getInstance().hasNativeSupport) {
			this.viewDistanceHolder = new ModelAnimator(
					ClientCore.getInstance().textureLookup.textureWidth,
					ClientCore.getInstance().textureLookup.textureHeight);
		}
	}

	@Override
	public void travel(float strafe, float forward) {
		double startX = this.posX;
		double startY = this.posY;
		double startZ = this.posZ;
		// While flying unmounted, moveSpeed is briefly set to the fly speed, doubled when
		// sprinting, and restored afterwards. The vertical motion after the move is replaced by
		// 0.6 times its value before, so 0.5 becomes 0.3 whatever super.travel computed.
		if (this.abilities.flying && this.ridingEntity == null) {
			double savedMotionY = this.motionY;
			float savedMoveSpeed = this.moveSpeed;
			this.moveSpeed = this.abilities.getFlySpeed() * (this.isSprinting() ? 2 : 1);
			super.travel(strafe, forward);
			this.motionY = savedMotionY * 0.6D;
			this.moveSpeed = savedMoveSpeed;
		} else {
			super.travel(strafe, forward);
		}
		// The actual displacement of this move feeds the distance stats and exhaustion.
		this.addTravelStat(this.posX - startX, this.posY - startY, this.posZ - startZ);
	}

	@Override
	public void onLivingUpdate() {
		if (this.flyToggleTimer > 0) {
			--this.flyToggleTimer;
		}
		// On peaceful, when the game rule is on, health regenerates 1 every 20 ticksExisted and
		// food rises 1 every 10 while needsFood holds.
		if (this.world
				.getDifficulty() == Difficulty.PEACEFUL && this.world.getGameRules()
						.getBoolean(ContainerKeys.strings[0x427e & ~0x6c41])) {
			if (this.getHealth() < this.getMaxHealth() && this.ticksExisted % 20 == 0) {
				this.heal(1.0F);
			}
			if (this.foodStats.needsFood() && this.ticksExisted % 10 == 0) {
				this.foodStats
						.setFoodLevel(this.foodStats.getFoodLevel() + 1);
			}
		}
		this.inventory.updateSlots();
		this.prevSwingAmount = this.swingAmount;
		super.onLivingUpdate();
		AttributeInstance speedAttribute = this
				.getAttribute(WorldSaveHelper.MOVEMENT_SPEED);
		// Only the server pushes the ability walk speed into the attribute; the client keeps its
		// synced value.
		if (!this.world.isRemote) {
			speedAttribute.setBaseValue(this.abilities.getWalkSpeed());
		}
		// moveSpeed starts from walkSpeed, with 30% added when sprinting: 0.02 becomes 0.026.
		this.moveSpeed = this.walkSpeed;
		if (this.isSprinting()) {
			this.moveSpeed = (float) (this.moveSpeed + this.walkSpeed * 0.3D);
		}
		this.setAIMoveSpeed((float) speedAttribute.getBaseValue());
		// Horizontal speed is capped at 0.1 and forced to 0 in the air or when dead. Tilt is
		// atan(-motionY*0.2)*15, forced to 0 on the ground or when dead.
		float horizontalSpeed = MathHelper
				.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		float tilt = (float) (Math.atan(-this.motionY * 0.20000000298023224D)
				* 15.0D);
		if (horizontalSpeed > 0.1F) {
			horizontalSpeed = 0.1F;
		}
		if (!this.onGround || this.getHealth() <= 0.0F) {
			horizontalSpeed = 0.0F;
		}
		if (this.onGround || this.getHealth() <= 0.0F) {
			tilt = 0.0F;
		}
		// Exponential easing: from 0 toward 0.1, swingAmount becomes 0.04 in one update, and
		// cameraPitch covers 80% of its gap.
		this.swingAmount += (horizontalSpeed - this.swingAmount) * 0.4F;
		this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
		// Living non-spectators touch every live entity in their box grown by 1 horizontally and
		// 0.5 vertically. When mounted, the box is the union with the mount, grown only
		// horizontally.
		if (this.getHealth() > 0.0F && !this.isSpectator()) {
			BoundingBox box;
			if (this.ridingEntity != null && !this.ridingEntity.isDead) {
				box = this.getBoundingBox()
						.union(this.ridingEntity.getBoundingBox())
						.grow(1.0D, 0.0D, 1.0D);
			} else {
				box = this.getBoundingBox().grow(1.0D, 0.5D, 1.0D);
			}
			List nearby = this.world.getEntitiesWithinAABBExcludingEntity(this, box);
			for (int index = 0; index < nearby.size(); ++index) {
				Entity entity = (Entity) nearby.get(index);
				if (!entity.isDead) {
					this.onCollideWith(entity);
				}
			}
		}
	}

	private void onCollideWith(Entity entity) {
		entity.onCollideWithPlayer(this);
	}

	@Override
	public int getPortalCooldown() {
		return 10;
	}

	@Override
	public void jump() {
		super.jump();
		this.addStat(StatRegistry.jumpStat);
		if (this.isSprinting()) {
			this.addExhaustion(0.8F);
		} else {
			this.addExhaustion(0.2F);
		}
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (this.isInvulnerableTo(source)) {
			return false;
		}
		if (this.abilities.invulnerable && !source.isBypassesShield()) {
			return false;
		}
		this.despawnCounter = 0;
		if (this.getHealth() <= 0.0F) {
			return false;
		}
		if (this.isSleeping() && !this.world.isRemote) {
			this.wakeUp(true, true, false);
		}
		// Sources flagged isMagic scale with difficulty: 0 on peaceful, a/2+1 on easy, and 1.5a on
		// hard, so 4 becomes 3 on easy and 6 on hard. A resulting 0 is refused.
		if (source.isMagic()) {
			if (this.world.getDifficulty() == Difficulty.PEACEFUL) {
				amount = 0.0F;
			}
			if (this.world.getDifficulty() == Difficulty.EASY) {
				amount = amount / 2.0F + 1.0F;
			}
			if (this.world.getDifficulty() == Difficulty.HARD) {
				amount = amount * 3.0F / 2.0F;
			}
		}
		if (amount == 0.0F) {
			return false;
		}
		Entity attacker = source.getTrueSource();
		if (attacker instanceof Arrow && ((Arrow) attacker).shooter != null) {
		}
		return super.attackEntityFrom(source, amount);
	}

	public boolean canAttackPlayer(EntityPlayer other) {
		Team ownTeam = this.getTeam();
		Team otherTeam = other.getTeam();
		// Attacks are allowed when this player has no team or the other is not on the same team;
		// teammates depend on the team's friendly-fire flag.
		return ownTeam == null ? true
				: (!ownTeam.isSameTeam(otherTeam)
						? true
						: ownTeam.isFriendlyFire());
	}

	@Override
	public boolean isInvisibleTo(EntityPlayer player) {
		if (!this.isInvisible()) {
			return false;
		}
		if (player.isSpectator()) {
			return false;
		}
		Team team = this.getTeam();
		return team == null ? true
				: (player == null ? true
						: (player.getTeam() != team ? true
								: !team.canSeeFriendlyInvisibles()));
	}

	public void addExhaustion(float exhaustion) {
		// Exhaustion is recorded only on the server, and never for invulnerable players.
		if (!this.abilities.invulnerable && !this.world.isRemote) {
			this.foodStats.addExhaustion(exhaustion);
		}
	}

	/**
	 * Read-modify-write on watcher slot 18; a sum past the int range wraps.
	 */
	public void addXpBonus(int amount) {
		int current = this.getXpBonus();
		this.dataWatcher.setValue(18,
				Integer.valueOf(current + amount));
	}

	@Override
	public int getArmorValue() {
		return this.inventory.getFoodValue();
	}

	@Override
	protected void damageArmor(float damage) {
		this.inventory.tickPerishables(damage);
	}

	@Override
	protected void damageEntity(DamageSource source, float amount) {
		if (this.isInvulnerableTo(source)) {
			return;
		}
		// Blocking halves unblockable-eligible damage after adding 1, so 5 becomes 3. Armor and
		// potion reductions follow.
		if (!source.isBypassesArmor() && this.isBlocking() && amount > 0.0F) {
			amount = (1.0F + amount) * 0.5F;
		}
		amount = this.applyArmorCalculations(source, amount);
		amount = this.applyPotionDamageCalculations(source, amount);
		// Absorption soaks damage first. With 6 damage and 4 absorption, 2 reaches health and
		// absorption drops to 0; when nothing remains, no exhaustion or health change happens.
		float reduced = amount;
		float remaining = Math.max(amount - this.getAbsorptionAmount(), 0.0F);
		this.setAbsorptionAmount(this.getAbsorptionAmount() - (reduced - remaining));
		if (remaining == 0.0F) {
			return;
		}
		this.addExhaustion(source.getExhaustion());
		float healthBefore = this.getHealth();
		this.setHealth(this.getHealth() - remaining);
		this.getCombatTracker().recordDamage(source, healthBefore, remaining);
		// Below this bound, remaining*10 stays under the float maximum of about 3.4E38 before
		// rounding into the stat.
		if (remaining < 3.4028235E37F) {
			this.incrementStat(StatRegistry.damageTakenStat, Math.round(remaining * 10.0F));
		}
	}

	public boolean isBlocking() {
		// True only while an item is in use and its use action is BLOCK.
		return this.isUsingItem()
				&& this.itemInUse.getItem()
						.getUseAction(this.itemInUse) == UseAction.BLOCK;
	}

	@Override
	public Team getTeam() {
		return this.getScoreboard().getPlayerTeam(this.getName());
	}

	/**
	 * Shows 16 eat particles, lets the item finish, and then stores the returned stack in the
	 * selected slot if it is a different object or its count changed, emptying the slot when the
	 * count is 0.
	 */
	protected void finishUsingItem() {
		if (this.itemInUse != null) {
			this.onItemUseTick(this.itemInUse, 16);
			int countBefore = this.itemInUse.count;
			ItemStack result = this.itemInUse.finishUsing(this.world, this);
			if (result != this.itemInUse || result != null && result.count != countBefore) {
				this.inventory.slots[this.inventory.selectedSlot] = result;
				if (result.count == 0) {
					this.inventory.slots[this.inventory.selectedSlot] = null;
				}
			}
			// Use state is cleared even when the slot was left unchanged.
			this.clearItemInUse();
		}
	}

	@Override
	protected boolean isMovementBlocked() {
		return this.getHealth() <= 0.0F || this.isSleeping();
	}

	/**
	 * On the server the checks run in order: already asleep or dead, not a surface world, daytime,
	 * more than 3 blocks horizontally or 2 vertically from the bed, then any hostile mob within 8
	 * horizontally and 5 vertically. The client skips all of these.
	 */
	public SleepResult sleepInBed(GridVector pos) {
		if (!this.world.isRemote) {
			if (this.isSleeping() || !this.isAlive()) {
				return SleepResult.OTHER_PROBLEM;
			}
			if (!this.world.provider.isSurfaceWorld()) {
				return SleepResult.NOT_POSSIBLE_HERE;
			}
			if (this.world.isDaytime()) {
				return SleepResult.NOT_POSSIBLE_NOW;
			}
			if (Math.abs(this.posX - pos.getX()) > 3.0D
					|| Math.abs(this.posY - pos.getY()) > 2.0D
					|| Math.abs(this.posZ - pos.getZ()) > 3.0D) {
				return SleepResult.TOO_FAR_AWAY;
			}
			double horizontalRange = 8.0D;
			double verticalRange = 5.0D;
			List hostiles = this.world
					.getEntitiesWithinAABB(AbstractHostileMob.class,
							new BoundingBox(
									pos.getX() - horizontalRange, pos.getY() - verticalRange,
									pos.getZ() - horizontalRange, pos.getX() + horizontalRange,
									pos.getY() + verticalRange, pos.getZ() + horizontalRange));
			if (!hostiles.isEmpty()) {
				return SleepResult.NOT_SAFE;
			}
		}
		if (this.isRiding()) {
			this.mountEntity((Entity) null);
		}
		this.setSize(0.2F, 0.2F);
		// With the bed loaded, the body shifts toward the headboard side. A SOUTH bed places it at
		// x+0.5, z+0.9 and y+0.6875, and an unloaded bed is centred.
		if (this.world.isBlockLoaded(pos)) {
			Direction facing = this.world.getBlockState(pos)
					.getValue(AbstractBlockBase.HALF);
			float offsetX = 0.5F;
			float offsetZ = 0.5F;
			switch (facing) {
				case SOUTH:
					offsetZ = 0.9F;
					break;
				case NORTH:
					offsetZ = 0.1F;
					break;
				case WEST:
					offsetX = 0.1F;
					break;
				case EAST:
					offsetX = 0.9F;
					break;
				default:
					break;
			}
			this.setRenderOffsetForSleep(facing);
			this.setPosition(pos.getX() + offsetX, pos.getY() + 0.6875F,
					pos.getZ() + offsetZ);
		} else {
			this.setPosition(pos.getX() + 0.5F,
					pos.getY() + 0.6875F, pos.getZ() + 0.5F);
		}
		this.isSleeping = true;
		this.sleepTimer = 0;
		this.bedPos = pos;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.motionX = 0.0D;
		// Only the server re-checks whether all players are asleep.
		if (!this.world.isRemote) {
			this.world.checkSleepingPlayers();
		}
		return SleepResult.OK;
	}

	private void setRenderOffsetForSleep(Direction facing) {
		// The render offset of 1.8 points opposite the facing, so a SOUTH bed gets bodyOffsetZ of
		// -1.8.
		this.bodyOffsetX = 0.0F;
		this.bodyOffsetZ = 0.0F;
		switch (facing) {
			case SOUTH:
				this.bodyOffsetZ = -1.8F;
				break;
			case NORTH:
				this.bodyOffsetZ = 1.8F;
				break;
			case WEST:
				this.bodyOffsetX = 1.8F;
				break;
			case EAST:
				this.bodyOffsetX = -1.8F;
				break;
			default:
				break;
		}
	}

	private boolean isBedBlock() {
		return this.world
				.getBlockState(this.bedPos).getBlock() == Blocks.BED;
	}

	/**
	 * Restores the standing size. If the bed is still there, it clears the bed's powered property
	 * and moves the player to the spawn spot found next to it, or to the block above when none is
	 * found.
	 */
	public void wakeUp(boolean immediately, boolean updateWorld, boolean setSpawn) {
		this.setSize(0.6F, 1.8F);
		BlockState2 state = this.world.getBlockState(this.bedPos);
		if (this.bedPos != null && state.getBlock() == Blocks.BED) {
			this.world.setBlockState(this.bedPos, state
					.withProperty(BedBlock.powered, Boolean.FALSE), 4);
			GridVector exit = BedBlock.findSpawn(this.world, this.bedPos, 0);
			if (exit == null) {
				exit = this.bedPos.up();
			}
			this.setPosition(exit.getX() + 0.5F,
					exit.getY() + 0.1F, exit.getZ() + 0.5F);
		}
		this.isSleeping = false;
		if (!this.world.isRemote && updateWorld) {
			this.world.checkSleepingPlayers();
		}
		// Waking immediately zeroes the timer. Otherwise it starts at 100 and onEntityUpdate needs
		// 10 more updates to pass 110 and reset it.
		this.sleepTimer = immediately ? 0 : 100;
		// With setSpawn, the slept-in bed becomes a non-forced respawn point.
		if (setSpawn) {
			this.setBedPosition(this.bedPos, false);
		}
	}

	public void setBedPosition(GridVector pos, boolean forced) {
		// A null position also clears the forced flag, so the two fields stay consistent.
		if (pos != null) {
			this.bedPosition = pos;
			this.bedSpawnForced = forced;
		} else {
			this.bedPosition = null;
			this.bedSpawnForced = false;
		}
	}

	public static GridVector findRespawnPosition(World world, GridVector pos,
			boolean forced) {
		Block block = world
				.getBlockState(pos).getBlock();
		// A bed block yields its own spawn search. Any other block is accepted only when forced,
		// and only when both it and the block above are replaceable; otherwise the result is null.
		if (block != Blocks.BED) {
			if (!forced) {
				return null;
			} else {
				boolean feetFree = block.isReplaceable();
				boolean headFree = world.getBlockState(pos.up()).getBlock().isReplaceable();
				return feetFree && headFree ? pos : null;
			}
		} else {
			return BedBlock.findSpawn(world, pos, 0);
		}
	}

	@Override
	public float getMovementSpeed() {
		return (float) this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getBaseValue();
	}

	public boolean isCloakHiddenFlag() {
		return this.cloakHidden;
	}

	@Override
	public void onEntityUpdate() {
		// Spectators pass through blocks and are never on the ground.
		this.noClip = this.isSpectator();
		if (this.isSpectator()) {
			this.onGround = false;
		}
		// Use continues only while the selected stack is the same object. Particles appear on
		// every fourth remaining tick from 24 down, and the use finishes on the server when the
		// count reaches 0.
		if (this.itemInUse != null) {
			ItemStack selected = this.inventory.getSelectedStack();
			if (selected == this.itemInUse) {
				if (this.useTicksLeft <= 25 && this.useTicksLeft % 4 == 0) {
					this.onItemUseTick(selected, 5);
				}
				if (--this.useTicksLeft == 0 && !this.world.isRemote) {
					this.finishUsingItem();
				}
			} else {
				this.clearItemInUse();
			}
		}
		if (this.cooldownTicks > 0) {
			--this.cooldownTicks;
		}
		// Asleep, the timer caps at 100. The server wakes the player at once when the bed block is
		// gone, and at daytime it wakes them with the bed set as spawn.
		if (this.isSleeping()) {
			++this.sleepTimer;
			if (this.sleepTimer > 100) {
				this.sleepTimer = 100;
			}
			if (!this.world.isRemote) {
				if (!this.isBedBlock()) {
					this.wakeUp(true, true, false);
				} else if (this.world.isDaytime()) {
					this.wakeUp(false, true, true);
				}
			}
		} else if (this.sleepTimer > 0) {
			++this.sleepTimer;
			if (this.sleepTimer >= 110) {
				this.sleepTimer = 0;
			}
		}
		super.onEntityUpdate();
		// The server closes a container the player may no longer use and falls back to the default
		// one.
		if (!this.world.isRemote && this.activeInteraction != null
				&& !this.activeInteraction.canUse(this)) {
			this.resetInteraction();
			this.activeInteraction = this.defaultInteraction;
		}
		if (this.isBurning() && this.abilities.invulnerable) {
			this.extinguish();
		}
		// Previous values are saved first so interpolation spans one step. Without a jump, smoothX
		// 0 and posX 4 become 1.
		this.prevSmoothX = this.smoothX;
		this.prevSmoothY = this.smoothY;
		this.prevSmoothZ = this.smoothZ;
		double deltaX = this.posX - this.smoothX;
		double deltaY = this.posY - this.smoothY;
		double deltaZ = this.posZ - this.smoothZ;
		// A jump larger than 10 on an axis resets both the trail and its previous value to the
		// current position on that axis.
		double maxDelta = 10.0D;
		if (deltaX > maxDelta) {
			this.prevSmoothX = this.smoothX = this.posX;
		}
		if (deltaZ > maxDelta) {
			this.prevSmoothZ = this.smoothZ = this.posZ;
		}
		if (deltaY > maxDelta) {
			this.prevSmoothY = this.smoothY = this.posY;
		}
		if (deltaX < -maxDelta) {
			this.prevSmoothX = this.smoothX = this.posX;
		}
		if (deltaZ < -maxDelta) {
			this.prevSmoothZ = this.smoothZ = this.posZ;
		}
		if (deltaY < -maxDelta) {
			this.prevSmoothY = this.smoothY = this.posY;
		}
		this.smoothX += deltaX * 0.25D;
		this.smoothZ += deltaZ * 0.25D;
		this.smoothY += deltaY * 0.25D;
		// Clearing this when unmounted makes every new minecart ride start a fresh journey.
		if (this.ridingEntity == null) {
			this.lastSleepPos = null;
		}
		// Food, play time, and time since death while alive advance only on the server.
		if (!this.world.isRemote) {
			this.foodStats.update(this);
			this.addStat(StatRegistry.playTimeStat);
			if (this.isAlive()) {
				this.addStat(StatRegistry.timeSinceDeathStat);
			}
		}
		// X and Z are clamped to ±29,999,999; the position is reset only when clamping changed
		// something.
		double clampedX = MathHelper.clamp(this.posX, -2.9999999E7D, 2.9999999E7D);
		double clampedZ = MathHelper.clamp(this.posZ, -2.9999999E7D, 2.9999999E7D);
		if (clampedX != this.posX || clampedZ != this.posZ) {
			this.setPosition(clampedX, this.posY, clampedZ);
		}
		if (this.viewDistanceHolder != null && ToggleScreen.instance
				.isFlagged()) {
			this.viewDistanceHolder.update(this);
		}
	}

	@Override
	protected void doBlockCollisions() {
		if (!this.isSpectator()) {
			super.doBlockCollisions();
		}
	}

	@Override
	public void setInWeb() {
		if (!this.abilities.flying) {
			super.setInWeb();
		}
	}

	/**
	 * Ridden distance is counted in hundredths, so a 0.5 move adds 50 to the mount's stat. For
	 * minecarts, the first move records a start point, and the journey achievement fires at a
	 * squared distance of 1,000,000 from it, which is 1000 blocks.
	 */
	private void addMovementStat(double dx, double dy, double dz) {
		if (this.ridingEntity != null) {
			int distance = Math.round(
					MathHelper.sqrt(dx * dx + dy * dy + dz * dz)
							* 100.0F);
			if (distance > 0) {
				if (this.ridingEntity instanceof AbstractMinecart) {
					this.incrementStat(StatRegistry.minecartDistanceStat, distance);
					if (this.lastSleepPos == null) {
						this.lastSleepPos = new GridVector(this);
					} else if (this.lastSleepPos.distanceSq(
							MathHelper.floor(this.posX),
							MathHelper.floor(this.posY),
							MathHelper.floor(this.posZ)) >= 1000000.0D) {
						this.addStat(Achievements.minecartJourney);
					}
				} else if (this.ridingEntity instanceof RowBoat) {
					this.incrementStat(StatRegistry.boatDistanceStat, distance);
				} else if (this.ridingEntity instanceof FowlEntity) {
					this.incrementStat(StatRegistry.fowlDistanceStat, distance);
				} else if (this.ridingEntity instanceof Horse) {
					this.incrementStat(StatRegistry.horseDistanceStat, distance);
				}
			}
		}
	}

	public void addTravelStat(double dx, double dy, double dz) {
		// The first matching case wins. Underwater counts 3D distance, surface water and ground
		// count horizontal distance, and ladders count only upward climb. Airborne moves count
		// only above 25 hundredths.
		if (this.ridingEntity == null) {
			if (this.isInsideOfMaterial(Material.WATER)) {
				// Swimming and diving add 0.015 exhaustion per block, since the distance is in
				// hundredths.
				int distance = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
				if (distance > 0) {
					this.incrementStat(StatRegistry.diveDistanceStat, distance);
					this.addExhaustion(0.015F * distance * 0.01F);
				}
			} else if (this.isInWater()) {
				int distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);
				if (distance > 0) {
					this.incrementStat(StatRegistry.swimDistanceStat, distance);
					this.addExhaustion(0.015F * distance * 0.01F);
				}
			} else if (this.isOnLadder()) {
				if (dy > 0.0D) {
					this.incrementStat(StatRegistry.climbDistanceStat, (int) Math.round(dy * 100.0D));
				}
			} else if (this.onGround) {
				int distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);
				if (distance > 0) {
					this.incrementStat(StatRegistry.walkDistanceStat, distance);
					if (this.isSprinting()) {
						this.incrementStat(StatRegistry.sprintDistanceStat, distance);
						// Sprinting costs about 0.1 per block and walking or crouching 0.01 per
						// block; one block walked gives 0.01*100*0.01 = 0.01.
						this.addExhaustion(0.099999994F * distance * 0.01F);
					} else {
						if (this.isSneaking()) {
							this.incrementStat(StatRegistry.crouchDistanceStat, distance);
						}
						this.addExhaustion(0.01F * distance * 0.01F);
					}
				}
			} else {
				int distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);
				if (distance > 25) {
					this.incrementStat(StatRegistry.flightDistanceStat, distance);
				}
			}
		}
	}

	@Override
	public void setAbsorptionAmount(float amount) {
		// Negative absorption is stored as 0 in watcher slot 17.
		if (amount < 0.0F) {
			amount = 0.0F;
		}
		this.getDataWatcher().setValue(17,
				Float.valueOf(amount));
	}

	@Override
	public float getAbsorptionAmount() {
		return this.getDataWatcher().getFloat(17);
	}

	public static UUID getOfflineUuid(String name) {
		// Builds a name-based (MD5, version 3) UUID from the UTF-8 bytes of a stored prefix plus
		// the name, so the same name always yields the same id.
		return UUID
				.nameUUIDFromBytes((ProfileStrings.strings[0x55d & 0x43df] + name)
						.getBytes(Charsets.UTF_8));
	}

	public static UUID getUuidFromProfile(GameProfile gameProfile) {
		UUID id = gameProfile.getId();
		// Profiles without an id fall back to the offline UUID of their name.
		if (id == null) {
			id = getOfflineUuid(gameProfile.getName());
		}
		return id;
	}

	@Override
	public void preparePlayerToSpawn() {
		// The standing size is restored before the parent places the entity, and health is
		// refilled afterwards.
		this.setSize(0.6F, 1.8F);
		super.preparePlayerToSpawn();
		this.setHealth(this.getMaxHealth());
		this.portalCooldown = 0;
	}

	@Override
	protected String getDeathSound() {
		return BlockStrings.strings[~0x5871 & 0x13de];
	}

	@Override
	public void onAttackTarget(Entity target, int points) {
		this.addXpBonus(points);
		Collection objectives = this.getScoreboard()
				.getObjectivesByCriteria(Calculable.totalKills);
		if (target instanceof EntityPlayer) {
			this.addStat(StatRegistry.playerKillStat);
			objectives.addAll(this.getScoreboard()
					.getObjectivesByCriteria(Calculable.playerKills));
			objectives.addAll(this.collectRelatedObjectives(target));
		} else {
			this.addStat(StatRegistry.mobKillStat);
		}
		Iterator iterator = objectives.iterator();
		while (iterator.hasNext()) {
			AuthSession objective = (AuthSession) iterator.next();
			StatInstance score = this.getScoreboard().getOrCreateScore(this.getName(),
					objective);
			score.increment();
		}
	}

	private Collection<AuthSession> collectRelatedObjectives(
			Entity target) {
		// As a side effect, it raises the target's score on the killed-by objectives for the
		// killer's team colour. It returns the team-kill objectives for the target's colour, or an
		// empty list; colour indexes outside the criteria arrays are skipped.
		Team2 ownTeam = this.getScoreboard().getPlayerTeam(this.getName());
		if (ownTeam != null) {
			int colorIndex = ownTeam.getColor().getColorIndex();
			if (colorIndex >= 0 && colorIndex < Calculable.killedByTeam.length) {
				for (AuthSession objective : this.getScoreboard()
						.getObjectivesByCriteria(Calculable.killedByTeam[colorIndex])) {
					this.getScoreboard().getOrCreateScore(target.getName(), objective).increment();
				}
			}
		}
		Team2 targetTeam = this.getScoreboard().getPlayerTeam(target.getName());
		if (targetTeam != null) {
			int colorIndex = targetTeam.getColor().getColorIndex();
			if (colorIndex >= 0 && colorIndex < Calculable.teamKills.length) {
				return this.getScoreboard().getObjectivesByCriteria(
						Calculable.teamKills[colorIndex]);
			}
		}
		return Lists.newArrayList();
	}

	public boolean attackTargetEntity(Entity target) {
		// Spectators never interact; they only pass ItemInventory targets to onSpawnedCallback and
		// return false.
		if (this.isSpectator()) {
			if (target instanceof ItemInventory) {
				this.onSpawnedCallback((ItemInventory) target);
			}
			return false;
		} else {
			ItemStack held = this.getHeldItemMain();
			ItemStack heldCopy = held != null ? held.copy() : null;
			// When the target refuses interact, a held item may act on a living target instead. In
			// creative mode a copy is used, so the real stack is not consumed.
			if (!target.interact(this)) {
				if (held != null && target instanceof LivingEntity) {
					if (this.abilities.creativeMode) {
						held = heldCopy;
					}
					if (held.interactWithEntity(this, (LivingEntity) target)) {
						if (held.count <= 0 && !this.abilities.creativeMode) {
							this.removeItemFromInventory();
						}
						return true;
					}
				}
				return false;
			}
			// After a successful interact with the same stack still selected, an emptied stack is
			// removed outside creative, and creative restores any count the target took.
			if (held != null && held == this.getHeldItemMain()) {
				if (held.count <= 0 && !this.abilities.creativeMode) {
					this.removeItemFromInventory();
				} else if (held.count < heldCopy.count && this.abilities.creativeMode) {
					held.count = heldCopy.count;
				}
			}
			return true;
		}
	}

	public void attackTarget(Entity target) {
		// Damage is the attack attribute plus an enchantment bonus for the target's mob type.
		// Knockback is the enchantment level plus one when sprinting.
		if (target.canAttackWithItem() && !target.hitByEntity(this)) {
			float damage = (float) this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).getAttributeValue();
			float bonus;
			if (target instanceof LivingEntity) {
				bonus = EnchantmentHelper.getModifierForCreature(this.getHeldItem(),
						((LivingEntity) target).getMobType());
			} else {
				bonus = EnchantmentHelper.getModifierForCreature(this.getHeldItem(), MobType.UNDEFINED);
			}
			int knockback = EnchantmentHelper.getKnockbackLevel(this);
			if (this.isSprinting()) {
				knockback++;
			}
			if (damage > 0.0F || bonus > 0.0F) {
				// A critical needs a falling, airborne player not on a ladder, not in water, not
				// under resistanceEffect and not riding, with a living target.
				boolean critical = this.fallDistance > 0.0F && !this.onGround && !this.isOnLadder()
						&& !this.isInWater() && !this.isPotionActive(KeyMapping.resistanceEffect)
						&& this.ridingEntity == null && target instanceof LivingEntity;
				// Only the base is boosted: base 4 and bonus 1.25 give 6 + 1.25 = 7.25.
				if (critical && damage > 0.0F) {
					damage *= 1.5F;
				}
				float total = damage + bonus;
				boolean ignited = false;
				int fireAspect = EnchantmentHelper.getFireAspectModifier(this);
				// A short fire is set before the hit so the target can be burning when the damage
				// lands; it is put out again if the hit is refused.
				if (target instanceof LivingEntity && fireAspect > 0 && !target.isBurning()) {
					ignited = true;
					target.setFire(1);
				}
				// Motion is saved so a player target can be restored after its knockback has been
				// sent.
				double targetMotionX = target.motionX;
				double targetMotionY = target.motionY;
				double targetMotionZ = target.motionZ;
				if (target.attackEntityFrom(DamageSource.causePlayerDamage(this), total)) {
					// Knockback pushes 0.5 per level along the attacker's yaw with 0.1 lift, then
					// slows the attacker to 60% and ends sprinting.
					if (knockback > 0) {
						target.addVelocity(-MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F) * knockback * 0.5F, 0.1D,
								MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F) * knockback * 0.5F);
						this.motionX *= 0.6D;
						this.motionZ *= 0.6D;
						this.setSprinting(false);
					}
					// The knockback reaches the hit player through the Velocity packet while its
					// server-side motion is reverted to the saved values.
					if (target instanceof Player && target.velocityChanged) {
						((Player) target).connection.sendPacket(new Velocity(target));
						target.velocityChanged = false;
						target.motionX = targetMotionX;
						target.motionY = targetMotionY;
						target.motionZ = targetMotionZ;
					}
					// Critical particles also show when HitParticles is flagged with criticals on,
					// and enchantment particles likewise with enchantments on.
					if (critical || HitParticles.instance.isFlagged() && HitParticles.instance.criticals.getBoolean()) {
						this.onAttackTarget(target);
					}
					if (bonus > 0.0F || HitParticles.instance.isFlagged() && HitParticles.instance.enchantments.getBoolean()) {
						this.onCriticalHit(target);
					}
					if (total >= 18.0F) {
						this.addStat(Achievements.heavyHit);
					}
					this.setLastAttacker(target);
					if (target instanceof LivingEntity) {
						EnchantmentHelper.applyUserEffects((LivingEntity) target, this);
					}
					EnchantmentHelper.applyTargetEffects(this, target);
					ItemStack held = this.getHeldItemMain();
					Entity victim = target;
					// Damage dealt to a body part counts against the entity that owns it
					if (target instanceof DragonPart) {
						SpawnFilter owner = ((DragonPart) target).owner;
						if (owner instanceof LivingEntity) {
							victim = (LivingEntity) owner;
						}
					}
					// Item wear goes to the owning entity of a part, and a stack worn to 0 is
					// removed.
					if (held != null && victim instanceof LivingEntity) {
						held.hitEntity((LivingEntity) victim, this);
						if (held.count <= 0) {
							this.removeItemFromInventory();
						}
					}
					if (target instanceof LivingEntity) {
						// Damage dealt is recorded in tenths, and fire aspect then burns for 4 per
						// level.
						this.incrementStat(StatRegistry.damageDealtStat, Math.round(total * 10.0F));
						if (fireAspect > 0) {
							target.setFire(fireAspect * 4);
						}
					}
					this.addExhaustion(0.3F);
				} else if (ignited) {
					target.extinguish();
				}
			}
		}
	}

	public void sendClientStatus() {
	}

	public void onUpdateStub() {
	}

	/**
	 * Empty here, so addStat and every stat increment in this class do nothing unless a subclass
	 * overrides this.
	 */
	public void incrementStat(ItemStackHolder stat, int amount) {
	}

	public FoodStats getFoodStats() {
		return this.foodStats;
	}

	public void addExperienceLevel(int levels) {
		// A negative level clamps to 0 and wipes progress. Every fifth level gained plays a sound
		// if the last one was over 100 updates ago, with volume level/30 capped at 1, times 0.75:
		// level 15 gives 0.375.
		this.experienceLevel += levels;
		if (this.experienceLevel < 0) {
			this.experienceLevel = 0;
			this.foodExhaustion = 0.0F;
			this.saturationCounter = 0;
		}
		if (levels > 0 && this.experienceLevel % 5 == 0
				&& (float) this.lastSoundTick < this.ticksExisted - 100.0F) {
			float volume = this.experienceLevel > 30 ? 1.0F : (float) this.experienceLevel / 30.0F;
			this.world.playSound((Entity) this,
					BlockStrings.strings[0x3dd & ~0x1043], volume * 0.75F, 1.0F);
			this.lastSoundTick = ticksExisted;
		}
	}

	public boolean canEat(boolean forced) {
		// Invulnerable players can never eat; others eat when forced or when food is needed.
		return (forced || this.foodStats.needsFood()) && !this.abilities.invulnerable;
	}

	public boolean shouldHeal() {
		return this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealth();
	}

	public void addFoodSaturation(int amount) {
		// The amount also goes into the XP bonus and is clamped so saturationCounter cannot
		// overflow. At level 0 (need 7), 10 points give 10/7; one loop leaves 3 points, reaching
		// level 1 at 3/9.
		this.addXpBonus(amount);
		int limit = 2147483647 - this.saturationCounter;
		if (amount > limit) {
			amount = limit;
		}
		this.foodExhaustion += (float) amount / this.getXpNeededForLevel();
		this.saturationCounter += amount;
		while (this.foodExhaustion >= 1.0F) {
			this.foodExhaustion = (this.foodExhaustion - 1.0F) * this.getXpNeededForLevel();
			this.addExperienceLevel(1);
			this.foodExhaustion /= this.getXpNeededForLevel();
		}
	}

	public int getXpNeededForLevel() {
		// Cost per level is 7+2L below 15, 37+5(L-15) from 15, and 112+9(L-30) from 30; levels 14,
		// 15 and 30 need 35, 37 and 112.
		return this.experienceLevel >= 30 ? 112 + (this.experienceLevel - 30) * 9
				: (this.experienceLevel >= 15 ? 37 + (this.experienceLevel - 15) * 5
						: 7 + this.experienceLevel * 2);
	}

	public void reduceFoodLevel(int amount) {
		// Removes whole levels, clamps at 0 with progress wiped, and always draws a new seed.
		this.experienceLevel -= amount;
		if (this.experienceLevel < 0) {
			this.experienceLevel = 0;
			this.foodExhaustion = 0.0F;
			this.saturationCounter = 0;
		}
		this.randomSeed = this.random.nextInt();
	}

	public int getSeedValue() {
		return this.randomSeed;
	}

	@Override
	protected int getExperiencePoints(EntityPlayer player) {
		// A game rule can zero the reward; otherwise it is 7 per level capped at 100, so level 14
		// gives 98 and level 15 or higher gives 100.
		if (this.world.getGameRules()
				.getBoolean(ContainerKeys.strings[~0x7dc0 & 0x5b7b])) {
			return 0;
		} else {
			int xpReward = this.experienceLevel * 7;
			return xpReward > 100 ? 100 : xpReward;
		}
	}

	@Override
	public boolean canBePushed() {
		// Sleeping players cannot be pushed.
		return !this.isSleeping && super.canBePushed();
	}

	public void addStat(ItemStackHolder stat) {
		this.incrementStat(stat, 1);
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
		// Players allowed to fly skip fall handling entirely. Falls of 2 or more are recorded in
		// hundredths before damage.
		if (!this.abilities.allowFlying) {
			if (distance >= 2.0F) {
				this.incrementStat(StatRegistry.fallDistanceStat, (int) Math.round(distance * 100.0D));
			}
			super.fall(distance, damageMultiplier);
		}
	}

	public boolean canHarvestBlock(Block block) {
		return this.inventory.canHold(block);
	}

	public float getBreakSpeed(Block block) {
		// Efficiency applies only when the base speed beats 1 and a stack is held, adding
		// level²+1, so level 3 adds 10. luckEffect multiplies by 1+(amp+1)*0.2.
		float speed = this.inventory.getSpeedMultiplier(block);
		if (speed > 1.0F) {
			int efficiency = EnchantmentHelper.getEfficiencyModifier(this);
			ItemStack held = this.inventory.getSelectedStack();
			if (efficiency > 0 && held != null) {
				speed += (float) (efficiency * efficiency + 1);
			}
		}
		if (this.isPotionActive(KeyMapping.luckEffect)) {
			speed *= 1.0F + (this.getActivePotionEffect(KeyMapping.luckEffect).getAmplifier() + 1) * 0.2F;
		}
		if (this.isPotionActive(KeyMapping.hasteEffect)) {
			// hasteEffect multiplies by 0.3, 0.09 or 0.0027 for amplifiers 0 to 2, and by 0.00081
			// beyond that.
			float factor;
			switch (this.getActivePotionEffect(KeyMapping.hasteEffect).getAmplifier()) {
				case 0:
					factor = 0.3F;
					break;
				case 1:
					factor = 0.09F;
					break;
				case 2:
					factor = 0.0027F;
					break;
				default:
					factor = 0.00081F;
					break;
			}
			speed *= factor;
		}
		// Underwater without aqua affinity and being off the ground each divide by 5, so both
		// together divide by 25.
		if (this.isInsideOfMaterial(Material.WATER) && !EnchantmentHelper.getAquaAffinityModifier(this)) {
			speed /= 5.0F;
		}
		if (!this.onGround) {
			speed /= 5.0F;
		}
		return speed;
	}

	public boolean canOpen(CustomName code) {
		// An empty code opens for anyone; otherwise the held stack must have a glint and a hover
		// name equal to the code text.
		if (code.isEmpty()) {
			return true;
		}
		ItemStack held = this.getHeldItemMain();
		return held != null && held.hasGlint() && held.getHoverName().equals(code.getText());
	}

	public GameProfile getGameProfile() {
		return this.profile;
	}

	/**
	 * Opens the sign editor for a sign this player placed; only the client player shows it.
	 */
	public void openSignEditor(MultiSlotEntity sign) {
	}

	public void onCriticalHit(Entity target) {
	}

	public void sendChatMessage(TextComponent message) {
	}

	public void openBook(ItemStack stack) {
	}

	@Override
	public ItemStack[] getEquipment() {
		// Returns the inventory's own array, so writes to it change the inventory.
		return this.inventory.extraSlots;
	}

	@Override
	public ItemStack getArmorInSlot(int slot) {
		return this.inventory.getExtraStack(slot);
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
		// Index 0 here is the first extra slot, not the held item as in getEquipmentInSlot.
		this.inventory.extraSlots[slot] = stack;
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// The bed spawn is written only when set, and the selected stack is stored on its own as
		// well.
		tag.put(ContainerKeys.strings[0x235d & ~0x7c24],
				this.inventory.writeToNbt(new ListTag()));
		tag.putInt(BlockStrings.strings[~0x7c6d & 0x47d8],
				this.inventory.selectedSlot);
		tag.putBoolean(BlockStrings.strings[0xb91 & ~0x7c0a],
				this.isSleeping);
		tag.putShort(BlockStrings.strings[0x392 & 0x13da], (short) this.sleepTimer);
		tag.putFloat(BlockStrings.strings[0x43b3 & 0x33d3],
				this.foodExhaustion);
		tag.putInt(BlockStrings.strings[0x2394 & ~0x6869],
				this.experienceLevel);
		tag.putInt(BlockStrings.strings[0x5bdd & 0x397],
				this.saturationCounter);
		tag.putInt(BlockStrings.strings[0x396 & 0x2396],
				this.randomSeed);
		tag.putInt(SharedStrings.strings[~0x7e00 & 0x7cf],
				this.getXpBonus());
		if (this.bedPosition != null) {
			tag.putInt(PositionKeys.strings[0x43f9 & ~0x4c86],
					this.bedPosition.getX());
			tag.putInt(PositionKeys.strings[0xb7b & 0x53fa],
					this.bedPosition.getY());
			tag.putInt(PositionKeys.strings[~0x7c84 & 0x33ff],
					this.bedPosition.getZ());
			tag.putBoolean(BlockStrings.strings[0x397 & 0x2bb7],
					this.bedSpawnForced);
		}
		this.foodStats.writeNbt(tag);
		this.abilities.writeToNbt(tag);
		tag.put(BlockStrings.strings[~0x1c67 & 0x3b9],
				this.enderChest.serializeItems());
		ItemStack held = this.inventory.getSelectedStack();
		if (held != null && held.getItem() != null) {
			tag.put(BlockStrings.strings[0x239b & ~0x2c06],
					held.saveTo(new CompoundTag()));
		}
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		// The UUID is always recomputed from the profile, replacing whatever the parent read.
		this.uniqueId = getUuidFromProfile(this.profile);
		ListTag items = tag.getList(ContainerKeys.strings[0x7df & ~0x54a6],
				10);
		this.inventory.readFromNbt(items);
		this.inventory.selectedSlot = tag
				.getInt(BlockStrings.strings[~0x786e & 0x4b90]);
		this.isSleeping = tag.getBoolean(BlockStrings.strings[0x4bff & 0x391]);
		this.sleepTimer = tag
				.getShort(BlockStrings.strings[0x2392 & ~0x7025]);
		this.foodExhaustion = tag.getFloat(BlockStrings.strings[0x3b7 & 0x439b]);
		this.experienceLevel = tag.getInt(BlockStrings.strings[~0x3c6a & 0xff4]);
		this.saturationCounter = tag
				.getInt(BlockStrings.strings[0x395 & ~0x7c28]);
		this.randomSeed = tag.getInt(BlockStrings.strings[0x396 & 0xfdf]);
		if (this.randomSeed == 0) {
			this.randomSeed = this.random.nextInt();
		}
		this.setXpBonus(tag
				.getInt(SharedStrings.strings[~0x7a30 & 0x31ef]));
		// A player saved asleep is placed on its current position as bed and woken at once, so a
		// loaded player never stays asleep.
		if (this.isSleeping) {
			this.bedPos = new GridVector(this);
			this.wakeUp(true, true, false);
		}
		// The bed spawn loads only when all three coordinates exist as numeric tags; the ender
		// chest loads only from a list of compounds.
		if (tag.hasType(PositionKeys.strings[0x3379 & ~0x7486],
				99) && tag.hasType(PositionKeys.strings[0x23fe & ~0x2c84],
						99)
				&& tag.hasType(PositionKeys.strings[0x37f & ~0x7c84],
						99)) {
			this.bedPosition = new GridVector(
					tag.getInt(PositionKeys.strings[0xff9 & ~0x7c80]),
					tag.getInt(PositionKeys.strings[0x23fa & 0xf7a]),
					tag.getInt(PositionKeys.strings[0x43fb & ~0x6880]));
			this.bedSpawnForced = tag
					.getBoolean(BlockStrings.strings[0x2b9f & ~0x6c28]);
		}
		this.foodStats.readNbt(tag);
		this.abilities.readFromNbt(tag);
		if (tag.hasType(BlockStrings.strings[~0x6c44 & 0x398],
				9)) {
			ListTag enderItems = tag
					.getList(BlockStrings.strings[0x398 & ~0x7825],
							10);
			this.enderChest.deserializeItems(enderItems);
		}
	}

	public boolean canFlyStub() {
		return false;
	}

	public Scoreboard getScoreboard() {
		return this.world.getScoreboard();
	}

	@Override
	public double getYOffset() {
		return -0.35D;
	}

	public void onCollectItem(Horse horse, ItemInventory chest) {
	}

	public void setCloakHidden(boolean hidden) {
		this.cloakHidden = hidden;
	}

	@Override
	public float getEyeHeight() {
		// With scaled eye height on, the HUD scale lowers the eyes by 0.08 per step and sneaking
		// is ignored: scale 2 gives 1.46. Otherwise, sneaking gives 1.54.
		if (ViewSettings.instance.scaledEyeHeight.getBoolean()) {
			float height = 1.62F;
			if (this.isSleeping()) {
				height = 0.2F;
			}
			return (float) (height - 0.07999999821186066D
					* GameClient.getInstance().context.getHud()
							.getScaleFactor());
		} else {
			float height = 1.62F;
			if (this.isSleeping()) {
				height = 0.2F;
			}
			if (this.isSneaking()) {
				height -= 0.08F;
			}
			return height;
		}
	}

	/**
	 * Spectators trip no plates or wires.
	 */
	@Override
	public boolean doesEntityNotTriggerPressurePlate() {
		return this.isSpectator();
	}

	public PersistentContainer getEnderChest() {
		return this.enderChest;
	}

	public void startUsingItem(ItemStack stack, int duration) {
		// Passing the stack already in use is ignored, so the countdown is not restarted.
		if (stack != this.itemInUse) {
			this.itemInUse = stack;
			this.useTicksLeft = duration;
			if (!this.world.isRemote) {
				this.setUsingItem(true);
			}
		}
	}

	public boolean isUsingItem() {
		return this.itemInUse != null;
	}

	public void stopUsingItem() {
		if (this.itemInUse != null) {
			// The item is told how many ticks were left before use state is cleared.
			this.itemInUse.onUseTick(this.world, this, this.useTicksLeft);
		}
		this.clearItemInUse();
	}

	protected void onItemUseTick(ItemStack stack, int amount) {
		// Drinking plays a sound. Eating spawns amount crack particles in front of the eyes,
		// rotated by pitch then yaw, adding damage data for subtyped items, and plays a sound at
		// volume 0.5 or 1.0.
		if (stack.getUseAnimation() == UseAction.DRINK) {
			this.playSound(
					BlockStrings.strings[~0x7c00 & 0x278b], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
		}
		if (stack.getUseAnimation() == UseAction.EAT) {
			for (int index = 0; index < amount; ++index) {
				Vec3 velocity = new Vec3(
						(this.random.nextFloat() - 0.5D) * 0.1D,
						Math.random() * 0.1D + 0.1D, 0.0D)
								.rotateX(
										-this.rotationPitch * 3.1415927F / 180.0F)
								.rotateY(
										-this.rotationYaw * 3.1415927F / 180.0F);
				double offsetY = -this.random.nextFloat() * 0.6D - 0.3D;
				Vec3 position = new Vec3(
						(this.random.nextFloat() - 0.5D) * 0.3D, offsetY, 0.6D)
								.rotateX(
										-this.rotationPitch * 3.1415927F / 180.0F)
								.rotateY(
										-this.rotationYaw * 3.1415927F / 180.0F)
								.addVector(this.posX,
										this.posY + this.getEyeHeight(),
										this.posZ);
				if (stack.hasSubtypes()) {
					this.world.spawnParticle(
							ParticleType.ITEM_CRACK, position.xCoord,
							position.yCoord, position.zCoord, velocity.xCoord,
							velocity.yCoord + 0.05D, velocity.zCoord,
							Item.getRawId(stack.getItem()),
							stack.getRawDamage());
				} else {
					this.world.spawnParticle(
							ParticleType.ITEM_CRACK, position.xCoord,
							position.yCoord, position.zCoord, velocity.xCoord,
							velocity.yCoord + 0.05D, velocity.zCoord,
							Item.getRawId(stack.getItem()));
				}
			}
			this.playSound(
					BlockStrings.strings[~0x7c71 & 0x238d], 0.5F + 0.5F * this.random.nextInt(2),
					(this.random.nextFloat() - this.random.nextFloat()) * 0.2F
							+ 1.0F);
		}
	}

	public void onAttackTarget(Entity target) {
	}

	public void onEffectChangedStub(EffectHolder holder) {
	}

	public void setGameType(GameMode mode) {
	}

	public void onMountEvent(GuiOpenEvent event) {
	}

	public int getItemUseProgress() {
		// Progress is duration minus ticks left, so a 32-tick use with 20 left reports 12; it is 0
		// when nothing is in use.
		return this.isUsingItem() ? this.itemInUse.getUseDuration() - this.useTicksLeft : 0;
	}

	public ItemStack getItemInUse() {
		return this.itemInUse;
	}

	public int getUseTicksLeft() {
		return this.useTicksLeft;
	}

	@Override
	public void playSound(String sound, float volume, float pitch) {
		// The sound plays for everyone except this player.
		this.world.playSoundExcept(this, sound, volume, pitch);
	}

	public void clearItemInUse() {
		this.itemInUse = null;
		this.useTicksLeft = 0;
		if (!this.world.isRemote) {
			this.setUsingItem(false);
		}
	}

	public void openGui(ClickEventComponent component) {
	}

	public boolean isInsideMaterialHeld(HiddenPane layer) {
		// True only when every bit of the mask is set in watcher byte 10; byte 0b0110 with mask
		// 0b0100 gives true.
		return (this.getDataWatcher().getByte(10)
				& layer.getMask()) == layer.getMask();
	}

	public void onStatReset(CustomPayload payload) {
	}

	public void onItemUseStat(ItemStackHolder stat) {
	}

	public void onSpawnedCallback(ItemInventory target) {
	}

	@Override
	public void handleStatusUpdate(byte status) {
		// Status 9 runs finishUsingItem, the finishing path for worlds where onEntityUpdate skips
		// it because the world is remote. Statuses 22 and 23 set and clear the cloak flag.
		if (status == 9) {
			this.finishUsingItem();
		} else if (status == 23) {
			this.cloakHidden = false;
		} else if (status == 22) {
			this.cloakHidden = true;
		} else {
			super.handleStatusUpdate(status);
		}
	}

	public boolean isAllowedFlight() {
		// Returns the allowEdit ability, the same flag that mayUseItemAt checks.
		return this.abilities.allowEdit;
	}

	@Override
	public void updateRidden() {
		// On the server, sneaking dismounts and clears sneaking. Otherwise the ride's displacement
		// is recorded and the swing is zeroed; on a FowlEntity the rider keeps its own rotation
		// and takes the mount's body yaw.
		if (!this.world.isRemote && this.isSneaking()) {
			this.mountEntity((Entity) null);
			this.setSneaking(false);
		} else {
			double startX = this.posX;
			double startY = this.posY;
			double startZ = this.posZ;
			float savedYaw = this.rotationYaw;
			float savedPitch = this.rotationPitch;
			super.updateRidden();
			this.prevSwingAmount = this.swingAmount;
			this.swingAmount = 0.0F;
			this.addMovementStat(this.posX - startX, this.posY - startY,
					this.posZ - startZ);
			if (this.ridingEntity instanceof FowlEntity) {
				this.rotationPitch = savedPitch;
				this.rotationYaw = savedYaw;
				this.renderYawOffset = ((FowlEntity) this.ridingEntity).renderYawOffset;
			}
		}
	}

	@Override
	protected void updateEntityActionState() {
		super.updateEntityActionState();
		this.updateArmSwingProgress();
		// The head always follows the body yaw.
		this.rotationYawHead = this.rotationYaw;
	}

	@Override
	public void setDead() {
		super.setDead();
		// Both the default and the active container return any held stack to this player on
		// removal.
		this.defaultInteraction.returnHeldStack(this);
		if (this.activeInteraction != null) {
			this.activeInteraction.returnHeldStack(this);
		}
	}

	public GridVector getBedPosition() {
		return this.bedPosition;
	}

	public boolean isBedSpawnForced() {
		return this.bedSpawnForced;
	}

	@Override
	public boolean replaceItemInInventory(int index, ItemStack stack) {
		// Indexes below the main slot count address the inventory, 100 upward the extra slots, and
		// 200 upward the ender chest. Anything else is rejected.
		if (index >= 0 && index < this.inventory.slots.length) {
			this.inventory.setInventorySlotContents(index, stack);
			return true;
		} else {
			int armorIndex = index - 100;
			if (armorIndex >= 0 && armorIndex < this.inventory.extraSlots.length) {
				// Index 103 maps to extra slot 3 and armour slot 4. Leather armour must match its
				// slot, and other items fit only slot 4 as a skull or block item. A null stack
				// fits anywhere.
				int armorSlot = armorIndex + 1;
				if (stack != null && stack.getItem() != null) {
					if (stack.getItem() instanceof LeatherArmorItem) {
						if (OwnableMob.getArmorSlot(stack) != armorSlot) {
							return false;
						}
					} else if (armorSlot != 4 || stack.getItem() != Items.SKULL
							&& !(stack.getItem() instanceof BlockItem)) {
						return false;
					}
				}
				this.inventory.setInventorySlotContents(armorIndex + this.inventory.slots.length, stack);
				return true;
			} else {
				int enderIndex = index - 200;
				if (enderIndex >= 0 && enderIndex < this.enderChest.getSizeInventory()) {
					this.enderChest.setInventorySlotContents(enderIndex, stack);
					return true;
				} else {
					return false;
				}
			}
		}
	}

	public boolean mayUseItemAt(GridVector pos, Direction facing, ItemStack stack) {
		// With allowEdit, anything goes. Otherwise the stack must be placeable on the block behind
		// the clicked face, or have an effect.
		if (this.abilities.allowEdit) {
			return true;
		} else if (stack == null) {
			return false;
		} else {
			GridVector target = pos.add(facing.getOpposite().getNormal());
			return stack.canPlaceOn(this.world
					.getBlockState(target).getBlock()) || stack.hasEffect();
		}
	}

	protected void resetInteraction() {
		this.activeInteraction = this.defaultInteraction;
	}

	public void removeItemFromInventory() {
		this.inventory.setInventorySlotContents(this.inventory.selectedSlot, null);
	}

	@Override
	public void onKillEntity(LivingEntity target) {
		// Killing an Enemy earns an achievement, and a target with a spawn-egg entry adds that
		// entry's secondary stat.
		if (target instanceof Enemy) {
			this.addStat(Achievements.hostileKill);
		}
		SpawnEggInfo entry = EntityList.spawnEggs.get(
				EntityList.getEntityId(target));
		if (entry != null) {
			this.addStat(entry.secondaryIcon);
		}
	}
}
