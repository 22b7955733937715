/*
 * Setter callbacks that store a float, string or boolean value under an option id.
 */
package unnamed;

public interface OptionWriter {
	public void setFloatValue(int id, float value);

	public void setStringValue(int id, String value);

	public void setBooleanValue(int id, boolean value);
}
