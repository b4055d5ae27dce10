/*
 * Starts the item-hold display wizard with a new DisplayItemHoldState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayItemHoldWizard extends BasicWizard {
	protected StateObject wizardStart() {
		return new DisplayItemHoldState();
	}
}
