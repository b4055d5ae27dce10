package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *	This class is the wizard that runs the user claims returned property wizard stand-alone.
 */


/***************************************************************************************************************************************************************************************************************
  Workflow: Modify User Claims Returned
***************************************************************************************************************************************************************************************************************/

 public class UserClaimsReturnedPropertyWizard extends PropertyWizard
{

/**
 *	Override the wizardStart function as required.
 *
 *	@return	The starting state object that implements the functionality of the wizard.
 */
protected StateObject wizardStart()
	{
	// Starts the claims returned property state on its own, so its properties can be edited
	// separately.
	return new UserClaimsReturnedProperty();
	}

}
