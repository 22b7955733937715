/*
 * Marks the dialog confirmed before hiding it; hiding ends the modal wait in showEditDialog, which
 * then returns confirmed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {

	final EditDialog dialog;

	@Override
	public void actionPerformed(ActionEvent arg0) {
		dialog.confirmed = true;
		dialog.setVisible(false);
	}

	OkListener(EditDialog i_dialog) {
		dialog = i_dialog;
	}

}
