package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SelectionListCat1Configuration extends BasicWizard
{
    /**
     * SelectionListCat1Configuration is a standard Enterprise Policy
     * configuration wizard.
     * <p>
     * wizardStart returns an instance of
     * ListSelectionListCat1Policy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// Each start builds a new state object, so nothing carries over from an earlier run of
		// this wizard.
		return new ListSelectionListCat1Policy();
	}
}
