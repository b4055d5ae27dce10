package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Displays the history creation and modification screen
 * 
 * @see BasicWizard
 */
public class CreateHistoryWizard extends BasicWizard {

	/**
	 * History creation/modification wizard constructor comment.
	 */
	public CreateHistoryWizard() {
		super();
	}

	/**
	 * Executes the wizard start state.
	 * 
	 * @see StateObject
	 */
	protected StateObject wizardStart() {
		// Every start creates a new CreateHistoryState rather than reusing an earlier one.
		return new CreateHistoryState();
	}
}
