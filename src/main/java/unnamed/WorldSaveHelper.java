/*
 * Defines shared attribute definitions and converts attribute instances to and from tag data.
 * saveAll writes one compound per instance through createSaveTag, which nests each enabled
 * modifier via createEntryTag. loadAll looks up each compound by name and hands it to readInto,
 * which sets the base value and rebuilds the modifiers through readEntry. Entries that fail to
 * match or to parse are logged and skipped, so the rest of the load continues.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldSaveHelper
{
    public static final AttributeDefinition ATTACK_DAMAGE;
    public static final AttributeDefinition MOVEMENT_SPEED;
	private static final Logger LOGGER = LogManager.getLogger();
    public static final AttributeDefinition KNOCKBACK_RESISTANCE;
    /**
     * Defaults to 20 within the range 0–1024 and is marked synced. FOLLOW_RANGE below defaults to
     * 32 within 0–2048 and is not marked synced.
     */
    public static final AttributeDefinition MAX_HEALTH = (new RangedAttribute(null, BlockStrings.strings[0x3279 & 0x3ff], 20.0D, 0.0D, 1024.0D)).setDescription(BlockStrings.strings[~0x2d85 & 0xf7b]).setSynced(true);
    public static final AttributeDefinition FOLLOW_RANGE = (new RangedAttribute(null, BlockStrings.strings[0x26fb & ~0x7584], 32.0D, 0.0D, 2048.0D)).setDescription(BlockStrings.strings[0x427c & 0x227c]);
    /**
     * Static fields and this block run in textual order, so MAX_HEALTH and FOLLOW_RANGE already
     * exist before these three are built.
     */
    static
    {
        KNOCKBACK_RESISTANCE = (new RangedAttribute(null, BlockStrings.strings[0x4e7d & 0x37d], 0.0D, 0.0D, 1.0D)).setDescription(BlockStrings.strings[0x427f & ~0x7101]);
        // The default is the float 0.7f widened to double.
        MOVEMENT_SPEED = (new RangedAttribute(null, BlockStrings.strings[0x2f7f & 0x527f], 0.699999988079071D, 0.0D, 1024.0D)).setDescription(BlockStrings.strings[0x12b0 & ~0x757d]).setSynced(true);
        // Attack damage gets no description and is not marked synced.
        ATTACK_DAMAGE = new RangedAttribute(null, BlockStrings.strings[0x22d1 & 0x2a1], 2.0D, 0.0D, 2048.0D);
    }

    /**
     * Applies a saved compound to a live instance: the base value first, then modifiers, but only
     * when the modifier list is present.
     */
    private static void readInto(AttributeInstance instance, CompoundTag data)
    {
        instance.setBaseValue(data.getDouble(StringTable4.strings[0xbb1 & ~0x481e]));

        if (data.hasType(BlockStrings.strings[0x1af4 & 0x627d], 9))
        {
            ListTag nbttaglist = data.getList(BlockStrings.strings[0x5274 & 0xf75], 10);

            for (int i = 0; i < nbttaglist.size(); ++i)
            {
                CompoundTag nbttagcompound = nbttaglist.getCompound(i);
                AttributeModifier attributemodifier = readEntry(nbttagcompound);

                if (attributemodifier != null)
                {
                    // Any modifier with the same id already on the instance is removed first, so
                    // loading replaces it rather than stacking a second one.
                    AttributeModifier attributemodifier1 = instance.getModifier(attributemodifier.getId());

                    if (attributemodifier1 != null)
                    {
                        instance.removeModifier(attributemodifier1);
                    }

                    instance.addModifier(attributemodifier);
                }
            }
        }
    }

    public static AttributeModifier readEntry(CompoundTag compound)
    {
        // Builds the UUID from two longs, the first as the most significant bits. This happens
        // outside the try, so only a failure in building the modifier is caught.
        UUID uuid = new UUID(compound.getLong(StringTable2.strings[0x7ea & 0x3e8]), compound.getLong(StringTable2.strings[0x63f9 & ~0x7c12]));

        try
        {
            return new AttributeModifier(uuid, compound.getString(StringTable2.strings[0x39c1 & ~0x7e0e]), compound.getDouble(BlockStrings.strings[0x42f7 & 0xe7d]), compound.getInt(BlockStrings.strings[0xaf6 & ~0x7d81]));
        }
        catch (Exception exception)
        {
            LOGGER.warn(BlockStrings.strings[0x1a7f & 0x4378] + exception.getMessage());
            return null;
        }
    }

    private static CompoundTag createSaveTag(AttributeInstance instance)
    {
        CompoundTag nbttagcompound = new CompoundTag();
        AttributeDefinition iattribute = instance.getAttribute();
        nbttagcompound.putString(StringTable2.strings[0x7f3 & ~0x6e3e], iattribute.getName());
        nbttagcompound.putDouble(StringTable4.strings[0x3b5 & ~0x7054], instance.getBaseValue());
        Collection<AttributeModifier> collection = instance.getModifiers();

        // Writes the modifier list only when the instance has modifiers. Disabled modifiers are
        // left out, so an instance whose modifiers are all disabled gets an empty list.
        if (collection != null && !collection.isEmpty())
        {
            ListTag nbttaglist = new ListTag();

            for (AttributeModifier attributemodifier : collection)
            {
                if (attributemodifier.isEnabled())
                {
                    nbttaglist.add(createEntryTag(attributemodifier));
                }
            }

            nbttagcompound.put(BlockStrings.strings[0x274 & 0x2374], nbttaglist);
        }

        return nbttagcompound;
    }

    private static CompoundTag createEntryTag(AttributeModifier modifier)
    {
        CompoundTag nbttagcompound = new CompoundTag();
        nbttagcompound.putString(StringTable2.strings[0x1c1 & ~0x5e2c], modifier.getName());
        nbttagcompound.putDouble(BlockStrings.strings[0xa7d & 0x2275], modifier.getAmount());
        nbttagcompound.putInt(BlockStrings.strings[0xe76 & ~0xc81], modifier.getOperation());
        // Stores the id as two longs, most significant bits first, then least.
        nbttagcompound.putLong(StringTable2.strings[0x3eb & 0x33f8], modifier.getId().getMostSignificantBits());
        nbttagcompound.putLong(StringTable2.strings[0x43fd & ~0x5016], modifier.getId().getLeastSignificantBits());
        return nbttagcompound;
    }
    
    public static ListTag saveAll(AttributeRegistry attributitem)
    {
        ListTag nbttaglist = new ListTag();

        for (AttributeInstance iattributeinstance : attributitem.getAllInstances())
        {
            nbttaglist.add(createSaveTag(iattributeinstance));
        }

        return nbttaglist;
    }

    /**
     * Processes every compound in list order. A name with no matching instance only logs a
     * warning.
     */
    public static void loadAll(AttributeRegistry attributitem, ListTag list)
    {
        for (int i = 0; i < list.size(); ++i)
        {
            CompoundTag nbttagcompound = list.getCompound(i);
            AttributeInstance iattributeinstance = attributitem.getInstanceByName(nbttagcompound.getString(StringTable2.strings[0x1d3 & 0x4bc9]));

            if (iattributeinstance != null)
            {
                readInto(iattributeinstance, nbttagcompound);
            }
            else
            {
                LOGGER.warn(BlockStrings.strings[0x1a77 & 0x227f] + nbttagcompound.getString(StringTable2.strings[~0x263e & 0x21ed]) + StringTable2.strings[~0x7388 & 0x10d7]);
            }
        }
    }
}
