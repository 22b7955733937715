/*
 * Keeps items of a base type and also indexes each one under every registered class it is
 * assignable to, so ofType can return matches without scanning all items. items is itself the list
 * stored under the base type, so indexing under that key is what makes an item count for size and
 * iteration. Types are registered when first queried and are recorded in a static set shared by
 * all instances, so instances built later index them from the start.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TypeIndexedSet<T> extends AbstractSet<T> {
   private final Class<T> type;
   private final List<T> items = Lists.newArrayList();
   final Map<Class<?>, List<T>> itemsByType = Maps.newHashMap();
   private final Set<Class<?>> knownTypes = Sets.newIdentityHashSet();
   /**
    * Static and never cleared: a type queried on any instance is registered in every instance
    * constructed afterwards.
    */
   private static final Set<Class<?>> REGISTERED = Sets.newHashSet();

   public TypeIndexedSet(Class<T> type) {
      this.type = type;
      this.knownTypes.add(type);
      this.itemsByType.put(type, this.items);

      for (Class<?> clazz : REGISTERED) {
         this.registerType(clazz);
      }
   }

   @Override
   public boolean remove(Object o) {
      // Removes one occurrence from each known type's list that fits the object's class, and
      // returns true if any list changed.
      Object object = o;
      boolean removed = false;

      for (Class<?> oclass : this.knownTypes) {
         if (oclass.isAssignableFrom(object.getClass())) {
            List<T> list = this.itemsByType.get(oclass);
            if (list != null && list.remove(object)) {
               removed = true;
            }
         }
      }

      return removed;
   }

   @Override
   public int size() {
      return this.items.size();
   }

   @Override
   public Iterator<T> iterator() {
      // Callers cannot remove through this iterator; removal goes through remove so the per-type
      // lists stay in step.
      return (Iterator<T>)(this.items.isEmpty() ? Iterators.emptyIterator() : Iterators.unmodifiableIterator(this.items.iterator()));
   }

   private void indexUnder(T item, Class<?> type) {
      List<T> list = this.itemsByType.get(type);
      if (list == null) {
         this.itemsByType.put(type, Lists.newArrayList(item));
      } else {
         list.add(item);
      }
   }

   @Override
   public boolean add(T item) {
      // There is no duplicate check: adding the same item twice stores it twice, add still returns
      // true, and size counts it twice.
      for (Class<?> oclass : this.knownTypes) {
         if (oclass.isAssignableFrom(item.getClass())) {
            this.indexUnder(item, oclass);
         }
      }

      return true;
   }

   public <S> Iterable<S> ofType(Class<S> type) {
      return new TypeFilteredIterable<S>(this, type);
   }

   protected Class<?> checkAssignable(Class<?> clazz) {
      if (this.type.isAssignableFrom(clazz)) {
         // For example, the first query for a subclass scans items once to fill its list, and
         // later queries reuse that list.
         if (!this.knownTypes.contains(clazz)) {
            this.registerType(clazz);
         }

         return clazz;
      } else {
         throw new IllegalArgumentException(MessageStrings.strings[0xa3 & 0x10ab] + clazz);
      }
   }

   @Override
   public boolean contains(Object o) {
      // Searches only the list for the object's exact class, registering that class first if it is
      // new.
      return Iterators.contains(this.ofType(o.getClass()).iterator(), o);
   }

   protected void registerType(Class<?> type) {
      // Recorded globally before indexing, so instances constructed afterwards pick the type up in
      // their constructor.
      REGISTERED.add(type);

      for (T t : this.items) {
         if (type.isAssignableFrom(t.getClass())) {
            this.indexUnder(t, type);
         }
      }

      this.knownTypes.add(type);
   }
}
