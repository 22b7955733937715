/* Stand-in for an add-on class that ClientCore builds only with native support (its shaderManager
 * field); GameClient's quick-action key calls trigger() on it while the quick action module is on
 * and the client allows its features. Nothing in the project shows what the action does, so
 * trigger() does nothing. */
package unnamed;

public class ShaderManager {
    private final GameClient game;

    public ShaderManager(GameClient game) {
        this.game = game;
    }

    public void trigger() {
    }
}
