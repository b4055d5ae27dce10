/*
 * Offline-capable wizard for font settings edited on a FontScreen. On OK the screen data is
 * fetched, the font property file written and WizardManager.updateFont called. After closing, the
 * application desktop is rebuilt with changeDesktop when a frame exists. Cancel only closes.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.FontScreen;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardManager;

public class FontWizard extends BasicWizard {

	public FontWizard() {
		super();
		runOffLineMode(true);
	}

	protected StateObject wizardStart() {
		setWizardTitle("$<font_settings:c>");
		return new Start();
	}

	class Start extends StateObject {
		/**
		 * Held by the state rather than the wizard, and created in startState.
		 */
		private FontScreen screen;

		protected void startState() {
			setScreenTitle("$<select_fonts:c>");
			addButtons();
			screen = new FontScreen();
			drawScreen(screen, true);
		}

		public void handleUserAction(ActionObject ao) {
			switch (getActionType(ao)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(ao)) {
						case 10003:
							fetchScreenData();
							save();
							close();
							VelsanixFrame sf = Subroutine.getApplicationFrame();
							if (sf != null) {
								sf.changeDesktop();
							}
							break;
						case 10008:
							close();
							break;
					}
			}
		}

		private void addButtons() {
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
		}

		private void save() {
			// Writing the file comes before updateFont, so the file holds the values just fetched
			// from the screen.
			FontPropertyFile.instance().writeFile();
			WizardManager.updateFont();
		}
	}
}
