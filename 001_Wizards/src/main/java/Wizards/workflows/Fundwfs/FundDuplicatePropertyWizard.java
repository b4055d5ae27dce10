/*
 * Starts the fund-duplicate property editor, handing PropertyWizard a FundDuplicatePropertyState
 * built with null.
 */
package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundDuplicatePropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new FundDuplicatePropertyState(null);
	}
}
