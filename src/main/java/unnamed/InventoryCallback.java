/*
 * Callback that receives a BasicContainer through onInventoryChanged.
 */
package unnamed;

public interface InventoryCallback {
    void onInventoryChanged(BasicContainer inventory);
}
