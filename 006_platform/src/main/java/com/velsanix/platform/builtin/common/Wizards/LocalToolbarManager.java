package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.wizard.StateObject;

/**
 * This is a wrapper class for ToolbarManager. This class is a wizard to administer local toolbars.
 */
public class LocalToolbarManager extends ToolbarManager {
	public LocalToolbarManager() {
		super();
		local = true;
	}

	protected StateObject wizardStart() {
		setWizardTitle("$<local_toolbar_manager>");
		return new LocalToolbarManagerStart();
	}

	protected class LocalToolbarManagerStart extends ToolbarManagerStart {
		LocalToolbarManagerStart() {
			super();
		}

		/**
		 * Only a Close button is offered, and it is both the default and the dismiss button.
		 */
		protected void addButtons() {
			addNextStep(10009, "$<nsbutton_close:u>");
			setDefaultButton(10009);
			setDismissButton(10009);
		}
	}
}
