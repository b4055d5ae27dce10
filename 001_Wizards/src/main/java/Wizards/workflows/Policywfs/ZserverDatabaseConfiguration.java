/*
 * Starts the wizard at a new ListZserverDatabasePolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ZserverDatabaseConfiguration extends BasicWizard {
	protected StateObject wizardStart() {
		return new ListZserverDatabasePolicy();
	}
}
