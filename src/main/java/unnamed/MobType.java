package unnamed;

/**
 * Kind of creature, for effects and enchantments that treat undead and arthropods differently.
 */
public enum MobType {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD;
}
