/*
 * Subtype of Iterable that adds no methods of its own.
 */
package unnamed;

public interface TypedIterable<T> extends Iterable<T> {
}
