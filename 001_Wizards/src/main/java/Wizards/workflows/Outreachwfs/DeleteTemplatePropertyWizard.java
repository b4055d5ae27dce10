package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *	Class <code>DeleteTemplatePropertyWizard</code> is the preference wizard for the
 *  Delete Template command.
 */
public class DeleteTemplatePropertyWizard extends PropertyWizard {


/**
    Gets this wizard's initial state.

    @return	<code>DeleteTemplateProperty</code> is this wizard's first state.
*/
	protected StateObject wizardStart ()
	{
		// A new DeleteTemplateProperty is built on every start, so field values from an earlier
		// run do not carry over.
		return
			new DeleteTemplateProperty ();
	}

}
