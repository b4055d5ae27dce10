/*
 * Runs in offline mode and starts with a RenewReserveProp state, which edits the reserve desk
 * policy property.
 */
package Wizards.standalone.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RenewReservePropWizard extends PropertyWizard
{

	public RenewReservePropWizard()
	{
		runOffLineMode(true);
	}

	protected StateObject wizardStart()
	{
		return new RenewReserveProp();
	}

}
