/*
 * Offline-capable wizard that lets the user pick the current toolbar from a ChangeToolbarScreen.
 * The Start state adds OK and Cancel, draws the screen and gives it focus. OK applies the
 * selection through setToolbar and then closes; every other action only closes.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.ChangeToolbarScreen;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ChangeToolbarWizard extends BasicWizard {
	private ChangeToolbarScreen screen;

	public ChangeToolbarWizard() {
		super();
		runOffLineMode(true);
	}

	protected StateObject wizardStart() {
		setWizardTitle("$<toolbar:u>");
		return new ChangeToolbarWizard.Start();
	}

	class Start extends StateObject {
		protected void startState() {
			setScreenTitle("$<select_current_toolbar:c>");
			addButtons();
			screen = new ChangeToolbarScreen();
			drawScreen(screen, true);
			screen.requestFocus();
		}

		public void handleUserAction(ActionObject ao) {
			switch (getActionType(ao)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(ao)) {
						case 10003:
							setToolbar();
							close();
							return;
						default:
							close();
							return;
					}
			}
            // Reached only for action types other than a next-step button, and those also close
            // the wizard.
            close();
		}

		private void addButtons() {
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
		}

		public void setToolbar() {
			ToolBarInfo tbi = screen.getSelectedValue();
			// With no selection nothing changes. Otherwise the file name is stored first so that
			// savePreference and resetToolbar both see the new toolbar.
			if (tbi != null) {
				// make the selected toolbar the current one
				StationPreference.setToolbarFile(tbi.getFileName());

				VelsanixFrame app = Subroutine.getApplicationFrame();

				// Save the selected toolbar to station preference
				app.savePreference();

				app.resetToolbar();
			}
		}
	}
}
