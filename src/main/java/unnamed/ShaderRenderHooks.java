package unnamed;

/**
 * The steps of the world pass the game renderer hands to the shader pipeline while a pack is
 * loaded; each does the plain step with the pass's program around it.
 */
public class ShaderRenderHooks {
    public static void renderItemFirstPerson(HudHandler itemRenderer, float partialTicks, boolean renderHand) {
        Shaders.beginHand();
        itemRenderer.renderItemInFirstPerson(partialTicks);
        Shaders.endTerrain();
    }

    public static void setFrustumPosition(FrustumCuller frustum, double x, double y, double z) {
        frustum.setPosition(x, y, z);
    }

    public static void setupTerrain(RenderGlobal worldRenderer, Entity viewEntity, float partialTicks, FrustumCuller frustum, int frameCount, boolean playerSpectator) {
        worldRenderer.setupTerrain(viewEntity, partialTicks, frustum, frameCount, playerSpectator);
    }

    public static void beginSolid() {
        Shaders.beginTerrain();
    }

    public static void beginCutout() {
        Shaders.beginTerrain();
    }

    public static void beginCutoutMipped() {
        Shaders.beginTerrain();
    }

    public static void endTerrain() {
        Shaders.endTerrain();
    }

    /**
     * After the opaque world, before translucent blocks: the pack's deferred pass.
     */
    public static void renderDeferred(GameRenderer gameRenderer, float partialTicks) {
        Shaders.runDeferred();
    }

    /**
     * Before the hand is drawn: the pack's composite pass over the finished world.
     */
    public static void renderHandFirstPass(GameRenderer gameRenderer, float partialTicks) {
        Shaders.runComposite();
    }

    public static void renderHandSecondPass(GameRenderer gameRenderer, float partialTicks) {
        gameRenderer.renderWorld(partialTicks, true, true, false);
    }
}
