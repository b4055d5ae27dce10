package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RenewPrivilegePropertyWizard extends PropertyWizard {
   
   /** Returns the initial state of the property wizard */
   protected StateObject wizardStart() {

   	return new RenewPrivilegeProperty(null);
   }
}
