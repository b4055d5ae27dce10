package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *	Class <code>DisplayTemplatePropertyWizard</code> is the preference wizard for the
 *  Show Template command.
 */
public class DisplayTemplatePropertyWizard extends PropertyWizard {


/**
    Gets this wizard's initial state.

    @return	<code>DisplayTemplateProperty</code> is this wizard's first state.
*/
	protected StateObject wizardStart ()
	{
		// A new DisplayTemplateProperty on every start, so earlier field values do not carry over.
		return
			new DisplayTemplateProperty ();
	}

}
