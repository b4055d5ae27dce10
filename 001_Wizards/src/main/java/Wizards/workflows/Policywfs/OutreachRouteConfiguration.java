package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OutreachRouteConfiguration extends BasicWizard
{
    /**
     * OutreachRouteConfiguration is a standard Enterprise Policy configuration
     * wizard.
     * <p>
     * wizardStart returns an instance of
     * ListOutreachRoutePolicy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// Each start builds a new state object, so nothing carries over from an earlier run.
		return new ListOutreachRoutePolicy();
	}
}
