/*
 * Turns each product array into a fixed-size List view backed by that array, without copying
 * elements.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Arrays;
import java.util.List;

class ArrayToListFunction<T> implements Function<Object[], List<T>> {

	public List<T> asList(Object[] array) {
		return Arrays.asList((T[])array);
	}

	@Override
	public List<T> apply(Object[] input) {
		return asList(input);
	}
}
