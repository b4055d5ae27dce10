/*
 * Starts the untransit workflow by giving the wizard framework a new UntransitState as its first
 * state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UntransitWizard extends BasicWizard {
    protected StateObject wizardStart(){
        return(new UntransitState());
    }
}
