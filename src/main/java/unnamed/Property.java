/*
 * Named setting held as text, with a typed read and interactive editing.
 */
package unnamed;

public interface Property {

	void setValue(String i_value);

	Object getValue();

	String getStringValue();

	String getName();

	void edit();

}
