/*
 * Opens the modify-sets property editor as the first state, passing null as its return state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifySetsPropertyWizard extends PropertyWizard
{

  protected StateObject wizardStart()
  {
  return new ModifySetsProperty( null );
  }

}
