package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This class is the wizard that runs the modify user due date workflow stand-alone.
 */


/***************************************************************************************************************************************************************************************************************
  Workflow: Modify User Due Dates
***************************************************************************************************************************************************************************************************************/

 public class UserChargesWizard extends BasicWizard
{

/**
 *	Override the wizardStart function as required.
 *
 *	@return	The starting state object that implements the functionality of the wizard.
 */
protected StateObject wizardStart()
	{
	// Starts the due date workflow state directly, outside any larger workflow.
	return new UserChargesState();
	}
}
