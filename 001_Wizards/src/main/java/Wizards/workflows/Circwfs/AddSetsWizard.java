/*
 * Starts the add-sets workflow by returning a new AddSetsState as its first state on each start.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddSetsWizard extends BasicWizard 
// ------------------------------------------------
{

    //  start the wizard
    protected StateObject wizardStart ( )
    {

        return ( new AddSetsState ( ) );

    }

}
