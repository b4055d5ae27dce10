/*
 * A basic wizard whose first state is a new SerctlDisplayState, created without a DataList.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerctlDisplayWizard
    extends BasicWizard
{
    protected StateObject wizardStart() {
    	return new SerctlDisplayState();
    }
}
