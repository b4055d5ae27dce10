/*
 * Starts the wizard with a BookMailState as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class BookMailWizard extends BasicWizard {
	protected StateObject wizardStart() {
		return new BookMailState();
	}
}
