/*
 * Float property kept as text; edit shows a spinner bounded by the minimum and maximum given at
 * creation.
 */
package unnamed;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

final class FloatProperty extends AbstractProperty2 {

	final float minimum;
	final String title;
	final float maximum;
	final float initialValue;

	FloatProperty(String i_name, String i_value, float i_initialValue, float i_min, float i_max, String title) {
		super(i_name, i_value);
		initialValue = i_initialValue;
		minimum = i_min;
		maximum = i_max;
		this.title = title;
	}

	@Override
	public void edit() {
		// The step product is about 0.1; the float arguments widen to double, so the model holds
		// Doubles, and a stored value outside minimum..maximum makes the model constructor throw.
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(Float.parseFloat(value), minimum, maximum, 2.3636363636363638 * 0.04230769293812605));
		if (showEditDialog(spinner, title)) {
			value = String.valueOf(((Double) spinner.getValue()).floatValue());
		}
	}

	@Override
	public Object getValue() {
		return Float.valueOf(value);
	}

}
