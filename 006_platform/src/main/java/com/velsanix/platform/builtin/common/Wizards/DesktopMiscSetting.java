/*
 * Offline-capable wizard for miscellaneous desktop preferences shown on a
 * DesktopMiscSettingScreen. On OK the screen data is fetched, the application preference saved and
 * the wizard closed. A look-and-feel change then only warns that a restart is needed, while a
 * theme change alone triggers redrawApplicationFrame. Transparent actions update the data and
 * refresh the screen without closing.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.DesktopMiscSettingScreen;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardManager;

public class DesktopMiscSetting extends BasicWizard {
	private DesktopMiscSettingScreen screen;

	public DesktopMiscSetting() {
		super();
		runOffLineMode(true);
	}

	protected StateObject wizardStart() {
		setWizardTitle("$<preference:u>");
		return new Start();
	}

	class Start extends StateObject {
		public Start() {
			super();
		}

		protected void startState() {
			setScreenTitle("$<desktop_setup:c>");
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
			screen = new DesktopMiscSettingScreen();
			drawScreen(screen, true);
		}

		public void handleUserAction(ActionObject ao) {
			switch (getActionType(ao)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(ao)) {
					case 10003:
						fetchScreenData();
						Subroutine.saveApplicationPreference();
						close();
						// The look-and-feel check wins: when both it and the theme changed, only
						// the restart warning appears and no redraw happens.
						if (screen.isLookAndFeelModified()) {
							BuiltinDialog.displayWarningMessage(Subroutine.getApplicationFrame().getApplicationFrame(),
									null, "$<change_restart_workstation>");
						} else {
							if (screen.isThemeModified()) {
								redrawApplicationFrame();
							}
						}
						break;
					case 10008:
						close();
						break;
					}
					break;
				// A transparent action copies the screen data and refreshes the screen while the wizard
				// stays open.
				case ActionObject.ACTION_TRANSPARENT:
					fetchScreenData();
					refreshScreen();
					break;
			}
		}
	}

	private void redrawApplicationFrame() {
		VelsanixFrame frame = Subroutine.getApplicationFrame();
		if (frame != null) {
			frame.repaint();
		}
		// Runs even when no application frame exists, so the theme update reaches WizardManager
		// regardless.
		WizardManager.updateTheme();
	}
}
