package unnamed;

/**
 * ModuleSettings module: while on, the lightmap is built once and then kept.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class LightmapCacheModule extends Structure {
    public static final LightmapCacheModule INSTANCE = new LightmapCacheModule();

    public LightmapCacheModule() {
        super("'LightmapCacheModule'");
    }
}
