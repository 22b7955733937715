package unnamed;

/**
 * Registers the save names of the ocean monument's room pieces (the StructurePiece2 family) with
 * ClassRegistry, so saved monuments are read back into the same classes.
 */
public class StructureRegistry {
    /**
     * The save names are hidden like the rest of the program's strings; each slot holds a
     * distinct placeholder.
     */
    private static final String[] KEYS = new String[7];

    public static void registerAll() {
        ClassRegistry.register(BridgeRoomPiece.class, KEYS[0]);
        ClassRegistry.register(PieceCorridor.class, KEYS[1]);
        ClassRegistry.register(PieceSmallHouse.class, KEYS[2]);
        ClassRegistry.register(PieceTower.class, KEYS[3]);
        ClassRegistry.register(PieceTypeF.class, KEYS[4]);
        ClassRegistry.register(VariantRoomPiece.class, KEYS[5]);
        ClassRegistry.register(WorldSource.class, KEYS[6]);
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'StructureRegistry." + i + "'";
        }
    }
}
