/*
 * Runs a timed shader effect. startTransition puts a ResourceProvider into the resource manager's
 * pack map, loads the shader at transitionKey and records the start time. updateProgress then
 * writes the elapsed fraction into a uniform on every pass of the current shader, and
 * stopTransition clears the shader. Every method does nothing when the context reports a virtual
 * machine.
 */
package unnamed;

import java.util.Map;

public class FadeController {

    private long startTime;

    private Map<String, MultiResourceManager> resourcePacks;

    private final ResourceLocation transitionKey;

    private final GameClient game;

    public FadeController(GameClient game) {
        this.game = game;

        transitionKey = new ResourceLocation(StringTable.strings[306], TransitionStrings.strings[488]);
    }

    public void stopTransition() {
        if(game.context.isVirtualMachine) return;
        // This clears whatever shader is enabled, not only the one this class loaded.
        if(game.world != null && game.gameRenderer.isShaderEnabled()) {
            game.gameRenderer.clearShader();
        }
    }

    public void startTransition(float scale) {
        if(game.context.isVirtualMachine) return;

        if(resourcePacks == null) {
            // The manager's map is looked up once and kept for later calls.
            resourcePacks = ((CompositeResourceManager)game.getResourceManager()).packsByName;
        }

        // The provider is only added when the name is absent, so a later call with a different
        // scale keeps the first scale.
        if(!resourcePacks.containsKey(StringTable.strings[306])) {
            resourcePacks.put(StringTable.strings[306], new ResourceProvider(scale));
        }

        if(game.world != null && !game.gameRenderer.isShaderEnabled()) {
            game.gameRenderer.loadShader(transitionKey);
            startTime = System.currentTimeMillis();
        }
    }

    public void updateProgress() {
        if(game.player != null && !game.context.isVirtualMachine && game.gameRenderer.isShaderEnabled()) {
            for(RenderPass renderPass : game.gameRenderer.getCurrentShader().layers) {
                ShaderUniform component = renderPass.getShader().getElement(TransitionStrings.strings[489]);
                if(component != null) {
                    component.set1f(getProgress());
                }
            }
        }
    }

    private float getProgress() {
        // The fraction reaches 1 after 10 ms, so 5 ms gives 0.5; before any startTransition,
        // startTime is 0 and this is 1.
        return Math.min((System.currentTimeMillis() - startTime) / 10.0f, 1.0f);
    }
}
