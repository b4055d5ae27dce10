package Wizards.workflows.Reportwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
  * Wizard to support listing and viewing of currently running reports.
  *
  */
public class DisplayScheduledReports 
    extends BasicWizard 
{
    /**
     * The wizard starts in the DisplayRunning state.
     */
    protected StateObject wizardStart()
    {
        return new DisplayRunning();
    }
}
