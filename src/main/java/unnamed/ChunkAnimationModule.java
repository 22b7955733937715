package unnamed;

/**
 * Chunk rise animation: while chunkEvents is on, each chunk section rebuilt further than 64 blocks
 * from the viewer is handed to the client's FadeAnimator (ClientCore.guiManager), which draws it
 * rising into place.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class ChunkAnimationModule extends Structure {
    public static ChunkAnimationModule instance;
    public final SettingBuilder chunkEvents;

    public ChunkAnimationModule() {
        super("'ChunkAnimationModule'", 14);
        instance = this;
        this.chunkEvents = new SettingBuilder(this, "'ChunkAnimationModule.chunkEvents'").setBoolean(false);
    }
}
