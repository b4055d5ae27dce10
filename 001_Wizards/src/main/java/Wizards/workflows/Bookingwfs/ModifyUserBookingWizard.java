/*
 * Starts the modify user booking workflow by returning a new ModifyUserBookingState as its first
 * state.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyUserBookingWizard extends BasicWizard {
	@Override
	protected StateObject wizardStart()
	{
      return new ModifyUserBookingState();
   }
}
