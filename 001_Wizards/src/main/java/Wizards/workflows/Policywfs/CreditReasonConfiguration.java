/*
 * Wizard whose starting state is ListCreditReasonPolicy, the credit reason configuration list.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * calls the credit reason configuration
 */
public class CreditReasonConfiguration extends BasicWizard
{

    protected StateObject wizardStart()
    {
        return new ListCreditReasonPolicy();
    }

}
