package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OutreachConfiguration extends BasicWizard
{
    /**
     * OutreachConfiguration is a standard Enterprise Policy configuration
     * wizard.
     * <p>
     * wizardStart returns an instance of
     * ModifyOutreachPolicy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// The state is created anew on every start, and nothing is reused from a previous run.
		return new ModifyOutreachPolicy(true);
	}
}
