/*
 * Keeps two-way maps between names and structure start classes, and between names and piece
 * classes. The get*Name methods give the name to store for an object. The read methods look a
 * stored name up, create the class through its no-argument constructor, and let the new object
 * read its own fields from the tag. The static block fills the start maps and triggers the other
 * registries, so every lookup sees them populated.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClassRegistry
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Name to piece class, used when reading; componentNames holds the reverse, used when writing.
     */
    private static final Map<String, Class<? extends StructurePiece>> componentClasses = Maps.newHashMap();
    private static final Map<Class<? extends StructurePiece>, String> componentNames = Maps.newHashMap();
    /** Map of registered feature start classes, keyed by their registered name */
    private static final Map<String, Class<? extends StructureComponent>> startClasses = Maps.newHashMap();
    /** Map of names of registered feature start classes, keyed by their class */
    private static final Map<Class<? extends StructureComponent>, String> startNames = Maps.newHashMap();

    /**
     * Both maps are updated together. Reusing a name replaces its class here, but the earlier
     * class keeps its entry in startNames.
     */
    private static void registerStart(Class <? extends StructureComponent > startClass, String className)
    {
        startClasses.put(className, startClass);
        startNames.put(startClass, className);
    }

    /**
     * Gives null for an unregistered class, because HashMap.get returns null for a missing key.
     */
    public static String getStartName(StructureComponent start)
    {
        return (String)startNames.get(start.getClass());
    }

    static void register(Class <? extends StructurePiece > componentClass, String componentName)
    {
        componentClasses.put(componentName, componentClass);
        componentNames.put(componentClass, componentName);
    }

    public static String getComponentName(StructurePiece component)
    {
        return (String)componentNames.get(component.getClass());
    }

    /**
     * Returns null when the stored name is unregistered or creating the instance fails. In the
     * failure case both the catch warning and the later warning are logged.
     */
    public static StructureComponent readStructureStart(CompoundTag tag, World world)
    {
        StructureComponent structurestart = null;

        try
        {
            Class oclass = (Class)startClasses.get(tag.getString(NameTable.strings[~28450 & 17613]));

            if (oclass != null)
            {
                // Class.newInstance needs an accessible no-argument constructor;
                // ScatteredFeatureStart and VillageStart each declare an empty public one.
                structurestart = (StructureComponent)oclass.newInstance();
            }
        }
        catch (Exception exception)
        {
            LOGGER.warn(ClientStringTable.strings[21223 & 8883] + tag.getString(NameTable.strings[20687 & 8397]));
            exception.printStackTrace();
        }

        if (structurestart != null)
        {
            // Saved fields are read only once an instance exists.
            structurestart.readFields(world, tag);
        }
        else
        {
            LOGGER.warn(ClientStringTable.strings[17076 & ~32091] + tag.getString(NameTable.strings[1997 & 16607]));
        }

        return structurestart;
    }

    public static StructurePiece readComponent(CompoundTag tag, World world)
    {
        StructurePiece structurecomponent = null;

        try
        {
            Class oclass = (Class)componentClasses.get(tag.getString(NameTable.strings[1743 & 16877]));

            if (oclass != null)
            {
                structurecomponent = (StructurePiece)oclass.newInstance();
            }
        }
        catch (Exception exception)
        {
            LOGGER.warn(ClientStringTable.strings[22205 & 935] + tag.getString(NameTable.strings[~31282 & 221]));
            exception.printStackTrace();
        }

        if (structurecomponent != null)
        {
            structurecomponent.readFromNbt(world, tag);
        }
        else
        {
            LOGGER.warn(ClientStringTable.strings[18095 & ~30025] + tag.getString(NameTable.strings[461 & 1229]));
        }

        return structurecomponent;
    }

    /**
     * Runs on first use of the class, registering six start types and then calling the other
     * registries' setup methods.
     */
    static
    {
        registerStart(ProbabilisticStructureStart.class, ClientStringTable.strings[679 & 4847]);
        registerStart(ScatteredFeatureStart.class, NameTable.strings[25167 & ~30560]);
        registerStart(MansionStart.class, DefaultStrings.strings[17333 & 7037]);
        registerStart(VillageStart.class, NameTable.strings[1597 & 831]);
        registerStart(BiomeStructureStart.class, NbtKeysW.strings[13215 & 19421]);
        registerStart(ScatterStart.class, ClientStringTable.strings[~32545 & 2271]);
        VillagePieces.registerPieces();
        PieceFactory.registerPieceTypes();
        VillagePools.registerPools();
        PieceRegistry.registerPieces();
        RegistryBootstrap.registerAll();
        StructureRegistry.registerAll();
    }
}
