package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SearchDatabaseConfiguration extends BasicWizard
{
    /**
     * SearchDatabaseConfiguration is a standard Enterprise Policy
     * configuration wizard.
     * <p>
     * wizardStart returns an instance of
     * ListSearchDatabasePolicy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// Each start builds a new state object, so nothing carries over from an earlier run.
		return new ListSearchDatabasePolicy();
	}
}
