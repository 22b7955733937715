/*
 * Receives a yes/no prompt's outcome along with the number identifying that prompt.
 */
package unnamed;

public interface ConfirmCallback {
    public void onResult(boolean confirmed, int id);
}
