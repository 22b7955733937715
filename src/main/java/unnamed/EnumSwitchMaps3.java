/*
 * Lookup tables that turn enum constants into small case numbers for switch statements over rail
 * directions and cart types. Each array is indexed by ordinal. Constants that are not listed stay
 * 0, so a switch sends them to its default branch.
 */
package unnamed;

/**
 * Class containing switch maps for separate enumerated types.
 */
class EnumSwitchMaps3 {
    static final int[] $SwitchMap$unnamed$EntityType;
    static final int[] $SwitchMap$unnamed$RailShape = new int[RailDirection.values().length];

    static {
        try {
            $SwitchMap$unnamed$RailShape[RailDirection.ASCENDING_EAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RailShape[RailDirection.ASCENDING_WEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RailShape[RailDirection.ASCENDING_NORTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RailShape[RailDirection.ASCENDING_SOUTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized from the enum's current constant count, so every ordinal fits in the array.
        $SwitchMap$unnamed$EntityType = new int[EntityType.values().length];
        try {
            $SwitchMap$unnamed$EntityType[EntityType.CHEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityType[EntityType.FURNACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityType[EntityType.TNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityType[EntityType.SPAWNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityType[EntityType.HOPPER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityType[EntityType.COMMAND_BLOCK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
