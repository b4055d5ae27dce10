package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReportConfiguration extends BasicWizard
{
    /**
     * ReportConfiguration is a standard Enterprise Policy configuration
     * wizard.
     * <p>
     * wizardStart returns an instance of
     * ModifyReportPolicy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// The state is created anew on every start, and nothing is reused from a previous run.
		return new ModifyReportPolicy(true);
	}
}
