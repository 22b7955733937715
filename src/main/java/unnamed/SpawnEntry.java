/*
 * A weighted spawn candidate pairing an entity NBT template with an entity id, read from and
 * written back to a CompoundTag.
 */
package unnamed;

public class SpawnEntry extends WeightedItem
{
	final CompoundTag entityNbt;
	final String entityId;

	private SpawnEntry(CompoundTag entityNbt,String entityId,int weight)
	{
		super(weight);

		// One table id is resolved from an int in the template through EntityType.byId, or
		// replaced by a fixed table id when there is no template.
		if(entityId.equals(StringTable.strings[0x3bb&0x52bf]))
		{
			if(entityNbt!=null)
			{
				entityId=EntityType.byId(entityNbt.getInt(StringTable2.strings[0x25d3&~0x6e2c])).getName();
			}
			else
			{
				entityId=StringTable4.strings[~0x68b4&0x22da];
			}
		}

		this.entityNbt=entityNbt;
		this.entityId=entityId;
	}

	public SpawnEntry(CompoundTag tag)
	{
		this(tag.getCompound(StringTable.strings[0x7b9&0x22fd]),tag.getString(StringTable2.strings[~0x7800&0x69d3]),tag.getInt(StringTable.strings[~0x1d05&0x1bbb]));
	}

	public SpawnEntry(CompoundTag tag,String entityId)
	{
		// Entries given only a template and an id get weight 1.
		this(tag,entityId,1);
	}

	public CompoundTag toNbt()
	{
		CompoundTag nbttagcompound=new CompoundTag();
		nbttagcompound.put(StringTable.strings[0x2b9&0x42b9],this.entityNbt);
		nbttagcompound.putString(StringTable2.strings[0x5fb&~0x7e28],this.entityId);
		nbttagcompound.putInt(StringTable.strings[0x33bb&0x6be],this.itemWeight);
		return nbttagcompound;
	}
}
