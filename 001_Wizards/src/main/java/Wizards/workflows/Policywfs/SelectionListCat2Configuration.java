package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SelectionListCat2Configuration extends BasicWizard
{
    /**
     * SelectionListCat2Configuration is a standard Enterprise Policy
     * configuration wizard.
     * <p>
     * wizardStart returns an instance of
     * ListSelectionListCat2Policy.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// Each start builds a new state object, so nothing carries over from an earlier run of
		// this wizard.
		return new ListSelectionListCat2Policy();
	}
}
