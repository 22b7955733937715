/*
 * Base for text-backed properties: name and value are kept as strings, and showEditDialog wraps a
 * subclass's editor component in a modal EditDialog and reports whether the user confirmed it.
 */
package unnamed;

import java.awt.EventQueue;

import javax.swing.JComponent;

abstract class AbstractProperty2 implements Property {

	@Override
	public String getStringValue() {
		return value;
	}

	public boolean showEditDialog(JComponent iComponent, String iTitle) {
		EditDialog d = new EditDialog(iComponent, name, iTitle);
		d.setTitle(name);
		d.setLocationRelativeTo(null);
		// This is queued before the modal setVisible call, so it runs once the dialog is showing
		// and the component can take focus.
		EventQueue.invokeLater(new FocusRequester(this, iComponent));
		d.setVisible(true);
		return d.confirmed;
	}

	public AbstractProperty2(String i_name, String i_value) {
		value = i_value;
		name = i_name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setValue(String i_value) {
		value = i_value;
	}
	/**
	 * Property name
	 */
	String name;
	/**
	 * Property value
	 */
	String value;

	@Override
	public String toString() {
		if (value == null) {
			return NameTable.strings[16];
		} else {
			return value.toString();
		}
	}

}
