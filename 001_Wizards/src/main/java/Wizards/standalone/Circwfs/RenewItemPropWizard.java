/*
 * Runs in offline mode and starts with a RenewItemProp state, which edits the checkout slip print
 * property.
 */
package Wizards.standalone.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RenewItemPropWizard extends PropertyWizard
{

	public RenewItemPropWizard()
	{
		runOffLineMode(true);
	}

	protected StateObject wizardStart()
	{
		return new RenewItemProp();
	}

}
