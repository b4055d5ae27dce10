package Wizards.workflows.Z3950wfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The class defines the properties available to the client. The properties determine the way the
 * client searches for data over the Z39.50 protocol.
 */
public class Z3950PropertyWizard extends PropertyWizard {
	/**
	 * The property wizard opens on Z3950Property, which loads, edits and saves the Z39.50
	 * properties.
	 */
	protected StateObject wizardStart() {
		return new Z3950Property();
	}
}
