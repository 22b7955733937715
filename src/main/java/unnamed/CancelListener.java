package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The cancel button of an edit dialog: closes it without confirming.
 */
class CancelListener implements ActionListener {
	final EditDialog dialog;

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.confirmed = false;
		dialog.setVisible(false);
	}

	CancelListener(EditDialog dialog) {
		this.dialog = dialog;
	}
}
