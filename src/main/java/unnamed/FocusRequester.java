package unnamed;

import javax.swing.JComponent;
import javax.swing.JSpinner;

/**
 * Runnable that moves keyboard focus to a component, or to a spinner's text field, so typing goes
 * straight into the editor.
 */
class FocusRequester implements Runnable {

	final AbstractProperty2 property;
	final JComponent component;

	@Override
	public void run() {
		JComponent toFocus = component;
		if (toFocus instanceof JSpinner) {
			toFocus = ((JSpinner.DefaultEditor) ((JSpinner) component).getEditor()).getTextField();
		}
		toFocus.requestFocusInWindow();
	}

	FocusRequester(AbstractProperty2 abstractproperty, JComponent icomponent) {
		property = abstractproperty;
		component = icomponent;
	}
}
