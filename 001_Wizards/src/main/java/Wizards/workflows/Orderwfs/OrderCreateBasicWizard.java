package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard for creating a basic order for firm orders. This will allow the staff to enter a new basic order onto the system.
 */

public class OrderCreateBasicWizard extends BasicWizard
{
	
    /**
  	 * After this wizard is instantiated, a new {@link OrderCreateBasicState} is the first state created.
  	 * @return  The method that returns the first state.
  	 */
   protected StateObject wizardStart()
   {
      // Returns a new OrderCreateBasicState on every call. Only its static property map is shared
      // between instances.
      return new OrderCreateBasicState();
   }
    
}
