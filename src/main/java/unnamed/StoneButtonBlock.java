package unnamed;

/**
 * The stone button: a button that only a player presses.
 */
public class StoneButtonBlock extends BlockButton {
    protected StoneButtonBlock() {
        super(false);
    }
}
