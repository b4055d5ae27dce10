package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayInterestWizard extends BasicWizard {

/**
     Gets this wizard's initial state.

	 @return DisplayInterestState is this wizard's first state
*/
    protected StateObject wizardStart ()
    {
        // A fresh DisplayInterestState on every start.
        return
            new DisplayInterestState();
    }
}
