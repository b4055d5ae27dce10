package Wizards.workflows.Fundwfs;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Fund Create Cycle Wizard
 * 
 * This provides the "Fund New Cycle Wizard"
 * 
 */
public class FundCreateCycleWizard extends BasicWizard
{
    /**
     * PROP_DISP_PROPERTY is set to "F" under this class's name only when it is empty; an existing
     * value is kept. The first state uses action id 8.
     */
    protected StateObject wizardStart()
    {
        // Check if the display property in wizard properties is assigned
        // If not, set it
        if(Clib.strLength(getProperty("PROP_DISP_PROPERTY")) == 0)
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "F", getClass().getName());
        // first wizard state
        return(new FundCreateCycleState(8));
    }
}
