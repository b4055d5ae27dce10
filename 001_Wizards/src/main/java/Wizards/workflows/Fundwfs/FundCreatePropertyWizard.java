package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Fund Create Property Wizard
 * 
 * This is the "Property" wizard for the Fund New wizard.
 * 
 */
public class FundCreatePropertyWizard extends PropertyWizard
{
    /**
     * This method is called when the wizard begins.
     * Overridden.
     */
    protected StateObject wizardStart()
    {
        // This is the only state. Loading, showing and saving the properties all happen in
        // FundCreatePropertyState.
        return(new FundCreatePropertyState());
    }
}
