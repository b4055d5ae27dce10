/*
 * Starts the bookdrop property editor, with a BookdropProperty that has no parent as the first
 * state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class BookdropPropertyWizard extends PropertyWizard
{
	public BookdropPropertyWizard()
	{
		
	}
	
	protected StateObject wizardStart()
	{
		return new BookdropProperty(null);
	}


}
