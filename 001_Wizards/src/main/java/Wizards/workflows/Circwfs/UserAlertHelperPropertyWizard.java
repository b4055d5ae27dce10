/*
 * Opens the property editor for the user alert helper, starting with UserAlertHelperProperty.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserAlertHelperPropertyWizard extends PropertyWizard
{

  protected StateObject wizardStart()
  {
    return new UserAlertHelperProperty();
  }

}
