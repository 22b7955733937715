/*
 * Unchecked error without a message, thrown when a variant name is not found.
 */
package unnamed;

public class MissingVariantException extends RuntimeException {
}
