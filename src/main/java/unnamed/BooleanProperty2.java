/*
 * Boolean property stored as the text from String.valueOf; edit shows a checkbox and writes its
 * state back only when the dialog is confirmed.
 */
package unnamed;

import javax.swing.JCheckBox;

final class BooleanProperty2 extends AbstractProperty2 {

	final boolean initialValue;
	final String title;

	BooleanProperty2(String i_name, String i_value, boolean i_initialValue, String title) {
		super(i_name, i_value);
		initialValue = i_initialValue;
		this.title = title;
	}

	@Override
	public Object getValue() {
		return Boolean.valueOf(value);
	}

	@Override
	public void edit() {
		JCheckBox checkbox = new JCheckBox();
		// Boolean.parseBoolean treats any text other than "true", ignoring case, as false.
		checkbox.setSelected(Boolean.parseBoolean(value));
		if (showEditDialog(checkbox, title)) {
			value = String.valueOf(checkbox.isSelected());
		}
	}

}
