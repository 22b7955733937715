/*
 * Receives the ARGB int built by the color picker on each redraw.
 */
package unnamed;

public interface ColorSelectListener {
  void onSelect(int rgb);
}
