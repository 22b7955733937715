/*
 * Pick-one property: each options row is a label, optionally followed by the stored value, and
 * edit lists the labels in a combo box while value holds the matching stored value.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

final class ChoiceProperty extends AbstractProperty2 {

	final String[][] options;

	ChoiceProperty(String i_name, String i_value, String[][] i_options, String i_defaultValue, String iTitle) {
		super(i_name, i_value);
		options = i_options;
		defaultValue = i_defaultValue;
		title = iTitle;
	}

	@Override
	public Object getValue() {
		return value;
	}
	final String defaultValue;
	final String title;

	@Override
	public void edit() {
		int selectedIndex = -1;
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		for (int i = 0; i < options.length; i++) {
			// 0x4 & 0x10 is 0, so the combo lists each row's label.
			model.addElement(options[i][0x4 & 0x10]);
			if (optionValue(i).equals(value)) {
				// There is no break, so with duplicate values the last matching row is selected;
				// -1 stays when nothing matches, leaving the combo with no selection.
				selectedIndex = i;
			}
		}
		JComboBox combo = new JComboBox(model);
		combo.setSelectedIndex(selectedIndex);
		if (showEditDialog(combo, title)) {
			value = optionValue(combo.getSelectedIndex());
		}
	}

	// A single-element option uses its label as the value
	private String optionValue(int index) {
		if (options[index].length == 1) {
			return options[index][0];
		} else {
			return options[index][1];
		}
	}

	@Override
	public String toString() {
		for (int i = 0; i < options.length; i++) {
			if (optionValue(i).equals(value)) {
				// Returns the label of the first row whose stored value matches.
				return options[i][0].toString();
			}
		}
		return NameTable.strings[16];
	}

}
