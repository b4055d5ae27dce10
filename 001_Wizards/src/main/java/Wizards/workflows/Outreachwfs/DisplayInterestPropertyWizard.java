package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *	Class <code>DisplayInterestPropertyWizard</code> prompts the user to set the
 *	library settings for the DisplayInterestState.
 *
 */
public class DisplayInterestPropertyWizard extends PropertyWizard {


/**
    Launch the initial property screen.
*/
	protected StateObject wizardStart ()
	{
		// A new property state is built on every start, so earlier field values do not carry over.
		return
			new DisplayInterestProperty ();
	}

}
