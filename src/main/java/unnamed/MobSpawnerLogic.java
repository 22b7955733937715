/*
 * Runs a mob spawner's timer. While a player is within activationRange, the remote side counts
 * spawnDelay down and spins a display angle. The other side tries up to spawnCount spawns when the
 * delay reaches zero, then rerolls the delay and the next spawn entry through resetDelay. The
 * chosen entry's NBT template is merged into each new entity, and its nested compounds become
 * stacked passengers. readData and writeData move every setting to and from a CompoundTag,
 * getOrCreateEntity keeps one unspawned entity built from the same template, and subclasses supply
 * the world, position and particle hook.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class MobSpawnerLogic
{
	private int activationRange;
	private Entity cachedEntity;
	private int minSpawnDelay;
	private double prevRotationAngle;
	private SpawnEntry nextSpawnData;
	/**
	 * Starts at 20. The value -1 makes the next non-remote update call resetDelay before counting
	 * down.
	 */
	private int spawnDelay=20;
	private String entityType=StringTable3.strings[0x1fb&~0x5c81];
	private int spawnCount;
	private int maxSpawnDelay;
	/**
	 * Weighted candidates. When the list is non-empty, resetDelay draws the next spawn entry from
	 * it.
	 */
	private final List<SpawnEntry> spawnDataList=Lists.<SpawnEntry>newArrayList();
	private double rotationAngle;
	private int spawnRange;
	private int requiredPlayerCount;

	private void resetDelay()
	{
		// When maxSpawnDelay does not exceed minSpawnDelay, the delay is fixed at the minimum.
		// This also keeps nextInt from getting a zero or negative bound, which it rejects with an
		// exception.
		if(this.maxSpawnDelay<=this.minSpawnDelay)
		{
			this.spawnDelay=this.minSpawnDelay;
		}
		else
		{
			// With the defaults 200 and 800, i is 600 and nextInt returns 0 to 599, so the delay
			// falls between 200 and 799.
			int i=this.maxSpawnDelay-this.minSpawnDelay;
			this.spawnDelay=this.minSpawnDelay+this.getWorld().rand.nextInt(i);
		}

		// An empty list keeps the current next spawn data.
		if(this.spawnDataList.size()>0)
		{
			this.setNextSpawnData(WeightedRandom.<SpawnEntry>getRandomItem(this.getWorld().rand,this.spawnDataList));
		}

		// Passes 1 to the subclass hook; on the remote side, handleEvent reacts to id 1.
		this.spawnParticles(1);
	}

	public void readData(CompoundTag tag)
	{
		this.entityType=tag.getString(StringTable5.strings[~0x583c&0x11c8]);
		this.spawnDelay=tag.getShort(StringTable5.strings[0x53e5&~0x7a26]);
		// Cleared first so a repeated read replaces entries instead of appending to them.
		this.spawnDataList.clear();
		if(tag.hasType(StringTable4.strings[0x31f&0x521f],9))
		{
			ListTag nbttaglist=tag.getList(StringTable4.strings[~0x38e0&0x329f],10);

			for(int i=0;i<nbttaglist.size();++i)
			{
				this.spawnDataList.add(new SpawnEntry(nbttaglist.getCompound(i)));
			}
		}

		// Read after entityType, which becomes the entry's id. A missing compound clears the next
		// spawn data.
		if(tag.hasType(StringTable5.strings[0x41c2&0x2fe6],10))
		{
			this.setNextSpawnData(new SpawnEntry(tag.getCompound(StringTable5.strings[0x1c2&~0x7e3d]),this.entityType));
		}
		else
		{
			this.setNextSpawnData((SpawnEntry)null);
		}

		// Each group of settings is read only when its check passes, so missing keys keep the
		// current values, which start at the constructor defaults.
		if(tag.hasType(StringTable5.strings[0x11c3&~0x7e3c],99))
		{
			this.minSpawnDelay=tag.getShort(StringTable5.strings[~0x743c&0x51cf]);
			this.maxSpawnDelay=tag.getShort(StringTable5.strings[0x27d4&0x19c7]);
			this.spawnCount=tag.getShort(StringTable5.strings[0x67cd&0x19c5]);
		}

		if(tag.hasType(StringTable5.strings[0x11e6&0xdd7],99))
		{
			this.requiredPlayerCount=tag.getShort(StringTable5.strings[0x1ce&0x13f6]);
			this.activationRange=tag.getShort(StringTable5.strings[0x6bc7&0x1e7]);
		}

		if(tag.hasType(StringTable5.strings[0x1e8&0x75c8],99))
		{
			this.spawnRange=tag.getShort(StringTable5.strings[~0x5e27&0x1c9]);
		}

		// Dropping the cached entity makes getOrCreateEntity rebuild it from the new settings on
		// its next call.
		if(this.getWorld()!=null)
		{
			this.cachedEntity=null;
		}
	}

	public double getRotationAngle()
	{
		return this.rotationAngle;
	}

	public boolean handleEvent(int id)
	{
		// Lets the remote side restart its countdown at minSpawnDelay instead of rolling a random
		// delay.
		if(id==1 && this.getWorld().isRemote)
		{
			this.spawnDelay=this.minSpawnDelay;
			return true;
		}
		else
		{
			return false;
		}
	}

	public void updateSpawner()
	{
		// Nothing runs while no player is within activationRange, not even the countdown.
		if(this.isPlayerNearby())
		{
			GridVector blockpos=this.getSpawnPos();

			if(this.getWorld().isRemote)
			{
				double d3=blockpos.getX()+this.getWorld().rand.nextFloat();
				double d4=blockpos.getY()+this.getWorld().rand.nextFloat();
				double d5=blockpos.getZ()+this.getWorld().rand.nextFloat();
				this.getWorld().spawnParticle(ParticleType.SMOKE_NORMAL,d3,d4,d5,0.0D,0.0D,0.0D,new int[0]);
				this.getWorld().spawnParticle(ParticleType.FLAME,d3,d4,d5,0.0D,0.0D,0.0D,new int[0]);

				if(this.spawnDelay>0)
				{
					--this.spawnDelay;
				}

				this.prevRotationAngle=this.rotationAngle;
				// Spin speed is 1000/(spawnDelay+200) degrees per tick: 5 at delay 0 and 1 at
				// delay 800, so the spin speeds up as the spawn nears.
				this.rotationAngle=(this.rotationAngle+(double)(1000.0F/(this.spawnDelay+200.0F)))%360.0D;
			}
			else
			{
				if(this.spawnDelay==-1)
				{
					this.resetDelay();
				}

				if(this.spawnDelay>0)
				{
					--this.spawnDelay;
				}
				else
				{
					boolean flag=false;

					for(int i=0;i<this.spawnCount;++i)
					{
						Entity entity=EntityList.createEntityByName(this.getEntityId(),this.getWorld());

						// A null entity ends this tick without resetting the delay, so spawnDelay
						// stays 0 and spawning is retried on the next tick.
						if(entity==null)
						{
							return;
						}

						// Counts entities of the same class in the spawner's block box grown by
						// spawnRange on each side; with range 4 that is a 9-block cube.
						int j=this.getWorld().getEntitiesWithinAABB(entity.getClass(),(new BoundingBox(blockpos.getX(),blockpos.getY(),blockpos.getZ(),blockpos.getX()+1,blockpos.getY()+1,blockpos.getZ()+1)).grow(this.spawnRange,this.spawnRange,this.spawnRange)).size();

						// Once that count reaches requiredPlayerCount, the delay is rerolled and
						// the remaining attempts are skipped.
						if(j>=this.requiredPlayerCount)
						{
							this.resetDelay();
							return;
						}

						// Each offset is the difference of two uniform values, so with range 4 the
						// x and z values land within 4 blocks of the block center, more often near
						// the middle. The y value is -1, 0 or +1 from the spawner.
						double d0=blockpos.getX()+(this.getWorld().rand.nextDouble()-this.getWorld().rand.nextDouble())*this.spawnRange+0.5D;
						double d1=blockpos.getY()+this.getWorld().rand.nextInt(3)-1;
						double d2=blockpos.getZ()+(this.getWorld().rand.nextDouble()-this.getWorld().rand.nextDouble())*this.spawnRange+0.5D;
						OwnableMob entityliving=entity instanceof OwnableMob ? (OwnableMob)entity : null;
						entity.setLocationAndAngles(d0,d1,d2,this.getWorld().rand.nextFloat()*360.0F,0.0F);

						// Entities that are not OwnableMob skip the AI and placement checks.
						if(entityliving==null || entityliving.isAiEnabled() && entityliving.canSpawnHere())
						{
							this.spawnEntityWithPassengers(entity,true);
							this.getWorld().playEvent(2004,blockpos,0);

							if(entityliving!=null)
							{
								entityliving.spawnParticles();
							}

							flag=true;
						}
					}

					// If no attempt succeeded, the delay stays at 0 and attempts repeat every tick
					// until one spawns.
					if(flag)
					{
						this.resetDelay();
					}
				}
			}
		}
	}

	/**
	 * Applies the next spawn data to the entity, creates the entities riding it
	 * and, if requested, spawns them all in the world.
	 */
	private Entity spawnEntityWithPassengers(Entity entity,boolean spawn)
	{
		if(this.getNextSpawnData()!=null)
		{
			CompoundTag nbttagcompound=new CompoundTag();
			// The entity's own data is written out first and the template keys are laid over it.
			// Template values therefore replace the entity's defaults, while fields the template
			// does not list survive.
			entity.writeToNBT(nbttagcompound);

			for(String s : this.getNextSpawnData().entityNbt.keySet())
			{
				nbttagcompound.put(s,this.getNextSpawnData().entityNbt.get(s).copy());
			}

			entity.readFromNBT(nbttagcompound);

			if(entity.world!=null && spawn)
			{
				// The base entity is added before any passenger is created.
				entity.world.spawnEntity(entity);
			}

			Entity entity1=entity;
			CompoundTag nbttagcompound1;

			// each nested compound describes the entity riding the previous one
			for(; nbttagcompound.hasType(StringTable2.strings[0xcf&0x11cf],10) ; nbttagcompound=nbttagcompound1)
			{
				nbttagcompound1=nbttagcompound.getCompound(StringTable2.strings[0x1cf&~0x3930]);
				Entity entity2=EntityList.createEntityByName(nbttagcompound1.getString(StringTable2.strings[~0x7e32&0x3ced]),entity.world);

				// An unknown passenger id is skipped, but the loop still descends, so a deeper
				// passenger rides the last entity that was created.
				if(entity2!=null)
				{
					CompoundTag nbttagcompound2=new CompoundTag();
					entity2.writeToNBT(nbttagcompound2);

					for(String s1 : nbttagcompound1.keySet())
					{
						nbttagcompound2.put(s1,nbttagcompound1.get(s1).copy());
					}

					entity2.readFromNBT(nbttagcompound2);
					// Each passenger starts at the position and angles of the entity it rides.
					entity2.setLocationAndAngles(entity1.posX,entity1.posY,entity1.posZ,entity1.rotationYaw,entity1.rotationPitch);

					if(entity.world!=null && spawn)
					{
						entity.world.spawnEntity(entity2);
					}

					entity1.addPassenger(entity2);
					entity1=entity2;
				}
			}
		}
		else if(entity instanceof LivingEntity && entity.world!=null && spawn)
		{
			if(entity instanceof OwnableMob)
			{
				((OwnableMob)entity).randomizeSpeed(entity.world.getDifficultyForLocation(new GridVector(entity)),null);
			}

			entity.world.spawnEntity(entity);
		}

		return entity;
	}

	public MobSpawnerLogic()
	{
		this.minSpawnDelay=200;
		this.maxSpawnDelay=800;
		this.spawnCount=4;
		this.requiredPlayerCount=6;
		this.activationRange=16;
		this.spawnRange=4;
	}

	public void writeData(CompoundTag compound)
	{
		String s=this.getEntityId();

		// Nothing is written when the entity id is null or empty.
		if(!StringUtils2.isNullOrEmpty(s))
		{
			compound.putString(StringTable5.strings[0x1c6&0x19c0],s);
			// Values are cast to short, so settings above 32767 wrap; for example, 40000 is stored
			// as -25536.
			compound.putShort(StringTable5.strings[0x5c5&0x33f9],(short)this.spawnDelay);
			compound.putShort(StringTable5.strings[0x9e7&0x25cb],(short)this.minSpawnDelay);
			compound.putShort(StringTable5.strings[~0x3c3b&0x21c4],(short)this.maxSpawnDelay);
			compound.putShort(StringTable5.strings[0x3d5&~0x2630],(short)this.spawnCount);
			compound.putShort(StringTable5.strings[0x41ce&0x13c6],(short)this.requiredPlayerCount);
			compound.putShort(StringTable5.strings[~0x5e38&0x9f7],(short)this.activationRange);
			compound.putShort(StringTable5.strings[0x13cc&0x4deb],(short)this.spawnRange);

			if(this.getNextSpawnData()!=null)
			{
				compound.put(StringTable5.strings[~0x7c35&0x41d6],this.getNextSpawnData().entityNbt.copy());
			}

			// The list written is never empty: it holds the whole weighted list when that has
			// entries, and otherwise the lone next spawn entry.
			if(this.getNextSpawnData()!=null || this.spawnDataList.size()>0)
			{
				ListTag nbttaglist=new ListTag();

				if(this.spawnDataList.size()>0)
				{
					for(SpawnEntry mobspawnerbaseentry : this.spawnDataList)
					{
						nbttaglist.add(mobspawnerbaseentry.toNbt());
					}
				}
				else
				{
					nbttaglist.add(this.getNextSpawnData().toNbt());
				}

				compound.put(StringTable4.strings[0x131f&0x425f],nbttaglist);
			}
		}
	}

	public Entity getOrCreateEntity(World world)
	{
		// The entity is built once with spawn set to false, so it is never added to the world. A
		// null result leaves the cache empty, and the next call tries again.
		if(this.cachedEntity==null)
		{
			Entity entity=EntityList.createEntityByName(this.getEntityId(),world);

			if(entity!=null)
			{
				entity=this.spawnEntityWithPassengers(entity,false);
				this.cachedEntity=entity;
			}
		}

		return this.cachedEntity;
	}

	public abstract GridVector getSpawnPos();

	private boolean isPlayerNearby()
	{
		GridVector blockpos=this.getSpawnPos();
		// Measured from the center of the spawner block.
		return this.getWorld().hasPlayerWithin((double)blockpos.getX()+0.5D,(double)blockpos.getY()+0.5D,(double)blockpos.getZ()+0.5D,(double)this.activationRange);
	}

	private SpawnEntry getNextSpawnData()
	{
		return this.nextSpawnData;
	}

	public double getPrevRotationAngle()
	{
		return this.prevRotationAngle;
	}

	public abstract World getWorld();

	private String getEntityId()
	{
		// Without spawn data the stored entityType is used, and one table value is rewritten in
		// place to another before it is returned.
		if(this.getNextSpawnData()==null)
		{
			if(this.entityType!=null && this.entityType.equals(StringTable.strings[0x2fb&0x2bf]))
			{
				this.entityType=StringTable4.strings[0xb4a&0x227a];
			}

			return this.entityType;
		}

		// Otherwise the next entry's id takes precedence over entityType.
		return this.getNextSpawnData().entityId;
	}

	public void setEntityId(String entityType)
	{
		this.entityType=entityType;
	}

	public void setNextSpawnData(SpawnEntry nextSpawnData)
	{
		this.nextSpawnData=nextSpawnData;
	}

	public abstract void spawnParticles(int id);
}
