/*
 * Rideable, breedable mob whose special flag lives in bit 0 of data-watcher slot 16, is saved to
 * and read from NBT under one key, gates mounting in handleSpecialInteract and adds a saddle to
 * its death drops. The constructor registers goals on tickerPrimary with priorities 0 to 8 and
 * keeps the SquidSwimGoal added at priority 2 for getTemptGoal. On the server, collideWith an
 * EntityEvokerFangs replaces it with a TimedOwnedMob holding an iron sword at the same position,
 * copying its data flag and any custom name.
 */
package unnamed;

public class FowlEntity extends AbstractTimedMob {
	private final SquidSwimGoal temptGoal;

	@Override
	public void writeEntityToNBT(CompoundTag io) {
		super.writeEntityToNBT(io);
		io.putBoolean(StringTable.strings[0x35f & 0xf5f], isSpecial());
	}

	@Override
	protected String getSpawnKey() {
		return StringTable.strings[0x4be1 & ~0x5c97];
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slot 16 starts at 0, so a new mob is not special until setSpecial(true) runs.
		dataWatcher.define(16, (byte)0);
	}

	@Override
	public boolean canBeSteered() {
		// Assumes the rider is a player; a null or non-player rider makes this cast or call
		// fail.
		ItemStack held = ((EntityPlayer)riddenByEntity).getHeldItem();
		return held != null && held.getItem() == Items.carrotOnAStick;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(10.0);
		getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.25);
	}

	@Override
	public boolean isFoodItem(ItemStack stack) {
		return stack != null && stack.getItem() == Items.carrot;
	}

	@Override
	public void readEntityFromNBT(CompoundTag io) {
		super.readEntityFromNBT(io);
		setSpecial(io.getBoolean(StringTable.strings[0xb7f & 0x35f]));
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
		super.fall(distance, damageMultiplier);
		// Only falls longer than 5 with a player rider award the stat; other riders get nothing.
		if (distance > 5.0F && riddenByEntity instanceof EntityPlayer) {
			((EntityPlayer)riddenByEntity).addStat(Achievements.longFall);
		}
	}

	@Override
	public void collideWith(EntityEvokerFangs cause) {
		// Server only; the dead test keeps a mob already marked dead from spawning another
		// replacement.
		if (!world.isRemote && !dead) {
			TimedOwnedMob timed = new TimedOwnedMob(world);
			timed.setCurrentItemOrArmor(0, new ItemStack(Items.ironSword));
			timed.setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
			timed.setDataFlag(hasDataFlag());
			if (hasCustomName()) {
				timed.setCustomNameTag(getCustomNameTag());
				timed.setAlwaysRenderNameTag(getAlwaysRenderNameTag());
			}
			world.spawnEntity(timed);
			setDead();
		}
	}

	@Override
	protected void dropFewItems(boolean wasKilled, int lootingLevel) {
		// Count is 1 to 3 plus 0 to lootingLevel; with looting 2 that is 1 to 5 chops.
		int count = random.nextInt(3) + 1 + random.nextInt(1 + lootingLevel);

		for(int index = 0; index < count; ++index) {
			// The burning check runs per item, so every chop in one drop matches the fire state.
			if (isBurning()) {
				dropItem(Items.cooked_porkchop, 1);
			} else {
				dropItem(Items.porkchop, 1);
			}
		}

		if (isSpecial()) {
			dropItem(Items.saddle, 1);
		}
	}

	@Override
	protected Item getDropItem() {
		return isBurning() ? Items.cooked_porkchop : Items.porkchop;
	}

	@Override
	public boolean handleSpecialInteract(EntityPlayer player) {
		// The parent's handling wins; mounting is tried only when it returns false.
		if (super.handleSpecialInteract(player)) {
			return true;
		} else if (isSpecial() && !world.isRemote && (riddenByEntity == null || riddenByEntity == player)) {
			player.mountEntity(this);
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected String getDeathSound() {
		return StringTable.strings[0x1b61 & 0x773];
	}

	@Override
	protected String getHurtSound() {
		return StringTable.strings[0x363 & ~0x709b];
	}

	@Override
	protected void playStepSound(GridVector pos, Block block) {
		playSound(StringTable.strings[0x1376 & 0x762], 0.15F, 1.0F);
	}

	public boolean isSpecial() {
		return (dataWatcher.getByte(16) & 1) != 0;
	}

	/**
	 * The whole byte is written, so any other bits in slot 16 are cleared.
	 */
	public void setSpecial(boolean special) {
		if (special) {
			dataWatcher.setValue(16, (byte)1);
		} else {
			dataWatcher.setValue(16, (byte)0);
		}
	}

	@Override
	public TamableMob createChild(TamableMob mate) {
		return newChild(mate);
	}

	public FowlEntity newChild(TamableMob mate) {
		// The mate is ignored and the child starts with slot 16 at 0, so the special flag is not
		// inherited.
		return new FowlEntity(world);
	}

	public SquidSwimGoal getTemptGoal() {
		return temptGoal;
	}

	public FowlEntity(World world) {
		super(world);
		setSize(0.9F, 0.9F);
		((GroundPathNavigator)getController()).setAvoidSun(true);
		tickerPrimary.addGoal(0, new IgniteGoal(this));
		tickerPrimary.addGoal(1, new FollowGoal(this, 1.25));
		tickerPrimary.addGoal(2, this.temptGoal = new SquidSwimGoal(this, 0.3F));
		tickerPrimary.addGoal(3, new AIBreedWithMate(this, 1.0));
		// Both TemptGoals share priority 4, one for the carrot on a stick and one for plain
		// carrots.
		tickerPrimary.addGoal(4, new TemptGoal(this, 1.2, Items.carrotOnAStick, false));
		tickerPrimary.addGoal(4, new TemptGoal(this, 1.2, Items.carrot, false));
		tickerPrimary.addGoal(5, new AIFollowNearestFriend(this, 1.1));
		tickerPrimary.addGoal(6, new RandomStrollGoal(this, 1.0));
		tickerPrimary.addGoal(7, new NearestTargetGoal4(this, EntityPlayer.class, 6.0F));
		tickerPrimary.addGoal(8, new AIEmitSmokeRandomly(this));
	}
}
