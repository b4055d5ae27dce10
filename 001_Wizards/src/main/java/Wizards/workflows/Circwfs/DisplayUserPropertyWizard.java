/*
 * Starts the property wizard with a DisplayUserProperty as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayUserPropertyWizard extends PropertyWizard 

	{ 	
    protected StateObject
    wizardStart() 
    	{
    	// A new DisplayUserProperty instance is created on each call.
    	return new DisplayUserProperty();
    	} 
	}
