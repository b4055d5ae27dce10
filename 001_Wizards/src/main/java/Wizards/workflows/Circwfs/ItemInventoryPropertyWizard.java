/*
 * Property wizard whose only state is ItemInventoryProperty, created with a null start state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ItemInventoryPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new ItemInventoryProperty(null);
    }
}
