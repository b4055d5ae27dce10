/*
 * Wizard whose first state is a new MarcEditorHelpTextState.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MarcEditorHelpTextConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return ( new MarcEditorHelpTextState() );
	}

}
