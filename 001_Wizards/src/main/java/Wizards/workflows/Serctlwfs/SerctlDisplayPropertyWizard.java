/*
 * A property wizard whose first state is a SerctlDisplayProperty built with a null state argument.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerctlDisplayPropertyWizard
    extends PropertyWizard
{
	protected StateObject wizardStart() {
		return new SerctlDisplayProperty(null);
	}
}
