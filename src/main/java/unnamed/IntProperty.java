/*
 * Integer property kept as decimal text; edit shows a spinner with step 1 bounded to
 * -32768..32767, so the stored value must parse as an int within that range.
 */
package unnamed;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

final class IntProperty extends AbstractProperty2 {

	final int initialValue;

	@Override
	public void edit() {
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(Integer.parseInt(value), -32768, 32767, 1));
		if (showEditDialog(spinner, title)) {
			value = String.valueOf(spinner.getValue());
		}
	}
	final String title;

	IntProperty(String i_name, String i_value, int i_initialValue, String title) {
		super(i_name, i_value);
		initialValue = i_initialValue;
		this.title = title;
	}

	@Override
	public Object getValue() {
		return Integer.valueOf(value);
	}

}
