package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ActivateExchangeLibraryPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ActivateExchangeLibraryPropertyWizard extends PropertyWizard {

	/**
	 * Starting state.
	 */
	protected StateObject wizardStart() {
		return new ActivateExchangeLibraryProperty();
	}

	public static class ActivateExchangeLibraryProperty extends SubroutineProperty {

		/**
		 * Loads all preferences into the screen fields.
		 */
		public void initializeProperty() {
			// Both property names must match the ones ActivateLocationState.startState reads; only
			// the value "Y" shows the matching report helper button there.
			setSimpleData("wa", getProperty("PROP_DISPLAY_SCHED_SUGG_REPORT_SCHED"));
			setSimpleData("wb", getProperty("PROP_DISPLAY_FINISHED_SUGG_REPORT"));
		}

		/**
		 * Saves the state of the screen preferences.
		 */
		protected boolean finalizeProperty() {
			setProperty("PROP_DISPLAY_SCHED_SUGG_REPORT_SCHED",
				getSimpleData("wa"));
			setProperty("PROP_DISPLAY_FINISHED_SUGG_REPORT",
				getSimpleData("wb"));
			return true;
		}

		/**
		 * Handles the actions generated from the screen.
		 */
		protected void handleUserAction(ActionObject action) {
			super.handleUserAction(action);

			switch (getActionType(action)) {
				case ActionObject.ACTION_SCREEN_BUTTON :
					// Screen fields are read back before any button is handled, so wa and wb hold
					// what the user entered even when a child state is started.
					fetchScreenData();
					switch (getScreenButtonActionId(action)) {
						case 1 :
							// Button 1 opens the suggestion report helper preferences as a child
							// state; other buttons are ignored here.
							startChildState(new SuggReportHelperProperty());
							break;
						default :
							break;
					}
					break;
				default :
					break;
			}
		}

		/**
		 * Loads and shows the screen.
		 */
		protected void drawPropertyScreen() {
			drawScreen(new ActivateExchangeLibraryPropertyScreen(), true);
		}

		/**
		 * Signals that this PropertyStateObject does not present the default
		 * tab.
		 */
		protected boolean isPresentDefaults() {
			return false;
		}

		/**
		 * Signals that this PropertyStateObject does not present the behaviors
		 * tab.
		 */
		protected boolean isPresentBehaviors() {
			return false;
		}

		/**
		 * Signals that this PropertyStateObject presents the helper preferences
		 * tab.
		 */
		protected boolean isPresentHelpers() {
			return true;
		}
	}
}
