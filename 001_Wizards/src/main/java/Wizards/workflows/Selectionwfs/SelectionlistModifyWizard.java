package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/** 
 * Allows the Selectionlist information to be changed.  
 */
public class SelectionlistModifyWizard extends BasicWizard
{
	
    protected StateObject wizardStart( )
    {
        // Starts the wizard on the modify state with its default task and properties.
        return new SelectionlistModifyState();
    }

}
