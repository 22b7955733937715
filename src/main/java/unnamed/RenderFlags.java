/*
 * Fixed switches: only isCullingEnabled reports true, and unwrapModel hands back the given model
 * unchanged on both branches.
 */
package unnamed;

public class RenderFlags {
    public static boolean isFastPathDisabled() {
        return false;
    }

    public static boolean isStrictMatch() {
        return false;
    }

    public static boolean isCullingEnabled() {
        return true;
    }

    public static boolean isTransparentPass() {
        return false;
    }

    public static ChunkView unwrapModel(ChunkView model) {
        if (model.isPopulated()) return model;
        return model;
    }
}
