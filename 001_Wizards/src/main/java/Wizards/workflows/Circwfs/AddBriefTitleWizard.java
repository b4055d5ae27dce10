/*
 * Starts the brief-title wizard by returning a new AddBriefTitleState as its first state on each
 * start.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddBriefTitleWizard extends BasicWizard 
// ------------------------------------------------
{

    //  start the wizard
    protected StateObject wizardStart ( )
    {

        return ( new AddBriefTitleState ( ) );

    }

}
