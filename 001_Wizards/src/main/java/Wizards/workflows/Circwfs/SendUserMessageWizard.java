/*
 * Wizard entry point: starting it always begins with a fresh SendUserMessageState as its first
 * state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SendUserMessageWizard 
    extends 
        BasicWizard
{
    protected StateObject wizardStart() 
    {
        return new SendUserMessageState();
    }
}
