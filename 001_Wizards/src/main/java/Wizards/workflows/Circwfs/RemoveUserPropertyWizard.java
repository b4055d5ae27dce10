/*
 * Starts the property wizard with a RemoveUserProperty state given a null parent.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RemoveUserPropertyWizard
  extends PropertyWizard
{


  protected StateObject wizardStart()
  {

    return new RemoveUserProperty(null);
  }

}
