package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.TypeAndCategoryConfigScreen;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Edits type and category policies while holding locks on the three policy types.
 */
public class TypeAndCategoryConfigState extends StateObject {

	private TypeAndCategoryConfigScreen screen;
	
	protected void startState() {
		try {
			addNextStep(10003, "$<nsbutton_ok:u>");
			setDefaultButton(10003);
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDismissButton(10008);

			screen = new TypeAndCategoryConfigScreen();
			drawScreen(screen, true);

			// Locks are taken after the screen is drawn. If one lock fails, the later ones are
			// skipped, the error is shown and the state is closed.
			Policies.lock("XCATEGORY");
			Policies.lock("XMATERIALCATEGORY");
			Policies.lock("XMATERIALTYPE");
		} catch (HatWrapperException hwe) {
			displayErrorMessage(hwe.getMessage());
			this.close();
		}
	}
	
	protected void handleUserAction(ActionObject actionObject) {
		switch (this.getActionType(actionObject)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON: {
				switch (this.getNextStepActionId(actionObject)) {
					case 10003: {
						// Both save and cancel end in close(), which releases the locks.
						screen.save();
						this.close();
						break;
					}
					case 10008: {
						screen.cancel();
						this.close();
						break;
					}
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * OVERRIDE: Releases policy locks before closing the state.
	 * @see com.velsanix.platform.wizard.StateObject#close()
	 */
	public synchronized void close() {
		// All three are unlocked no matter which locks were actually taken. An unlock failure
		// skips the remaining unlocks, but super.close() still runs.
		try {
			Policies.unlock("XCATEGORY");
			Policies.unlock("XMATERIALCATEGORY");
			Policies.unlock("XMATERIALTYPE");
		} catch (HatWrapperException hwe) {
			this.displayErrorMessage(hwe.getMessage());
			hwe.printStackTrace();
		}
		super.close();
	}
	
}
