package unnamed;

/**
 * ModuleSettings module: while on, the visible entity layers of the client UI are drawn into the world
 * after the translucent blocks.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class LayerRenderModule extends Structure {
    public static final LayerRenderModule INSTANCE = new LayerRenderModule();

    public LayerRenderModule() {
        super("'LayerRenderModule'");
    }
}
