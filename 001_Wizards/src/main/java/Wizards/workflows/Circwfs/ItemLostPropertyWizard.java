/*
 * Property wizard that opens ItemLostProperty as its only state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ItemLostPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new ItemLostProperty();
    }
}
