/*
 * Starts the fund-modify property editor, handing PropertyWizard a FundModifyPropertyState built
 * with a null state argument.
 */
package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Displays and/or applies FundModifyPropertyWizard properties.
 *
 */
public class FundModifyPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new FundModifyPropertyState(null);
	}
}
