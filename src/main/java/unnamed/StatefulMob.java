/*
 * Hopping, breedable mob driven by a MobState that supplies charge speed, cooldown and jump
 * height. Each tick hook picks RUNNING, TARGETING or IDLE and counts down attackCooldown and the
 * harvest cooldown. On the landing tick it ends the charge, refills attackCooldown and clears
 * grazing; while grounded it starts a new charge toward the move target or path point, or sets
 * grazing when the jump control reports eating. beginState and status byte 1 set maxTicks, and
 * onUpdate counts ticksActive toward it for getChargeProgress. Variant 99, stored in slot 18 and
 * NBT, swaps targetGoal for attack and targeting goals.
 */
package unnamed;

public class StatefulMob extends AbstractTimedMob {
	/**
	 * Harvest cooldown: 0 means isReady; emitParticles sets it to 100 and each tick hook lowers it
	 * by 0 to 2, so it lasts about 100 tick hooks on average.
	 */
	private int cooldown;
	/**
	 * Kept so setVariant(99) can remove it.
	 */
	private final NearestTargetGoal2<LivingEntity> targetGoal;
	/**
	 * Ticks since the current charge began; onUpdate compares it with maxTicks.
	 */
	private int ticksActive = 0;
	private boolean charging;
	/**
	 * Ticks before another charge may start; refilled from the state's cooldown on landing.
	 */
	private int attackCooldown;
	private MobState state;
	/**
	 * Length of the current charge; 0 means no charge is counting.
	 */
	private int maxTicks = 0;
	/**
	 * Ground state from the previous tick hook, used to spot the landing tick.
	 */
	private boolean wasOnGround;

	@Override
	public void onUpdate() {
		super.onUpdate();
		// With maxTicks 10, ticksActive climbs 0 to 10 over ten updates and both reset on the
		// next; on the first tick the server sends status 1 so clients start their own 10-tick
		// count.
		if (this.ticksActive != this.maxTicks) {
			if (this.ticksActive == 0 && !this.world.isRemote) {
				this.world.setEntityState(this, (byte)1);
			}

			++this.ticksActive;
		} else if (this.maxTicks != 0) {
			this.ticksActive = 0;
			this.maxTicks = 0;
		}
	}

	@Override
	protected void dropRareDrop() {
		this.entityDropItem(new ItemStack(Items.item142, 1), 0.0F);
	}

	@Override
	public boolean isFoodItem(ItemStack stack) {
		// Food is a carrot, a golden carrot or the yellow flower item; a null stack is not food.
		return stack != null && isFoodItem(stack.getItem());
	}

	private boolean isFoodItem(Item item) {
		return item == Items.carrot || item == Items.goldenCarrot || item == Item.fromKey(Blocks.yellowFlower);
	}

	private void stopGrazing() {
		((GrazingNavigator)this.mobBehavior).setGrazing(false);
	}

	final boolean isReady() {
		return this.cooldown == 0;
	}

	private void startGrazing() {
		((GrazingNavigator)this.mobBehavior).setGrazing(true);
	}

	private void resetState() {
		this.resetAttackCooldown();
		this.stopGrazing();
	}

	protected int getStateDuration() {
		// Used by resetAttackCooldown; the constructor starts state at IDLE so this has a value.
		return this.state.getCooldown();
	}

	protected String getChargeSound() {
		return ColorPalette.strings[0x55ba & 0x3fb];
	}

	public void beginState(MobState state) {
		// Starts the charge, which sets speed and plays the sound, then times it by the state's
		// duration.
		this.setCharging(true, state);
		this.maxTicks = state.getDuration();
		this.ticksActive = 0;
	}

	public void setState(MobState state) {
		this.state = state;
	}

	@Override
	public void readEntityFromNBT(CompoundTag io) {
		super.readEntityFromNBT(io);
		this.setVariant(io.getInt(ColorPalette.strings[0x9b9 & 0x45fe]));
		this.cooldown = io.getInt(ColorPalette.strings[0x35b9 & 0x9f9]);
	}

	public int getVariant() {
		// setVariant stores (byte)variant, so values over 127 read back negative; 99 fits.
		return this.dataWatcher.getByte(18);
	}

	@Override
	protected void dropFewItems(boolean wasKilled, int lootingLevel) {
		// Hide count is 0 to 1 plus 0 to lootingLevel; meat is a separate 0 to 1 roll.
		int count = this.random.nextInt(2) + this.random.nextInt(1 + lootingLevel);

		for(int index = 0; index < count; ++index) {
			this.dropItem(Items.rabbitHide, 1);
		}

		count = this.random.nextInt(2);

		for(int index = 0; index < count; ++index) {
			if (this.isBurning()) {
				this.dropItem(Items.cookedSmallMeat, 1);
			} else {
				this.dropItem(Items.rawSmallMeat, 1);
			}
		}

	}

	@Override
	public int getMaxFallHeight() {
		// Variant 99 returns 8; other variants defer to the parent.
		return this.getVariant() == 99 ? 8 : super.getMaxFallHeight();
	}

	@Override
	public void spawnRunningParticles() {
	}

	@Override
	protected String getDeathSound() {
		return ColorPalette.strings[~0x5e42 & 0x41bf];
	}

	@Override
	public void handleStatusUpdate(byte status) {
		// Client side of the server's status 1: calls spawnRunningParticles, which this class
		// leaves empty, and starts a 10-tick charge count.
		if (status == 1) {
			this.spawnRunningParticles();
			this.maxTicks = 10;
			this.ticksActive = 0;
		} else {
			super.handleStatusUpdate(status);
		}

	}

	@Override
	protected String getSpawnKey() {
		return ColorPalette.strings[~0x5644 & 0x41bf];
	}

	@Override
	public LivingData randomizeSpeed(LocalDifficulty difficulty, LivingData data) {
		LivingData result = super.randomizeSpeed(difficulty, data);
		// Rolls 0 to 5, but spawn data from an earlier call supplies its variant instead, so later
		// calls given the same data reuse it.
		int variant = this.random.nextInt(6);
		boolean valid = false;

		if (result instanceof VariantData) {
			variant = ((VariantData)result).variant;
			valid = true;
		} else {
			result = new VariantData(variant);
		}

		this.setVariant(variant);
		// Only a reused variant triggers setStepCount(-24000).
		if (valid) {
			this.setStepCount(-24000);
		}

		return result;
	}

	public float getChargeProgress(float partialTicks) {
		// Fraction of the charge done; ticksActive 4, partialTicks 0.5 and maxTicks 10 give 0.45.
		return this.maxTicks == 0 ? 0.0F : ((float)this.ticksActive + partialTicks) / (float)this.maxTicks;
	}

	@Override
	protected float getJumpUpwardsMotion() {
		// Jump is 0.5 when the move target is more than half a block above, else the state's step
		// height.
		return this.actionHelper.isActive() && this.actionHelper.getY() > this.posY + 0.5 ? 0.5F : this.state.getStepHeight();
	}

	@Override
	public boolean attackEntityAsMob(Entity entity) {
		// Variant 99 plays a sound and deals 8 damage; other variants deal 3.
		if (this.getVariant() == 99) {
			this.playSound(NbtKeysT.strings[0xea & 0x60be], 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
			return entity.attackEntityFrom(DamageSource.causeEntityDamage(this), 8.0F);
		} else {
			return entity.attackEntityFrom(DamageSource.causeEntityDamage(this), 3.0F);
		}
	}

	@Override
	public void onTickHook() {
		// Speed over 0.8 forces RUNNING; otherwise TARGETING is kept and every other state falls
		// back to IDLE.
		if (this.actionHelper.getSpeed() > 0.8) {
			this.setState(MobState.RUNNING);
		} else if (this.state != MobState.TARGETING) {
			this.setState(MobState.IDLE);
		}

		if (this.attackCooldown > 0) {
			--this.attackCooldown;
		}

		if (this.cooldown > 0) {
			// Lowers by 0, 1 or 2 per call and clamps at 0.
			this.cooldown -= this.random.nextInt(3);
			if (this.cooldown < 0) {
				this.cooldown = 0;
			}
		}

		if (this.onGround) {
			// Landing tick: ends the charge, refills attackCooldown from the current state and
			// clears grazing.
			if (!this.wasOnGround) {
				this.setCharging(false, MobState.LANDING);
				this.resetState();
			}

			// Variant 99, once off cooldown, faces and charges at the getSummoner entity when it
			// is within 16.
			if (this.getVariant() == 99 && this.attackCooldown == 0) {
				LivingEntity target = this.getSummoner();
				if (target != null && this.getDistanceToEntity(target) < 16.0) {
					this.faceTarget(target.posX, target.posZ);
					this.actionHelper.setWantedPosition(target.posX, target.posY, target.posZ, this.actionHelper.getSpeed());
					this.beginState(MobState.TARGETING);
					this.wasOnGround = true;
				}
			}

			GrazingNavigator mobBehavior = (GrazingNavigator)this.mobBehavior;
			// When not eating, an active move target and zero attackCooldown start a charge in the
			// current state, facing the next path point, or the raw target once the path is
			// finished; when eating, grazing is set once.
			if (!mobBehavior.isEating()) {
				if (this.actionHelper.isActive() && this.attackCooldown == 0) {
					Path path = this.controller.getPath();
					Vec3 vec = new Vec3(this.actionHelper.getX(), this.actionHelper.getY(), this.actionHelper.getZ());
					if (path != null && path.getIndex() < path.getLength()) {
						vec = path.getCurrentPos(this);
					}

					this.faceTarget(vec.xCoord, vec.zCoord);
					this.beginState(this.state);
				}
			} else if (!mobBehavior.isGrazing()) {
				this.startGrazing();
			}
		}

		// Saved last so the next tick hook can detect a landing.
		this.wasOnGround = this.onGround;
	}

	private void resetAttackCooldown() {
		this.attackCooldown = this.getStateDuration();
	}

	private void faceTarget(double x, double z) {
		// Converts the heading to degrees and subtracts 90; a target straight along +x gives
		// atan2(0, dx) = 0, so yaw -90.
		this.rotationYaw = (float)(MathHelper.atan2(z - this.posZ, x - this.posX) * 180.0 / 3.141592653589793) - 90.0F;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(10.0);
		getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.30000001192092896);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.define(18, (byte)0);
	}

	@Override
	public TamableMob createChild(TamableMob mate) {
		return this.newChild(mate);
	}

	protected void emitParticles() {
		this.world.spawnParticle(ParticleType.BLOCK_DUST, this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5 + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, 0.0, 0.0, 0.0, Block.getCombinedId(Blocks.carrots.getStateFromMeta(7)));
		// Each harvest puts the mob on the 100 cooldown.
		this.cooldown = 100;
	}

	public void setVariant(int variant) {
		// Variant 99 turns hostile: it stops fleeing and hunts instead.
		if (variant == 99) {
			// Runs on every call with 99, including the one from readEntityFromNBT.
			this.tickerPrimary.removeGoal(this.targetGoal);
			this.tickerPrimary.addGoal(4, new ApproachPreyGoal(this));
			this.tickerSecondary.addGoal(1, new AIAlertAllies(this, false));
			this.tickerSecondary.addGoal(2, new NearestTargetGoal3(this, EntityPlayer.class, true));
			this.tickerSecondary.addGoal(2, new NearestTargetGoal3(this, LivingEntity.class, true));
			if (!this.hasCustomName()) {
				// A name is set only when none exists, so an existing custom name stays.
				this.setCustomNameTag(Translator.translate(ColorPalette.strings[0x5fe & 0x79bf]));
			}
		}

		this.dataWatcher.setValue(18, (byte)variant);
	}

	public void setCharging(boolean charging, MobState state) {
		super.setJumping(charging);
		if (!charging) {
			// Ending a charge turns TARGETING back to IDLE; other states stay.
			if (this.state == MobState.TARGETING) {
				this.state = MobState.IDLE;
			}
		} else {
			// Charge speed is 1.5 times the state's speed; pitch is 0.8 times a random 0.8 to 1.2,
			// so 0.64 to 0.96.
			this.setSpeed(1.5 * state.getSpeed());
			this.playSound(this.getChargeSound(), this.getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * 0.8F);
		}

		this.charging = charging;
	}

	public void setSpeed(double speed) {
		this.getController().setSpeed(speed);
		// Speed goes to both the path controller and the move control, keeping the current move
		// target.
		this.actionHelper.setWantedPosition(this.actionHelper.getX(), this.actionHelper.getY(), this.actionHelper.getZ(), speed);
	}

	@Override
	public void writeEntityToNBT(CompoundTag io) {
		super.writeEntityToNBT(io);
		io.putInt(ColorPalette.strings[~0x7a43 & 0x3f8], this.getVariant());
		io.putInt(ColorPalette.strings[0x1bb & 0x29b9], this.cooldown);
	}

	@Override
	protected String getHurtSound() {
		return ColorPalette.strings[0x1bc & 0x7be];
	}

	public StatefulMob newChild(TamableMob mate) {
		StatefulMob child = new StatefulMob(this.world);
		if (mate instanceof StatefulMob) {
			// The child takes one parent's variant at random; a mate of another type leaves slot
			// 18 at its default 0.
			child.setVariant(this.random.nextBoolean() ? this.getVariant() : ((StatefulMob)mate).getVariant());
		}

		return child;
	}

	public boolean isCharging() {
		return this.charging;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		return !this.isInvulnerableTo(source) && super.attackEntityFrom(source, amount);
	}

	public StatefulMob(World world) {
		super(world);
		this.charging = false;
		this.wasOnGround = false;
		this.attackCooldown = 0;
		this.state = MobState.IDLE;
		this.cooldown = 0;
		this.setSize(0.6F, 0.7F);
		// Both are replaced here, which lets the tick hook cast mobBehavior to GrazingNavigator.
		this.mobBehavior = new GrazingNavigator(this);
		this.actionHelper = new GroundMoveControl(this);
		((GroundPathNavigator)this.getController()).setAvoidSun(true);
		this.controller.setSpeedModifier(2.5F);
		this.tickerPrimary.addGoal(1, new IgniteGoal(this));
		this.tickerPrimary.addGoal(1, new SpeedAdjustGoal(this, 1.33));
		this.tickerPrimary.addGoal(2, new TemptGoal(this, 1.0, Items.carrot, false));
		this.tickerPrimary.addGoal(2, new TemptGoal(this, 1.0, Items.goldenCarrot, false));
		this.tickerPrimary.addGoal(2, new TemptGoal(this, 1.0, Item.fromKey(Blocks.yellowFlower), false));
		this.tickerPrimary.addGoal(3, new AIBreedWithMate(this, 0.8));
		this.tickerPrimary.addGoal(5, new HarvestGoal(this));
		this.tickerPrimary.addGoal(5, new RandomStrollGoal(this, 0.6));
		this.tickerPrimary.addGoal(11, new NearestTargetGoal4(this, EntityPlayer.class, 10.0F));
		// Stored so setVariant(99) can remove it later.
		this.targetGoal = new NearestTargetGoal2<>(this, LivingEntity.class, 16.0F, 1.33, 1.33);
		this.tickerPrimary.addGoal(4, this.targetGoal);
		// Starts stopped; GroundMoveControl also zeroes speed on the ground when not charging.
		this.setSpeed(0.0);
	}
}
