package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *  Class <code>DisplayOutreachWizard</code> is the wizard for displaying an Outreach record.
 */
public class DisplayOutreachWizard extends BasicWizard {


/**
    Gets this wizard's initial state.

    @return	<code>DisplayOutreachState</code> is this wizard's first state.
*/
	protected StateObject wizardStart ()
	{
		// Each start builds a new DisplayOutreachState, so lookup data does not carry over.
		return
			new DisplayOutreachState ();
	}

}
