/*
 * Property wizard that starts the selection-list order settings editor,
 * SelectionlistOrderPropertyState.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SelectionlistOrderPropertyWizard extends PropertyWizard {
	protected StateObject wizardStart() {
		return new SelectionlistOrderPropertyState();
	}
}
