/*
 * Runs a timed state for animal mobs that are fed wheat seeds. Feeding an adult whose timer has
 * run out calls setOwner, which records the player, starts a 600-tick timer and sends status byte
 * 18; handleStatusUpdate answers that byte with a burst of hearts. onLivingUpdate counts the timer
 * down and shows a heart every tenth tick. A nonzero step count, any damage the mob is not immune
 * to, and clearTimer all end the timer early. Feeding a baby instead advances its step count. The
 * timer is written to and read from NBT, so it survives saving.
 */
package unnamed;

public abstract class AbstractTimedMob extends TamableMob implements Animal {
	private EntityPlayer owner2;
	/**
	 * Ticks left in the timed state; any value above zero counts as active.
	 */
	private int timer;
	protected Block spawnBlock = Blocks.GRASS;
	
	public AbstractTimedMob(final World world) {
		super(world);
	}
	
	/**
	 * In creative mode the stack is left untouched; otherwise the selected slot is emptied once
	 * the count reaches zero.
	 */
	protected void consumeItem(final EntityPlayer player, final ItemStack itemstack) {
		if (!player.abilities.creativeMode) {
			--itemstack.count;
			if (itemstack.count <= 0) {
				player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
			}
		}
	}
	
	@Override
	protected int getExperiencePoints(final EntityPlayer player) {
		return 1 + this.world.rand.nextInt(3);
	}
	
	@Override
	public boolean handleSpecialInteract(final EntityPlayer player) {
		final ItemStack itemstack = player.inventory.getSelectedStack();
		if (itemstack != null) {
			// An adult only starts a new timed state when no timer is running, so feeding it again
			// while the hearts show does nothing on this branch.
			if (this.isFoodItem(itemstack) && (this.getStepCount() == 0) && (this.timer <= 0)) {
				this.consumeItem(player, itemstack);
				this.setOwner(player);
				return true;
			}
			if (this.isBaby() && this.isFoodItem(itemstack)) {
				this.consumeItem(player, itemstack);
				// The division is done on ints before the float multiply. For a step count of
				// -24000, 24000 / 20 = 1200, and 1200 * 0.1 gives 120. Any count between -19 and
				// 19 yields 0.
				adjustStep((int)(-getStepCount() / 20 * 0.1f), true);
				return true;
			}
		}
		return super.handleSpecialInteract(player);
	}

	@Override
	public void writeEntityToNBT(final CompoundTag nbt) {
		super.writeEntityToNBT(nbt);
		// Stores the remaining ticks under a key taken from NbtKeyTable, so a reloaded mob resumes
		// its countdown.
		nbt.putInt(NbtKeyTable.strings[0x70a4 & ~0x7208], this.timer);
	}
	
	public void clearTimer() {
		this.timer = 0;
	}
	
	/**
	 * Two mobs match only when they are distinct objects of exactly the same runtime class and
	 * both timers are still running.
	 */
	public boolean isSameKind(final AbstractTimedMob other) {
		return (other != this) && (other.getClass() == this.getClass()) && this.isTimerActive() && other.isTimerActive();
	}
	
	@Override
	public boolean isAiEnabled() {
		final int x = MathHelper.floor(this.posX);
		final int y = MathHelper.floor(this.getBoundingBox().minY);
		final int z = MathHelper.floor(this.posZ);
		final GridVector pos = new GridVector(x, y, z);
		// AI runs only while the block under the feet is spawnBlock, neighbour light is above 8
		// and the superclass also allows it.
		return this.world.getBlockState(pos.down()).getBlock() == spawnBlock && (this.world.getLightFromNeighbors(pos) > 8) && super.isAiEnabled();
	}
	
	public boolean isTimerActive() {
		return this.timer > 0;
	}
	
	@Override
	public int getRespawnCooldown() {
		return 120;
	}

	@Override
	protected boolean canDespawn() {
		return false;
	}

	@Override
	public void readEntityFromNBT(final CompoundTag nbt) {
		super.readEntityFromNBT(nbt);
		this.timer = nbt.getInt(NbtKeyTable.strings[0x8a4 & 0x16a4]);
	}
	
	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		// Clears the timer here as well as in onTickHook, so a mob whose step count is nonzero
		// never stays in the timed state.
		if (this.getStepCount() != 0) {
			this.timer = 0;
		}
		if (this.timer > 0) {
			--this.timer;
			// With the timer set to 600, hearts appear at 590, 580 and so on down to 0, sixty
			// times in total.
			if (this.timer % 10 == 0) {
				final double d3 = this.random.nextGaussian() * 0.02;
				final double d4 = this.random.nextGaussian() * 0.02;
				final double d5 = this.random.nextGaussian() * 0.02;
				this.world.spawnParticle(ParticleType.HEART, this.posX + (this.random.nextFloat() * this.width * 2.0f) - this.width, this.posY + 0.5 + (this.random.nextFloat() * this.height), this.posZ + (this.random.nextFloat() * this.width * 2.0f) - this.width, d3, d4, d5, new int[0]);
			}
		}
	}
	
	@Override
	protected void onTickHook() {
		if (this.getStepCount() != 0) {
			this.timer = 0;
		}
		super.onTickHook();
	}
	
	@Override
	public float getAttackAngle(final GridVector pos) {
		// Grass beneath always scores 10; elsewhere the score is the light brightness minus 0.5,
		// so it lies below 10 for brightness under 10.5.
		return (this.world.getBlockState(pos.down()).getBlock() == (Blocks.GRASS)) ? 10.0f : (this.world.getLightBrightness(pos) - 0.5f);
	}
	
	public void setOwner(final EntityPlayer owner) {
		// The 600 ticks are counted down by onLivingUpdate, and byte 18 is the same value
		// handleStatusUpdate checks for.
		this.timer = 600;
		this.owner2 = owner;
		this.world.setEntityState(this, (byte)18);
	}
	
	@Override
	public void handleStatusUpdate(final byte id) {
		// Seven hearts are spawned at random spots within the mob's width and height, each with a
		// small Gaussian drift.
		if (id == 18) {
			for (int i = 0; i < 7; ++i) {
				final double d3 = this.random.nextGaussian() * 0.02;
				final double d4 = this.random.nextGaussian() * 0.02;
				final double d5 = this.random.nextGaussian() * 0.02;
				this.world.spawnParticle(ParticleType.HEART, this.posX + (this.random.nextFloat() * this.width * 2.0f) - this.width, this.posY + 0.5 + (this.random.nextFloat() * this.height), this.posZ + (this.random.nextFloat() * this.width * 2.0f) - this.width, d3, d4, d5, new int[0]);
			}
		} else {
			super.handleStatusUpdate(id);
		}
	}
	
	public EntityPlayer getOwner2() {
		return this.owner2;
	}
	
	@Override
	public boolean attackEntityFrom(final DamageSource source, final float amount) {
		if (this.isInvulnerableTo(source)) {
			return false;
		}
		// The timer is dropped before the superclass handles the damage, so it ends whether or not
		// the hit lands.
		this.timer = 0;
		return super.attackEntityFrom(source, amount);
	}
	
	public boolean isFoodItem(final ItemStack itemstack) {
		// A null stack counts as not food; only wheat seeds qualify.
		return itemstack != null && itemstack.getItem() == (Items.wheatSeeds);
	}
}
