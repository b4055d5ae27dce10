/*
 * Asks how many pieces a multi-piece item has before checkout. On start it sends command "zA". If
 * the command succeeds, it shows a screen with Checkout and Cancel buttons; if it fails, it shows
 * an error and closes. Checkout closes the state only when "wi" holds a positive number. After the
 * state closes, a caller reads checkOutItem() and numberOfPieces().
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.MultiPieceItemScreen;

import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class MultiPieceItemState extends StateObject {

	/**
	 * Becomes true only through a validated checkout. Cancel and a failed "zA" both leave it
	 * false.
	 */
	private boolean proceed = false;

	@Override
	protected void startState() {
		int rc = sendCommand("zA");

		if (rc == 0) {
			setScreenTitle("$<mul_circ_pieces>");
			addNextStep(10003, "$<checkout_item>");
			addNextStep(10008, "$<nsbutton_cancel>");// "Cancel"
			setDefaultButton(10003);
			setDismissButton(10008);
			drawScreen(new MultiPieceItemScreen(), true);

		} else {
			// A server message in MA is shown in preference to the generic text for rc, and the
			// state closes either way.
			if (!missingRequiredSimpleData("MA")) {
				displayErrorMessage(getSimpleData("MA"));

			} else {
				displayExceptionMessage(rc);
			}
			close();
		}
	}

	@Override
	public void handleUserAction(ActionObject action) {
		switch (this.getActionType(action)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(action)) {
			case 10003:
				fetchScreenData();
				if (missingRequiredSimpleData("wi")) {
					displayExceptionMessage(17506);
				}
				else if (Ulib.atoi(getSimpleData("wi")) <= 0) {
					displayErrorMessage("$<invalid_input:3> " + getSimpleData("wi"));
				}
				else {
					proceed = true;
					close();
				}
				break;
			case 10008:
				close();
				break;
			}
			break;
		}
	}

	public boolean checkOutItem(){
		return proceed;
	}

	/**
	 * Retrieve the number of pieces entered
	 * @return number of pieces, integer value
	 */
	public int numberOfPieces(){
		// Integer.valueOf parses the raw "wi" text and throws NumberFormatException if that text
		// is not a plain integer.
		return Integer.valueOf(getSimpleData("wi"));
	}

}
