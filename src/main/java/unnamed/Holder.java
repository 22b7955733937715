/*
 * Interface pairing a value with an integer index.
 */
package unnamed;

public interface Holder<T> {
	T getValue();

	int getIndex();
}
