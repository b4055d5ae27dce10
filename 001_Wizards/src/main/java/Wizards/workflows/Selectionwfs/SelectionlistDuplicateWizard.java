package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/** 
 * Duplicates a Selectionlist and its lines.  
 */
public class SelectionlistDuplicateWizard extends BasicWizard
{  
	/** this is the main function of the duplicate selectionlist wizard */
    protected StateObject wizardStart()
    { 
		// Every start builds a new state, but all instances share the static properties map.
		return new SelectionlistDuplicateState();

    }
}
