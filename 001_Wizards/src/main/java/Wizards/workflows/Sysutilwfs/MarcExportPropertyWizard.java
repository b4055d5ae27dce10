package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * @see PropertyWizard
 * 
 * 
 */
public class MarcExportPropertyWizard extends PropertyWizard
{
	/**
	 * Subclasses must provide this method. It will be called to start the
	 * wizard.
	 * 
	 */
	protected StateObject wizardStart()
	{
		// Each start gets a new property state for the MARC export settings.
		return new MarcExportProperty();
	}

}
