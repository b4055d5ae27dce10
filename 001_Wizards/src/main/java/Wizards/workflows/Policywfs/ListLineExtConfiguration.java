/*
 * Wizard whose start state is ModifyExtendedInfo for "LISTLINEXINFO", so launching it opens that
 * editor immediately.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ListLineExtConfiguration extends BasicWizard
{
    protected StateObject wizardStart()
    {
        return new ModifyExtendedInfo("LISTLINEXINFO");
    }

}
