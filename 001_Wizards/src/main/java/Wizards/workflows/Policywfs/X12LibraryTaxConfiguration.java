/*
 * Starts the wizard at a new ListX12TaxPolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class X12LibraryTaxConfiguration extends BasicWizard {
	protected StateObject wizardStart() {
		return new ListX12TaxPolicy();
	}
}
