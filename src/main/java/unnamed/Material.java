/*
 * Describes the physical traits of a block material: a map colour, flags for flammability,
 * translucency, solidity and replaceability, and a push reaction code. Setters return this so they
 * can be chained to build the shared constants, first in the field initializers and then in the
 * static block, which run in textual order. Subclasses change isSolid, isOpaque, isBlocking and
 * isLiquid by overriding them rather than through flags, and isBlocksMotion combines the
 * translucent flag with isBlocking.
 */
package unnamed;

public class Material {
   /**
    * Reading MapColor.AIR here initializes MapColor first, so its constants exist before any
    * Material is built.
    */
   public static final Material AIR = new StructuralMaterial(MapColor.AIR);
   public static final Material GRASS = new Material(MapColor.GRASS);
   public static final Material DIRT = new Material(MapColor.DIRT);
   public static final Material WOOD = (new Material(MapColor.WOOD)).setFlammable();
   public static final Material ROCK = (new Material(MapColor.STONE)).setNotSolid();
   public static final Material METAL = (new Material(MapColor.IRON)).setNotSolid();
   public static final Material PLANTS_PASSABLE = (new PassableMaterial(MapColor.FOLIAGE)).setNoPushMobility();
   /**
    * The WaterMaterial constructor already sets push reaction 1, so this call leaves it at 1.
    */
   public static final Material WATER = (new WaterMaterial(MapColor.WATER)).setNoPushMobility();
   public static final Material LAVA = (new WaterMaterial(MapColor.FIRE)).setNoPushMobility();
   public static final Material LEAVES = (new Material(MapColor.FOLIAGE)).setFlammable().setTranslucent().setNoPushMobility();
   public static final Material METAL_HEAVY = (new Material(MapColor.IRON)).setNotSolid().setImmovableMobility();
   public static final Material VINE = (new PassableMaterial(MapColor.FOLIAGE)).setFlammable().setNoPushMobility().setReplaceable();
   public static final Material YELLOW_COLOR = new Material(MapColor.YELLOW);
   public static final Material STONE_ROCK = (new Material(MapColor.STONE)).setImmovableMobility();
   public static final Material SAND = new Material(MapColor.SAND);
   public static final Material AIR_PASSABLE;
   public static final Material WOOL;
   public static final Material SNOW_SOLID;
   public static final Material PLANT_GREEN;
   public static final Material CLAY;
   public static final Material CARPET;
   public static final Material TNT;
   public static final Material AIR_NOSOLID;
   public static final Material STRUCTURAL_AIR;
   public static final Material SNOW;
   public static final Material ICE;
   public static final Material ICE_PACKED;
   public static final Material GRASS_PLANT;
   public static final Material FIRE_AIR;
   public static final Material BAMBOO;
   public static final Material CLOTH_LIQUID;
   public static final Material GLASS;
   public static final Material FIRE_AIR_ALT;
   public static final Material NONE_PORTAL;
   public static final Material FOLIAGE_PLANT;
   private final MapColor color;
   private boolean flammable;
   private boolean translucent;
   /**
    * Defaults to true and is cleared only by setNotSolid; isSolidFlag reads it, but isSolid does
    * not.
    */
   private boolean solid = true;
   private boolean replaceable;
   /**
    * It is 0 by default, 1 after setNoPushMobility and 2 after setImmovableMobility, and a later
    * setter call overwrites an earlier one.
    */
   private int pushReaction;

   protected Material setNoPushMobility() {
      this.pushReaction = 1;
      return this;
   }

   public boolean isOpaque() {
      return true;
   }

   public boolean isSolid() {
      // Ignores the solid flag: ROCK after setNotSolid still returns true here, while its
      // isSolidFlag returns false.
      return true;
   }

   public boolean isSolidFlag() {
      return this.solid;
   }

   /**
    * Being private, it can only be called by Material's own code, such as the static initializers
    * here.
    */
   private Material setTranslucent() {
      this.translucent = true;
      return this;
   }

   protected Material setImmovableMobility() {
      this.pushReaction = 2;
      return this;
   }

   public int getPushReaction() {
      return this.pushReaction;
   }

   public boolean isLiquid() {
      return false;
   }

   protected Material setNotSolid() {
      this.solid = false;
      return this;
   }

   public boolean isBlocking() {
      return true;
   }

   public MapColor getColor() {
      return this.color;
   }

   public boolean isFlammable() {
      return this.flammable;
   }

   /**
    * Whether a block being placed may take over the space of a block of this material.
    */
   public boolean isReplaceable() {
      return this.replaceable;
   }

   public Material setReplaceable() {
      this.replaceable = true;
      return this;
   }

   // Leaves the material unchanged.
   protected Material asIs() {
      return this;
   }

   public Material(MapColor color) {
      this.color = color;
   }

   /**
    * Translucent materials never block motion, whatever isBlocking() returns.
    */
   public boolean isBlocksMotion() {
      // For example, GLASS is translucent and so returns false even though its isBlocking is true,
      // while CLOTH_LIQUID returns false because PlainMaterial's isBlocking is false.
      return !this.translucent && this.isBlocking();
   }

   protected Material setFlammable() {
      this.flammable = true;
      return this;
   }

   public boolean isNotPushable() {
      // Returns the replaceable flag, so it is true for StructuralMaterial and WaterMaterial
      // instances and for VINE and SNOW.
      return this.replaceable;
   }

   static {
      // Each entry in this block uses only MapColor constants and no other Material, so their
      // order among themselves does not change any result.
      AIR_PASSABLE = (new PassableMaterial(MapColor.AIR)).setNoPushMobility();
      WOOL = (new Material(MapColor.WOOL)).setFlammable();
      STRUCTURAL_AIR = (new StructuralMaterial(MapColor.AIR)).setNoPushMobility();
      NONE_PORTAL = (new Material(MapColor.AIR)).setNotSolid().setImmovableMobility();
      CARPET = (new PassableMaterial(MapColor.WOOL)).setFlammable();
      // GLASS is translucent but keeps the default solid flag and Material's true answers for
      // isBlocking, isOpaque and isSolid.
      GLASS = (new Material(MapColor.AIR)).setTranslucent().asIs();
      AIR_NOSOLID = (new Material(MapColor.AIR)).asIs();
      TNT = (new Material(MapColor.FIRE)).setFlammable().setTranslucent();
      PLANT_GREEN = (new Material(MapColor.FOLIAGE)).setNoPushMobility();
      ICE = (new Material(MapColor.ICE)).setTranslucent().asIs();
      ICE_PACKED = (new Material(MapColor.ICE)).asIs();
      SNOW = (new PassableMaterial(MapColor.SNOW)).setReplaceable().setTranslucent().setNotSolid().setNoPushMobility();
      SNOW_SOLID = (new Material(MapColor.SNOW)).setNotSolid();
      GRASS_PLANT = (new Material(MapColor.FOLIAGE)).setTranslucent().setNoPushMobility();
      CLAY = new Material(MapColor.CLAY);
      BAMBOO = (new Material(MapColor.FOLIAGE)).setNoPushMobility();
      FOLIAGE_PLANT = (new Material(MapColor.FOLIAGE)).setNoPushMobility();
      FIRE_AIR = (new HazardousMaterial(MapColor.AIR)).setImmovableMobility();
      FIRE_AIR_ALT = (new Material(MapColor.AIR)).setNoPushMobility();
      CLOTH_LIQUID = (new PlainMaterial(MapColor.WOOL)).setNotSolid().setNoPushMobility();
   }
}
