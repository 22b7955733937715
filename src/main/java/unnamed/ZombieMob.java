/*
 * Hostile undead mob that keeps three flags in data watcher bytes: 12 for baby, 13 for
 * setConverting and 14 for a conversion in progress. All three survive saving through the NBT
 * methods. randomizeSpeed rolls the traits at spawn time: baby, the conversion flag, a chicken
 * mount, door breaking, equipment and attribute bonuses. A golden apple given while flag 13 is set
 * and weakness is active calls startConversion. From then on onUpdate counts the timer down,
 * faster near doors, until finishConversion replaces the mob with a new Raider. Killing a Raider
 * on normal or hard can do the reverse, and on hard, taking damage may spawn a reinforcement
 * nearby.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ZombieMob extends AbstractHostileMob {
	/**
	 * A ranged attribute that starts at 0 and is bounded to 0 through 1. attackEntityFrom compares
	 * it with a random float to decide whether to call a reinforcement.
	 */
	protected static final AttributeDefinition reinforcementBonus = new RangedAttribute(null, StringTable.strings[0x40d6 & 0x786], 0.0, 0.0, 1.0).setDescription(StringTable.strings[0x30a7 & 0x1c7]);
	private int conversionTime;
	private final DoorBreakGoal doorBreakGoal = new DoorBreakGoal(this);
	// The id is made from the table text's bytes: a text that is no UUID (a hidden one) still gives
	// this modifier its own fixed id.
	private static final UUID babySpeedId = UUID.nameUUIDFromBytes(StringTable.strings[~0x3767 & 0x8c].getBytes());
	private static final AttributeModifier babySpeedModifier = new AttributeModifier(babySpeedId, StringTable.strings[0x8f & 0x1d89], 0.5, 1);
	/**
	 * Starts at -1 so the first setSize call knows no base size is stored yet.
	 */
	private float baseWidth = -1.0f;
	private float baseHeight;
	private boolean canBreakDoors;

	@Override
	public void onKillEntity(final LivingEntity arg) {
		super.onKillEntity(arg);
		// Easy and peaceful difficulty skip the conversion of a killed Raider entirely.
		if ((this.world.getDifficulty() != Difficulty.NORMAL) && (this.world.getDifficulty() != Difficulty.HARD)) {
			return;
		}
		if (!(arg instanceof Raider)) {
			return;
		}
		// On normal difficulty a coin flip cancels half the conversions; hard always converts.
		if (this.world.getDifficulty() != Difficulty.HARD) {
			if (this.random.nextBoolean()) {
				return;
			}
		}
		final OwnableMob witch = (OwnableMob)arg;
		final ZombieMob villager = new ZombieMob(this.world);
		villager.copyLocationAndAnglesFrom(arg);
		this.world.removeEntity(arg);
		// The replacement is randomized as a fresh spawn first. The flags copied after that
		// override whatever the roll chose for baby and conversion state.
		villager.randomizeSpeed(this.world.getDifficultyForLocation(new GridVector(villager)), null);
		villager.setConverting(true);
		if (arg.isBaby()) {
			villager.setBaby(true);
		}
		villager.setDataFlag(witch.hasDataFlag());
		if (witch.hasCustomName()) {
			villager.setCustomNameTag(witch.getCustomNameTag());
			villager.setAlwaysRenderNameTag(witch.getAlwaysRenderNameTag());
		}
		this.world.spawnEntity(villager);
		this.world.playEvent(null, 1016, new GridVector((int)this.posX, (int)this.posY, (int)this.posZ), 0);
	}
	
	@Override
	protected void entityInit() {
		super.entityInit();
		// Each byte starts at 0, meaning not baby, not converting and not in conversion.
		getDataWatcher().define(12, (byte) 0);
		getDataWatcher().define(13, (byte) 0);
		getDataWatcher().define(14, (byte) 0);
	}
	
	public void setBaby(final boolean baby) {
		getDataWatcher().setValue(12, (byte)(baby ? 1 : 0));
		// The speed modifier is touched only on the server side. It is removed first and added
		// back only for a baby, so the modifier is present exactly when baby is true.
		if ((this.world != null) && (!this.world.isRemote)) {
			final AttributeInstance attributeInstance = getAttribute(WorldSaveHelper.MOVEMENT_SPEED);
			attributeInstance.removeModifier(babySpeedModifier);
			if (baby) {
				attributeInstance.addModifier(babySpeedModifier);
			}
		}
		this.setBabyFlag(baby);
	}
	
	public ZombieMob(final World world) {
		super(world);
		((GroundPathNavigator)getController()).setCanFloat(true);
		tickerPrimary.addGoal(0, new IgniteGoal(this));
		tickerPrimary.addGoal(2, new NearestAttackableGoal(this, EntityPlayer.class, 1.0, false));
		tickerPrimary.addGoal(5, new AIRandomStroll(this, 1.0));
		tickerPrimary.addGoal(7, new RandomStrollGoal(this, 1.0));
		tickerPrimary.addGoal(8, new NearestTargetGoal4(this, EntityPlayer.class, 8.0f));
		tickerPrimary.addGoal(8, new AIEmitSmokeRandomly(this));
		this.registerGoals();
		this.setSize(0.6f, 1.95f);
	}
	
	@Override
	protected final void setSize(final float w, final float h) {
		// On the first call the stored width is -1, so the size is applied right away at scale 1.
		// Later calls only replace the base and leave resizing to scaleSize. For example, a baby
		// built on 0.6 by 1.95 becomes 0.3 by 0.975.
		final boolean bl = (this.baseWidth > 0.0f) && (this.baseHeight > 0.0f);
		this.baseWidth = w;
		this.baseHeight = h;
		if (!bl) {
			this.scaleSize(1.0f);
		}
	}
	
	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getAttribute(WorldSaveHelper.FOLLOW_RANGE).setBaseValue(35.0);
		getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.23000000417232513);
		getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(3.0);
		// Each mob starts with its own reinforcement chance somewhere from 0 up to just under 0.1.
		this.getAttributeMap().registerAttribute(reinforcementBonus).setBaseValue(this.random.nextDouble() * 0.10000000149011612);
	}
	
	@Override
	public double getMountedYOffset() {
		return this.isBaby() ? 0.0 : -0.35;
	}
	
	@Override
	protected String getHurtSound() {
		return StringTable.strings[0x187b & 0x217f];
	}
	
	@Override
	protected String getSpawnKey() {
		return StringTable.strings[0x47a & 0x17a];
	}
	
	@Override
	public void writeEntityToNBT(final CompoundTag nbt) {
		super.writeEntityToNBT(nbt);
		if (this.isBaby()) {
			nbt.putBoolean(StringTable.strings[~0x7981 & 0x8fe], true);
		}
		if (this.isConverting()) {
			nbt.putBoolean(StringTable.strings[0x687f & 0x27f], true);
		}
		// Writes -1 when no conversion is running; readEntityFromNBT restarts a conversion only
		// for values above -1.
		nbt.putInt(StringTable.strings[0x6a0 & ~0x7f7f], this.isCursed() ? this.conversionTime : -1);
		nbt.putBoolean(StringTable.strings[0x5b85 & 0x2481], this.canBreakDoors());
	}
	
	@Override
	protected void dropRareDrop() {
		// Each of the three items is picked with equal chance.
		switch (this.random.nextInt(3)) {
			case 0: {
				this.dropItem(Items.ironIngot, 1);
				break;
			}
			case 1: {
				this.dropItem(Items.carrot, 1);
				break;
			}
			case 2: {
				this.dropItem(Items.potato, 1);
				break;
			}
		}
	}
	
	@Override
	public int getArmorValue() {
		// Adds 2 armor and caps the total at 20, so a base of 19 gives 20, not 21.
		int i = super.getArmorValue() + 2;
		if (i > 20) {
			i = 20;
		}
		return i;
	}
	
	@Override
	protected String getDeathSound() {
		return StringTable.strings[0x507c & 0x37c];
	}
	
	public void setBabyFlag(final boolean baby) {
		this.scaleSize(baby ? 0.5f : 1.0f);
	}
	
	protected void finishConversion() {
		final Raider witch = new Raider(this.world);
		witch.copyLocationAndAnglesFrom(this);
		witch.randomizeSpeed(this.world.getDifficultyForLocation(new GridVector(witch)), null);
		witch.requestSpawnSignal();
		if (this.isBaby()) {
			// A baby converts into a Raider with a step count of -24000.
			witch.setStepCount(-24000);
		}
		this.world.removeEntity(this);
		witch.setDataFlag(this.hasDataFlag());
		if (this.hasCustomName()) {
			witch.setCustomNameTag(this.getCustomNameTag());
			witch.setAlwaysRenderNameTag(this.getAlwaysRenderNameTag());
		}
		this.world.spawnEntity(witch);
		witch.addPotionEffect(new PotionEffect(KeyMapping.healingEffect.effectId, 200, 0));
		this.world.playEvent(null, 1017, new GridVector((int)this.posX, (int)this.posY, (int)this.posZ), 0);
	}
	
	@Override
	protected Item getDropItem() {
		return Items.ROTTEN_FLESH;
	}
	
	@Override
	public void onDeath(final DamageSource cause) {
		super.onDeath(cause);
		// Drops one skull only when the killer is a powered Creeper that still allows skull drops,
		// and never for a TimedOwnedMob. The Creeper's skull count is bumped first.
		if (cause.getTrueSource() instanceof Creeper && !(this instanceof TimedOwnedMob) && ((Creeper)cause.getTrueSource()).isPowered() && ((Creeper)cause.getTrueSource()).canDropSkulls()) {
			((Creeper)cause.getTrueSource()).incrementDroppedSkulls();
			this.entityDropItem(new ItemStack(Items.SKULL, 1, 2), 0.0f);
		}
	}
	
	public boolean isConverting() {
		return getDataWatcher().getByte(13) == 1;
	}
	
	@Override
	public MobType getMobType() {
		return MobType.UNDEAD;
	}
	
	@Override
	public void onLivingUpdate() {
		if (world.isDaytime() && !world.isRemote && !isBaby()) {
			final float f = this.getBrightness(1.0f);
			final GridVector pos = new GridVector(this.posX, Math.round(this.posY), this.posZ);
			// The burn chance rises with brightness. At brightness 1.0, (1.0 - 0.4) * 2 = 1.2, so
			// a float times 30 falls below it 4% of the time. At 0.6 the chance drops to about
			// 1.3%.
			if (((f > 0.5f) && (this.random.nextFloat() * 30.0f < (f - 0.4f) * 2.0f)) && world.canBlockSeeSky(pos)) {
				boolean shouldIgnite = true;
				// An item in slot 4 takes the sunlight damage instead of the mob catching fire
				final ItemStack itemStack = this.getEquipmentInSlot(4);
				if (itemStack != null) {
					if (itemStack.isUsable()) {
						// Each sunlit roll adds 0 or 1 damage to a usable item, and the item is
						// broken and its slot cleared once it reaches its maximum damage.
						itemStack.setDamage(itemStack.getDamageValue() + this.random.nextInt(2));
						if (itemStack.getDamageValue() >= itemStack.getMaxDamage()) {
							this.breakItemStack(itemStack);
							this.setCurrentItemOrArmor(4, (ItemStack)null);
						}
					}
					shouldIgnite = false;
				}
				if (shouldIgnite) {
					this.setFire(8);
				}
			}
		}
		// While riding a Chicken and having a summoner, the mob hands its own path to the mount at
		// speed 1.5, so the mount follows where the rider is heading.
		if (isRiding() && getSummoner() != null && this.ridingEntity instanceof Chicken) {
			((OwnableMob)this.ridingEntity).getController().setPath(this.getController().getPath(), 1.5D);
		}
		super.onLivingUpdate();
	}
	
	public boolean isCursed() {
		return getDataWatcher().getByte(14) == 1;
	}
	
	protected void startConversion(final int ticks) {
		this.conversionTime = ticks;
		// Byte 14 is what isCursed reads, which blocks despawning and drives the countdown in
		// onUpdate.
		getDataWatcher().setValue(14, (byte)1);
		removePotionEffect(KeyMapping.weaknessEffect.effectId);
		addPotionEffect(new PotionEffect(KeyMapping.strengthEffect.effectId, ticks, Math.min(world.getDifficulty().getId() - 1, 0)));
		// Status 16 is answered in handleStatusUpdate by a sound on each receiving side unless the
		// mob is silent.
		world.setEntityState(this, (byte) 16);
	}
	
	@Override
	protected boolean canEquip(final ItemStack itemstack) {
		// An egg is refused only by a baby that is riding; any other mob leaves the decision to
		// the superclass.
		return ((itemstack.getItem() != Items.EGG) || (!this.isBaby() || !this.isRiding())) && super.canEquip(itemstack);
	}
	
	protected final void scaleSize(final float scale) {
		super.setSize(this.baseWidth * scale, this.baseHeight * scale);
	}
	
	public void setConverting(final boolean flag) {
		getDataWatcher().setValue(13, (byte)(flag ? 1 : 0));
	}
	
	public void setCanBreakDoors(final boolean canBreakDoors) {
		// Acting only on a change keeps the door goal from being added twice or removed when it
		// was never added.
		if (this.canBreakDoors != canBreakDoors) {
			this.canBreakDoors = canBreakDoors;
			if (canBreakDoors) {
				tickerPrimary.addGoal(1, this.doorBreakGoal);
			} else {
				tickerPrimary.removeGoal(this.doorBreakGoal);
			}
		}
	}
	
	@Override
	protected void setEquipmentRandomly(final LocalDifficulty arg) {
		super.setEquipmentRandomly(arg);
		// The shovel chance is 5% on hard and 1% otherwise. A third of the rolled shovels are iron
		// and the rest golden.
		if (this.random.nextFloat() < (this.world.getDifficulty() == Difficulty.HARD ? 0.05f : 0.01f)) {
			if (this.random.nextInt(3) == 0) {
				this.setCurrentItemOrArmor(0, new ItemStack(Items.IRON_SHOVEL));
			} else {
				this.setCurrentItemOrArmor(0, new ItemStack(Items.GOLDEN_SHOVEL));
			}
		}
	}
	
	@Override
	public boolean handleSpecialInteract(final EntityPlayer player) {
		final ItemStack itemstack = player.getHeldItemMain();
		// Requires an undamaged golden apple, the flag from byte 13, and an active weakness
		// effect.
		if ((itemstack != null) && (itemstack.getItem() == Items.goldenApple) && (itemstack.getRawDamage() == 0) && this.isConverting() && this.isPotionActive(KeyMapping.weaknessEffect)) {
			if (!player.abilities.creativeMode) {
				--itemstack.count;
			}
			// The slot is cleared whenever the count is at or below zero, including in creative
			// mode, where the count was not lowered.
			if (itemstack.count <= 0) {
				player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
			}
			if (!this.world.isRemote) {
				// nextInt(2401) gives 0 to 2400, so the countdown lasts 3600 to 6000 ticks. Only
				// the server starts it, though both sides report the interaction as handled.
				this.startConversion(this.random.nextInt(2401) + 3600);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void readEntityFromNBT(final CompoundTag nbt) {
		super.readEntityFromNBT(nbt);
		if (nbt.getBoolean(StringTable.strings[~0x7d01 & 0x7f])) {
			this.setBaby(true);
		}
		if (nbt.getBoolean(StringTable.strings[0x8ff & 0x167f])) {
			this.setConverting(true);
		}
		if (nbt.hasType(StringTable.strings[0x2ca0 & 0x99], 99) && (nbt.getInt(StringTable.strings[0x584 & 0x10d8]) > -1)) {
			this.startConversion(nbt.getInt(StringTable.strings[0x34a4 & 0x4080]));
		}
		this.setCanBreakDoors(nbt.getBoolean(StringTable.strings[0x881 & ~0x7c6c]));
	}
	
	@Override
	public void handleStatusUpdate(final byte id) {
		if (id == 16) {
			if (!this.isSilent()) {
				this.world.playSound(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5, StringTable.strings[0x2085 & 0x1ef], 1.0f + this.random.nextFloat(), this.random.nextFloat() * 0.7f + 0.3f, false);
			}
		} else {
			super.handleStatusUpdate(id);
		}
	}
	
	public boolean canBreakDoors() {
		return this.canBreakDoors;
	}
	
	@Override
	public boolean attackEntityFrom(final DamageSource source, final float amount) {
		if (super.attackEntityFrom(source, amount)) {
			// The reinforcement's target is the existing summoner if there is one, otherwise the
			// living entity behind the damage.
			LivingEntity zombie = this.getSummoner();
			if ((zombie == null) && (source.getTrueSource() instanceof LivingEntity)) {
				zombie = (LivingEntity)source.getTrueSource();
			}
			// On hard the reinforcement chance is the current attribute value, for example 0.08
			// for an 8% chance per accepted hit.
			if ((zombie != null) && (this.world.getDifficulty() == Difficulty.HARD) && (this.random.nextFloat() < getAttribute(ZombieMob.reinforcementBonus).getAttributeValue())) {
				final int x = MathHelper.floor(this.posX);
				final int y = MathHelper.floor(this.posY);
				final int z = MathHelper.floor(this.posZ);
				final ZombieMob reinforcement = new ZombieMob(this.world);
				// Try up to 50 random spots around the mob for a reinforcement
				for (int i = 0; i < 50; ++i) {
					// Each axis moves by a random 7 to 40 blocks times a random factor drawn
					// between -1 and 1, so the reinforcement lands away from the mob.
					final int a = x + MathHelper.nextBetween(this.random, 7, 40) * MathHelper.nextBetween(this.random, - 1, 1);
					final int b = y + MathHelper.nextBetween(this.random, 7, 40) * MathHelper.nextBetween(this.random, - 1, 1);
					final int c = z + MathHelper.nextBetween(this.random, 7, 40) * MathHelper.nextBetween(this.random, - 1, 1);
					if (World.isTopSolid(this.world, new GridVector(a, b - 1, c)) && (this.world.getLightFromNeighbors(new GridVector(a, b, c)) < 10)) {
						reinforcement.setPosition(a, b, c);
						// A spot is taken only if no player is within 7 blocks, the box hits no
						// entity or block, and it holds no liquid. The same reinforcement object
						// is moved from try to try.
						if (!this.world.hasPlayerWithin(a, b, c, 7.0) && this.world.checkNoEntityCollision(reinforcement.getBoundingBox(), reinforcement) && this.world.getCollidingBoundingBoxes(reinforcement, reinforcement.getBoundingBox()).isEmpty() && !this.world.containsAnyLiquid(reinforcement.getBoundingBox())) {
							this.world.spawnEntity(reinforcement);
							reinforcement.setSummoner(zombie);
							reinforcement.randomizeSpeed(this.world.getDifficultyForLocation(new GridVector(reinforcement)), null);
							// Both mobs lose 0.05 of reinforcement chance, so each further summon
							// in a chain grows less likely.
							getAttribute(ZombieMob.reinforcementBonus).addModifier(new AttributeModifier(StringTable.strings[~0x2f87 & 0x2efc], -0.05000000074505806, 0));
							reinforcement.getAttribute(ZombieMob.reinforcementBonus).addModifier(new AttributeModifier(StringTable.strings[~0x2f04 & 0x27d], -0.05000000074505806, 0));
							return true;
						}
					}
				}
			}
			// Accepted damage returns true whether or not a reinforcement was placed.
			return true;
		}
		return false;
	}
	
	@Override
	protected boolean canDespawn() {
		// A mob counting down a conversion is kept loaded until it finishes.
		return !this.isCursed();
	}
	
	@Override
	public void onUpdate() {
		if (!this.world.isRemote && this.isCursed()) {
			// The countdown loses at least 1 per tick, so 3600 ticks with no doors nearby take
			// 3600 ticks.
			final int doors = this.countNearbyDoors();
			this.conversionTime -= doors;
			if (this.conversionTime <= 0) {
				this.finishConversion();
			}
		}
		super.onUpdate();
	}
	
	@Override
	public boolean attackEntityAsMob(final Entity target) {
		final boolean damage = super.attackEntityAsMob(target);
		if (damage) {
			final int difficulty = this.world.getDifficulty().getId();
			// Only an empty-handed, burning mob can ignite its target. For a difficulty id of 2,
			// the chance is 0.6 and the fire value is 4.
			if ((this.getHeldItem() == null) && this.isBurning() && (this.random.nextFloat() < difficulty * 0.3f)) {
				target.setFire(2 * difficulty);
			}
		}
		return damage;
	}
	
	@Override
	public LivingData randomizeSpeed(LocalDifficulty extraData, LivingData entityData) {
		entityData = super.randomizeSpeed(extraData, entityData);
		float f = extraData.getClampedFactor();
		// The loot pickup chance scales with the clamped difficulty factor, up to 55% when the
		// factor is 1.
		setCanPickUpLoot(this.random.nextFloat() < 0.55f * f);
		if (entityData == null) {
			// Without group data from the superclass, a new group is rolled with a 5% baby chance
			// and a 5% conversion chance.
			entityData = new GroupData(this.world.rand.nextFloat() < 0.05f, this.world.rand.nextFloat() < 0.05f);
		}
		if (entityData instanceof GroupData) {
			final GroupData data1 = (GroupData)entityData;
			if (data1.canConvert) {
				this.setConverting(true);
			}
			if (data1.isBaby) {
				this.setBaby(true);
				// A baby first has a 5% chance to mount the first valid Chicken within 5 blocks
				// across and 3 up or down. If it misses, a second 5% roll spawns a fresh chicken
				// for it to ride.
				if (this.world.rand.nextFloat() < 0.05) {
					final List chickens = this.world.getEntitiesWithinAABB(Chicken.class, getBoundingBox().grow(5.0, 3.0, 5.0), Predicates2.VALID_ENTITY);
					if (!chickens.isEmpty()) {
						final Chicken chicken = (Chicken)chickens.get(0);
						chicken.setChickenJockey(true);
						mountEntity(chicken);
					}
				} else if (this.world.rand.nextFloat() < 0.05) {
					final Chicken chicken2 = new Chicken(this.world);
					chicken2.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0f);
					chicken2.randomizeSpeed(extraData, null);
					chicken2.setChickenJockey(true);
					this.world.spawnEntity(chicken2);
					mountEntity(chicken2);
				}
			}
		}
		// Door breaking is granted with chance f * 0.1, up to 10%; the leader roll below can force
		// it on.
		setCanBreakDoors(this.random.nextFloat() < f * 0.1f);
		setEquipmentRandomly(extraData);
		applyEnchantments(extraData);
		if (this.getEquipmentInSlot(4) == null) {
			final Calendar cal = this.world.getCalendar();
			// October 31st
			if (((cal.get(2) + 1) == 10) && (cal.get(5) == 31) && (this.random.nextFloat() < 0.25f)) {
				this.setCurrentItemOrArmor(4, new ItemStack((this.random.nextFloat() < 0.1f) ? Blocks.litPumpkin : Blocks.pumpkin));
				// A drop chance of 0 means the pumpkin is never dropped.
				this.dropChances[4] = 0.0f;
			}
		}
		getAttribute(WorldSaveHelper.KNOCKBACK_RESISTANCE).addModifier(new AttributeModifier(StringTable.strings[0x64ca & ~0x7e6d], this.random.nextDouble() * 0.05000000074505806, 0));
		// Follow range gains a bonus only when d0 exceeds 1, which needs f above 2/3. For f = 1
		// and a random value of 0.8, d0 is 1.2.
		final double d0 = this.random.nextDouble() * 1.5 * f;
		if (d0 > 1.0) {
			getAttribute(WorldSaveHelper.FOLLOW_RANGE).addModifier(new AttributeModifier(StringTable.strings[0x11c3 & 0x2697], d0, 2));
		}
		// A rare leader roll with chance f * 0.05 adds 0.5 to 0.75 reinforcement chance, a max
		// health modifier of 1 to 4, and door breaking.
		if (this.random.nextFloat() < f * 0.05f) {
			getAttribute(ZombieMob.reinforcementBonus).addModifier(new AttributeModifier(StringTable.strings[0x28d & ~0x6719], this.random.nextDouble() * 0.25 + 0.5, 0));
			getAttribute(WorldSaveHelper.MAX_HEALTH).addModifier(new AttributeModifier(StringTable.strings[0xac & 0x32d5], this.random.nextDouble() * 3.0 + 1.0, 2));
			setCanBreakDoors(true);
		}
		return entityData;
	}
	
	@Override
	public float getEyeHeight() {
		float f = 1.74f;
		if (isBaby()) {
			// Subtracting 0.81 gives a baby an eye height of about 0.93.
			f = (float)(f - 0.81);
		}
		return f;
	}
	
	@Override
	protected void playStepSound(final GridVector pos, Block block) {
		this.playSound(StringTable.strings[0xfd & ~0x5f82], 0.15f, 1.0f);
	}
	
	protected void registerGoals() {
		// Runs last in the constructor, after the shared goals, adding attack and target goals
		// against Raider and IronGolem as well as players.
		tickerPrimary.addGoal(4, new NearestAttackableGoal(this, Raider.class, 1.0, true));
		tickerPrimary.addGoal(4, new NearestAttackableGoal(this, IronGolem.class, 1.0, true));
		tickerPrimary.addGoal(6, new NearestAttackableGoal(this, 1.0, false));
		tickerSecondary.addGoal(1, new AIAlertAllies(this, true, TimedOwnedMob.class));
		tickerSecondary.addGoal(2, new NearestTargetGoal3(this, EntityPlayer.class, true));
		tickerSecondary.addGoal(2, new NearestTargetGoal3(this, Raider.class, false));
		tickerSecondary.addGoal(2, new NearestTargetGoal3(this, IronGolem.class, true));
	}
	
	@Override
	public boolean isBaby() {
		return getDataWatcher().getByte(12) == 1;
	}
	
	// Nearby doors occasionally speed up the conversion countdown
	protected int countNearbyDoors() {
		// Starts at 1 so the countdown always moves.
		int delay = 1;
		if (this.random.nextFloat() < 0.01f) {
			int found = 0;
			final BlockPosSet pos = new BlockPosSet();
			// The scan covers an 8 by 8 by 8 area from 4 below to 3 above the mob on each axis and
			// stops after 14 doors, so at most 15 is returned.
			for (int x = (int)this.posX - 4; (x < ((int)this.posX + 4)) && (found < 14); ++x) {
				for (int y = (int)this.posY - 4; (y < ((int)this.posY + 4)) && (found < 14); ++y) {
					for (int z = (int)this.posZ - 4; (z < ((int)this.posZ + 4)) && (found < 14); ++z) {
						final Block block = this.world.getBlockState(pos.set(x, y, z)).getBlock();
						if ((block == Blocks.OAK_DOOR) || (block == Blocks.IRON_DOOR)) {
							// Each door found adds 1 with a 30% chance, so 10 doors add about 3 on
							// average.
							if (this.random.nextFloat() < 0.3f) {
								++delay;
							}
							++found;
						}
					}
				}
			}
		}
		return delay;
	}
	
	@Override
	protected int getExperiencePoints(final EntityPlayer player) {
		if (this.isBaby()) {
			// For a baby, an experienceValue of 5 becomes (int) 12.5 = 12 before the superclass
			// computes the reward.
			this.experienceValue = (int)(this.experienceValue * 2.5f);
		}
		return super.getExperiencePoints(player);
	}
}
