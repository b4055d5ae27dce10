/*
 * Begins the wizard at a SelectLocationState built with the value 10 and adds nothing else.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyExchangeLibraryWizard extends BasicWizard {
	
	protected StateObject wizardStart() {
		return new SelectLocationState(10);
	}
}
