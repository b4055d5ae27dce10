package Screens.workflows.CEwfs.Location;

import com.velsanix.platform.translation.Translation;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Asks whether a profile that needs confirming is saved: yes (YES_OPTION), yes to all the
 * profiles still to save (YES_NO_CANCEL_OPTION), or no (CANCEL_OPTION, kept apart from
 * YES_NO_CANCEL_OPTION, which has NO_OPTION's value).
 */
public class ProfileConfirmationDlg {

	private JOptionPane pane;
	private JDialog dialog;
	private Object[] options = {Translation.translate("$<yes:u>"), Translation.translate("$<yes_to_all:u>"),
		Translation.translate("$<no:u>")};

	public ProfileConfirmationDlg(Component parent, String message) {
		pane = new JOptionPane(Translation.translate(message), JOptionPane.QUESTION_MESSAGE,
			JOptionPane.DEFAULT_OPTION, null, options, options[0]);
		dialog = pane.createDialog(parent, Translation.translate("$<confirmation:u>"));
	}

	public void setVisible(boolean visible) {
		dialog.setVisible(visible);
	}

	public int getResponse() {
		Object value = pane.getValue();
		if (value == options[0])
			return JOptionPane.YES_OPTION;
		return value == options[1] ? JOptionPane.YES_NO_CANCEL_OPTION : JOptionPane.CANCEL_OPTION;
	}
}
