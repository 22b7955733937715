/*
 * Shearable, dyeable mob whose data-watcher slot 16 packs the fleece color into the low four bits
 * and a sheared flag into bit 0x10, both synced through that slot and saved in NBT.
 * handleSpecialInteract shears and drops wool, and onSpawnHook clears the flag. eatTimer drives
 * the eating animation: onTickHook copies it from EatGrassGoal, while a client sets it to 40 on
 * status 10 and counts it down in onUpdate, and getHeadAngle and getEatAnimationProgress read it.
 * A child's fleece color comes from a two-slot crafting grid loaded with both parents' dye values
 * and looked up as a recipe.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class Sheep extends AbstractTimedMob {
	/**
	 * Maps each DyeColor to RGB floats from 0 to 1; getColorArray hands out the stored array
	 * itself, so writing to it changes the color for every caller.
	 */
	private static final Map<DyeColor, float[]> DYE_COLORS = Maps.newEnumMap(DyeColor.class);
	/**
	 * Ticks left in the eating animation: 40 when it starts, 0 when idle.
	 */
	private int eatTimer;
	private final EatGrassGoal eatGrassGoal;
	/**
	 * Two-slot grid reused for every breeding lookup; getChildColor overwrites both slots' damage
	 * before each search.
	 */
	private final InventoryCrafting breedingSelector;

	static {
		DYE_COLORS.put(DyeColor.WHITE, new float[]{1.0F, 1.0F, 1.0F});
		DYE_COLORS.put(DyeColor.ORANGE, new float[]{0.85F, 0.5F, 0.2F});
		DYE_COLORS.put(DyeColor.MAGENTA, new float[]{0.7F, 0.3F, 0.85F});
		DYE_COLORS.put(DyeColor.LIGHT_BLUE, new float[]{0.4F, 0.6F, 0.85F});
		DYE_COLORS.put(DyeColor.YELLOW, new float[]{0.9F, 0.9F, 0.2F});
		DYE_COLORS.put(DyeColor.LIME, new float[]{0.5F, 0.8F, 0.1F});
		DYE_COLORS.put(DyeColor.PINK, new float[]{0.95F, 0.5F, 0.65F});
		DYE_COLORS.put(DyeColor.GRAY, new float[]{0.3F, 0.3F, 0.3F});
		DYE_COLORS.put(DyeColor.LIGHT_GRAY, new float[]{0.6F, 0.6F, 0.6F});
		DYE_COLORS.put(DyeColor.CYAN, new float[]{0.3F, 0.5F, 0.6F});
		DYE_COLORS.put(DyeColor.PURPLE, new float[]{0.5F, 0.25F, 0.7F});
		DYE_COLORS.put(DyeColor.BLUE, new float[]{0.2F, 0.3F, 0.7F});
		DYE_COLORS.put(DyeColor.BROWN, new float[]{0.4F, 0.3F, 0.2F});
		DYE_COLORS.put(DyeColor.GREEN, new float[]{0.4F, 0.5F, 0.2F});
		DYE_COLORS.put(DyeColor.RED, new float[]{0.6F, 0.2F, 0.2F});
		DYE_COLORS.put(DyeColor.BLACK, new float[]{0.1F, 0.1F, 0.1F});
	}

	@Override
	protected String getSpawnKey() {
		return ClientStringTable.strings[~0x6d24 & 0x2a9b];
	}

	@Override
	protected Item getDropItem() {
		return Item.fromKey(Blocks.wool);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(8.0);
		getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.23000000417232513);
	}

	@Override
	protected String getDeathSound() {
		return ClientStringTable.strings[0x2df & ~0x1544];
	}

	@Override
	protected String getHurtSound() {
		return ClientStringTable.strings[0xa9b & 0x57bf];
	}

	@Override
	protected void dropFewItems(boolean wasKilled, int lootingLevel) {
		// An unsheared sheep also drops one wool block in its fleece color, besides the meat.
		if (!this.isSheared()) {
			this.entityDropItem(new ItemStack(Item.fromKey(Blocks.wool), 1, this.getFleeceColor().getMetadata()), 0.0F);
		}

		// Meat count is 1 to 2 plus 0 to lootingLevel; with looting 3 that is 1 to 5.
		int count = this.random.nextInt(2) + 1 + this.random.nextInt(1 + lootingLevel);

		for(int index = 0; index < count; ++index) {
			if (this.isBurning()) {
				this.dropItem(Items.cookedSheepMeat, 1);
			} else {
				this.dropItem(Items.rawSheepMeat, 1);
			}
		}

	}

	@Override
	protected void playStepSound(GridVector pos, Block block) {
		this.playSound(ClientStringTable.strings[~0x4d02 & 0x479e], 0.15F, 1.0F);
	}

	@Override
	public void onUpdate() {
		if (this.world.isRemote) {
			// Client-side countdown, floored at 0; elsewhere the value comes from onTickHook.
			this.eatTimer = Math.max(0, this.eatTimer - 1);
		}

		super.onUpdate();
	}

	@Override
	public void onSpawnHook() {
		this.setSheared(false);
		if (this.isBaby()) {
			this.adjustStepNoForce(60);
		}
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slot 16 starts at 0: sheared bit off and color bits 0.
		this.dataWatcher.define(16, (byte)0);
	}

	@Override
	protected void onTickHook() {
		// Mirrors EatGrassGoal's timer so the animation methods can read eatTimer.
		this.eatTimer = this.eatGrassGoal.getEatTimer();
		super.onTickHook();
	}

	@Override
	public void readEntityFromNBT(CompoundTag io) {
		super.readEntityFromNBT(io);
		this.setSheared(io.getBoolean(ClientStringTable.strings[0x429a & 0x2ada]));
		// The sheared flag and the color use separate bits, so these two setters do not disturb
		// each other.
		this.setFleeceColor(DyeColor.byMetadata(io.getByte(NbtKeysW.strings[0x1e39 & ~0x7dc6])));
	}

	@Override
	public void writeEntityToNBT(CompoundTag io) {
		super.writeEntityToNBT(io);
		io.putBoolean(ClientStringTable.strings[0xb9a & 0x12db], this.isSheared());
		io.putByte(NbtKeysW.strings[0x263d & 0xb39], (byte)this.getFleeceColor().getMetadata());
	}

	public static float[] getColorArray(DyeColor color) {
		return DYE_COLORS.get(color);
	}

	public DyeColor getFleeceColor() {
		// Low nibble holds color metadata; for example byte 0x1E gives color 14 with the sheared
		// bit set.
		return DyeColor.byMetadata(this.dataWatcher.getByte(16) & 0xf);
	}

	public void setFleeceColor(DyeColor color) {
		byte data = this.dataWatcher.getByte(16);
		// Keeps the high nibble, including the sheared flag, and replaces the low nibble; masking
		// with 0xf keeps metadata above 15 out of the flag bit.
		this.dataWatcher.setValue(16, (byte)(data & 0xf0 | color.getMetadata() & 0xf));
	}

	@Override
	public boolean handleSpecialInteract(EntityPlayer player) {
		ItemStack held = player.inventory.getSelectedStack();
		// Shearing needs shears in the selected slot, wool still on, and an adult sheep.
		if (held != null && held.getItem() == Items.shears && !this.isSheared() && !this.isBaby()) {
			// The flag and wool drops change only on the server; both sides still call shrinkCount
			// and play the sound.
			if (!this.world.isRemote) {
				this.setSheared(true);
				// Drops 1 to 3 wool items.
				int count = 1 + this.random.nextInt(3);

				for(int index = 0; index < count; ++index) {
					Container drop = this.entityDropItem(new ItemStack(Item.fromKey(Blocks.wool), 1, this.getFleeceColor().getMetadata()), 1.0F);
					// Small random push: x gains 0 to 0.05, y and z each gain -0.1 to 0.1.
					drop.motionX += (double)(this.random.nextFloat() * 0.05F);
					drop.motionY += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F);
					drop.motionZ += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F);
				}
			}

			held.shrinkCount(1, player);
			this.playSound(ContainerKeys.strings[~0x7cb7 & 0x175c], 1.0F, 1.0F);
		}

		// The parent still runs after shearing, and its result is returned.
		return super.handleSpecialInteract(player);
	}

	@Override
	public void handleStatusUpdate(byte status) {
		// Status 10 starts the 40-tick eating animation on this side.
		if (status == 10) {
			this.eatTimer = 40;
		} else {
			super.handleStatusUpdate(status);
		}

	}

	public float getHeadAngle(float partialTicks) {
		// For eatTimer 5 to 36 the head angle swings around 0.628 rad by up to 0.22 rad; at
		// eatTimer 20 and partialTicks 0 it is 0.628 + 0.22 * sin(16 / 32 * 28.7) = 0.628 + 0.22 *
		// sin(14.35), about 0.843.
		if (this.eatTimer > 4 && this.eatTimer <= 36) {
			return 0.62831855F + 0.2199115F * MathHelper.sin(((float)(this.eatTimer - 4) - partialTicks) / 32.0F * 28.7F);
		} else {
			// Outside that window the head holds at 0.628 rad while eating, otherwise it follows
			// rotationPitch converted from degrees at 57.2958 per radian.
			return this.eatTimer > 0 ? 0.62831855F : this.rotationPitch / 57.295776F;
		}
	}

	// 0 when not eating, ramps to 1 over the first and last 4 ticks of the 40-tick eating animation.
	public float getEatAnimationProgress(float partialTicks) {
		// At eatTimer 2 and partialTicks 0.5 this gives (2 - 0.5) / 4 = 0.375; at eatTimer 38 it
		// gives -((38 - 40) - 0.5) / 4 = 0.625.
		return this.eatTimer <= 0 ? 0.0F : (this.eatTimer >= 4 && this.eatTimer <= 36 ? 1.0F : (this.eatTimer < 4 ? ((float)this.eatTimer - partialTicks) / 4.0F : -((float)(this.eatTimer - 40) - partialTicks) / 4.0F));
	}

	@Override
	public float getEyeHeight() {
		return 0.95F * this.height;
	}

	public boolean isSheared() {
		return (this.dataWatcher.getByte(16) & 0x10) != 0;
	}

	public void setSheared(boolean sheared) {
		byte data = this.dataWatcher.getByte(16);
		if (sheared) {
			// Only bit 0x10 changes; the color bits are kept.
			this.dataWatcher.setValue(16, (byte)(data | 0x10));
		} else {
			this.dataWatcher.setValue(16, (byte)(data & ~0x10));
		}

	}

	public static DyeColor randomFleeceColor(Random random) {
		int nextInt = random.nextInt(100);
		// Rolls 0 to 99: 0-4 black, 5-9 gray, 10-14 light gray, 15-17 brown; the other 82 rolls
		// give white, except that a second 1-in-500 roll gives pink.
		return nextInt < 5 ? DyeColor.BLACK : (nextInt < 10 ? DyeColor.GRAY : (nextInt < 15 ? DyeColor.LIGHT_GRAY : (nextInt < 18 ? DyeColor.BROWN : (random.nextInt(500) == 0 ? DyeColor.PINK : DyeColor.WHITE))));
	}

	public Sheep newChild(TamableMob mate) {
		// Requires the mate to be a Sheep; any other type throws ClassCastException.
		Sheep parent = (Sheep)mate;
		Sheep child = new Sheep(world);
		child.setFleeceColor(this.getChildColor(this, parent));
		return child;
	}

	private DyeColor getChildColor(AbstractTimedMob first, AbstractTimedMob second) {
		// Each parent's color goes into one grid slot as dye damage; a dye result gives the mixed
		// color, otherwise a coin flip picks one parent's color.
		int color1 = ((Sheep)first).getFleeceColor().getDyeDamage();
		int color2 = ((Sheep)second).getFleeceColor().getDyeDamage();
		this.breedingSelector.getStackInSlot(0).setDamage(color1);
		this.breedingSelector.getStackInSlot(1).setDamage(color2);
		// The recipe lookup uses the first parent's world, while the fallback flip uses this
		// sheep's world random.
		ItemStack result = RecipeRegistry.getInstance().findRecipe(this.breedingSelector, first.world);
		int metadata;
		if (result != null && result.getItem() == Items.DYE) {
			metadata = result.getRawDamage();
		} else {
			metadata = this.world.rand.nextBoolean() ? color1 : color2;
		}

		return DyeColor.byDyeDamage(metadata);
	}

	@Override
	public TamableMob createChild(TamableMob mate) {
		return this.newChild(mate);
	}

	@Override
	public LivingData randomizeSpeed(LocalDifficulty difficulty, LivingData data) {
		LivingData result = super.randomizeSpeed(difficulty, data);
		// The fleece color is rerolled after the parent's setup, on every call.
		this.setFleeceColor(randomFleeceColor(this.world.rand));
		return result;
	}

	public Sheep(World world) {
		super(world);
		// Grid is 2 wide by 1 high, and its container refuses every player.
		this.breedingSelector = new InventoryCrafting(new ExcludePlayerSelector(this), 2, 1);
		this.eatGrassGoal = new EatGrassGoal(this);
		this.setSize(0.9F, 1.3F);
		((GroundPathNavigator)this.getController()).setAvoidSun(true);
		this.tickerPrimary.addGoal(0, new IgniteGoal(this));
		this.tickerPrimary.addGoal(1, new FollowGoal(this, 1.25));
		this.tickerPrimary.addGoal(2, new AIBreedWithMate(this, 1.0));
		this.tickerPrimary.addGoal(3, new TemptGoal(this, 1.1, Items.wheat, false));
		this.tickerPrimary.addGoal(4, new AIFollowNearestFriend(this, 1.1));
		this.tickerPrimary.addGoal(5, this.eatGrassGoal);
		this.tickerPrimary.addGoal(6, new RandomStrollGoal(this, 1.0));
		this.tickerPrimary.addGoal(7, new NearestTargetGoal4(this, EntityPlayer.class, 6.0F));
		this.tickerPrimary.addGoal(8, new AIEmitSmokeRandomly(this));
		// Both slots start as dye with damage 0; getChildColor later changes only their damage.
		this.breedingSelector.setInventorySlotContents(0, new ItemStack(Items.DYE, 1, 0));
		this.breedingSelector.setInventorySlotContents(1, new ItemStack(Items.DYE, 1, 0));
	}
}
