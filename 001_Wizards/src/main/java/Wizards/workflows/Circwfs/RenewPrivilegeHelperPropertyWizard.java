package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RenewPrivilegeHelperPropertyWizard extends PropertyWizard {
   
   /** Returns the initial state of the property wizard */
   protected StateObject wizardStart() {
   	// The constructor ignores its argument, so null is passed.
   	return new RenewPrivilegeHelperProperty(null);
   }
}
