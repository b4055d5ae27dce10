/*
 * Offline gadget that displays the current wizard's context and the current state's context. It
 * also shows the class names of that state's option and main screens. StartState draws a
 * DisplayFindContext screen with Refresh and Close buttons. Refresh calls refreshScreen, and Close
 * closes the gadget. Because drawScreen looks up the current wizard and state each time it runs,
 * what is shown depends on when it is drawn.
 */
package com.velsanix.platform.helpviewer;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.GridBagConstraints;

/**
 * Display the context of the current wizard and state,
 * along with the classes of the current option and main screens.
 *
 */
public class FindContext extends BasicGadget {
	/**
	 * Button id for Refresh. Close uses the literal id 10009 in both addButtons and the action
	 * switch, so those two values must stay equal.
	 */
	private static final int REFRESH = 1;


	public FindContext() {
		runOffLineMode(true);
	}



	protected GadgetStateObject gadgetStart() {
		return new StartState();
	}

	class StartState extends GadgetStateObject {
		public StartState() {};

		protected void addButtons() {
			addNextStep(REFRESH,"$<refresh:u>");
			addNextStep(10009,"$<nsbutton_close:u>");
			setDefaultButton(REFRESH);
			return;
		}

		protected void gadgetStartState() {
			setScreenTitle("$<find_context:c>");
			drawScreen(new DisplayFindContext(), true);
			return;
		}

		protected void gadgetHandleUserAction(ActionObject action) {
			// Only next-step button actions are handled. Any other action type or button id is
			// ignored.
			switch(getActionType(action)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON: // button action
					switch(getNextStepActionId(action) ) {
						case REFRESH:
					 		refreshScreen();
							return;
						case 10009: // close button
							close();
							return;
					}

			}
			return;
		}
	};
	//Class for displaying the CONTEXT HELP
	public class DisplayFindContext extends BasicGadgetScreen {

		protected Object getGadgetReturnData() {
			return null;
		}

		protected void drawScreen() {
			// Both lookups run each time the screen is drawn. If the wizard or state is null, its
			// rows are left out instead of failing.
			BasicWizard wizard = Subroutine.getCurrentWizard();
			StateObject state = Subroutine.getCurrentState();
			if (wizard != null) {
				LabelFieldUnit  locSelLabel = createLabelField("Wizard Context:");
				setAnchorLabelField(locSelLabel, GridBagConstraints.EAST);
				addLabelField(locSelLabel);
				WriteFieldUnit wizardContext = createWriteField(50,400);
				setValueWriteField(wizardContext, wizard.getContext());
				addWriteField(wizardContext);
				newline();
			}
			if (state != null) {
				LabelFieldUnit bubbleInfo = createLabelField("State Context:");
				setAnchorLabelField(bubbleInfo, GridBagConstraints.EAST);
				addLabelField(bubbleInfo);
				WriteFieldUnit stateContext = createWriteField(50,400);
				setValueWriteField(stateContext, state.getContext());
				addWriteField(stateContext);
				newline();
				// The screen rows show getClass().getName(), so they name the runtime class of
				// each screen object, not a declared type.
				if (state.getOptionScreen() != null) {
					LabelFieldUnit optionScreenClass = createLabelField("Current option screen:");
					setAnchorLabelField(optionScreenClass, GridBagConstraints.EAST);
					addLabelField(optionScreenClass);
					WriteFieldUnit  osClass = createWriteField(50,400);
					setValueWriteField(osClass, state.getOptionScreen().getClass().getName());
					addWriteField(osClass);
					newline();
				}
				if (state.getMainScreen() != null) {
					LabelFieldUnit mainScreenClass = createLabelField("Current main screen:");
					setAnchorLabelField(mainScreenClass, GridBagConstraints.EAST);
					addLabelField(mainScreenClass);
					WriteFieldUnit  msClass = createWriteField(50,400);
					setValueWriteField(msClass, state.getMainScreen().getClass().getName());
					// No newline follows this field because it is the last row.
					addWriteField(msClass);
				}
			}



		}
		/**
		 * Nothing is read back, because this screen only displays values.
		 */
		public void readValue() {
			//do nothing
		}

	};

}
/* [End of file FindContext.java] */
