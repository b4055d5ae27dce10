/*
 * Starts the register-new-user workflow, and wizardStart returns a new RegisterNewUserState on
 * each call.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class RegisterNewUserWizard extends BasicWizard 
{
   protected StateObject wizardStart() 
   {
      return new RegisterNewUserState();
   }       
}
