package unnamed;

/**
 * While active, binding the game's main framebuffer binds this one instead: the shader pipeline
 * draws the world into its scene buffer this way, whoever binds the main framebuffer meanwhile.
 */
public class FramebufferOverride {
    public static boolean active;
    public static Framebuffer framebuffer;
}
