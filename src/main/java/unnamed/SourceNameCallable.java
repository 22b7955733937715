/*
 * Callable that returns the GuiOpenEvent's getName3 result, read afresh from the stored event each
 * time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class SourceNameCallable implements Callable {
   final GuiOpenEvent source;

   public String getSourceName() {
      return this.source.getName3();
   }

   SourceNameCallable(GuiOpenEvent source) {
      this.source = source;
   }

   @Override
   public Object call() {
      return this.getSourceName();
   }
}
