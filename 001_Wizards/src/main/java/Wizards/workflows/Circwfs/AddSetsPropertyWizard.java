/*
 * Opens the add-sets settings dialog as a property wizard by starting AddSetsProperty with no
 * parent state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddSetsPropertyWizard extends PropertyWizard 
// ------------------------------------------------
{

    //  start the wizard
    protected StateObject wizardStart ( )
    {

        return ( new AddSetsProperty ( null ) );

    }

}
