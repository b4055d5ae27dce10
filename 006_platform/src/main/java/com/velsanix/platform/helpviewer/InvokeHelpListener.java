package com.velsanix.platform.helpviewer;

import com.velsanix.platform.wizard.StateObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens help when its key is pressed (F1). Without a state it shows the help of the top-most
 * window, as the Help menu's context help does; with a state it shows that state's help topic.
 */
public class InvokeHelpListener implements ActionListener {
	private StateObject stateObject = null;

	public InvokeHelpListener() {
	}

	public InvokeHelpListener(StateObject stateObject) {
		this.stateObject = stateObject;
	}

	public void actionPerformed(ActionEvent e) {
		if (stateObject == null) {
			new ContextHelp().runMacro();
		} else {
			new ContextHelp().runMacro(stateObject.getContextHelpTopic());
		}
	}
}
