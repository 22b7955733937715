/*
 * Callable that returns the GuiOpenEvent's getName result, read afresh from the stored event each
 * time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class SourceTextCallable implements Callable {
   final GuiOpenEvent source;

   SourceTextCallable(GuiOpenEvent source) {
      this.source = source;
   }

   @Override
   public Object call() {
      return this.getSourceText();
   }

   public String getSourceText() {
      return this.source.getName();
   }
}
