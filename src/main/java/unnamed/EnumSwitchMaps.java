/*
 * Builds static int tables that map an enum constant's ordinal to a fixed case number, so a switch
 * can branch on that number rather than the ordinal itself. Each table is sized from its enum's
 * values() and filled in the static initializer, and any slot not assigned stays 0.
 */
package unnamed;

// Ordinal lookup tables used by switch statements over these enums.
class EnumSwitchMaps {
    /**
     * Indexed by AbilityType ordinals and filled below with case numbers 1 to 6.
     */
    static final int[] $SwitchMap$unnamed$DiggingAction;
    static final int[] $SwitchMap$unnamed$ClientStatus = new int[ClientStatus.values().length];
    /**
     * Indexed by PlayerAction ordinals and filled below with case numbers 1 to 7.
     */
    static final int[] $SwitchMap$unnamed$EntityAction;

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
        // slot, leaving it 0, while the rest of the table is still filled.
        try {
            $SwitchMap$unnamed$ClientStatus[ClientStatus.PERFORM_RESPAWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ClientStatus[ClientStatus.REQUEST_STATS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ClientStatus[ClientStatus.OPEN_INVENTORY_ACHIEVEMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Example: this table gets PlayerAction.values().length slots, the slot at
        // START_SNEAKING's ordinal receives 1, and the one at DEFAULT's ordinal receives 7.
        $SwitchMap$unnamed$EntityAction = new int[PlayerAction.values().length];
        try {
            $SwitchMap$unnamed$EntityAction[PlayerAction.START_SNEAKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityAction[PlayerAction.STOP_SNEAKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityAction[PlayerAction.START_SLOWED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityAction[PlayerAction.STOP_SLOWED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityAction[PlayerAction.CLOSE_WINDOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityAction[PlayerAction.CHARGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntityAction[PlayerAction.DEFAULT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DiggingAction = new int[AbilityType.values().length];
        try {
            $SwitchMap$unnamed$DiggingAction[AbilityType.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DiggingAction[AbilityType.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DiggingAction[AbilityType.RELEASE_USE_ITEM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DiggingAction[AbilityType.START_DESTROY_BLOCK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DiggingAction[AbilityType.ABORT_DESTROY_BLOCK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DiggingAction[AbilityType.STOP_DESTROY_BLOCK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
