/*
 * Starts a basic wizard whose first state is a new DisplayUserState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayUserWizard extends BasicWizard 

	{	
    protected StateObject
    wizardStart() 
    	{
    	// A new state instance is created on each call.
    	return new DisplayUserState();
    	} 
	}
