/*
 * Opens the location property state in MODIFYLOCWIZ mode, giving it the modify-library-properties
 * help context.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyExchangeLibraryPropertyWizard extends PropertyWizard {

	
	protected StateObject wizardStart() {
		
		return new ModifyLocationPropertyState(
				ModifyLocationPropertyState.MODIFYLOCWIZ);
		
	}
}
