/*
 * Provides a lazy view of a TypeIndexedSet restricted to one type. Each iterator call reads the
 * current index, so it reflects items added after the view was created.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;

class TypeFilteredIterable<S> implements Iterable<S> {
   final Class<S> type;
   final TypeIndexedSet<?> owner;

   @Override
   public Iterator<S> iterator() {
      // checkAssignable throws for a type outside the set's base type and registers a new one,
      // indexing existing items before the list is fetched here.
      List<S> list = (List)this.owner.itemsByType.get(this.owner.checkAssignable(this.type));
      return (Iterator<S>)(list == null ? Iterators.emptyIterator() : Iterators.filter(list.iterator(), this.type));
   }

   TypeFilteredIterable(TypeIndexedSet<?> owner, Class<S> type) {
      this.owner = owner;
      this.type = type;
   }
}
