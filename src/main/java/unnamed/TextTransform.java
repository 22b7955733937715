/*
 * Contract for code that turns one message string into another.
 */
package unnamed;

public interface TextTransform {
    String transform(String message);
}
