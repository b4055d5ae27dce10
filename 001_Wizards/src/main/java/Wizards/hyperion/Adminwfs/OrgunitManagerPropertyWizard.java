/*
 * Property wizard whose single state is a new OrgunitManagerProperty, created in wizardStart.
 */
package Wizards.hyperion.Adminwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrgunitManagerPropertyWizard extends PropertyWizard {

 public OrgunitManagerPropertyWizard(){}

 protected StateObject wizardStart(){
	return new OrgunitManagerProperty();
 }
}
