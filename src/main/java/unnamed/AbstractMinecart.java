/*
 * Simulates a rail cart entity. On the server, each onUpdate tick decays the shake and damage
 * counters and handles the delayed dimension transfer. It then either snaps the cart onto the rail
 * beneath it through moveAlongRail or lets it move freely through applyMotionDamping, and finally
 * sets yaw and pushes nearby carts. Clients run no physics and instead ease toward targets
 * received through setPositionAndRotation2. Shake, damage and the display block live in synced
 * data-watcher slots 17 to 22, defined in entityInit. RAIL_OFFSETS, indexed by a rail direction's
 * metadata, feeds both the rail-position and rail-movement maths.
 */
package unnamed;

import java.util.List;

public abstract class AbstractMinecart extends Entity implements Activatable {
	/**
	 * Together with lastMotionY and lastMotionZ, holds the motion last given to setVelocity, so
	 * that setPositionAndRotation2 can restore it.
	 */
	private double lastMotionZ;
	private double lerpY;
	/**
	 * Client ticks left to reach the lerp target. Each tick covers 1/lerpSteps of the remaining
	 * gap, so the steps come out equal: with 3 steps the cart moves 1/3, then 1/2 of the rest,
	 * then all of it.
	 */
	private int lerpSteps;
	private double lastMotionY;
	private double lerpPitch;
	private String customName;
	private double lerpX;
	private double lastMotionX;
	private double lerpZ;
	private double lerpYaw;
	/**
	 * Each entry holds the {dx, dy, dz} cell offsets of a rail shape's two ends, and a dy of -1
	 * marks the end one block lower. For example, entry 2 joins {-1,-1,0} to {1,0,0}: an east-west
	 * rail whose west end is lower.
	 */
	private static final int[][][] RAIL_OFFSETS = new int[][][] { { { 0, 0, -1 }, { 0, 0, 1 } }, { { -1, 0, 0 }, { 1, 0, 0 } }, { { -1, -1, 0 }, { 1, 0, 0 } }, { { -1, 0, 0 }, { 1, -1, 0 } }, { { 0, 0, -1 }, { 0, -1, 1 } }, { { 0, -1, -1 }, { 0, 0, 1 } }, { { 0, 0, 1 }, { 1, 0, 0 } }, { { 0, 0, 1 }, { -1, 0, 0 } }, { { 0, 0, -1 }, { -1, 0, 0 } }, { { 0, 0, -1 }, { 1, 0, 0 } } };
	/**
	 * Set while yaw carries an extra 180 degrees after a detected reversal, so that later yaw
	 * values computed from travel direction keep the same facing.
	 */
	private boolean flipped;

	public BlockState2 getDisplayTile() {
		// Slot 22 flags a custom tile. Without the flag, the subclass default is used; with it,
		// slot 20 holds the combined block-state id.
		return !this.hasDisplayTile() ? this.getDefaultDisplayTile() : Block.getStateFromId(this.getDataWatcher().getInt(20));

	}

	@Override
	public String getCustomNameTag() {
		return customName;
	}

	public void setRollingAmplitude(int amplitude) {
		dataWatcher.setValue(17, amplitude);
	}

	public abstract EntityType getMinecartType();

	/**
	 * Any type not listed here, including RIDEABLE, falls through to RideableMinecart.
	 */
	public static AbstractMinecart create(World var0, double var1, double var3, double var5, EntityType type) {
		switch (type) {
		case CHEST:
			return new EntityChest(var0, var1, var3, var5);
		case FURNACE:
			return new FurnaceMinecart(var0, var1, var3, var5);
		case TNT:
			return new ExplosiveMinecart(var0, var1, var3, var5);
		case HOPPER:
			return new HopperMinecart(var0, var1, var3, var5);
		case SPAWNER:
			return new ContainerEntity(var0, var1, var3, var5);
		case COMMAND_BLOCK:
			return new SyncedMobEntity(var0, var1, var3, var5);
		default:
			return new RideableMinecart(var0, var1, var3, var5);
		}
	}

	public void setDamage(float f) {
		dataWatcher.setValue(19, f);
	}

	public BlockState2 getDefaultDisplayTile() {
		return Blocks.AIR.getItemBlock();
	}

	public int getDefaultDisplayOffset() {
		return 6;
	}

	public AbstractMinecart(World world) {
		super(world);
		this.preventEntitySpawning = true;
		// These dimensions are what setPosition uses to build the bounding box.
		this.setSize(0.98F, 0.7F);
	}

	/**
	 * Moves var7 blocks from (var1, var3, var5) along the rail's end0-to-end1 direction, then
	 * snaps the result onto the rail with getRailPosition. Returns null when there is no rail. For
	 * an east-west rail, the ends differ by (2, 0), which normalises to (1, 0), so var7 = 0.5
	 * gives newX = var1 + 0.5; a negative var7 looks backward.
	 */
	public Vec3 getRailPosAhead(double var1, double var3, double var5, double var7) {
		// Floor coordinates to grid
		int var9 = MathHelper.floor(var1);
		int var10 = MathHelper.floor(var3);
		int var11 = MathHelper.floor(var5);
		// Check if block below is rail
		if (AbstractRedstoneWire.isWireAt(this.world, new GridVector(var9, var10 - 1, var11))) {
			// A rail one block down is also accepted, so a position just above a descending rail
			// still finds it.
			var10--;
		}
		// Get state of rail block at location
		BlockState2 var12 = this.world.getBlockState(new GridVector(var9, var10, var11));
		if (AbstractRedstoneWire.isWire(var12)) {
			// Get connectivity information
			RailDirection var13 = (RailDirection) var12.getValue(((AbstractRedstoneWire) var12.getBlock()).getWireProperty());
			double newY = var10;
			if (var13.isAscending()) {
				// On ascending shapes, the search height starts one block up.
				newY = var10 + 1;
			}
			// Typical way how to get start and end points of rail
			int[][] var15 = RAIL_OFFSETS[var13.getMetadata()];
			// Calculate differential
			double var16 = (var15[1][0] - var15[0][0]);
			double var18 = (var15[1][2] - var15[0][2]);
			double var20 = Math.sqrt(var16 * var16 + var18 * var18);
			var16 /= var20;
			var18 /= var20;
			double newX = var1 + var7 * var16;
			double newZ = var5 + var7 * var18;
			// If the projected point lands in the cell of an end that sits lower, its dy is added
			// to Y.
			if (var15[0][1] != 0 && MathHelper.floor(newX) - var9 == var15[0][0] && MathHelper.floor(newZ) - var11 == var15[0][2]) {
				newY += var15[0][1];
			} else if (var15[1][1] != 0 && MathHelper.floor(newX) - var9 == var15[1][0] && MathHelper.floor(newZ) - var11 == var15[1][2]) {
				newY += var15[1][1];
			}

			return this.getRailPosition(newX, newY, newZ);
		} else {
			return null;
		}
	}

	public void setRollingDirection(int direction) {
		dataWatcher.setValue(18, direction);
	}

	/**
	 * Ridden carts keep 0.997 of their horizontal speed per call and empty carts keep 0.96.
	 * Vertical motion is zeroed because rail height is set from geometry instead.
	 */
	protected void applyDrag() {
		if (this.riddenByEntity != null) {
			this.motionX *= 0.996999979019165D;
			this.motionY *= 0.0D;
			this.motionZ *= 0.996999979019165D;
		} else {
			this.motionX *= 0.9599999785423279D;
			this.motionY *= 0.0D;
			this.motionZ *= 0.9599999785423279D;
		}

	}

	public int getDisplayOffset() {
		return !this.hasDisplayTile() ? this.getDefaultDisplayOffset() : this.getDataWatcher().getInt(21);
	}

	public boolean hasDisplayTile() {
		return this.getDataWatcher().getByte(22) == 1;
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
		if (this.hasDisplayTile()) {
			tag.putBoolean(FallbackStrings.strings[0x2e5 & 0xfdc], true);
			BlockState2 var2 = this.getDisplayTile();
			ResourceLocation var3 = Block.registry.getNameForObject(var2.getBlock());
			tag.putString(FallbackStrings.strings[0x7c6 & 0x62e6], var3 == null ? StringTable2.strings[0x52 & 0x734] : var3.toString());
			tag.putInt(FallbackStrings.strings[~0x7c0a & 0xac5], var2.getBlock().getCheckedValue(var2));
			tag.putInt(FallbackStrings.strings[0x6d7 & 0x42c7], this.getDisplayOffset());
		}

		if (this.customName != null && this.customName.length() > 0) {
			tag.putString(StringTable2.strings[0x41e2 & 0x5ee], this.customName);
		}

	}

	/**
	 * Runs one server tick on a rail at var1. The steps are: apply the slope push, turn motion
	 * onto the rail axis, brake or boost on golden rail, project the position onto the rail line,
	 * move, step down at slope ends, turn height change into speed, and realign when the cart
	 * enters a new cell.
	 */
	protected void moveAlongRail(GridVector var1, BlockState2 var2) {
		this.fallDistance = 0.0F;
		// Rail point before moving; compared with the point after moving to convert the drop in
		// height into speed.
		Vec3 var3 = this.getRailPosition(this.posX, this.posY, this.posZ);
		this.posY = var1.getY();
		boolean var4 = false;
		boolean var5 = false;
		AbstractRedstoneWire var6 = (AbstractRedstoneWire) var2.getBlock();
		// On golden rail, power decides the effect: powered sets var4 (boost), unpowered sets var5
		// (brake).
		if (var6 == Blocks.goldenRail) {
			var4 = ((Boolean) var2.getValue(RedstoneComparatorBlock.POWERED)).booleanValue();
			var5 = !var4;
		}

		// A fixed slope push of 1/128 per tick along the slope's axis; ascending shapes also lift
		// posY by one block.
		double var7 = 0.0078125D;
		RailDirection var9 = (RailDirection) var2.getValue(var6.getWireProperty());

		switch (var9) {
		case ASCENDING_WEST:
			this.motionX += var7;
			this.posY += 1.0D;
			break;
		case ASCENDING_EAST:
			this.motionX -= var7;
			this.posY += 1.0D;
			break;
		case ASCENDING_SOUTH:
			this.motionZ -= var7;
			this.posY += 1.0D;
			break;
		case ASCENDING_NORTH:
			this.motionZ += var7;
			this.posY += 1.0D;
			break;
		}

		int[][] var10 = RAIL_OFFSETS[var9.getMetadata()];
		double var11 = (var10[1][0] - var10[0][0]);
		double var13 = (var10[1][2] - var10[0][2]);
		double var15 = Math.sqrt(var11 * var11 + var13 * var13);
		// The rail axis runs from end0 to end1, so it is flipped when it points against current
		// motion, and the cart keeps its direction of travel.
		if (this.motionX * var11 + this.motionZ * var13 < 0.0D) {
			var11 = -var11;
			var13 = -var13;
		}

		double var17 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		// Speed is capped at 2 and then turned fully onto the axis. For example, motion (0.3, 0.4)
		// on a north-south rail (axis 0, 2, length 2) gives speed 0.5 and motion (0, 0.5).
		if (var17 > 2.0D) {
			var17 = 2.0D;
		}

		this.motionX = var17 * var11 / var15;
		this.motionZ = var17 * var13 / var15;
		double var19;
		// A recently hurt living rider nudges a nearly stopped cart (speed squared below 0.01) by
		// 0.1 along the rider's yaw; this also cancels golden-rail braking for the tick.
		if (this.riddenByEntity instanceof LivingEntity && ((LivingEntity) this.riddenByEntity).hurtTime > 0.0D) {
			var19 = -Math.sin(this.riddenByEntity.rotationYaw * 3.1415927F / 180.0F);
			double var21 = Math.cos(this.riddenByEntity.rotationYaw * 3.1415927F / 180.0F);
			if (this.motionX * this.motionX + this.motionZ * this.motionZ < 0.01D) {
				this.motionX += var19 * 0.1D;
				this.motionZ += var21 * 0.1D;
				var5 = false;
			}
		}

		if (var5) {
			// An unpowered golden rail stops carts slower than 0.03 and halves the speed of faster
			// ones.
			if (Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) < 0.03D) {
				this.motionX *= 0.0D;
				this.motionY *= 0.0D;
				this.motionZ *= 0.0D;
			} else {
				this.motionX *= 0.5D;
				this.motionY *= 0.0D;
				this.motionZ *= 0.5D;
			}
		}

		// The end points lie at half-block offsets from the block centre. For straight rails the
		// parameter var27 is the fraction across the block. For curves, the end-to-end vector
		// squared is 0.5, so the projection is doubled: on entry 6, the ends are (x+0.5, z+1) and
		// (x+1, z+0.5).
		var19 = var1.getX() + 0.5D + var10[0][0] * 0.5D;
		double var46 = var1.getZ() + 0.5D + var10[0][2] * 0.5D;
		double var23 = var1.getX() + 0.5D + var10[1][0] * 0.5D;
		double var25 = var1.getZ() + 0.5D + var10[1][2] * 0.5D;
		var11 = var23 - var19;
		var13 = var25 - var46;
		double var27;
		if (var11 == 0.0D) {
			this.posX = var1.getX() + 0.5D;
			var27 = this.posZ - var1.getZ();
		} else if (var13 == 0.0D) {
			this.posZ = var1.getZ() + 0.5D;
			var27 = this.posX - var1.getX();
		} else {
			double var29 = this.posX - var19;
			double var31 = this.posZ - var46;
			var27 = (var29 * var11 + var31 * var13) * 2.0D;
		}

		this.posX = var19 + var11 * var27;
		this.posZ = var46 + var13 * var27;
		this.setPosition(this.posX, this.posY, this.posZ);
		var19 = this.motionX;
		var46 = this.motionZ;
		// Ridden carts move only 0.75 of their motion per tick, and each axis is then clamped to
		// getMaxSpeed (0.4 here).
		if (this.riddenByEntity != null) {
			var19 *= 0.75D;
			var46 *= 0.75D;
		}

		double var56 = this.getMaxSpeed();
		var19 = MathHelper.clamp(var19, -var56, var56);
		var46 = MathHelper.clamp(var46, -var56, var56);
		this.moveEntity(var19, 0.0D, var46);
		// After the move, entering the cell of a lower slope end drops the cart one block.
		if (var10[0][1] != 0 && MathHelper.floor(this.posX) - var1.getX() == var10[0][0] && MathHelper.floor(this.posZ) - var1.getZ() == var10[0][2]) {
			setPosition(this.posX, this.posY + var10[0][1], this.posZ);
		} else if (var10[1][1] != 0 && MathHelper.floor(this.posX) - var1.getX() == var10[1][0] && MathHelper.floor(this.posZ) - var1.getZ() == var10[1][2]) {
			setPosition(this.posX, this.posY + var10[1][1], this.posZ);
		}

		this.applyDrag();
		Vec3 var33 = this.getRailPosition(this.posX, this.posY, this.posZ);
		// Each block of height lost since the start adds 0.05 to speed, and each block gained
		// removes it. For example, going from Y 65.5 to 65.0 adds 0.025. Y is then snapped to the
		// rail.
		if (var33 != null && var3 != null) {
			double var34 = (var3.yCoord - var33.yCoord) * 0.05D;
			var17 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
			if (var17 > 0.0D) {
				this.motionX = this.motionX / var17 * (var17 + var34);
				this.motionZ = this.motionZ / var17 * (var17 + var34);
			}

			this.setPosition(this.posX, var33.yCoord, this.posZ);
		}

		int var44 = MathHelper.floor(this.posX);
		int var35 = MathHelper.floor(this.posZ);
		// On entering a neighbouring cell, speed is pointed straight along the cell step. Each
		// axis gets speed times -1, 0 or 1.
		if (var44 != var1.getX() || var35 != var1.getZ()) {
			var17 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
			this.motionX = var17 * (var44 - var1.getX());
			this.motionZ = var17 * (var35 - var1.getZ());
		}

		// Powered golden rail adds 0.06 along the direction of travel once speed exceeds 0.01. A
		// cart slower than that on a straight rail is kicked at 0.02 away from a solid block
		// beside it.
		if (var4) {
			var17 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
			if (var17 > 0.01D) {
				double var37 = 0.06D;
				this.motionX += this.motionX / var17 * var37;
				this.motionZ += this.motionZ / var17 * var37;
			} else if (var9 == RailDirection.EAST_WEST) {
				if (this.world.getBlockState(var1.west()).getBlock().isSolid()) {
					this.motionX = 0.02D;
				} else if (this.world.getBlockState(var1.east()).getBlock().isSolid()) {
					this.motionX = -0.02D;
				}
			} else if (var9 == RailDirection.NORTH_SOUTH) {
				if (this.world.getBlockState(var1.north()).getBlock().isSolid()) {
					this.motionZ = 0.02D;
				} else if (this.world.getBlockState(var1.south()).getBlock().isSolid()) {
					this.motionZ = -0.02D;
				}
			}
		}

	}

	@Override
	public BoundingBox getCollisionBoundingBox() {
		// Carts expose no solid box here; getCollisionBox(Entity) supplies pushable neighbours'
		// boxes instead.
		return null;
	}

	@Override
	public void setPosition(double var1, double var3, double var5) {
		this.posX = var1;
		this.posY = var3;
		this.posZ = var5;
		float var7 = this.width / 2.0F;
		float var8 = this.height;
		this.setBoundingBox(new BoundingBox(var1 - (double) var7, var3, var5 - (double) var7, var1 + (double) var7, var3 + (double) var8, var5 + (double) var7));
	}

	protected double getMaxSpeed() {
		return 0.4D;
	}

	@Override
	public boolean attackEntityFrom(DamageSource var1, float var2) {
		if (this.world.isRemote || this.isDead)
			return true;
		if (this.isInvulnerableTo(var1)) {
			return false;
		} else {
			this.setRollingDirection(-this.getRollingDirection());
			this.setRollingAmplitude(10);
			this.setBeenAttacked();
			this.setDamage(this.getDamage() + var2 * 10.0F);
			boolean var3 = var1.getSourceEntity() instanceof EntityPlayer && ((EntityPlayer) var1.getSourceEntity()).abilities.creativeMode;
			if (var3 || this.getDamage() > 40.0F) {
				if (this.riddenByEntity != null) {
					this.riddenByEntity.mountEntity((Entity) null);
				}

				if (var3 && !this.hasCustomName()) {
					this.kill();
				} else {
					this.destroyWithDrop(var1);
				}
			}

			return true;
		}
	}

	@Override
	public boolean canBeCollidedWith() {
		return !this.isDead;
	}

	/**
	 * Returns the point on the rail's centre line nearest to the given x and z, 1/16 above the
	 * rail block, or null when no rail is found. A lower end sits 0.5 down, and var27 is twice the
	 * height difference per unit of parameter.
	 */
	public Vec3 getRailPosition(double var1, double var3, double var5) {
		int var7 = MathHelper.floor(var1);
		int var8 = MathHelper.floor(var3);
		int var9 = MathHelper.floor(var5);
		if (AbstractRedstoneWire.isWireAt(this.world, new GridVector(var7, var8 - 1, var9))) {
			--var8;
		}

		BlockState2 var10 = this.world.getBlockState(new GridVector(var7, var8, var9));
		if (AbstractRedstoneWire.isWire(var10)) {
			RailDirection var11 = (RailDirection) var10.getValue(((AbstractRedstoneWire) var10.getBlock()).getWireProperty());

			int[][] var12 = RAIL_OFFSETS[var11.getMetadata()];

			double var13 = var7 + 0.5D + var12[0][0] * 0.5D;

			double var15 = var8 + 0.0625D + var12[0][1] * 0.5D;

			double var17 = var9 + 0.5D + var12[0][2] * 0.5D;

			double var19 = var7 + 0.5D + var12[1][0] * 0.5D;

			double var21 = var8 + 0.0625D + var12[1][1] * 0.5D;

			double var23 = var9 + 0.5D + var12[1][2] * 0.5D;

			double var25 = var19 - var13;
			double var27 = (var21 - var15) * 2.0D;
			double var29 = var23 - var17;
			double var33;
			if (var25 == 0.0D) {
				// For straight rails, the parameter is the position within the block along the
				// rail's axis.
				var33 = var5 - var9;
			} else if (var29 == 0.0D) {
				var33 = var1 - var7;
			} else {
				double var35 = var1 - var13;
				double var37 = var5 - var17;
				var33 = (var35 * var25 + var37 * var29) * 2.0D;
			}

			var1 = var13 + var25 * var33;
			var3 = var15 + var27 * var33;
			var5 = var17 + var29 * var33;
			// Corrects the height on slopes. For entry 2 at the block's middle, the line gives y +
			// 0.0625, and with var27 = 1 this adds 0.5, returning y + 0.5625.
			if (var27 < 0.0D) {
				++var3;
			}

			if (var27 > 0.0D) {
				var3 += 0.5D;
			}

			return new Vec3(var1, var3, var5);
		} else {
			return null;
		}
	}

	/**
	 * The previous position is set to the spawn point so the first frame has no jump from the
	 * origin.
	 */
	public AbstractMinecart(World var1, double var2, double var4, double var6) {
		this(var1);
		this.setPosition(var2, var4, var6);
		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.prevPosX = var2;
		this.prevPosY = var4;
		this.prevPosZ = var6;
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
		if (tag.getBoolean(FallbackStrings.strings[0xaec & 0x47d4])) {
			int var2 = tag.getInt(FallbackStrings.strings[0x3ac7 & 0x6cd]);
			if (tag.hasType(FallbackStrings.strings[0x2c6 & ~0x6509], 8)) {
				Block var3 = Block.getBlockByName(tag.getString(FallbackStrings.strings[0xbc6 & ~0x7d38]));
				if (var3 == null) {
					this.setDisplayTile(Blocks.AIR.getItemBlock());
				} else {
					this.setDisplayTile(var3.getStateFromMeta(var2));
				}
			} else {
				Block var3 = Block.getBlockByCode(tag.getInt(FallbackStrings.strings[0x22d6 & 0x3ce]));
				if (var3 == null) {
					this.setDisplayTile(Blocks.AIR.getItemBlock());
				} else {
					this.setDisplayTile(var3.getStateFromMeta(var2));
				}
			}

			this.setDisplayOffset(tag.getInt(FallbackStrings.strings[0x67cf & 0x12c7]));
		}

		if (tag.hasType(StringTable2.strings[0x13e2 & ~0x7a18], 8) && tag.getString(StringTable2.strings[0x9e2 & 0x41e2]).length() > 0) {
			this.customName = tag.getString(StringTable2.strings[0x17f6 & ~0x3e15]);
		}

	}

	/**
	 * Used off rails. Horizontal speed is clamped to getMaxSpeed, all motion is halved on the
	 * ground before moving, and airborne carts then keep 0.95 of their motion.
	 */
	protected void applyMotionDamping() {
		double var1 = this.getMaxSpeed();
		this.motionX = MathHelper.clamp(this.motionX, -var1, var1);
		this.motionZ = MathHelper.clamp(this.motionZ, -var1, var1);

		if (this.onGround) {
			this.motionX *= 0.5D;
			this.motionY *= 0.5D;
			this.motionZ *= 0.5D;
		}

		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		if (!this.onGround) {
			this.motionX *= 0.949999988079071D;
			this.motionY *= 0.949999988079071D;
			this.motionZ *= 0.949999988079071D;
		}

	}

	@Override
	public double getMountedYOffset() {
		return 0.0D;
	}

	public float getDamage() {
		return dataWatcher.getFloat(19);
	}

	/**
	 * Also sets the slot-22 flag, so even a default tile becomes an explicit saved one.
	 */
	public void setDisplayTile(BlockState2 tile) {
		this.getDataWatcher().setValue(20, Block.getCombinedId(tile));
		this.setHasDisplayTile(true);
	}

	@Override
	public void onUpdate() {
		if (this.getRollingAmplitude() > 0) {
			this.setRollingAmplitude(this.getRollingAmplitude() - 1);
		}

		if (this.getDamage() > 0.0F)
			this.setDamage(this.getDamage() - 1.0F);

		// Carts that fall below Y -64 are removed.
		if (this.posY < -64.0D)
			this.kill();

		if (!this.world.isRemote && this.world instanceof WorldServer) {
			this.world.profiler.startSection(StringTable2.strings[0x50ac & 0xbf]);
			Clock clock = ((WorldServer) this.world).getWorldHost();
			int tickDelay = this.getMaxAir();
			// While pendingUpdate is set and the host allows the nether, pendingTicks counts up.
			// At getMaxAir(), a cart that is not riding anything travels to dimension -1, or to 0
			// if it is already in -1. The flag is cleared on each such tick. Without it, the count
			// falls by 4 per tick down to 0.
			if (this.pendingUpdate) {
				if (clock.isAllowNether()) {
					if (this.ridingEntity == null && this.pendingTicks++ >= tickDelay) {
						this.pendingTicks = tickDelay;
						this.portalCooldown = this.getPortalCooldown();
						this.travelToDimension(this.world.provider.getDimensionId() == -1 ? 0 : -1);
					}

					this.pendingUpdate = false;
				}
			} else {
				if (this.pendingTicks > 0) {
					this.pendingTicks -= 4;
				}

				if (this.pendingTicks < 0) {
					this.pendingTicks = 0;
				}
			}

			if (this.portalCooldown > 0) {
				--this.portalCooldown;
			}

			this.world.profiler.endSection();
		}

		if (this.world.isRemote) {
			if (this.lerpSteps > 0) {
				double var1 = this.posX + (this.lerpX - this.posX) / this.lerpSteps;
				double var3 = this.posY + (this.lerpY - this.posY) / this.lerpSteps;
				double var5 = this.posZ + (this.lerpZ - this.posZ) / this.lerpSteps;
				// Wrapping the angle makes yaw turn the short way, for example from 350 to 10
				// degrees by +20.
				double var7 = MathHelper.wrapDegrees(this.lerpYaw - this.rotationYaw);
				this.rotationYaw = (float) (this.rotationYaw + var7 / this.lerpSteps);
				this.rotationPitch = (float) (this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.lerpSteps);
				--this.lerpSteps;
				this.setPosition(var1, var3, var5);
				this.setRotation(this.rotationYaw, this.rotationPitch);
			} else {
				// With no target, position and rotation are reapplied so the bounding box follows
				// them.
				this.setPosition(this.posX, this.posY, this.posZ);
				this.setRotation(this.rotationYaw, this.rotationPitch);
			}
		} else {
			this.prevPosX = this.posX;
			this.prevPosY = this.posY;
			this.prevPosZ = this.posZ;
			// Gravity of about 0.04 per tick; on rails, applyDrag then zeroes vertical motion.
			this.motionY -= 0.03999999910593033D;
			int var1 = MathHelper.floor(this.posX);
			int var2 = MathHelper.floor(this.posY);
			int var3 = MathHelper.floor(this.posZ);
			if (AbstractRedstoneWire.isWireAt(this.world, new GridVector(var1, var2 - 1, var3))) {
				--var2;
			}

			GridVector var4 = new GridVector(var1, var2, var3);
			BlockState2 var5 = this.world.getBlockState(var4);
			if (AbstractRedstoneWire.isWire(var5)) {
				this.moveAlongRail(var4, var5);
				// Activator rails also call the subclass hook with the rail cell and its power
				// state.
				if (var5.getBlock() == Blocks.activatorRail) {
					this.onActivatorRailPass(var1, var2, var3, ((Boolean) var5.getValue(RedstoneComparatorBlock.POWERED)).booleanValue());
				}
			} else {
				this.applyMotionDamping();
			}

			this.doBlockCollisions();
			this.rotationPitch = 0.0F;
			double var6 = this.prevPosX - this.posX;
			double var8 = this.prevPosZ - this.posZ;
			// Yaw follows horizontal travel, but only after a move of more than about 0.0316
			// blocks, so a stopped cart keeps its facing.
			if (var6 * var6 + var8 * var8 > 0.001D) {
				this.rotationYaw = (float) (MathHelper.atan2(var8, var6) * 180.0D / 3.141592653589793D);
				if (this.flipped) {
					this.rotationYaw += 180.0F;
				}
			}

			double var10 = MathHelper.wrapDegrees(this.rotationYaw - this.prevRotationYaw);
			// A turn of 170 degrees or more in one tick counts as a reversal. Adding 180 and
			// toggling flipped keeps the model from spinning around.
			if (var10 < -170.0D || var10 >= 170.0D) {
				this.rotationYaw += 180.0F;
				this.flipped = !this.flipped;
			}

			this.setRotation(this.rotationYaw, this.rotationPitch);
			// Only other carts within 0.2 blocks horizontally are pushed, and the other cart's
			// applyEntityCollision runs with this cart as the argument.
			List<Entity> var12 = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().grow(0.20000000298023224D, 0.0D, 0.20000000298023224D));
			for (Entity var14 : var12) {
				if (var14 != this.riddenByEntity && var14.canBePushed() && var14 instanceof AbstractMinecart) {
					var14.applyEntityCollision(this);
				}
			}

			// A dead rider is unlinked from both sides.
			if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
				if (this.riddenByEntity.ridingEntity == this) {
					this.riddenByEntity.ridingEntity = null;
				}

				this.riddenByEntity = null;
			}

			this.updateFluidState();
		}

	}

	public void setHasDisplayTile(boolean var1) {
		// Stored as byte 1 or 0; hasDisplayTile compares it against 1.
		this.getDataWatcher().setValue(22, Byte.valueOf((byte) (var1 ? 1 : 0)));
	}

	@Override
	public void setVelocity(double var1, double var3, double var5) {
		this.motionX = var1;
		this.lastMotionX = this.motionX;
		this.motionY = var3;
		this.lastMotionY = this.motionY;
		this.motionZ = var5;
		this.lastMotionZ = this.motionZ;
	}

	/**
	 * The cart is killed first. Then, if the game rule read from the StringTable2 entry is true,
	 * one minecart item is dropped, carrying the custom name if there is one.
	 */
	public void destroyWithDrop(DamageSource var1) {
		this.kill();
		if (this.world.getGameRules().getBoolean(StringTable2.strings[0x10f7 & 0x4eb])) {
			ItemStack var2 = new ItemStack(Items.minecart, 1);
			if (this.customName != null) {
				var2.setHoverName(this.customName);
			}

			this.entityDropItem(var2, 0.0F);
		}

	}

	/**
	 * Like setDisplayTile, this sets the has-tile flag.
	 */
	public void setDisplayOffset(int var1) {
		this.getDataWatcher().setValue(21, var1);
		this.setHasDisplayTile(true);
	}

	public int getRollingDirection() {
		return dataWatcher.getInt(18);
	}

	@Override
	public BoundingBox getCollisionBox(Entity var1) {
		return var1.canBePushed() ? var1.getBoundingBox() : null;
	}

	@Override
	public String getName() {
		return this.customName != null ? this.customName : super.getName();
	}

	@Override
	public TextComponent getDisplayName() {
		if (this.hasCustomName()) {
			TextComponentString var4 = new TextComponentString(customName);
			var4.getStyle().setHoverEvent(this.getHoverEvent());
			var4.getStyle().setInsertion(this.getUniqueId().toString());
			return var4;
		} else {
			ChatComponent var4 = new ChatComponent(this.getName());
			var4.getStyle().setHoverEvent(this.getHoverEvent());
			var4.getStyle().setInsertion(this.getUniqueId().toString());
			return var4;
		}
	}

	@Override
	public void kill() {
		super.kill();
	}

	@Override
	protected void entityInit() {
		// The accessors fix the slots: 17 is shake amplitude, 18 is roll direction (starting at
		// 1), 19 is damage, 20 is the tile id, 21 is the tile offset (6, matching
		// getDefaultDisplayOffset), and 22 is the has-tile flag.
		dataWatcher.define(17, 0);
		dataWatcher.define(18, 1);
		dataWatcher.define(19, 0.0F);
		dataWatcher.define(20, 0);
		dataWatcher.define(21, 6);
		dataWatcher.define(22, (byte) 0);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	/**
	 * Empty hook. onUpdate calls it with the cell of an activator rail and whether that rail is
	 * powered.
	 */
	public void onActivatorRailPass(int var1, int var2, int var3, boolean var4) {

	}

	@Override
	public void applyEntityCollision(Entity collided) {
		if (!this.world.isRemote && !collided.noClip && !this.noClip && collided != this.riddenByEntity) {
			double var4;
			double var6;
			double extraMotion = 0.10000000149011612D;
			if (collided instanceof LivingEntity && !(collided instanceof EntityPlayer) && !(collided instanceof IronGolem) && this.getMinecartType() == EntityType.RIDEABLE && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01D && this.riddenByEntity == null && collided.ridingEntity == null) {
				collided.mountEntity(this);
			}

			double var2 = collided.posX - this.posX;
			var4 = collided.posZ - this.posZ;
			var6 = var2 * var2 + var4 * var4;
			// The push runs from this cart toward the other. Its size is min(1, 1/distance) times
			// 0.1, times (1 - collisionReduction), times 0.5. Any entity closer than one block
			// gets the full 0.05 when the reduction is 0.
			if (var6 >= (double) 1.0E-4F) {
				var6 = (double) MathHelper.sqrt(var6);
				var2 /= var6;
				var4 /= var6;
				double inv = 1.0D / var6;
				if (inv > 1.0D)
					inv = 1.0D;

				var2 *= inv;
				var4 *= inv;
				var2 *= extraMotion;
				var4 *= extraMotion;
				var2 *= 1.0F - this.collisionReduction;
				var4 *= 1.0F - this.collisionReduction;
				var2 *= 0.5D;
				var4 *= 0.5D;
				if (collided instanceof AbstractMinecart) {
					double relX = collided.posX - this.posX;
					double relZ = collided.posZ - this.posZ;
					Vec3 var17 = (new Vec3(relX, 0.0D, relZ)).normalize();
					Vec3 var18 = (new Vec3(MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F), 0.0D, MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F))).normalize();
					// Carts more than about 37 degrees off this cart's heading (|cos| below 0.8)
					// are not pushed.
					double var19 = Math.abs(var17.dotProduct(var18));
					// Only push carts that are roughly in line with this cart's heading
					if (var19 < 0.800000011920929D)
						return;

					double var21 = collided.motionX + this.motionX;
					double var23 = collided.motionZ + this.motionZ;
					// A furnace cart dominates: the other cart keeps 0.2 of its own motion and
					// takes on the furnace cart's motion plus the push, while the furnace cart
					// keeps 0.95. Two carts of the same kind each keep 0.2 and gain their average
					// velocity, pushed apart.
					if (((AbstractMinecart) collided).getMinecartType() == EntityType.FURNACE && this.getMinecartType() != EntityType.FURNACE) {
						this.motionX *= 0.20000000298023224D;
						this.motionZ *= 0.20000000298023224D;
						this.addVelocity(collided.motionX - var2, 0.0D, collided.motionZ - var4);
						collided.motionX *= 0.949999988079071D;
						collided.motionZ *= 0.949999988079071D;
					} else if (((AbstractMinecart) collided).getMinecartType() != EntityType.FURNACE && this.getMinecartType() == EntityType.FURNACE) {
						collided.motionX *= 0.20000000298023224D;
						collided.motionZ *= 0.20000000298023224D;
						collided.addVelocity(this.motionX + var2, 0.0D, this.motionZ + var4);
						this.motionX *= 0.949999988079071D;
						this.motionZ *= 0.949999988079071D;
					} else {
						var21 /= 2.0D;
						var23 /= 2.0D;
						this.motionX *= 0.20000000298023224D;
						this.motionZ *= 0.20000000298023224D;
						this.addVelocity(var21 - var2, 0.0D, var23 - var4);
						collided.motionX *= 0.20000000298023224D;
						collided.motionZ *= 0.20000000298023224D;
						collided.addVelocity(var21 + var2, 0.0D, var23 + var4);
					}
				} else {
					// Against non-cart entities, this cart takes the whole push back and the other
					// takes a quarter.
					this.addVelocity(-var2, 0.0D, -var4);
					collided.addVelocity(var2 / 4.0D, 0.0D, var4 / 4.0D);
				}
			}
		}

	}

	@Override
	public void performHurtAnimation() {
		// Flips the roll direction and starts a 10-tick shake, as a real hit does.
		this.setRollingDirection(-this.getRollingDirection());
		this.setRollingAmplitude(10);
		this.setDamage(this.getDamage() + this.getDamage() * 10.0F);
	}

	@Override
	public boolean canBePushed() {
		return true;
	}

	@Override
	public boolean hasCustomName() {
		return this.customName != null;
	}

	@Override
	public void setCustomNameTag(String name) {
		this.customName = name;
	}

	@Override
	public void setPositionAndRotation2(double var1, double var3, double var5, float var7, float var8, int var9, boolean var10) {
		this.lerpX = var1;
		this.lerpY = var3;
		this.lerpZ = var5;
		this.lerpYaw = var7;
		this.lerpPitch = var8;
		this.lerpSteps = var9 + 2;
		this.motionX = this.lastMotionX;
		this.motionY = this.lastMotionY;
		this.motionZ = this.lastMotionZ;
	}

	public int getRollingAmplitude() {
		return dataWatcher.getInt(17);
	}
}
