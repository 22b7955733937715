/*
 * Receives a colour panel and its new expanded state after each toggle.
 */
package unnamed;

public interface ToggleListener {
    void apply(ColorPickerPanel panel, Boolean expanded);
}
