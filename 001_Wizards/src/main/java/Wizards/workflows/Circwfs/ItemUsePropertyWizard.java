/*
 * Property wizard that opens ItemUseProperty with no calling state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ItemUsePropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new ItemUseProperty(null);
	}
}
