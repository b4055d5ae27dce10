/*
 * Wizard whose starting state is ListCreditRulePolicy, created anew for each run.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * trigger the workflow
 */
public class CreditRuleConfiguration extends BasicWizard
{
    protected StateObject wizardStart()
    {
        return new ListCreditRulePolicy();
    }

}
