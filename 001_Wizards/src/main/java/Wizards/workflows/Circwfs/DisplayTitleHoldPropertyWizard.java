/*
 * Property wizard whose first state edits the title-hold display helper properties.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayTitleHoldPropertyWizard extends PropertyWizard {
	protected StateObject wizardStart() {
		return new DisplayTitleHoldPropertyState();
	}
}
