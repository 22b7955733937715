/*
 * Callback that notifyListener invokes, passing the selector that changed.
 */
package unnamed;

public interface EmoteSelectorListener {

   void onSelectorChanged(EmoteSelector selector);
}
