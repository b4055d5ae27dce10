package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Starts the fund duplication.
 *
 */
public class FundDuplicateWizard extends BasicWizard
{
	// BasicWizard methods
	protected StateObject wizardStart()
	{
		// The 6 matches the FundPrintTemplate(6) code that FundDuplicateState uses for printing.
		return new FundDuplicateState(6);
	}
}
