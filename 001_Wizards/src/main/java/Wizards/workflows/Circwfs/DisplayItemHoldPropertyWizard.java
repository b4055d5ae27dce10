/*
 * Property wizard whose first state edits the item-hold display helper properties.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayItemHoldPropertyWizard extends PropertyWizard {
	protected StateObject wizardStart() {
		return new DisplayItemHoldPropertyState();
	}
}
