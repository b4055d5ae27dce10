package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The subroutine that displays the EDI client.
 *
 */
public class EDIManager extends BasicWizard
{
	/**
	 * Opens the EDI display; each start gets a new state.
	 */
	protected StateObject wizardStart()
	{
		return new EDIManagerState();
	}
}
