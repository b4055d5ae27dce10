/*
 * Property wizard whose wizardStart returns a new ReserveCreateProperty for editing the
 * reserve-creation settings.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReserveCreatePropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new ReserveCreateProperty();
	}
	
}
