package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This class allows administrators to modify the classification scheme definitions.
 */
public class ClassSchemeConfiguration extends BasicWizard {
	/**
	 * The workflow always starts at the classification scheme policy list.
	 */
	protected StateObject wizardStart() {
		return new ListClassSchemePolicy();
	}
}
