/*
 * Starts the MARC export state after making sure PROP_DISP_PROPERTY has a value, setting it to "F"
 * under this class's name when it is empty.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * MarcExport wizard
 * 
 */
public class MarcExport extends BasicWizard
{

	/**
	 * Handles start of the wizard.
	 */
	protected StateObject wizardStart()
	{
		if (Clib.strLength(getProperty("PROP_DISP_PROPERTY")) == 0)
		{
			WizardProperties.setProperty("PROP_DISP_PROPERTY", "F",
					getClass().getName());
		}

		return new MarcExportState();
	}

}
