/*
 * Entity type registry built once in the static block. register writes each class, name and
 * numeric id into five lookup maps kept in step, and registerWithSpawnEgg also records spawn-egg
 * colours by id. The creation paths (createEntityById, createEntityByName, loadEntityFromNbt) find
 * a class in a map and instantiate it by reflection through its public constructor that takes a
 * World; they return null instead of throwing when that fails. Reverse lookups map a live entity's
 * exact runtime class back to its name or id.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityList 
{
	private static final Logger logger = LogManager.getLogger();
	
	/**
	 * Only register writes these five maps, and it fills them together so that each registered
	 * name, class and id resolve to one another.
	 */
	private static final Map<String, Class<? extends Entity>> entityNameToClass = Maps.newHashMap();
    private static final Map<Class<? extends Entity>, String> classToEntityName = Maps.newHashMap();
    private static final Map<Integer, Class<? extends Entity>> entityIdToClass = Maps.newHashMap();
    private static final Map<Class<? extends Entity>, Integer> classToEntityId = Maps.newHashMap();
    private static final Map<String, Integer> entityNameToId = Maps.newHashMap();
    /**
     * Linked map, so iteration follows registration order; keyed by entity id.
     */
    public static final Map<Integer, SpawnEggInfo> spawnEggs = Maps.newLinkedHashMap();

    /**
     * A duplicate or invalid registration throws from here, which makes class initialization of
     * EntityList fail.
     */
    static
    {
        register(Container.class, StringTable.strings[~0x5fe1 & 0x133e], 1);
        register(ExperienceOrb.class, StringTable3.strings[0x758 & ~0x56a7], 2);
        register(EggProjectile.class, StringTable3.strings[0x17b & 0x2159], 7);
        register(LeashKnotEntity.class, StringTable3.strings[~0x6a85 & 0x2bdb], 8);
        register(Painting.class, StringTable3.strings[0x15b & ~0x4a24], 9);
        register(Arrow.class, StringTable.strings[0x4f39 & 0x23b9], 10);
        register(ThrownPotion3.class, StringTable3.strings[0x95f & ~0x7aa3], 11);
        register(ThrownFireball.class, StringTable3.strings[0x17d & 0x215f], 12);
        register(ThrownSnowball.class, StringTable3.strings[0x415e & ~0x7881], 13);
        register(ThrownDamageEntity.class, StringTable3.strings[0x495f & 0x115f], 14);
        register(HomingEntity.class, StringTable3.strings[~0x7e9b & 0x2160], 15);
        register(ThrownPotion.class, StringTable3.strings[~0x129e & 0x165], 16);
        register(ThrownXpBottleEntity.class, StringTable3.strings[0x41e2 & 0x577], 17);
        register(FlowerPot.class, StringTable3.strings[0x16b & 0x1b63], 18);
        register(ThrownPotion2.class, StringTable3.strings[0x1f65 & ~0x7e9b], 19);
        register(PrimedTnt.class, StringTable3.strings[0x6565 & 0xb7f], 20);
        register(EntityFallingBlock.class, StringTable3.strings[0x1967 & ~0x3c91], 21);
        register(EntityXpOrb.class, StringTable3.strings[~0x5e98 & 0x11ef], 22);
        register(SlottedEntity.class, StringTable3.strings[0x4de8 & 0x36e], 30);
        register(RowBoat.class, StringTable3.strings[0x5f69 & 0x2169], 41);
        register(RideableMinecart.class, EntityType.RIDEABLE.getName(), 42);
        register(EntityChest.class, EntityType.CHEST.getName(), 43);
        register(FurnaceMinecart.class, EntityType.FURNACE.getName(), 44);
        register(ExplosiveMinecart.class, EntityType.TNT.getName(), 45);
        register(ContainerEntity.class, EntityType.SPAWNER.getName(), 46);
        register(HopperMinecart.class, EntityType.HOPPER.getName(), 47);
        register(SyncedMobEntity.class, EntityType.COMMAND_BLOCK.getName(), 40);
        register(OwnableMob.class, StringTable3.strings[0x237a & ~0x7a90], 48);
        register(AbstractHostileMob.class, StringTable3.strings[0x36f & 0x456b], 49);
        // The two extra numbers are the primary and secondary colours stored in SpawnEggInfo.
        registerWithSpawnEgg(Creeper.class, StringTable3.strings[~0x1e03 & 0x116e], 50, 894731, 0);
        registerWithSpawnEgg(SpiderWebTrap.class, StringTable.strings[0x28a8 & 0xaa], 51, 12698049, 4802889);
        registerWithSpawnEgg(Spider.class, StringTable.strings[0x8ae & 0x25ab], 52, 3419431, 11013646);
        register(LargeMob.class, StringTable3.strings[0x1ed & 0x3b6d], 53);
        registerWithSpawnEgg(ZombieMob.class, StringTable.strings[0x13a9 & 0x4cab], 54, 44975, 7969893);
        registerWithSpawnEgg(Slime.class, StringTable3.strings[~0x7691 & 0x16e], 55, 5349438, 8306542);
        registerWithSpawnEgg(ShooterMob.class, StringTable3.strings[~0x7490 & 0x217f], 56, 16382457, 12369084);
        registerWithSpawnEgg(TimedOwnedMob.class, StringTable3.strings[0x4970 & 0x3f2], 57, 15373203, 5009705);
        registerWithSpawnEgg(TeleportingMonster.class, StringTable3.strings[0x217b & ~0x7e8e], 58, 1447446, 0);
        registerWithSpawnEgg(CaveSpider.class, StringTable4.strings[0x2db & 0x25b], 59, 803406, 11013646);
        registerWithSpawnEgg(SmallHostileMob.class, StringTable3.strings[0x772 & 0x11f2], 60, 7237230, 3158064);
        registerWithSpawnEgg(Blaze.class, StringTable3.strings[0xd73 & ~0x3e84], 61, 16167425, 16775294);
        registerWithSpawnEgg(MagmaCube.class, StringTable3.strings[0x4574 & 0x13fc], 62, 3407872, 16579584);
        register(DragonEntity.class, StringTable3.strings[~0x4c8a & 0x49fd], 63);
        register(EntityWither.class, StringTable3.strings[0x5bf6 & 0x2576], 64);
        registerWithSpawnEgg(HangingFlyer.class, StringTable3.strings[0x59f7 & 0x217f], 65, 4996656, 986895);
        registerWithSpawnEgg(Witch.class, StringTable.strings[0x24e & 0x464e], 66, 3407872, 5349438);
        registerWithSpawnEgg(ExpiringMob.class, StringTable3.strings[0x178 & ~0x7405], 67, 1447446, 7237230);
        registerWithSpawnEgg(ScatterMarker.class, StringTable3.strings[~0x1e06 & 0x117d], 68, 5931634, 15826224);
        registerWithSpawnEgg(FowlEntity.class, StringTable3.strings[~0x5281 & 0x417a], 90, 15771042, 14377823);
        registerWithSpawnEgg(Sheep.class, StringTable3.strings[0x77b & 0x21fb], 91, 15198183, 16758197);
        registerWithSpawnEgg(Cow.class, StringTable3.strings[~0x5e81 & 0x51fd], 92, 4470310, 10592673);
        registerWithSpawnEgg(Chicken.class, StringTable3.strings[0x9fd & 0x17d], 93, 10592673, 16711680);
        registerWithSpawnEgg(SquidEntity.class, StringTable3.strings[0x17e & 0x157f], 94, 2243405, 7375001);
        registerWithSpawnEgg(EntityLiving.class, StringTable3.strings[0x417f & 0x1ff], 95, 14144467, 13545366);
        registerWithSpawnEgg(MushroomCow.class, StringTable3.strings[0x1c8 & 0x4583], 96, 10489616, 12040119);
        register(Blaze3.class, StringTable3.strings[0x49a3 & 0x258d], 97);
        registerWithSpawnEgg(Ocelot.class, StringTable3.strings[0x2983 & 0x41b2], 98, 15720061, 5653556);
        register(IronGolem.class, StringTable3.strings[0x4583 & 0x98b], 99);
        registerWithSpawnEgg(Horse.class, StringTable3.strings[~0x3746 & 0xfb], 100, 12623485, 15656192);
        registerWithSpawnEgg(StatefulMob.class, StringTable3.strings[~0x367b & 0x5c4], 101, 10051392, 7555121);
        registerWithSpawnEgg(Raider.class, StringTable3.strings[~0x545a & 0x158f], 120, 5651507, 12422002);
        register(BlockPlacingEntity.class, StringTable3.strings[0x596 & 0x418f], 200);
    }
    
    public static int getEntityId(Entity entity)
    {
        // Looks up the exact runtime class, so an unregistered subclass of a registered type gets
        // 0 rather than its parent's id.
        Integer integer = (Integer)classToEntityId.get(entity.getClass());
        return integer == null ? 0 : integer.intValue();
    }
    
    /**
     * The body is empty; calling it only triggers class initialization, which runs the static
     * registrations.
     */
    public static void init() {}
    
    public static String getEntityName(int id)
    {
        Class<? extends Entity> oclass = getClassById(id);
        // Unknown ids give null.
        return oclass != null ? (String)classToEntityName.get(oclass) : null;
    }
    
    public static boolean isEntityNamed(Entity entity, String name)
    {
        // Registered names take precedence; the fallback names below apply only to unregistered
        // player and EntityEvokerFangs instances.
        String s = getEntityName(entity);
        
        if (s == null && entity instanceof EntityPlayer)
        {
            s = StringTable3.strings[~0x6a8 & 0x35f];
        }
        else if (s == null && entity instanceof EntityEvokerFangs)
        {
            s = StringTable2.strings[0x1dca & ~0x7f24];
        }
        // name must be non-null; a null s simply compares unequal.
        return name.equals(s);
    }
    
    public static int getIdByName(String name)
    {
        Integer integer = (Integer)entityNameToId.get(name);
        // Unknown names fall back to 90, the id FowlEntity is registered under.
        return integer == null ? 90 : integer.intValue();
    }
    
    public static boolean isValidEntityName(String name)
    {
        // Accepts one extra name besides the list from getEntityNames, which is rebuilt on each
        // call.
        return StringTable3.strings[0x357 & 0x115f].equals(name) || getEntityNames().contains(name);
    }
    
    private static void register(Class<? extends Entity> clazz, String name, int id)
    {
        // Checks run in this order, so a duplicate name is reported before any id problem and the
        // null-class check comes last.
        if (entityNameToClass.containsKey(name))
        {
            throw new IllegalArgumentException(StringTable3.strings[0x51db & 0xb53] + name);
        }
        if (entityIdToClass.containsKey(id))
        {
            throw new IllegalArgumentException(StringTable3.strings[0x1557 & 0x41d3] + id);
        }
        // 0 is what getEntityId returns for unregistered classes, so a class registered at 0 could
        // not be told apart from one without an id.
        if (id == 0)
        {
            throw new IllegalArgumentException(StringTable3.strings[0x6154 & ~0x7e82] + id);
        }
        if (clazz == null)
        {
            throw new IllegalArgumentException(StringTable3.strings[0x1fd5 & 0x2157] + id);
        }
        // Registering one class twice under a new name and id would overwrite its class-keyed
        // entries while leaving the earlier name and id still mapped to it.
        entityNameToClass.put(name, clazz);
        classToEntityName.put(clazz, name);
        entityIdToClass.put(Integer.valueOf(id), clazz);
        classToEntityId.put(clazz, Integer.valueOf(id));
        entityNameToId.put(name, Integer.valueOf(id));
    }
    
    public static Entity createEntityById(int id, World world)
    {
        Entity entity = null;
        try
        {
            Class<? extends Entity> oclass = getClassById(id);
            if (oclass != null) {
                // getConstructor finds only public constructors, so a type without a public World
                // constructor results in null.
                entity = (Entity)oclass.getConstructor(new Class[] { World.class }).newInstance(new Object[] { world });
            }
        }
        catch (Exception exception2)
        {
        	// Reflection failures, including exceptions thrown by the constructor, are printed and
        	// swallowed; the null check below logs the failure.
        	exception2.printStackTrace();
        }

        if (entity == null)
        {
            // Also reached when the id is simply unregistered.
            logger.warn(StringTable3.strings[0x19f6 & ~0x7aa9] + id);
        }
        return entity;
    }
    
    public static Class<? extends Entity> getClassById(int id)
    {
        return (Class)entityIdToClass.get(Integer.valueOf(id));
    }
    
    public static Entity loadEntityFromNbt(CompoundTag tag, World world)
    {
        Entity entity = null;
        // Converts a numeric subtype entry into the registered name of that subtype
        if (StringTable.strings[~0x7d44 & 0x6afb].equals(tag.getString(StringTable2.strings[0x20ed & ~0x7f32])))
        {
            // Changes the caller's tag in place before the lookup below reads the rewritten entry.
            tag.putString(StringTable2.strings[0x23ed & 0x18df], EntityType.byId(tag.getInt(StringTable2.strings[0xbd3 & 0x31db])).getName());
            tag.remove(StringTable2.strings[0x21d7 & 0x3d3]);
        }
        try
        {
            // The class is chosen by the name string stored in the tag.
            Class<? extends Entity> oclass = (Class)entityNameToClass.get(tag.getString(StringTable2.strings[0x48dd & 0x10ed]));
            if (oclass != null) {
                entity = (Entity)oclass.getConstructor(new Class[] { World.class }).newInstance(new Object[] { world });
            }
        }
        catch (Exception exception2)
        {
        	exception2.printStackTrace();
        }

        if (entity != null) {
            // State from the tag is applied only after construction succeeds; on failure nothing
            // is read and null is returned.
            entity.readFromNBT(tag);
        } else {
        	logger.warn(StringTable3.strings[0xb56 & ~0x5e88] + tag.getString(StringTable2.strings[0xaef & ~0x6b32]));
        }
        return entity;
    }
    
    public static List<String> getEntityNames()
    {
        // Iterates a HashMap key set, so the order of the returned list is unspecified apart from
        // the extra name appended at the end.
        Set<String> set = entityNameToClass.keySet();
        List<String> list = Lists.newArrayList();
        for (String s : set)
        {
            Class<? extends Entity> oclass = (Class)entityNameToClass.get(s);
            // Abstract classes cannot be instantiated, so they are left out
            if ((oclass.getModifiers() & 0x400) != 1024) {
                list.add(s);
            }
        }
        // Added after the filter, so it appears in the list whether or not it is registered.
        list.add(StringTable2.strings[0x10ca & 0x7df]);
        return list;
    }
    
    public static Entity createEntityByName(String name, World world)
    {
        Entity entity = null;
        try
        {
            Class<? extends Entity> oclass = (Class)entityNameToClass.get(name);
            if (oclass != null) {
                // Unlike createEntityById, a failure here logs no warning; callers see only null.
                entity = (Entity)oclass.getConstructor(new Class[] { World.class }).newInstance(new Object[] { world });
            }
        }
        catch (Exception exception2)
        {
        	exception2.printStackTrace();
        }

        return entity;
    }
    
    public static String getEntityName(Entity entity)
    {
        // Exact-class lookup, so unregistered subclasses give null.
        return (String)classToEntityName.get(entity.getClass());
    }
    
    private static void registerWithSpawnEgg(Class<? extends Entity> cls, String name, int id, int primary, int secondary)
    {
        // Registering first means a rejected entry throws before any egg entry is added.
        register(cls, name, id);
        spawnEggs.put(Integer.valueOf(id), new SpawnEggInfo(id, primary, secondary));
    }
}
