/*
 * Shows the credit transaction history. startState sends two commands in turn. Only when both
 * return zero does it add an OK button and draw the history screen. Otherwise it shows the failing
 * code and closes at once. Pressing OK, the dismiss button, closes the state.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CreditTransactionHistoryScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class DisplayCreditHistoryHelper extends StateObject {
	protected void startState() {
		setScreenTitle("$<display_full_transaction_history>");
		int iExceptCode = getCreditTransactionHistory();
		if (iExceptCode == 0) {
			addButtons();
			drawScreen(new CreditTransactionHistoryScreen(), true);
		}
		else {
		    displayExceptionMessage(iExceptCode);
		    close();
		}
	}

	private int getCreditTransactionHistory() {
		int result = 0;
		result = sendCommand("aa");

		// The second command is sent only after the first returns zero, so the result is either
		// zero or the first nonzero code.
		if (result == 0)
			result = sendCommand("ac");

		return result;
	}

	protected void addButtons() {
		addNextStep(10003, "$<nsbutton_ok:u>");
		setDismissButton(10003);
	}

	public void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(action)) {
			case 10003:
				close();
				break;

			default:
				break;
			}

			break;

		default:
			break;
		}

	}
}
