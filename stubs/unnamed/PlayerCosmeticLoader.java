/* Stand-in for the add-on's per-player downloads (AbstractClientPlayer queues two for every player
 * with a valid name: the add-on cape and the add-on skin, whose results would go to
 * setCapeOverride / setCustomSkin). They come from the add-on maker's servers, which cannot be
 * reached from here: nothing is downloaded and the player keeps its ordinary skin and cape. */
package unnamed;

public class PlayerCosmeticLoader {
    public static void queueLoadTextureAlt(AbstractClientPlayer player) {
    }

    public static void queueLoadTexture(AbstractClientPlayer player) {
    }
}
