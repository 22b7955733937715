/*
 * Computes a value on the first get by calling the subclass's create, then returns that cached
 * result.
 */
package unnamed;

public abstract class LazyValue<T> {
   private T value;
   private boolean initialized = false;

   protected abstract T create();

   public T get() {
      if (!this.initialized) {
         // The flag is set before create runs, so a get from inside create, or after create threw,
         // returns null rather than retrying.
         this.initialized = true;
         this.value = this.create();
      }

      return this.value;
   }
}
