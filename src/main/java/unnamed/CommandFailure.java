/*
 * Checked exception that carries a message together with the extra arguments passed to it, which
 * getArgs hands back as the same array.
 */
package unnamed;

public class CommandFailure extends Exception {
    private final Object[] args;

    public CommandFailure(final String s, final Object... arguments) {
        super(s);
        this.args = arguments;
    }

    public Object[] getArgs() {
        return this.args;
    }
}
