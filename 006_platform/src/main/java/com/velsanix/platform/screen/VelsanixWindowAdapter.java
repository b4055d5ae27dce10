/*
 * Handles the application window's close event. It asks a yes/no halt question and halts the
 * VelsanixFrame only when the answer is yes. The activate, deactivate and iconify overrides just
 * call WindowAdapter. VelsanixLookAndFeelFrame registers this adapter in init and calls
 * windowClosing from exit.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;

import java.awt.ComponentOrientation;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class VelsanixWindowAdapter extends WindowAdapter {
	/**
	 * This frame parents the prompt through getApplicationFrame and receives the halt call.
	 */
	private VelsanixFrame frame;

	public VelsanixWindowAdapter(VelsanixFrame frame) {
		this.frame = frame;
	}

	public void windowDeactivated(WindowEvent evt) {
		super.windowDeactivated(evt);
	}

	public void windowActivated(WindowEvent evt) {
		super.windowActivated(evt);
	}

	public void windowIconified(WindowEvent evt) {
		super.windowIconified(evt);
	}

	public void windowClosing(WindowEvent evt) {
		JOptionPane pane = BuiltinDialog.createOptionDialog("$<halt_workstation>", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
		// The dialog from createDialog is modal, so the setVisible call below blocks until the
		// user answers or closes it.
		JDialog dialog = pane.createDialog(frame.getApplicationFrame(), Translation.translate("$<exit:u>"));
		pane.selectInitialValue();
		// need to set the focus traversal policy to the dialog box because the
		// default policy uses external frame components
		dialog.setFocusTraversalPolicy(new VelsanixFocusTraversalPolicy());
		// The dialog's component orientation follows the station's left-to-right preference.
		if (StationPreference.getLeftToRight()) {
			StateObject.setOrientation(dialog, ComponentOrientation.LEFT_TO_RIGHT);
		}
		else {
			StateObject.setOrientation(dialog, ComponentOrientation.RIGHT_TO_LEFT);
		}
		dialog.setVisible(true);
		// The dialog is disposed once setVisible returns, and its value is read from the pane
		// afterwards.
		dialog.dispose();
		Object value = pane.getValue();
		// halt only when the user confirmed the prompt
		if (value instanceof Integer && ((Integer) value).intValue() == 0) {
			frame.halt();
		}
	}
}
