/*
 * Property wizard whose first state is the send-user-message property object, built with no state
 * passed in.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Property wizard to set dialog preferences
 */

public class SendUserMessagePropertyWizard extends PropertyWizard
{

	protected StateObject wizardStart()
	{
		return new SendUserMessageProperty(null);
	}
}
