/*
 * Spawns mobs in three ways that share one placement test, canSpawnAt: spawnPassives drops
 * creature packs into a rectangle, spawnHostiles spreads groups over chunks near non-spectator
 * players, and findSpawnPosition picks a random block in a chunk for it. spawnHostiles first
 * rebuilds the chunkSet field from the players' positions, then walks each enabled creature type
 * under a per-type cap, and returns its running spawn tally.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Random;
import java.util.Set;

public final class MobSpawner
{
	private final Set<ChunkCoordIntPair> chunkSet = Sets.newHashSet();
	/**
	 * 289 is the 17 by 17 chunk square around one player, radius 8 each way.
	 */
	private static final int AREA_LIMIT = (int) Math.pow(17.0D, 2.0D);

	public static boolean canSpawnAt(SpawnPlacement spawnPlacementType, World world, GridVector pos)
	{
		if (!world.getWorldBorder().isInsideBorder(pos))
		{
			return false;
		}
		else
		{
			Block block = world.getBlockState(pos).getBlock();

			// Water spawns need liquid here and below and no full solid cube above.
			if (spawnPlacementType == SpawnPlacement.IN_WATER)
			{
				return block.getMaterial().isLiquid() && world.getBlockState(pos.down()).getBlock().getMaterial().isLiquid()
						&& !world.getBlockState(pos.up()).getBlock().isSolidFullCube();
			}
			else
			{
				GridVector blockpos1 = pos.down();

				if (!World.isTopSolid(world, blockpos1))
				{
					return false;
				}
				else
				{
					Block block1 = world.getBlockState(blockpos1).getBlock();
					// Bedrock and barrier floors are refused even though their top is solid.
					boolean flag = block1 != Blocks.BEDROCK && block1 != Blocks.BARRIER;
					return flag && !block.isSolidFullCube() && !block.getMaterial().isLiquid() && !world.getBlockState(pos.up()).getBlock().isSolidFullCube();
				}
			}
		}
	}

	public static void spawnPassives(World world, BiomeId biome, int originX, int originZ, int width, int height,
			Random random)
	{
		List entries = biome.getSpawnList(CreatureType.CREATURE);

		if (!entries.isEmpty())
		{
			// Each pass spawns one pack, so the number of packs is open-ended and shrinks as the
			// chance drops.
			while (random.nextFloat() < biome.getSpawnChance())
			{
				SpawnEntry2 entry = (SpawnEntry2) WeightedRandom.getRandomItem(world.rand, entries);
				// Group size is uniform from minGroup to maxGroup inclusive.
				int pack = entry.minGroup + random.nextInt(1 + entry.maxGroup - entry.minGroup);
				LivingData data = null;
				int x = originX + random.nextInt(width);
				int y = originZ + random.nextInt(height);
				int tx = x;
				int ty = y;

				for (int index = 0; index < pack; ++index)
				{
					boolean flag = false;

					for (int index1 = 0; !flag && index1 < 4; ++index1)
					{
						GridVector vec = world.getTopSolidOrLiquidBlock(new GridVector(x, 0, y));

						if (canSpawnAt(SpawnPlacement.ON_GROUND, world, vec))
						{
							OwnableMob mob;

							try
							{
								mob = (OwnableMob) entry.entityClass.getConstructor(World.class).newInstance(world);
							}
							catch (Exception exception)
							{
								exception.printStackTrace();
								// continue skips the jitter below, so the next try reuses the same
								// column.
								continue;
							}

							mob.setLocationAndAngles(x + 0.5F, vec.getY(), y + 0.5F, random.nextFloat() * 360.0F, 0.0F);
							world.spawnEntity(mob);
							// The LivingData returned by one mob is passed to the next in the
							// pack.
							data = mob.randomizeSpeed(world.getDifficultyForLocation(new GridVector(mob)), data);
							flag = true;
						}

						x += random.nextInt(5) - random.nextInt(5);
// Jitter moves the column by -4 to 4 on each axis and rerolls from the pack's start until the
// point is back inside the area.
for (y += random.nextInt(5) - random.nextInt(5); x < originX || x >= originX + width || y < originZ || y >= originZ + width; y = ty + random.nextInt(5) - random.nextInt(5))
{
	x = tx + random.nextInt(5) - random.nextInt(5);
}
					}
				}
			}
		}
	}

	public int spawnHostiles(WorldServer world, boolean spawnHostileMobs, boolean spawnAnimals, boolean spawnWaterMobs)
	{
		if (!spawnHostileMobs && !spawnAnimals)
		{
			return 0;
		}
		else
		{
			this.chunkSet.clear();
			int j = 0;

			for (EntityPlayer player : world.playerEntities)
				if (!player.isSpectator())
				{
					int cx = MathHelper.floor(player.posX / 16.0D);
					int cz = MathHelper.floor(player.posZ / 16.0D);
					int radius = 8;

					for (int x = -radius; x <= radius; ++x)
					{
						for (int z = -radius; z <= radius; ++z)
						{
							// Chunks on the outer ring are counted in j but never added, so one
							// player gives j = 289 and at most 225 chunks to spawn in.
							boolean flag2 = x == -radius || x == radius || z == -radius || z == radius;
							ChunkCoordIntPair chunkCoordIntPair = new ChunkCoordIntPair(x + cx, z + cz);

							if (!this.chunkSet.contains(chunkCoordIntPair))
							{
								++j;

								if (!flag2 && world.getWorldBorder().contains(chunkCoordIntPair))
								{
									this.chunkSet.add(chunkCoordIntPair);
								}
							}
						}
					}
				}

			int k2 = 0;
			GridVector blockpos = world.getSpawnPoint();

			for (CreatureType enumcreaturetype : CreatureType.values())
				if ((!enumcreaturetype.isAnimal() || spawnAnimals) && (enumcreaturetype.isAnimal() || spawnHostileMobs)
						&& (!enumcreaturetype.isWaterCreature() || spawnWaterMobs))
				{
					int capacity = world.countEntities(enumcreaturetype.getCountKey());

					// The cap scales with area: for one player j equals AREA_LIMIT, so the type's
					// capacity applies as is; integer division rounds down.
					if (capacity <= enumcreaturetype.getCapacity() * j / AREA_LIMIT)
					{
						chunks:
						for (Object value : this.chunkSet)
						{
							ChunkCoordIntPair chunkcoordintpair = (ChunkCoordIntPair) value;
							GridVector blockpos1 = findSpawnPosition(world, chunkcoordintpair.chunkX, chunkcoordintpair.chunkZ);
							int cx = blockpos1.getX();
							int cy = blockpos1.getY();
							int cz = blockpos1.getZ();
							BlockState2 state = world.getBlockState(blockpos1);

							if (!state.getBlock().isSolidFullCube())
							{
								int count = 0;

								// Three groups per chunk, each a four-step random walk from the
								// picked block moving up to 5 blocks per axis per step.
								for (int attempt = 0; attempt < 3; ++attempt)
								{
									int tx = cx;
									int ty = cy;
									int tz = cz;
									int m = 6;
									SpawnEntry2 entry = null;
									LivingData data = null;

									for (int k3 = 0; k3 < 4; ++k3)
									{
										tx += world.rand.nextInt(m) - world.rand.nextInt(m);
										ty += world.rand.nextInt(1) - world.rand.nextInt(1);
										tz += world.rand.nextInt(m) - world.rand.nextInt(m);
										GridVector blockpos2 = new GridVector(tx, ty, tz);
										float f = tx + 0.5F;
										float f1 = tz + 0.5F;

										if (world.hasPlayerWithin(f, ty, f1, 24.0D))
										{
											continue;
										}

										// 576 is 24 squared, so nothing spawns within 24 blocks of
										// the world spawn point.
										if (blockpos.distanceSq(f, ty, f1) < 576.0D)
										{
											continue;
										}

										if (entry == null)
										{
											// The entry is chosen once per group at its first
											// usable spot, and a null pick ends the group.
											entry = world.pickEntityAt(enumcreaturetype, blockpos2);

											if (entry == null)
											{
												break;
											}
										}

										if (!world.containsEntity(enumcreaturetype, entry, blockpos2))
										{
											continue;
										}

										SpawnPlacement entityliving$spawnplacementtype = EntityCategories
												.getCategory(entry.entityClass);

										if (!canSpawnAt(entityliving$spawnplacementtype, world, blockpos2))
										{
											continue;
										}

										OwnableMob mob;

										try
										{
											mob = (OwnableMob) entry.entityClass.getConstructor(World.class)
													.newInstance(world);
										}
										catch (Exception exception)
										{
											exception.printStackTrace();
											// A failed constructor ends the whole call, returning
											// the tally so far.
											return k2;
										}

										mob.setLocationAndAngles(f, ty, f1,
												world.rand.nextFloat() * 360.0F, 0.0F);

										if (mob.isAiEnabled() && mob.canSpawnHere())
										{
											data = mob.randomizeSpeed(
													world.getDifficultyForLocation(
															new GridVector(mob)),
													data);

											if (mob.canSpawnHere())
											{
												++count;
												world.spawnEntity(mob);
											}

											if (count >= mob.getEquipSlotCount())
											{
												// Reaching the mob's getEquipSlotCount value moves
												// straight on to the next chunk.
												continue chunks;
											}
										}

										k2 += count;
									}
								}
							}
						}
					}
				}

			return k2;
		}
	}

	protected static GridVector findSpawnPosition(World world, int chunkX, int chunkZ)
	{
		Chunk chunk = world.getChunkFromChunkCoords(chunkX, chunkZ);
		int cx = chunkX * 16 + world.rand.nextInt(16);
		int cz = chunkZ * 16 + world.rand.nextInt(16);
		int surfaceY = chunk.getHeight(new GridVector(cx, 0, cz)) + 1;
		// The limit rounds the surface up to a multiple of 16: surface 70 gives 80, so y is drawn
		// from 0 to 79; a limit of 0 falls back to the chunk's top filled segment plus 15.
		int limit = MathHelper.ceilDiv(surfaceY, 16) * 16;
		int cy = world.rand.nextInt(limit > 0 ? limit : chunk.getTopFilledSegment() + 16 - 1);
		return new GridVector(cx, cy, cz);
	}
}
