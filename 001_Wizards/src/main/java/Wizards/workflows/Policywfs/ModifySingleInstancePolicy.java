package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Modify a policy category which allows only one instance to be created.
 * 
 */
public abstract class ModifySingleInstancePolicy extends ModifyPolicy {

	/**
	 * Construct a Modify Single Instance Policy wizard.
	 * 
	 * @param writable
	 *            If true, user can edit the policy.
	 */
	public ModifySingleInstancePolicy(boolean writable) {
		super(writable);
	}

	/**
	 * Override add buttons step. Will be closing the wizard after save.
	 */
	@Override
	protected void addButtons() {
		// There are only Save and Close buttons, and Save is the default, because only one
		// instance of the policy can exist.
		addNextStep(10002, "$<nsbutton_save:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDefaultButton(10002);
	}

	/**
	 * Since this wizard closes after save, startOver is not needed.
	 */
	@Override
	public void startOver() {
	}

	/**
	 * Take actions when a button press is detected. Close the wizard on the
	 * close button.
	 * 
	 * @param aob
	 *            The most recent ActionObject.
	 */
	@Override
	protected void handleNextStepButtons(ActionObject aob) {
		switch (getNextStepActionId(aob)) {
		case 10009:
			close();
			break;
		default:
			super.handleNextStepButtons(aob);
		}
	}

	/**
	 * Override save action to close after saving.
	 */
	@Override
	protected void saveAction() {
		super.saveAction();
		// close runs after super.saveAction returns, whatever the save outcome.
		close();
	}

	/**
	 * Lock a policy so it may be edited.
	 * 
	 * @param policy
	 *            Policy to lock.
	 * @return Error code.
	 */
	protected int lockPolicy(String policy) {
		// Sets the category in "WQ" and clears "Wb" before "gv". Any nonzero code is shown to the
		// user and also returned.
		setSimpleData("WQ", policy);
		clearSimpleData("Wb");
		int ret = sendCommand("gv");
		if (ret != 0) {
			displayExceptionMessage(ret);
		}
		return ret;
	}
}
