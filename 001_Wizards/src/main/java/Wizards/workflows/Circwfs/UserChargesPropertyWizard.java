package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *	This class is the wizard that runs the modify user due dates property wizard stand-alone.
 */


/***************************************************************************************************************************************************************************************************************
  Workflow: Modify User Due Dates
***************************************************************************************************************************************************************************************************************/

 public class UserChargesPropertyWizard extends PropertyWizard
{

/**
 *	Override the wizardStart function as required.
 *
 *	@return	The starting state object that implements the functionality of the wizard.
 */
protected StateObject wizardStart()
	{
	// Starts the property state directly, so the charges properties can be edited without running
	// the workflow itself.
	return new UserChargesProperty();
	}

}
