package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Serial control create wizard. All of its work happens in its first state.
 */
public class SerctlCreateWizard
    extends BasicWizard
{
    /*
     * Opens the wizard with a new SerctlCreateState.
     *
     * @return a new SerctlCreateState
     */
    protected StateObject wizardStart() {
    	return new SerctlCreateState();
    }
}
