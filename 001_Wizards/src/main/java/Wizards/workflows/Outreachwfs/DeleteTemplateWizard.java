package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *	Class <code>DeleteTemplateWizard</code> is the wizard for the
 *  Delete Template command.
 */
public class DeleteTemplateWizard extends BasicWizard {


/**
    Gets this wizard's initial state.

    @return	<code>DeleteTemplateState</code> is this wizard's first state.
*/
	protected StateObject wizardStart ()
	{
		// Each start builds a fresh DisplayTemplateState-free DeleteTemplateState, so title and
		// buttons are set up anew.
		return
			new DeleteTemplateState ();
	}

}
