/*
 * Starts the property wizard by returning a new SelectionlistCreatePropertyState, which loads,
 * shows and saves the selection-list-create properties.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SelectionlistCreatePropertyWizard extends PropertyWizard 
{
	/** 
	 *  Method to set the StateObject context
	 */	
	protected StateObject wizardStart() 
	{		
		return new SelectionlistCreatePropertyState();
	}
}
