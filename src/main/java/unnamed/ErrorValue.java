/*
 * Builds a BasicContainer from a string or a TextComponent at a given depth.
 */
package unnamed;

public class ErrorValue extends BasicContainer {
    public ErrorValue(String str, int depth) {
        super(str, false, depth);
    }

    public ErrorValue(TextComponent component, int depth) {
        super(component, depth);
    }
}
