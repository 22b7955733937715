package unnamed;

/**
 * The two pieces StatusLabel puts around the text between its two values. What they hold is not
 * in the project, so each is a placeholder.
 */
final class Separators {
    static final String SEP_FIRST = "'Separators.SEP_FIRST'";
    static final String SEP_SECOND = "'Separators.SEP_SECOND'";

    private Separators() {
    }
}
