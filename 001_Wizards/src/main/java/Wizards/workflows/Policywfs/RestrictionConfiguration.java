package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class RestrictionConfiguration extends BasicWizard
{
    /**
     * RestrictionConfiguration is a standard Enterprise Policy configuration
     * wizard.
     * <p>
     * wizardStart returns an instance of
     * ListRestrictionPolicy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// Each start builds a new state object, so nothing carries over from an earlier run.
		return new ListRestrictionPolicy();
	}
}
