/*
 * Offline-capable single-state wizard that shows a BarcodeReaderPanel with OK and Cancel buttons.
 * Start adds the buttons and draws the panel. handleUserAction then either copies the panel values
 * and saves the application preference, or only closes.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.BarcodeReaderPanel;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class BarcodeReaderWizard extends BasicWizard {
	/**
	 * Created in Start.startState, so it stays null until the wizard's first state starts.
	 */
	private BarcodeReaderPanel screen = null;

	public BarcodeReaderWizard() {
		super();
		runOffLineMode(true);
		setWizardTitle("$<barcode_reader:C>");
	}

	protected StateObject wizardStart() {
		return new BarcodeReaderWizard.Start();
	}

	class Start extends StateObject {
		public Start() {
			super();
		}

		protected void startState() {
			setScreenTitle("$<configuration:u>");
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
			screen = new BarcodeReaderPanel();
			drawScreen(screen, true);
		}

		public void handleUserAction(ActionObject ao) {
			switch (getActionType(ao)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(ao)) {
						case 10003:
							// fetchScreenData must run before the save so that the panel's edits
							// are in the preference that gets written.
							fetchScreenData();
							Subroutine.saveApplicationPreference();
							close();
							break;
						case 10008:
							close();
							break;
					}
			}
		}
	}
}
