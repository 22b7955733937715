/*
 * Models a fire block that ages, spreads and burns out on scheduled ticks. The static init fills
 * two identity maps on the shared Blocks.fire instance, both keyed by block: flammability decides
 * whether a neighbour can hold fire, and encouragement decides how likely a neighbour is to be
 * consumed. Placement and neighbour changes keep the fire only where the block below has a solid
 * top or some neighbour is flammable, and placement schedules the first tick when the fire stays.
 * Each tick, dropBlockWithChance raises AGE, reschedules itself, may put the fire out, then tries
 * the six adjacent blocks and lights air in a box around and above. randomDisplayTick only plays
 * sound and spawns flame particles.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class BlockFire extends Block {
	/**
	 * Values are built in the static block at the end: AGE runs 0 to 15, UPPER 0 to 2, and the
	 * booleans come from flammable neighbours and coordinate parity in getStateForPlacement.
	 */
	public static final BooleanProperty IS_ODD_HALF;
	public static final BooleanProperty IS_ODD;
	public static final IntegerProperty AGE;
	public static final BooleanProperty NORTH;
	public static final BooleanProperty EAST;
	public static final BooleanProperty SOUTH;
	public static final BooleanProperty WEST;
	public static final IntegerProperty UPPER;
	/**
	 * Per-block roll bound used by tryIgniteNeighbor; keys compare by reference, and unregistered
	 * blocks read as 0, so they are never consumed.
	 */
	private final Map<Block, Integer> encouragement = Maps.newIdentityHashMap();
	
	/**
	 * Per-block value read by isFlammableAt and getMaxNeighborFlammability; any value above 0 lets
	 * fire stand next to the block.
	 */
	private final Map<Block, Integer> flammability = Maps.newIdentityHashMap();

	@Override
	public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
		// Fire with neither a solid top below nor a flammable neighbour is removed as soon as
		// anything next to it changes.
		if (!World.isTopSolid(world, pos.down()) && !this.hasFlammableNeighbor(world, pos)) {
			world.setBlockToAir(pos);
		}
	}

	@Override
	public boolean canSilkHarvest() {
		return false;
	}

	@Override
	public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess world, GridVector pos) {
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		// Connection properties are only worked out for fire hanging off walls or ceilings; fire
		// on a solid top or on a flammable block below gets the default state.
		if (!World.isTopSolid(world, pos.down()) && !Blocks.fire.isFlammableAt(world, pos.down())) {
			// Two parities of the coordinates; for (3, 4, 5), 3+4+5 = 12 gives isOddA false, and
			// 1+2+2 = 5 from the halved values gives isOddB true.
			boolean isOddA = (x + y + z & 1) == 1;
			boolean isOddB = (((x / 2) + (y / 2) + (z / 2)) & 1) == 1;
			int i = 0;
			// UPPER stays 0 unless the block above is flammable, then it is 1 or 2 by the parity
			// of x+y+z.
			if (this.isFlammableAt(world, pos.up())) {
				i = isOddA ? 1 : 2;
			}

			return state
					.withProperty(NORTH, this.isFlammableAt(world, pos.south()))
					.withProperty(EAST, this.isFlammableAt(world, pos.east()))
					.withProperty(SOUTH, this.isFlammableAt(world, pos.north()))
					.withProperty(WEST, this.isFlammableAt(world, pos.west()))
					.withProperty(UPPER, i)
					.withProperty(IS_ODD_HALF, isOddB)
					.withProperty(IS_ODD, isOddA);
		} else {
			return this.getItemBlock();
		}
	}

	/**
	 * Rolls rand.nextInt(randInt) against the target block's encouragement; for planks (20) with
	 * bound 300 the roll passes 20 times in 300. On a pass the block is replaced either by fire or
	 * by air.
	 */
	private void tryIgniteNeighbor(World world, GridVector pos, int randInt, Random rand, int age) {
		int i = this.getEncouragement(world.getBlockState(pos).getBlock());
		if (rand.nextInt(randInt) < i) {
			// Read before the block is replaced, so the TNT check below still sees the original
			// block.
			BlockState2 blockState = world.getBlockState(pos);
			// Younger fire is likelier to replace the block with fire: at age 0 the chance is 5 in
			// 10, at age 15 only 5 in 25; rain at the spot forces air instead.
			if (rand.nextInt(age + 10) < 5 && !world.isRainingAt(pos)) {
				// rand.nextInt(5) / 4 is 1 only for a roll of 4, so the new fire is one step older
				// than this one in one case out of five, capped at 15.
				int j = age + rand.nextInt(5) / 4;
				if (j > 15) {
					j = 15;
				}

				world.setBlockState(pos, this.getItemBlock().withProperty(AGE, j), 3);
			} else {
				world.setBlockToAir(pos);
			}

			if (blockState.getBlock() == Blocks.tnt) {
				// TNT that was consumed is handed its state with EXPLODE set, after its spot was
				// already changed.
				Blocks.tnt.onBlockAddedAt(world, pos, blockState.withProperty(TntBlock.EXPLODE, true));
			}
		}

	}

	private int getFlammability(Block block) {
		Integer integer = flammability.get(block);
		// Blocks absent from the map count as 0, which isFlammableAt reads as not flammable.
		return integer == null ? 0 : integer;
	}

	public boolean isFlammableAt(IBlockAccess world, GridVector pos) {
		return (this.getFlammability(world.getBlockState(pos).getBlock()) > 0);
	}

	@Override
	public boolean isEntityBlock() {
		return false;
	}

	private int getEncouragement(Block block) {
		Integer integer = encouragement.get(block);
		return integer == null ? 0 : integer;
	}

	/**
	 * Must run after Blocks.fire exists. For each block the first number goes to the flammability
	 * map and the second to the encouragement map, as setBurnChances stores them; logs (5, 5) burn
	 * away far more slowly than tall grass (60, 100).
	 */
	public static void init() {
		Blocks.fire.setBurnChances(Blocks.PLANKS, 5, 20);
		Blocks.fire.setBurnChances(Blocks.DOUBLE_WOODEN_SLAB, 5, 20);
		Blocks.fire.setBurnChances(Blocks.woodenSlab, 5, 20);
		Blocks.fire.setBurnChances(Blocks.oakFenceGate, 5, 20);
		Blocks.fire.setBurnChances(Blocks.spruceFenceGate, 5, 20);
		Blocks.fire.setBurnChances(Blocks.birchFenceGate, 5, 20);
		Blocks.fire.setBurnChances(Blocks.jungleFenceGate, 5, 20);
		Blocks.fire.setBurnChances(Blocks.darkOakFenceGate, 5, 20);
		Blocks.fire.setBurnChances(Blocks.acaciaFenceGate, 5, 20);
		Blocks.fire.setBurnChances(Blocks.FENCE, 5, 20);
		Blocks.fire.setBurnChances(Blocks.spruceFence, 5, 20);
		Blocks.fire.setBurnChances(Blocks.birchFence, 5, 20);
		Blocks.fire.setBurnChances(Blocks.jungleFence, 5, 20);
		Blocks.fire.setBurnChances(Blocks.darkOakFence, 5, 20);
		Blocks.fire.setBurnChances(Blocks.acaciaFence, 5, 20);
		Blocks.fire.setBurnChances(Blocks.OAK_STAIRS, 5, 20);
		Blocks.fire.setBurnChances(Blocks.birchStairs, 5, 20);
		Blocks.fire.setBurnChances(Blocks.spruceStairs, 5, 20);
		Blocks.fire.setBurnChances(Blocks.jungleStairs, 5, 20);
		Blocks.fire.setBurnChances(Blocks.LOG, 5, 5);
		Blocks.fire.setBurnChances(Blocks.log2, 5, 5);
		Blocks.fire.setBurnChances(Blocks.LEAVES, 30, 60);
		Blocks.fire.setBurnChances(Blocks.leaves2, 30, 60);
		Blocks.fire.setBurnChances(Blocks.BOOKSHELF, 30, 20);
		Blocks.fire.setBurnChances(Blocks.tnt, 15, 100);
		Blocks.fire.setBurnChances(Blocks.tallgrass, 60, 100);
		Blocks.fire.setBurnChances(Blocks.doublePlant, 60, 100);
		Blocks.fire.setBurnChances(Blocks.yellowFlower, 60, 100);
		Blocks.fire.setBurnChances(Blocks.redFlower, 60, 100);
		Blocks.fire.setBurnChances(Blocks.deadbush, 60, 100);
		Blocks.fire.setBurnChances(Blocks.wool, 30, 60);
		Blocks.fire.setBurnChances(Blocks.vine, 15, 100);
		Blocks.fire.setBurnChances(Blocks.COAL_BLOCK, 5, 5);
		Blocks.fire.setBurnChances(Blocks.hayBlock, 60, 20);
		Blocks.fire.setBurnChances(Blocks.carpet, 60, 20);
	}

	@Override
	public boolean canPlaceBlockAt(World world, GridVector pos) {
		// Same support rule used by onNeighborBlockChange and at the start of each tick.
		return World.isTopSolid(world, pos.down()) || this.hasFlammableNeighbor(world, pos);
	}

	@Override
	public PushReaction getMobilityFlag() {
		return PushReaction.IGNORE;
	}

	@Override
	public boolean canBeBroken() {
		return false;
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		return this.getItemBlock().withProperty(AGE, meta);
	}

	private int getMaxNeighborFlammability(World world, GridVector pos) {
		// Only air can catch: any other block gives 0, so spread goes only into air.
		if (!world.isAirBlock(pos)) {
			return 0;
		} else {
			// Takes the highest flammability over every Direction value, so one flammable
			// neighbour is enough.
			int max = 0;
			Direction[] directions = Direction.values();
			int cnt = directions.length;

			for(int i = 0; i < cnt; ++i) {
				Direction enumfacing = directions[i];
				max = Math.max(this.getFlammability(world.getBlockState(pos.step(enumfacing)).getBlock()), max);
			}

			return max;
		}
	}

	@Override
	public boolean isFullCube() {
		return false;
	}
	
	@Override
	public int getTickRate(World world) {
		return 30;
	}

	@Override
	public void dropBlockWithChance(World world, GridVector pos, BlockState2 oldState, Random random) {
		// The whole tick does nothing unless a game rule, looked up by name, is true.
		if (world.getGameRules().getBoolean(NameTable.strings[0x1ff & 0x11a7])) {

			// Removes the fire if it lost support; the rest of the tick still runs with the state
			// passed in.
			if (!this.canPlaceBlockAt(world, pos)) {
				world.setBlockToAir(pos);
			}

			Block block = world.getBlockState(pos.down()).getBlock();
			// Netherrack below, or bedrock in an EndProvider world, skips every burn-out check
			// further down.
			boolean burnsForever = block == Blocks.netherrack;
			// In an EndProvider world, bedrock also keeps fire burning forever, as netherrack
			// does everywhere.
			if (world.provider instanceof EndProvider && block == Blocks.BEDROCK) {
				burnsForever = true;
			}

			// The fire is put out only when it is raining, rain falls on it or a horizontal
			// neighbour, and nothing below keeps it burning forever.
			if (burnsForever || !world.isRaining() || !this.isNearWater(world, pos)) {
				int age = oldState.getValue(AGE);
				// Age rises by random.nextInt(3) / 2, which is 1 in one roll of three, and stops
				// at 15.
				if (age < 15) {
					oldState = oldState.withProperty(AGE, age + random.nextInt(3) / 2);
					world.setBlockState(pos, oldState, 4);
				}

				// Reschedules itself every 30 to 39 ticks while the fire lives, so each tick
				// queues the next.
				world.scheduleBlockUpdate(pos, this, this.getTickRate(world) + random.nextInt(0xa));
				if (!burnsForever) {
					if (!this.hasFlammableNeighbor(world, pos)) {
						// With no flammable neighbour, fire on a solid top survives only while its
						// age is 3 or less; fire without that support goes at once.
						if (!World.isTopSolid(world, pos.down()) || age > 3) {
							world.setBlockToAir(pos);
						}

						return;
					}

					// Fully aged fire that does not stand on a flammable block dies with chance 1
					// in 4 per tick.
					if (!this.isFlammableAt(world, pos.down()) && age == 15 && random.nextInt(0x4) == 0) {
						world.setBlockToAir(pos);
						return;
					}
				}

				boolean humid = world.isBlockinHighHumidity(pos);
				int i = 0;
				if (humid) {
					// A high-humidity biome at the fire lowers the roll bound for direct neighbours,
					// making ignition more likely, while it halves the spread chance in the column
					// below.
					i = -50;
				}

				// Horizontal neighbours roll against 300 and the blocks above and below against
				// 250 (250 and 200 when humid), so vertical spread is likelier.
				this.tryIgniteNeighbor(world, pos.east(), 0x12c + i, random, age);
				this.tryIgniteNeighbor(world, pos.west(), 0x12c + i, random, age);
				this.tryIgniteNeighbor(world, pos.down(), 0xfa + i, random, age);
				this.tryIgniteNeighbor(world, pos.up(), 0xfa + i, random, age);
				this.tryIgniteNeighbor(world, pos.south(), 0x12c + i, random, age);
				this.tryIgniteNeighbor(world, pos.north(), 0x12c + i, random, age);

				// Scans a box 3 wide, 3 deep and 6 high, from one below to four above, skipping
				// the fire's own spot.
				for(int j = -1; j <= 1; ++j) {
					for(int k = -1; k <= 1; ++k) {
						for(int l = -1; l <= 4; ++l) {
							if (j != 0 || l != 0 || k != 0) {
								// The roll bound grows with height: 100 up to one above, then 200,
								// 300 and 400 for two, three and four above.
								int i1 = 100;
								if (l > 1) {
									i1 += (l - 1) * 100;
								}

								GridVector blockpos = pos.offset(j, l, k);
								int j1 = this.getMaxNeighborFlammability(world, blockpos);
								if (j1 > 0) {
									// Spread chance falls as the fire ages: flammability 60 at age
									// 0 and difficulty 0 gives (60 + 40) / 30 = 3, while age 15 gives
									// 100 / 45 = 2.
									int k1 = (j1 + 40 + world.getDifficulty().getId() * 7) / (age + 30);
									if (humid) {
										k1 /= 2;
									}

									// With k1 = 3 and bound 100, random.nextInt(100) <= 3 passes 4
									// times in 100; rain near the target spot blocks the spread.
									if (k1 > 0 && random.nextInt(i1) <= k1 && (!world.isRaining() || !this.isNearWater(world, blockpos))) {
										int l1 = age + random.nextInt(0x5) / 4;
										if (l1 > 15) {
											l1 = 15;
										}

										// New fire takes this fire's current state with its age,
										// plus one in one case out of five, capped at 15.
										world.setBlockState(blockpos, oldState.withProperty(AGE, l1), 3);
									}
								}
							}
						}
					}
				}
			} else {
				world.setBlockToAir(pos);
			}
		}
	}

	@Override
	protected StateDefinition createBlockState() {
		return new StateDefinition(this, AGE, NORTH, EAST, SOUTH, WEST, UPPER, IS_ODD_HALF, IS_ODD);
	}

	protected boolean isNearWater(World world, GridVector pos) {
		// True when rain falls on the position or on any of its four horizontal neighbours.
		return world.isRainingAt(pos) || world.isRainingAt(pos.west()) || world.isRainingAt(pos.east()) || world.isRainingAt(pos.south()) || world.isRainingAt(pos.north());
	}

	/**
	 * Checks every Direction value and stops at the first flammable neighbour.
	 */
	private boolean hasFlammableNeighbor(World world, GridVector pos) {
		Direction[] directions = Direction.values();
		int len = directions.length;

		for(int i = 0; i < len; ++i) {
			Direction enumfacing = directions[i];
			if (this.isFlammableAt(world, pos.step(enumfacing))) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void randomDisplayTick(World world, GridVector pos, BlockState2 state, Random random) {
		// Plays a sound with chance 1 in 24, volume 1 to 2 and pitch 0.3 to 1.0, at the block
		// centre.
		if (random.nextInt(0x18) == 0) {
			world.playSound((float)pos.getX() + 0.5F, (float)pos.getY() + 0.5F, (float)pos.getZ() + 0.5F, NameTable.strings[~0x3e05 & 0x19ac], 1.0F + random.nextFloat(), random.nextFloat() * 0.7F + 0.3F, false);
		}

		// Unsupported fire shows two flames on each face touching a flammable neighbour; otherwise
		// three flames fill the upper half of the block.
		if (!World.isTopSolid(world, pos.down()) && !Blocks.fire.isFlammableAt(world, pos.down())) {
			if (Blocks.fire.isFlammableAt(world, pos.west())) {
				for(int i = 0; i < 0x2; ++i) {
					// The flames sit within 0.1 of the face shared with that neighbour.
					double d0 = (double)pos.getX() + random.nextDouble() * 0.10000000149011612D;
					double d8 = (double)pos.getY() + random.nextDouble();
					double d16 = (double)pos.getZ() + random.nextDouble();
					world.spawnParticle(ParticleType.FLAME, d0, d8, d16, 0.0D, 0.0D, 0.0D);
				}
			}

			if (Blocks.fire.isFlammableAt(world, pos.east())) {
				for(int i = 0; i < 0x2; ++i) {
					double d0 = (double)(pos.getX() + 1) - random.nextDouble() * 0.10000000149011612D;
					double d8 = (double)pos.getY() + random.nextDouble();
					double d16 = (double)pos.getZ() + random.nextDouble();
					world.spawnParticle(ParticleType.FLAME, d0, d8, d16, 0.0D, 0.0D, 0.0D);
				}
			}

			if (Blocks.fire.isFlammableAt(world, pos.south())) {
				for(int i = 0; i < 0x2; ++i) {
					double d0 = (double)pos.getX() + random.nextDouble();
					double d8 = (double)pos.getY() + random.nextDouble();
					double d16 = (double)pos.getZ() + random.nextDouble() * 0.10000000149011612D;
					world.spawnParticle(ParticleType.FLAME, d0, d8, d16, 0.0D, 0.0D, 0.0D);
				}
			}

			if (Blocks.fire.isFlammableAt(world, pos.north())) {
				for(int i = 0; i < 0x2; ++i) {
					double d0 = (double)pos.getX() + random.nextDouble();
					double d8 = (double)pos.getY() + random.nextDouble();
					double d16 = (double)(pos.getZ() + 1) - random.nextDouble() * 0.10000000149011612D;
					world.spawnParticle(ParticleType.FLAME, d0, d8, d16, 0.0D, 0.0D, 0.0D);
				}
			}

			if (Blocks.fire.isFlammableAt(world, pos.up())) {
				for(int i = 0; i < 0x2; ++i) {
					double d0 = (double)pos.getX() + random.nextDouble();
					double d8 = (double)(pos.getY() + 1) - random.nextDouble() * 0.10000000149011612D;
					double d16 = (double)pos.getZ() + random.nextDouble();
					world.spawnParticle(ParticleType.FLAME, d0, d8, d16, 0.0D, 0.0D, 0.0D);
				}
			}
		} else {
			for(int i = 0; i < 3; ++i) {
				double d0 = (double)pos.getX() + random.nextDouble();
				double d8 = (double)pos.getY() + random.nextDouble() * 0.5D + 0.5D;
				double d16 = (double)pos.getZ() + random.nextDouble();
				world.spawnParticle(ParticleType.FLAME, d0, d8, d16, 0.0D, 0.0D, 0.0D);
			}
		}

	}

	public void setBurnChances(Block block, int encouragement, int fireSpreadSpeed) {
		// The first number is stored as flammability and the second as encouragement; a second
		// call for the same block overwrites both.
		this.flammability.put(block, encouragement);
		this.encouragement.put(block, fireSpreadSpeed);
	}

	@Override
	public MapColor getPlantType(BlockState2 state) {
		return MapColor.FIRE;
	}

	@Override
	public int getCheckedValue(BlockState2 state) {
		return state.getValue(AGE);
	}

	@Override
	public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
		// No collision box, so entities pass through the fire.
		return null;
	}

	@Override
	public int getQuantityDropped(Random random) {
		return 0;
	}

	/**
	 * Sets the default state, with every property at its lowest value, and turns on random ticks.
	 */
	protected BlockFire() {
		super(Material.STRUCTURAL_AIR);
		this.setItemBlock(this.stateContainer.getDefaultState().withProperty(AGE, 0).withProperty(IS_ODD_HALF, false).withProperty(IS_ODD, false).withProperty(NORTH, false).withProperty(EAST, false).withProperty(SOUTH, false).withProperty(WEST, false).withProperty(UPPER, 0));
		this.setRandomTick(true);
	}

	@Override
	public void onBlockPlacedBy(World world, GridVector pos, BlockState2 oldState) {
		// In dimensions above 0, or where no portal can be lit here, the fire stays as a block.
		if (world.provider.getDimensionId() > 0 || !Blocks.PORTAL.tryLightPortal(world, pos)) {
			// Fire that did not light a portal stays only if it has support; otherwise its first
			// tick is scheduled 30 to 39 ticks ahead.
			if (!World.isTopSolid(world, pos.down()) && !this.hasFlammableNeighbor(world, pos)) {
				world.setBlockToAir(pos);
			} else {
				world.scheduleBlockUpdate(pos, this, this.getTickRate(world) + world.rand.nextInt(0xa));
			}

		}
	}

	static {
		IS_ODD_HALF = BooleanProperty.create(NameTable.strings[0x3a9 & 0x61e9]);
		IS_ODD = BooleanProperty.create(NameTable.strings[0x23ea & 0x49aa]);
		AGE = IntegerProperty.create(NameTable.strings[0x4bd & 0x10b9], 0, 15);
		NORTH = BooleanProperty.create(NameTable.strings[0x69af & ~0x7e44]);
		EAST = BooleanProperty.create(NameTable.strings[~0x3e43 & 0x15ad]);
		SOUTH = BooleanProperty.create(NameTable.strings[0x1ad & ~0x6a50]);
		WEST = BooleanProperty.create(NameTable.strings[0x21ee & 0x49af]);
		UPPER = IntegerProperty.create(NameTable.strings[0x51bf & 0x21af], 0, 2);
	}
}
