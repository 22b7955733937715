/* Stand-in for an add-on class that ClientCore builds once at start-up (its modLoader field) and
 * never uses again. Nothing in the project shows what it does, so it does nothing. */
package unnamed;

public class PortEncryptor {
    private final GameClient game;

    public PortEncryptor(GameClient game) {
        this.game = game;
    }
}
