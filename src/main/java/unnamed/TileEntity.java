/*
 * Base for block-bound entities. A static registry maps each subclass to a string id and back;
 * writeData and create use it to save entities to a CompoundTag and rebuild them with their x, y
 * and z position. The world and position are set from outside. getBlockState and getLightLevel
 * read the world once and keep the result until invalidateCache. addDebugInfo adds report sections
 * built by the detail callables.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class TileEntity
{
	protected boolean removed;
	protected World world;
	private static final Logger LOGGER=LogManager.getLogger();
	/**
	 * Holds the Block found at pos, despite its name; null until getBlockState fills it.
	 */
	protected Block cachedPos;
	protected GridVector pos=GridVector.ORIGIN;
	/**
	 * Package-visible so TileEntityNameDetail can look up ids.
	 */
	static final Map<Class<? extends TileEntity>,String> classToId=Maps.newHashMap();
	private static final Map<String,Class<? extends TileEntity>> idToClass=Maps.newHashMap();
	/**
	 * -1 means not yet read; getLightLevel and onLoad fill it.
	 */
	private int cachedLightLevel=-1;

	/**
	 * Each id may appear once; a repeat throws during class initialization.
	 */
	static
	{
		register(FurnaceBlockEntity.class,StringTable5.strings[~0x700d&0x237]);
		register(ChestEntity.class,StringTable2.strings[0x196&0x429c]);
		register(ContainerOwner.class,StringTable5.strings[0x237&0x53bb]);
		register(TileEntityJukebox.class,StringTable5.strings[0x363d&~0x35cb]);
		register(SlotInventory.class,StringTable5.strings[~0x75c8&0x4635]);
		register(NamedSlotInventory.class,StringTable5.strings[0xe37&~0x6d41]);
		register(MultiSlotEntity.class,StringTable4.strings[0x55ff&~0x5e20]);
		register(ItemHandlerEntity.class,StringTable5.strings[0x2237&0x4237]);
		register(RotatingBlockEntity.class,StringTable5.strings[0x1b38&0x22f9]);
		register(MovingPiston.class,StringTable5.strings[0x323b&~0x7dc2]);
		register(BrewingStandBlockEntity.class,StringTable5.strings[0x267a&0x5aba]);
		register(WanderingMob.class,StringTable5.strings[~0x3dc4&0x263f]);
		register(BasicEntity.class,StringTable5.strings[0x2fe&0x4a3c]);
		register(SourceBlockEntity.class,StringTable5.strings[0x3bf&0x7a3d]);
		register(BeaconBlockEntity.class,StringTable5.strings[0x6e3f&~0x6d01]);
		register(SkullTileEntity.class,StringTable5.strings[~0x7980&0x22bf]);
		register(ScheduledTileEntity.class,StringTable5.strings[0x5242&~0x51af]);
		register(HopperTileEntity.class,StringTable5.strings[0x5241&~0x7d8e]);
		register(CountedEntity2.class,StringTable5.strings[0x5256&0x34a]);
		register(TileEntityItemFrame.class,StringTable5.strings[0x4a5b&~0x7dbc]);
		register(ItemFilterBlockEntity.class,StringTable5.strings[~0x6d38&0x254]);
	}

	public void addDebugInfo(DebugReport report)
	{
		report.addSection(StringTable2.strings[~0x3e0e&0x7c1],new TileEntityNameDetail(this));

		// The block, position and binary sections need a world; without one, only the name section
		// is added.
		if(this.world!=null)
		{
			DebugReport.addBlockSections(report,this.pos,this.getBlockState(),this.getLightLevel());
			report.addSection(StringTable5.strings[0x2375&0x4230],new TileEntityPositionDetail(this));
			report.addSection(StringTable5.strings[0x1233&0x735],new TileEntityBinaryDetail(this));
		}
	}

	public void markRemoved()
	{
		this.removed=true;
	}

	/**
	 * The data of this tile entity changed: the chunk holding it is saved again, and blocks that
	 * read it (comparators) update.
	 */
	public void markDirty()
	{
		if(this.world!=null)
		{
			if(this.world.isBlockLoaded(this.pos))
			{
				this.world.getChunk(this.pos).setModified(true);
			}

			if(this.getBlockState()!=Blocks.AIR)
			{
				this.world.updateComparatorOutputLevel(this.pos,this.getBlockState());
			}
		}
	}

	public boolean hasWorld()
	{
		return this.world!=null;
	}

	public boolean triggerEvent(int id,int type)
	{
		return false;
	}

	public void writeData(CompoundTag compound)
	{
		// A subclass missing from the registry cannot be saved and throws RuntimeException.
		String s=classToId.get(this.getClass());

		if(s==null)
		{
			throw new RuntimeException(this.getClass()+StringTable5.strings[0x572f&~0x55d1]);
		}
		else
		{
			compound.putString(StringTable2.strings[0x2cd&0x71cf],s);
			compound.putInt(StringTable2.strings[0xa8b&0x10cb],this.pos.getX());
			compound.putInt(StringTable2.strings[~0x3d60&0x19ad],this.pos.getY());
			compound.putInt(StringTable2.strings[0x218f&0x408f],this.pos.getZ());
		}
	}

	public Block getBlockState()
	{
		// The first call needs world to be set. Later calls return the cached Block until
		// invalidateCache, even if the block at pos changed.
		if(this.cachedPos==null)
		{
			this.cachedPos=this.world.getBlockState(this.pos).getBlock();
		}

		return this.cachedPos;
	}

	public void setWorld(World world)
	{
		this.world=world;
	}

	private static void register(Class<? extends TileEntity> tileClass,String id)
	{
		// A duplicate id throws before either map changes.
		if(idToClass.containsKey(id))
		{
			throw new IllegalArgumentException(StringTable5.strings[0x122f&0x22fd]+id);
		}
		else
		{
			idToClass.put(id,tileClass);
			classToId.put(tileClass,id);
		}
	}

	public int getLightLevel()
	{
		// Read once through getCheckedValue of the block at pos; the first call needs world to be
		// set.
		if(this.cachedLightLevel==-1)
		{
			BlockState2 iblockstate=this.world.getBlockState(this.pos);
			this.cachedLightLevel=iblockstate.getBlock().getCheckedValue(iblockstate);
		}

		return this.cachedLightLevel;
	}

	public Packet getUpdatePacket()
	{
		return null;
	}

	public void setPos(GridVector pos)
	{
		this.pos=pos;
	}

	public boolean isRemoved()
	{
		return this.removed;
	}

	public World getWorldRef()
	{
		return this.world;
	}

	/**
	 * Reads the tile entity's position from NBT.
	 */
	public void readData(CompoundTag compound)
	{
		this.pos=new GridVector(compound.getInt(StringTable2.strings[0x329b&0x8ab]),compound.getInt(StringTable2.strings[~0x7d72&0x25af]),compound.getInt(StringTable2.strings[~0x7b60&0x2af]));
	}

	public void invalidateCache()
	{
		// Call this when the block at pos may have changed so both caches are read again.
		this.cachedPos=null;
		this.cachedLightLevel=-1;
	}

	public void clearRemoved()
	{
		this.removed=false;
	}

	public double getMaxRenderDistance()
	{
		return 4096.0D;
	}

	/**
	 * Refreshes the cached value and notifies the world of a change at this position.
	 */
	public void onLoad()
	{
		if(this.world!=null)
		{
			BlockState2 iblockstate=this.world.getBlockState(this.pos);
			// Unlike getLightLevel, this always re-reads, even when a value is already cached.
			this.cachedLightLevel=iblockstate.getBlock().getCheckedValue(iblockstate);
			this.world.invalidateBlock(this.pos);

			if(this.getBlockState()!=Blocks.AIR)
			{
				this.world.updateComparatorOutputLevel(this.pos,this.getBlockState());
			}
		}
	}

	public double distanceSqTo(double x,double y,double z)
	{
		// Measured from the block center: pos (0,0,0) and point (0.5, 0.5, 2.5) give 0 + 0 + 4 =
		// 4.
		double d0=this.pos.getX()+0.5D-x;
		double d1=this.pos.getY()+0.5D-y;
		double d2=this.pos.getZ()+0.5D-z;
		return d0*d0+d1*d1+d2*d2;
	}

	public boolean isTicking()
	{
		return false;
	}

	public static TileEntity create(CompoundTag nbt)
	{
		TileEntity tileentity=null;

		try
		{
			Class<? extends TileEntity> oclass=(Class)idToClass.get(nbt.getString(StringTable2.strings[0xaed&~0x4f32]));

			if(oclass!=null)
			{
				tileentity=(TileEntity)oclass.newInstance();
			}
		}
		catch(Exception exception)
		{
			// Any exception from creating the instance is printed, and the id is then treated as
			// unknown.
			exception.printStackTrace();
		}

		// Only a created instance reads its data; otherwise a warning with the id is logged and
		// null is returned.
		if(tileentity!=null)
		{
			tileentity.readData(nbt);
		}
		else
		{
			LOGGER.warn(StringTable5.strings[~0x3150&0x122f]+nbt.getString(StringTable2.strings[0x11ed&0x4cd]));
		}

		return tileentity;
	}

	public GridVector getPos()
	{
		return this.pos;
	}
}
