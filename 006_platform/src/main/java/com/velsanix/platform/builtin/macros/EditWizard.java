package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;

/**
 * Macro, which can be hooked into a menu to run an 'edit' action on a text widget
 * as long as the component currently has the input focus.
 */
public class EditWizard implements WizardMacro {
	protected String actionName = null;

	public EditWizard(Action action) {
		// A null action leaves actionName null.
		this(((action != null) ? (String)action.getValue(Action.NAME) : null));
	}

	public EditWizard(String name) {
		actionName = name;
	}

	public void runMacro() {
		// Does nothing when no component has held focus.
		Component focus = Subroutine.getLastFocusedComponent();
		if (focus != null) {
			invokeAction(focus);
		}
	}

	public String getValue() {
		return null;
	}

	public void setValue(String value) {
	}

	/**
	 * Only JComponents with an action bound under actionName are acted on; anything else is
	 * silently skipped. The event carries no command string.
	 */
	protected void invokeAction(Component component) {
		if (component instanceof JComponent) {
			ActionMap actions = ((JComponent)component).getActionMap();
			if (actions != null) {
				Action action = actions.get(actionName);
				if (action != null)
					action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, null));
			}
		}
	}
}
