/*
 * Starts the property wizard with a SelectionlistModifyPropertyState, which loads, shows and saves
 * the edit properties.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Selection List Properties wizard.
 */
public class SelectionlistModifyPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart( )
    {
        return new SelectionlistModifyPropertyState();
    }

}
