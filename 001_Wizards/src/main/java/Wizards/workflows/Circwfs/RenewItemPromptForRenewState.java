/*
 * Asks whether to renew an item. It sets display flags, sends "zA", and shows a renew or
 * do-not-renew screen only when the status is 0; any other status shows the error and closes.
 * proceedWithRenew reports the choice afterwards.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RenewItemPromptForRenewScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class RenewItemPromptForRenewState extends StateObject {

	/**
	 * Stays false unless button 10003 is pressed.
	 */
	private boolean renew = false;

	protected void startState() {
		// SetupSimpleData
		setSimpleData("DD", "N");
		setSimpleData("DE", "N");
		setSimpleData("DF", "N");
		setSimpleData("DG", "Y");
		setSimpleData("DP", "N");
		setSimpleData("Dn", "N");
		setSimpleData("dq", "N");

		int functionStatus = sendCommand("zA");

		if (functionStatus == 0) {
			addNextStep(10003, "$<renew_this_item_cs>");
			addNextStep(10009, "$<do_not_renew>");
			setDefaultButton(10003);
			setDismissButton(10009);
			drawScreen(new RenewItemPromptForRenewScreen(), true);
		}
		else {
			displayExceptionMessage(functionStatus);
			close();
		}
	}

	protected void handleUserAction(com.velsanix.platform.wizard.ActionObject actionObject) {

		switch (getActionType(actionObject)) {

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(actionObject)) {

			case 10003:
				renew = true;
				this.close();
				break;

			// Covers 10009 and any other next-step id, closing with renew left false.
			default:
				this.close();
				break;
			}
			break;
		}
	}

	/**
	 * Whether the user chose to renew the item.
	 * 
	 * @return true if the item should be renewed
	 */
	public boolean proceedWithRenew() {
		return renew;
	}

}
