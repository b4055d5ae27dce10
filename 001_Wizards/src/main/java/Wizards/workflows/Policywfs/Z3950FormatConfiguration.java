/*
 * Starts the wizard at a new ListZ3950FormatPolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class Z3950FormatConfiguration extends BasicWizard {
	protected StateObject wizardStart() {
		return new ListZ3950FormatPolicy();
	}
}
