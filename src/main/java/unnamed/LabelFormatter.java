/*
 * Turns a slider's button id, translated name and value into its label.
 */
package unnamed;

public interface LabelFormatter {

   String formatLabel(int buttonId, String label, float value);
}
