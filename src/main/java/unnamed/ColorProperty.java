/*
 * Color property kept as six hex digits; edit opens the standard color chooser and keeps the old
 * value when the chooser returns null on cancel.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JColorChooser;

final class ColorProperty extends AbstractProperty2 {

	@Override
	public void edit() {
		Color newColor = JColorChooser.showDialog(null, NbtKeysT.strings[657], PropertyFactory.parseColor(value));
		if (newColor != null) {
			value = PropertyFactory.toHex(newColor);
		}
	}

	ColorProperty(String i_name, String i_value) {
		super(i_name, i_value);
	}

	@Override
	public Object getValue() {
		return PropertyFactory.parseColor(value);
	}

}
