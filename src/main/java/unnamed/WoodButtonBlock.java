package unnamed;

/**
 * The wooden button: a button that arrows can press as well.
 */
public class WoodButtonBlock extends BlockButton {
    protected WoodButtonBlock() {
        super(true);
    }
}
