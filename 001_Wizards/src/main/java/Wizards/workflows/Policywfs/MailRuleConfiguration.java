/*
 * Wizard whose first state is a new ListMailRulePolicy, so it opens on that policy list.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MailRuleConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return ( new ListMailRulePolicy() );
	}
}
