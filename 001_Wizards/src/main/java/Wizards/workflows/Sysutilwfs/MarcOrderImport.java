/*
 * Starts the MARC order import wizard with a new MarcOrderImportState.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MarcOrderImport extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return (new MarcOrderImportState());
	}
}
