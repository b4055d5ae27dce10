package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ExchangeStatePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the wrapper class for the property wizard.
 *
 * This is the main class for the Collection Exchange State property.
 * It provides the mechanism for setting the switchable flags
 * for the Exchange State view.
 */
public class ExchangeStatePropertyWizard extends PropertyWizard {

	/**
	 * This build the wizard - this sets our initial state to the property class.
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject wizardStart() {
		return new ExchangeStateProperty();
	}
	
    public static class ExchangeStateProperty extends SubroutineProperty {

        /**
         * Initialize any fields.
         * @see Wizards.shared.SubroutineProperty#initializeProperty()
         */
        public void initializeProperty() {
           // Screen field "wa" holds PROP_DISPLAY_EXCHANGE_STATE_HELPER. ExchangeStateState shows
           // its save helper only when the value is exactly "Y".
           setSimpleData("wa", getProperty("PROP_DISPLAY_EXCHANGE_STATE_HELPER"));
        }

        /**
         * Finalize the property change.
         * @see Wizards.shared.SubroutineProperty#finalizeProperty()
         */
        protected boolean finalizeProperty() {
            setProperty("PROP_DISPLAY_EXCHANGE_STATE_HELPER", getSimpleData("wa"));
            return true;
        }

        /**
         * Handle the button presses.
         */
        protected void handleUserAction(ActionObject action) {
			// The base class handles the action first. Then, for a screen button action, the screen data is
			// fetched before the child state opens, so current edits are not lost.
			super.handleUserAction(action);
			
			switch (getActionType(action)) {
			    case ActionObject.ACTION_SCREEN_BUTTON:
			        fetchScreenData();
			        switch (getScreenButtonActionId(action)) {
			            case 1: //get new state
			                // Screen button 1 opens the output-format setting as a child state.
			                startChildState(new ExchangeStateHelperProperty());
			                break;
			        }
			        break;
			}
        }

        /**
         * Draw the main property screen.
         * @see Wizards.shared.SubroutineProperty#drawPropertyScreen()
         */
        protected void drawPropertyScreen() {

            drawScreen(new ExchangeStatePropertyScreen(), true);
            
        }

        /**
         * We don't want canned folders here.
         * @return
         */
        protected boolean isPresentDefaults() {
            return false;
        }

        /**
         * We don't want behaviors here.
         * @return
         */
        protected boolean isPresentBehaviors() {
            return false;
        }

        /**
         * We need a helpers section to control options for data export.
         * @see Wizards.shared.SubroutineProperty#isPresentHelpers()
         */
        protected boolean isPresentHelpers() {
            // This is the only one of the three sections presented here.
            return true;
        }

    }
	
}
