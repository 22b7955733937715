package unnamed;

/**
 * What a pressure plate reacts to: any entity, or living ones only.
 */
public enum PressurePlateType {
    EVERYTHING,
    MOBS;
}
