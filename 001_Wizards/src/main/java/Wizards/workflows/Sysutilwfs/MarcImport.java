/*
 * Starts the MARC import wizard, setting PROP_DISP_PROPERTY to "F" when it is empty, then enters
 * MarcImportState.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MarcImport extends BasicWizard
{
    protected StateObject wizardStart()
    {
        if (Clib.strLength(getProperty("PROP_DISP_PROPERTY")) == 0)
        {
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "F", getClass().getName());
        }

        return new MarcImportState();
    }
}
