/*
 * Entry points for lazy Cartesian products. The outer iterable is drained into an array at call
 * time, but each inner iterable's iterator() is called again whenever its slot restarts, so inner
 * iterables must be re-iterable with stable contents. The list form runs the array form with
 * Object and wraps each row as a List.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;

public class Cartesian {

	static <T> T[] newArray(Class<? super T> type, int length) {
		return (T[])((Object[])Array.newInstance(type, length));
	}

	public static <T> Iterable<T[]> cartesianProductArrays(Class<T> cl, Iterable<? extends Iterable<? extends T>> iterables) {
		return new ArrayCartesianIterable(cl, toArrayOf(Iterable.class, iterables));
	}

	private static <T> T[] toArrayOf(Class<? super T> type, Iterable<? extends T> iterable) {
		List<T> list = Lists.newArrayList();

		T object;
		for(Iterator i = iterable.iterator(); i.hasNext(); list.add(object)) {
			object = (T)i.next();
		}

		return list.toArray(newArray(type, list.size()));
	}

	private static <T> Iterable<List<T>> transformToLists(Iterable<Object[]> iterable) {
		return Iterables.transform(iterable, new ArrayToListFunction());
	}

	public static <T> Iterable<List<T>> cartesianProductLists(Iterable<? extends Iterable<? extends T>> iterables) {
		return transformToLists(cartesianProductArrays(Object.class, iterables));
	}
}
