/*
 * Turns a stat's stored int into display text; each stat holds one.
 */
package unnamed;

public interface NumberFormatter {
    String format(int value);
}
