package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SearchLibraryConfiguration extends BasicWizard
{
    /**
     * SearchLibraryConfiguration is a standard Enterprise Policy
     * configuration wizard.
     * <p>
     * wizardStart returns an instance of
     * ListSearchLibraryPolicy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// Each start builds a new state object, so nothing carries over from an earlier run.
		return new ListSearchLibraryPolicy();
	}
}
