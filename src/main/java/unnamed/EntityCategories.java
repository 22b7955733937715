/*
 * Holds a fixed lookup from entity class to the spawn placement that class uses. The table is
 * filled once when the class loads and is read through getCategory. Most listed classes map to
 * ON_GROUND; only SquidEntity and ScatterMarker map to IN_WATER.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.HashMap;

public class EntityCategories {
    /**
     * Keyed by the exact Class object, so a lookup matches only the listed classes themselves and
     * not their subclasses. Only the static block below writes to this map.
     */
    private static final HashMap<Class, SpawnPlacement> categoryByClass = Maps.newHashMap();
    static{
        categoryByClass.put(HangingFlyer.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Chicken.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Cow.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Horse.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(MushroomCow.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Ocelot.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(FowlEntity.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(StatefulMob.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Sheep.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Blaze3.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(SquidEntity.class, SpawnPlacement.IN_WATER);
        categoryByClass.put(IronGolem.class, SpawnPlacement.ON_GROUND);
        // EntityLiving is an ordinary key here. Because lookup is by exact class, this entry is
        // not a fallback for subclasses of EntityLiving.
        categoryByClass.put(EntityLiving.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Raider.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(DragonEntity.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(EntityWither.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Blaze.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(CaveSpider.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Creeper.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(TeleportingMonster.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(ExpiringMob.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(ShooterMob.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(LargeMob.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(ScatterMarker.class, SpawnPlacement.IN_WATER);
        categoryByClass.put(MagmaCube.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(TimedOwnedMob.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(SmallHostileMob.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(SpiderWebTrap.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Slime.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Spider.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(Witch.class, SpawnPlacement.ON_GROUND);
        categoryByClass.put(ZombieMob.class, SpawnPlacement.ON_GROUND);
    }

    /**
     * Returns the placement for exactly the class passed, or null when that class is not a key,
     * including when null is passed. For example, getCategory(SquidEntity.class) gives IN_WATER,
     * while a subclass of Cow gives null.
     */
    public static SpawnPlacement getCategory(Class clazz){
        return categoryByClass.get(clazz);
    }
}
