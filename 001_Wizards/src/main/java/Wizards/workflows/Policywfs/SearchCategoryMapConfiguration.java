package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SearchCategoryMapConfiguration extends BasicWizard
{
    /**
     * SearchCategoryMapConfiguration is a standard Enterprise Policy
     * configuration wizard.
     * <p>
     * wizardStart returns an instance of
     * ListSearchCategoryMapPolicy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// Each start builds a new state object, so nothing carries over from an earlier run of
		// this wizard.
		return new ListSearchCategoryMapPolicy();
	}
}
