/*
 * Defines a tamable mob whose shared state lives in synced watcher slots: slot 16 holds an angry
 * bit, 19 a begging flag, 20 the collar dye in its low four bits, and 18 a copy of health
 * refreshed by onTickHook. The constructor registers movement and attack goals on tickerPrimary
 * and targeting goals on tickerSecondary. Player interaction feeds, dyes, toggles sitting or tries
 * to tame, while setTamed and setSummoner adjust health, damage and anger. A wet shake starts on
 * the server in onLivingUpdate and reaches clients as status byte 8. onUpdate and the
 * getShakeAngle methods then animate it.
 */
package unnamed;

public class EntityLiving extends OwnableEntity {

	/**
	 * shakeTimer advances 0.05 per tick during a shake, and prevShakeTimer keeps the prior tick's
	 * value so the getters can interpolate between them.
	 */
	private float shakeTimer, prevShakeTimer;
	/**
	 * wetShake is set while in water and stays set until a shake finishes; shakeActive marks a
	 * shake running on this side.
	 */
	private boolean wetShake, shakeActive;
	/**
	 * begTimer eases toward 1 while begging and toward 0 otherwise; prevBegTimer holds its value
	 * from the previous tick.
	 */
	private float begTimer, prevBegTimer;

	public EntityLiving(World world) {
		super(world);
		this.setSize(0.6f, 0.8f);
		((GroundPathNavigator) this.getController()).setAvoidSun(true);
		// Each goal is added with its number as priority; the two goals at 9 share a priority.
		this.tickerPrimary.addGoal(1, new FloatGoal(this));
		this.tickerPrimary.addGoal(2, this.sitAI);
		this.tickerPrimary.addGoal(3, new AIFollowMoveTarget(this, 0.4f));
		this.tickerPrimary.addGoal(4, new NearestAttackableGoal(this, 1.0d, true));
		this.tickerPrimary.addGoal(5, new AIBridgeToTarget(this, 1.0d, 10f, 2f));
		this.tickerPrimary.addGoal(6, new AIBreedWithMate(this, 1.0d));
		this.tickerPrimary.addGoal(7, new RandomStrollGoal(this, 1.0d));
		this.tickerPrimary.addGoal(8, new RangedAttackGoal(this, 8f));
		this.tickerPrimary.addGoal(9, new NearestTargetGoal4(this, EntityPlayer.class, 8f));
		this.tickerPrimary.addGoal(9, new AIEmitSmokeRandomly(this));
		// tickerSecondary holds the target-selection goals, kept apart from the movement and
		// attack goals above.
		this.tickerSecondary.addGoal(1, new RevengeTargetTask(this));
		this.tickerSecondary.addGoal(2, new AlertTargetTask(this));
		this.tickerSecondary.addGoal(3, new AIAlertAllies(this, true));
		this.tickerSecondary.addGoal(4, new UntamedTargetGoal(this, AbstractTimedMob.class, false, new WolfTargetPredicate(this)));
		this.tickerSecondary.addGoal(5, new NearestTargetGoal3(this, SpiderWebTrap.class, false));
		// For a new entity this sets max health 8 and attack damage 4.
		this.setTamed(false);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// watcher slots: 18 health, 19 begging flag, 20 collar colour
		this.dataWatcher.define(18, this.getHealth());
		this.dataWatcher.define(19, (byte) 0);
		this.dataWatcher.define(20, (byte) DyeColor.RED.getMetadata());
	}

	public boolean isAngry() {
		// Tests only the value-2 bit of slot 16; the other bits of that byte are ignored.
		return (this.dataWatcher.getByte(16) & 2) != 0;
	}

	@Override
	public void setTamed(boolean flag) {
		super.setTamed(flag);
		if(flag) {
			// A tamed entity gets 20 max health and an untamed one 8. Attack damage becomes 4
			// either way, replacing the 2 set in initAttributes.
			this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(20d);
		} else {
			this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(8d);
		}
		this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(4d);
	}

	@Override
	public boolean handleSpecialInteract(EntityPlayer player) {
		// This is null for an empty hand, and every branch below checks for null before using it.
		ItemStack itemstack = player.inventory.getSelectedStack();
		if(this.isTamed()) {
			if(itemstack != null) {
				if(itemstack.getItem() instanceof FoodItem) {
					FoodItem itemfood = (FoodItem) itemstack.getItem();
					// Feeding needs health below 20, as mirrored in slot 18. At full health a wolf
					// food falls through, isFoodItem then blocks the sit toggle, and super handles
					// the click.
					if(itemfood.isWolfFood() && this.dataWatcher.getFloat(18) < 20f ) {
						if(!player.abilities.creativeMode) {
							// Creative mode keeps the stack, but the heal still happens.
							--itemstack.count;
						}
						// The heal amount is the food's nutrition for this stack; slot 18 is
						// refreshed from health by onTickHook, not here.
						this.heal(itemfood.getNutrition(itemstack));
						// An emptied stack is removed from the selected slot rather than left with
						// a count of zero.
						if(itemstack.count <= 0) {
							player.inventory.setInventorySlotContents(player.inventory.selectedSlot, (ItemStack) null);
						}
						return true;
					}
				} else if(itemstack.getItem() == Items.DYE) {
					DyeColor dyecolor = DyeColor.byMetadata(itemstack.getRawDamage());
					// Dyeing with the current colour is not consumed here and falls through to the
					// sit toggle below.
					if(dyecolor != this.getCollarColor()) {
						this.setCollarColor(dyecolor);
						// Here the decrement sits inside the creative check, so a creative
						// player's stack is never emptied.
						if(!player.abilities.creativeMode && --itemstack.count <= 0) {
							player.inventory.setInventorySlotContents(player.inventory.selectedSlot, (ItemStack) null);
						}
						return true;
					}
				}
			}
			// Only the owner, on the server and not holding wolf food, gets here. Pathing stops,
			// the target is cleared, and sitAI is enabled only when isSitting() is false.
			if(this.isOwner(player) && !world.isRemote && !isFoodItem(itemstack)) {
				this.sitAI.setSitting(!this.isSitting());
				this.jumping = false;
				this.controller.stop();
				this.setSummoner((LivingEntity) null);
			}
		} else if(itemstack != null && itemstack.getItem() == Items.item87 && !this.isAngry()) {
			if(!player.abilities.creativeMode) {
				--itemstack.count;
			}
			if(itemstack.count <= 0) {
				player.inventory.setInventorySlotContents(player.inventory.selectedSlot, (ItemStack) null);
			}
			if(!world.isRemote) {
				// Succeeds one time in three, since nextInt(3) returns 0, 1 or 2.
				if(this.random.nextInt(3) == 0) {
					// setTamed(true) raises max health to 20 before setHealth(20), so full health
					// fits the new maximum.
					this.setTamed(true);
					this.controller.stop();
					this.setSummoner((LivingEntity) null);
					this.sitAI.setSitting(true);
					this.setHealth(20.0f);
					this.setOwnerUuidString(player.getUniqueId().toString());
					this.spawnTameParticles(true);
					// State byte 7 is sent on success and 6 on failure, matching the flag passed
					// to spawnTameParticles.
					this.world.setEntityState(this, (byte) 7);
				} else {
					this.spawnTameParticles(false);
					this.world.setEntityState(this, (byte) 6);
				}
			}
			// Returns true whether or not taming succeeded, so super is not consulted.
			return true;
		}
		return super.handleSpecialInteract(player);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tagCompound) {
		super.readEntityFromNBT(tagCompound);
		// The collar is read only when hasType reports type 99 for its key; otherwise the red set
		// in entityInit stays.
		this.setAngry(tagCompound.getBoolean(NameTable.strings[0x416B & ~0x5f94]));
		if(tagCompound.hasType(NameTable.strings[0x36C & ~0x7b92], 99)) {
			this.setCollarColor(DyeColor.byMetadata(tagCompound.getByte(NameTable.strings[0x426C & 0x17D])));
		}
	}

	@Override
	protected Item getDropItem() {
		return Item.byId(-1);
	}

	@Override
	public void writeEntityToNBT(CompoundTag tagCompound) {
		super.writeEntityToNBT(tagCompound);
		tagCompound.putBoolean(NameTable.strings[0x5A6B & 0x247F], this.isAngry());
		// Stores the collar metadata as a byte, the form readEntityFromNBT reads back.
		tagCompound.putByte(NameTable.strings[~0x3D91 & 0x286C], (byte) this.getCollarColor().getMetadata());
	}

	@Override
	public float getEyeHeight() {
		// With the constructor's height of 0.8, the eyes sit at 0.64.
		return this.height * 0.8f;
	}

	@Override
	public int getEquipSlotCount() {
		return 8;
	}

	@Override
	public TamableMob createChild(TamableMob parent) {
		// createBaby ignores the parent argument, so the child's owner comes from this entity.
		return createBaby(parent);
	}

	@Override
	public boolean isFoodItem(ItemStack item) {
		// Null-safe, so handleSpecialInteract can pass an empty hand.
		return item != null && item.getItem() instanceof FoodItem && ((FoodItem) item.getItem()).isWolfFood();
	}

	@Override
	protected boolean canDespawn() {
		// A tamed entity never despawns. Any other one may despawn only after age 2400.
		return !this.isTamed() && this.despawnCounter > 2400;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		// Saved before easing so getHeadTilt can interpolate within the tick.
		prevBegTimer = begTimer;
		if (this.isBegging()) {
			// Moves 40% of the remaining gap each tick, e.g. 0 → 0.4 → 0.64 → 0.784, nearing 1
			// without reaching it.
			begTimer += (1.0f - begTimer) * 0.4f;
		} else {
			begTimer += (0.0f - begTimer) * 0.4f;
		}
		if(this.isInWater())
		{
			this.wetShake = true;
			this.shakeActive = false;
			this.shakeTimer = 0.0f;
			this.prevShakeTimer = 0.0f;
		} else if((this.wetShake || this.shakeActive) && this.shakeActive)
		{
			// The sound plays once, on the first tick of a shake, with pitch 1 plus or minus up to
			// 0.2.
			if (this.shakeTimer == 0.0f)
			{
				this.playSound(NameTable.strings[~0x7E84 & 0x1273], this.getSoundVolume(), (this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f);
			}
			this.prevShakeTimer = this.shakeTimer;
			this.shakeTimer += 0.05f;
			// The test uses the previous value, so the shake ends on roughly its 41st tick, when
			// prevShakeTimer reaches 2.0 and shakeTimer about 2.05.
			if (this.prevShakeTimer >= 2.0f)
			{
				this.wetShake = false;
				this.shakeActive = false;
				this.prevShakeTimer = 0.0f;
				this.shakeTimer = 0.0f;
			}
			// The splash count is 7·sin((t−0.4)π) truncated, e.g. 7 at t=0.9, and none once t
			// passes 1.4 where the sine turns negative.
			if (this.shakeTimer > 0.4f)
			{
				float f = (float)this.getBoundingBox().minY;
				int i = (int)(MathHelper.sin((this.shakeTimer - 0.4f) * (float)Math.PI) * 7.0f);
				for (int j = 0; j < i; ++j)
				{
					// Offsets fall within half the width either side of centre, i.e. ±0.3 for
					// width 0.6.
					float f1 = (this.random.nextFloat() * 2.0f - 1.0f) * this.width * 0.5f;
					float f2 = (this.random.nextFloat() * 2.0f - 1.0f) * this.width * 0.5f;
					// Splashes spawn 0.8 above the bottom of the box and carry the entity's own
					// motion.
					this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX + (double)f1, (double)(f + 0.8f), this.posZ + (double)f2, this.motionX, this.motionY, this.motionZ, new int[0]);
				}
			}
		}
	}

	public void setCollarColor(DyeColor registry) {
		// Only the low four bits are stored, matching the mask in getCollarColor.
		dataWatcher.setValue(20, (byte)(registry.getMetadata() & 0xF));
	}

	@Override
	public boolean canAttackEntity(LivingEntity attacker, LivingEntity target) {
		// Creeper and ShooterMob attackers are refused before any other check.
		if(attacker instanceof Creeper || attacker instanceof ShooterMob) return false;
		if (attacker instanceof EntityLiving) {
			EntityLiving entitywolf = (EntityLiving) attacker;
			if (entitywolf.isTamed() && entitywolf.getOwner() == target)
				return false;
		}
		// A player may hit a player only if the target's canAttackPlayer allows it, and a Horse
		// passes only while isTamed2 is false.
		return (!(attacker instanceof EntityPlayer) || !(target instanceof EntityPlayer) || ((EntityPlayer)target).canAttackPlayer((EntityPlayer) attacker)) && (!(attacker instanceof Horse) || !((Horse)attacker).isTamed2());
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if(!this.world.isRemote) {
			// A shake starts only on the server, and only when the entity is wet, not already
			// shaking, on the ground and canMoveNow is false. State byte 8 then starts the same
			// shake on clients through handleStatusUpdate.
			if(this.wetShake && !this.shakeActive && !this.canMoveNow() && this.onGround)
			{
				this.shakeActive = true;
				this.shakeTimer = 0.0f;
				this.prevShakeTimer = 0.0f;
				this.world.setEntityState(this, (byte) 8);
			}
			// Anger also ends here whenever the target is gone.
			if(this.getSummoner() == null && this.isAngry()) {
				this.setAngry(false);
			}
		}
	}

	@Override
	public boolean isSameKind(AbstractTimedMob o) {
		// Pairing needs two distinct entities that are both tamed. The other must not be
		// sitting, and both timers must be active.
		if(o == this) return false;
		if(!this.isTamed()) return false;
		if(!(o instanceof EntityLiving)) return false;
		EntityLiving w = (EntityLiving) o;
		if(!w.isTamed()) return false;
		if(w.isSitting()) return false;
		if(this.isTimerActive() && w.isTimerActive()) return true;
		return false;
	}

	public void setAngry(boolean flag) {
		// bit 2 of watcher slot 16 holds the angry flag
		byte b0 = this.dataWatcher.getByte(16);
		if(flag) {
			this.dataWatcher.setValue(16, (byte) (b0 | 2));
		} else {
			// -3 is ...11111101 in two's complement, so this clears the angry bit and keeps the
			// others.
			this.dataWatcher.setValue(16, (byte) (b0 & -3));
		}
	}

	@Override
	public int getIdleCooldown() {
		// Sitting fixes the idle cooldown at 20.
		return this.isSitting() ? 20 : super.getIdleCooldown();
	}

	public boolean isShaking() {
		// Reports wetShake, which stays true from leaving water until a shake completes, not only
		// while the shake is animating.
		return this.wetShake;
	}

	public DyeColor getCollarColor() {
		return DyeColor.byMetadata(dataWatcher.getByte(20) & 0xF);
	}

	@Override
	protected String getDeathSound() {
		return NameTable.strings[0x40FE & 0x272];
	}

	@Override
	protected String getHurtSound() {
		return NameTable.strings[~0x518A & 0x1071];
	}

	@Override
	protected float getSoundVolume() {
		return 0.4F;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// Invulnerable sources return before the sit state is touched.
		if(this.isInvulnerableTo(source)) {
			return false;
		}
		Entity entity = source.getTrueSource();
		// Any damage that passes the invulnerability check makes the entity stand.
		this.sitAI.setSitting(false);
		if (entity != null && !(entity instanceof EntityPlayer) && !(entity instanceof Arrow)) {
			// Attackers other than players and arrows deal (amount+1)/2, e.g. 7 becomes 4 and 1
			// stays 1. Damage with no true source is not reduced.
			amount = (amount + 1.0f) / 2.0f;
		}
		return super.attackEntityFrom(source, amount);
	}

	public EntityLiving createBaby(TamableMob parent) {
		EntityLiving entitywolf = new EntityLiving(this.world);
		String ownerUUID = this.getOwnerUuidString();
		// A child takes the owner only when the UUID is non-blank. It is then tamed, which
		// also sets its 20 max health.
		if(ownerUUID != null && ownerUUID.trim().length() > 0) {
			entitywolf.setOwnerUuidString(ownerUUID);
			entitywolf.setTamed(true);
		}
		return entitywolf;
	}

	@Override
	public void handleStatusUpdate(byte b) {
		// Byte 8 resets the timers, so the client animation starts from zero as on the server.
		if (b == 8)
		{
			this.shakeActive = true;
			this.shakeTimer = 0.0f;
			this.prevShakeTimer = 0.0f;
		} else
		{
			super.handleStatusUpdate(b);
		}
	}

	@Override
	protected String getSpawnKey() {
		// An angry entity always gets one key. Otherwise two calls in three get the default key,
		// and the third picks by whether a tamed entity's mirrored health is below 10.
		return this.isAngry() ? NameTable.strings[0x47D & 0x32EF] : (this.random.nextInt(3) == 0 ? (this.isTamed() && this.dataWatcher.getFloat(18) < 10f ? NameTable.strings[0x64EE & 0x86E] : NameTable.strings[0xC6F & ~0x4D90]) : NameTable.strings[0x2872 & ~0x7F8B]);
	}

	public void setBegging(boolean flag) {
		if(flag) {
			this.dataWatcher.setValue(19, (byte) 1);
		} else {
			this.dataWatcher.setValue(19, (byte) 0);
		}
	}

	public float getShakeAngle(float tick) {
		// Maps the interpolated timer linearly from 0.75 at start to 1.0 at 2.0.
		return 0.75f + (this.prevShakeTimer + (this.shakeTimer - this.prevShakeTimer) * tick) / 2.0f * 0.25f;
	}

	@Override
	public boolean attackEntityAsMob(Entity entity) {
		// Damage is the attribute value truncated to int, e.g. 4.0 gives 4 and 2.5 would give 2.
		boolean flag = entity.attackEntityFrom(DamageSource.causeEntityDamage(this), (int)this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).getAttributeValue());
		if(flag) {
			this.onEntityHit(this, entity);
		}
		return flag;
	}

	public float getTailRotation() {
		// An angry entity uses a fixed angle. A tamed one drops its tail as the health mirrored
		// in slot 18 falls: 0.55π at 20 health, 0.35π at 10.
		return this.isAngry() ? 1.5393804f : (this.isTamed() ? (0.55f - (20f - this.dataWatcher.getFloat(18)) * 0.02f) * (float)Math.PI : 0.62831853f);
	}

	public float getHeadTilt(float tick) {
		// The tilt reaches 0.15π when begTimer is 1.
		return (this.prevBegTimer + (this.begTimer - this.prevBegTimer) * tick) * 0.15f * (float)Math.PI;
	}

	@Override
	protected void onTickHook() {
		// Copies current health into slot 18, which feeding, getSpawnKey and getTailRotation read.
		this.dataWatcher.setValue(18, this.getHealth());
	}

	@Override
	public boolean canRelease() {
		// An angry entity can never be released.
		return !this.isAngry() && super.canRelease();
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.30000001192092896d);
		if(this.isTamed()) {
			this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(20d);
		} else {
			this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(8d);
		}
		// ATTACK_DAMAGE is registered here before its base is set; setTamed later replaces that
		// base with 4.
		this.getAttributeMap().registerAttribute(WorldSaveHelper.ATTACK_DAMAGE);
		this.getAttribute(WorldSaveHelper.ATTACK_DAMAGE).setBaseValue(2d);
	}

	public boolean isBegging() {
		// Only the exact value 1 that setBegging writes counts as begging.
		return this.dataWatcher.getByte(19) == 1;
	}

	@Override
	protected void playStepSound(GridVector pos, Block block) {
		// Steps use volume 0.15 and pitch 1.
		this.playSound(NameTable.strings[0x2C6A & ~0x7D10], 0.15f, 1f);
	}

	@Override
	public void setSummoner(LivingEntity entity) {
		super.setSummoner(entity);
		if(entity == null) {
			// Clearing the target always calms the entity. A tamed entity keeps its current
			// anger state when given a target.
			this.setAngry(false);
		} else if (this.isTamed()) {
			//Do nothing
		} else {
			this.setAngry(true);
		}
	}

	public float getShakeAngle(float tick, float start) {
		// Progress is the interpolated timer plus start, divided by 1.8 and clamped to [0,1].
		float f1 = ((this.prevShakeTimer + (this.shakeTimer - this.prevShakeTimer) * tick) + start) / 1.8F;
		if (f1 < 0.0F) f1 = 0.0F; else if (f1 > 1.0F) f1 = 1.0F;
		// A slow envelope sin(πf) times a fast sin(11πf) gives a wobble that is 0 at f=0 and f=1
		// and bounded by 0.15π.
		return MathHelper.sin(f1 * (float)Math.PI) * MathHelper.sin(f1 * (float)Math.PI * 11.0F) * 0.15F * (float)Math.PI;
	}

}
