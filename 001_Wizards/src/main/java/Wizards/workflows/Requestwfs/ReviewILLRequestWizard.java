/*
 * Basic wizard that starts the Review ILL request workflow at ReviewILLRequestState.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReviewILLRequestWizard extends BasicWizard {

	protected StateObject wizardStart()
	{
		return new ReviewILLRequestState();
	}
}
