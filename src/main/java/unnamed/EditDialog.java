/*
 * Modal dialog that frames one editor component: a wrapped read-only description at the top, the
 * name label and component in the middle, and OK and Cancel buttons at the bottom right; callers
 * read confirmed after setVisible(true) returns.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

class EditDialog extends JDialog {

	/**
	 * Only OkListener sets this; closing the window leaves it false.
	 */
	public boolean confirmed = false;

	public EditDialog(JComponent iComponent, String i_name, String i_title) {
		// 2 is DISPOSE_ON_CLOSE.
		setDefaultCloseOperation(2);
		setLayout(new GridBagLayout());
		// Modality makes setVisible(true) block until the dialog is hidden, which lets
		// showEditDialog read confirmed straight afterwards.
		setModal(true);
		// For spinners the text field is narrowed to four columns; the cast assumes the spinner
		// uses a DefaultEditor.
		if (iComponent instanceof JSpinner) {
			((JSpinner.DefaultEditor) ((JSpinner) iComponent).getEditor()).getTextField().setColumns(4);
		}
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new GridBagLayout());
		getContentPane().add(contentPanel, new GridBagConstraints(0, 0, 2, 1, 1.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
		contentPanel.setBackground(Color.white);
		contentPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black));

		JTextArea textArea = new JTextArea(i_title);
		contentPanel.add(textArea, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 1, new Insets(5, 5, 5, 5), 0, 0));
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		textArea.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		textArea.setEditable(false);

		JPanel mainPanel = new JPanel();
		getContentPane().add(mainPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 0, new Insets(5, 5, 0, 5), 0, 0));
		mainPanel.add(new JLabel(i_name + NameTable.strings[476]));
		mainPanel.add(iComponent);
		JPanel buttonPanel = new JPanel();
		// Anchor 13 (EAST) keeps the buttons at the right edge.
		getContentPane().add(buttonPanel, new GridBagConstraints(0, 2, 2, 1, 0.0D, 0.0D, 13, 0, new Insets(0, 0, 0, 0), 0, 0));

		JButton okButton = new JButton(NbtKeysT.strings[320]);
		buttonPanel.add(okButton);
		okButton.addActionListener(new OkListener(this));

		JButton cancelButton = new JButton(DefaultStrings.strings[938]);
		buttonPanel.add(cancelButton);
		cancelButton.addActionListener(new CancelListener(this));

		setSize(new Dimension(320, 175));
	}

}
