/*
 * Starts the wizard in BarcodeVerifyState, which does all of the work.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class BarcodeVerify extends BasicWizard
{
    protected StateObject wizardStart()
    {
	return new BarcodeVerifyState();
    }
}
