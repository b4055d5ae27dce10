package Wizards.workflows.Orderwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SelectCancellationActionState extends StateObject {

	/**
	 * These values must match the radio option values 1, 2 and 3 in OPTIONS, because
	 * getCancellationAction returns the parsed selection.
	 */
	public static final int FUNDING = 1;
	public static final int PART_OF_SET = 2;
	public static final int WHOLE_SET = 3;

	/**
	 * Type of action to take for cancellation.
	 */
	private int cancellationAction = -1;

	/**
	 * True if item was cancelled
	 */
	private boolean isCancelled = true;

	/**
	 * Accessor to check if item was cancel, returns false if ok was
	 * hit
	 *
	 * @return boolean true if item was cancelled, false if ok was hit
	 */
	public boolean isCancelled() {
		return isCancelled;
	}

	/**
	 * State initialization, called automatically from StateObject super class
	 *
	 */
	protected void startState()
	{
		setScreenTitle("$<select_cancellation_action_cs>");
		addButtons();
		drawScreen(new SelectCancellationActionScreen(), true);
	}

	/**
	 * Add buttons to the screen
	 *
	 */
	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10009, "$<cancel:u>");

		setDefaultButton(10003);
		setDismissButton(10009);
	}

	/**
	 * Handle user actions.
	 *
	 * @param actionObject Next step button object for current action
	 */
	protected void handleUserAction(ActionObject actionObject) {
		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObject))
				{
					case 10003:
					fetchScreenData();
					// With no radio choice, an error is shown and the state stays open with
					// isCancelled still true.
					if (missingRequiredSimpleData("rb")) {
						displayErrorMessage("Please select cancellation action");
						refreshScreen();
					}
					else {
						// rb is parsed as an integer, so it yields one of the constants above.
						cancellationAction = Ulib.atoi(getSimpleData("rb"));
						isCancelled = false;
						close();
					}
					break;
					case 10009:
						isCancelled = true;
						close();
					break;
				}
			break;
		}
	}

	/**
	 * Returns -1 until OK is accepted; after Cancel it remains -1.
	 */
	public int getCancellationAction() {
		return(cancellationAction);
	}

	/**
	 * Callback screen for retrieving selection cancellation action.
	 */
	class SelectCancellationActionScreen extends BasicScreen {

		public SelectCancellationActionScreen() {
		}

		protected void drawScreen() {
			// Each option is label;value, separated by "|". Values here and the class constants
			// must change together.
			final String OPTIONS = "$<cancel_funding>;1|$<cancel_part_of_set>;2|$<cancel_whole_set>;3";

			GroupBoxUnit outerGroupBox = createGroupBox ("$<select_cancellation_action_cs>", GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox (outerGroupBox);
				addGroupBox (outerGroupBox);

			GroupBoxUnit gbu = createGroupBoxInGroupBox(outerGroupBox, null, GROUPBOX_STYLE_NONE);
				addGroupBox(gbu);
				RadioButtonUnit radioButton = createRadioButtonInGroupBox(gbu, OPTIONS, "1", false);
					setDatacodeRadioButton(radioButton, "rb");
					addRadioButton(radioButton);
		}
	}
}
