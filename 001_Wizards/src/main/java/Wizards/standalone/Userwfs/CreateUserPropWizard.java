package Wizards.standalone.Userwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Property Wizard that defines Creation Defaults for
 * the Users section
 */
public class CreateUserPropWizard extends PropertyWizard{

	public CreateUserPropWizard()
	{
		super();
		// Edits the defaults in offline mode, the same mode CreateUserWizard runs in.
		runOffLineMode(true);
	}

	protected StateObject wizardStart()
	{
		return new CreateUserProp();
	}

}
