package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *	Class <code>DisplayHistoryWizard</code> displays an Outreach user's history.
 */
public class DisplayHistoryWizard extends BasicWizard {


/**
    Gets this wizard's initial state.

    @return	<code>DisplayHistoryState</code> is this wizard's first state.
*/
	protected StateObject wizardStart ()
	{
		// A new DisplayHistoryState on every start, so lookup data and buttons are built anew.
		return
			new DisplayHistoryState ();
	}

}
