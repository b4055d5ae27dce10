package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *	Class <code>DisplayHistoryPropertyWizard</code> prompts the user to
 *  set the preferences for DisplayHistoryState.
 */
public class DisplayHistoryPropertyWizard extends PropertyWizard {


/**
    Launch the initial property screen.
*/
	protected StateObject wizardStart ()
	{
		// A new property state is built on every start, so earlier field values do not carry over.
		return
			new DisplayHistoryProperty ();
	}

}
