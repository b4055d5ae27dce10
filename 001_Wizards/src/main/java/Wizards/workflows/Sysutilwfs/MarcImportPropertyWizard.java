/*
 * Opens the MARC import property state.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class MarcImportPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new MarcImportProperty();
    }
}
