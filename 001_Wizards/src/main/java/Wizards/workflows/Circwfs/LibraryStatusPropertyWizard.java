/*
 * Property wizard that opens LibraryStatusProperty with no calling state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class LibraryStatusPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new LibraryStatusProperty(null);
	}
	
}
